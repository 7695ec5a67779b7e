/*
 * Opens EmcPaymentFragment for a channel taken from the intent, and closes with RESULT_OK when a
 * child activity started with request code 111 reports success.
 */
package com.dormerex.android.umay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormerex.core.EmcPaymentFragment;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class EMCActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void setupViews() {
        setScreenName("\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23\u0e2a\u0e31\u0e48\u0e07\u0e40\u0e07\u0e34\u0e19\u0e42\u0e2d\u0e19\u0e40\u0e02\u0e49\u0e32\u0e1a\u0e31\u0e0d\u0e0a\u0e35");
        // The channel becomes "A" whenever the extras or the "channel" key are missing, so the
        // empty initial value never reaches the fragment.
        String channel = "";
        try {
            Bundle bundle = getIntent().getExtras();
            Objects.requireNonNull(bundle);
            channel = bundle.getString("channel");
            Objects.requireNonNull(channel);
        } catch (Exception e) {
            channel = "A";
        }
        EmcPaymentFragment.Companion companion = EmcPaymentFragment.Companion;
        EmcPaymentFragment fragment = companion.newInstance(channel);
        showFragment(fragment, companion.getPrefix());
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is Activity.RESULT_OK. The success is passed on to this activity's caller before
        // finishing, and any other result leaves the screen open.
        if (i == 111 && i2 == -1) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
