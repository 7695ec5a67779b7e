/*
 * Shows PaymentMethodFragment and, like EMCActivity, finishes with RESULT_OK once a child started
 * for request code 111 returns RESULT_OK.
 */
package com.dormerex.android.umay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormerex.core.PaymentMethodFragment;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EMCPaymentMethodActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void setupViews() {
        setScreenName("\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23\u0e2a\u0e31\u0e48\u0e07\u0e40\u0e07\u0e34\u0e19\u0e42\u0e2d\u0e19\u0e40\u0e02\u0e49\u0e32\u0e1a\u0e31\u0e0d\u0e0a\u0e35");
        PaymentMethodFragment.Companion companion = PaymentMethodFragment.Companion;
        PaymentMethodFragment fragment = companion.newInstance();
        showFragment(fragment, companion.getPaymentKey());
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Result code -1 equals Activity.RESULT_OK; any other request or result code is ignored
        // and the screen stays open.
        if (i == 111 && i2 == -1) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
