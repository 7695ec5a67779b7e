/*
 * Hosts a payment-selection fragment in the shared base layout and hands it the payment detail
 * read from the "obj" extra. When a request started with code 111 comes back with RESULT_OK, the
 * activity passes RESULT_OK to its own caller and closes.
 */
package com.dormerex.android.umay.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormerex.core.CheckPaymentDao;
import com.dormerex.core.SelectPaymentFragment;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class SelectPaymentDetailActivity extends BaseActivity {

    /**
     * Stays null when the intent has no extras, and is passed to the fragment either way.
     */
    public CheckPaymentDao paymentDetail;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public SelectPaymentDetailActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void setupViews() {
        setScreenName("ชำระเงินด้วยแอปพลิเคชัน");

        // Retrieve intent extras
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            Objects.requireNonNull(extras);
            paymentDetail = extras.getParcelable("obj");
        }

        SelectPaymentFragment.Companion companion = SelectPaymentFragment.Companion;
        // The fragment is created only after the extras are read, so it receives the parsed
        // detail, or null if there was none.
        showFragment(companion.newInstance(paymentDetail), companion.getTag());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handle result codes
        if (requestCode == 111 && resultCode == android.app.Activity.RESULT_OK) {
            // Setting RESULT_OK before finish lets the screen that launched this one see the same
            // success result.
            setResult(android.app.Activity.RESULT_OK);
            finish();
        }
    }
}
