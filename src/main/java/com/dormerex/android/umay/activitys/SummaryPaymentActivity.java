package com.dormerex.android.umay.activitys;

import android.view.View;

import com.dormerex.core.SummaryScreen;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Activity for displaying the payment summary screen.
 */
public final class SummaryPaymentActivity extends BaseActivity {

    public SummaryPaymentActivity() {
    }

    /**
     * Returns the layout resource for this screen.
     */
    @Override
    public int getLayoutId() {
        // Shares the activity_base layout with the other fragment-hosting screens.
        return R.layout.activity_base;
    }

    /**
     * Sets the screen name and shows the summary fragment.
     */
    @Override
    public void setupViews() {
        setScreenName("ผลการชำระเงิน");

        SummaryScreen.Companion companion = SummaryScreen.Companion;
        // The fragment takes no arguments, so this screen reads no intent extras.
        showFragment(companion.newInstance(), companion.getTag());
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
}
