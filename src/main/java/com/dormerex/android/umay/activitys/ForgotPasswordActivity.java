/*
 * Hosts ForgotPinFragment in the shared base layout and passes it the isForgotPin flag read from
 * the launching intent. A result for request code 111 with RESULT_OK (-1) is passed on as
 * RESULT_OK and the activity finishes.
 */
package com.dormerex.android.umay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormerex.android.umay.R;
import com.dormerex.core.ForgotPinFragment;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ForgotPasswordActivity extends BaseActivity {
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
    public boolean isForgotPin;

    @Override // com.dormerex.android.umay.base.BaseActivity 
    public int getLayoutResId() {
        return R.layout.activity_base;
    }

    @Override // com.dormerex.android.umay.base.BaseActivity 
    public void setupViews() {
        // The flag stays false when the key is absent, because getBoolean falls back to its
        // default, and also when reading fails, because the exception is swallowed.
        if (getIntent().getExtras() != null){
            try {
                Bundle extras = getIntent().getExtras();
                Intrinsics.checkNotNull(extras);
                this.isForgotPin = extras.getBoolean("isForgotPin", false);
            } catch (Exception e) {
            }
        }
        setScreenName("ยืนยันตัวตน");
        ForgotPinFragment.Companion companion = ForgotPinFragment.Companion;
        // The flag must be read before this call because the fragment receives it only once, at
        // creation.
        showFragment(companion.newInstance(this.isForgotPin), companion.getTag());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 111 && resultCode == -1) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
