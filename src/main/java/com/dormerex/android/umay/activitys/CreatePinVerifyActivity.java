/*
 * Shows CreatePinVerifyFragment and relays activity results to it; setupViews stores the fragment
 * in verifyFragment, and onActivityResult reads it from there.
 */
package com.dormerex.android.umay.activitys;

import android.content.Intent;
import android.view.View;

import com.dormerex.core.CreatePinVerifyFragment;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

    public final class CreatePinVerifyActivity extends BaseActivity {

        @Override
        public int getLayoutId() {
            return R.layout.activity_base;
        }

        public Map<Integer, View> viewCache = new LinkedHashMap<>();

        public String text = "";
        public String idCardNumber = "";
        public String username = "";

        /**
         * Held so that onActivityResult can forward results; it is null before setupViews runs,
         * which the null check covers.
         */
        public CreatePinVerifyFragment verifyFragment;

        @Override
        public void setupViews() {
            setScreenName("Activate Card Approve Code");
            CreatePinVerifyFragment.Companion companion = CreatePinVerifyFragment.Companion;
            CreatePinVerifyFragment verifyFragment = companion.newInstance();
            this.verifyFragment = verifyFragment;
            Objects.requireNonNull(verifyFragment);
            showFragment(verifyFragment, companion.getVerifyTypeName());
        }

        @Override
        public void onActivityResult(int i, int i2, Intent intent) {
            // The superclass handles the result first, and the fragment then receives the same
            // three values; nothing is forwarded if setupViews has not yet stored a fragment.
            super.onActivityResult(i, i2, intent);
            CreatePinVerifyFragment createPinVerifyFragment = verifyFragment;
            if (createPinVerifyFragment != null) {
                createPinVerifyFragment.onActivityResult(i, i2, intent);
            }
        }
    }
