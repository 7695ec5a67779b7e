/*
 * Hosts CardRegisterFragment, passes it the ID card number and username from the intent, and
 * forwards activity results to that fragment. setupViews stores the fragment in pinFragment so
 * that onActivityResult can reach it later.
 */
package com.dormerex.android.umay.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormerex.core.CardRegisterFragment;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

    public final class CreatePinActivity extends BaseActivity {

        @Override
        public int getLayoutId() {
            return R.layout.activity_base;
        }

        public Map<Integer, View> viewCache = new LinkedHashMap<>();

        public String text = "";
        public String idCardNumber = "";
        public String username = "";

        /**
         * Null until setupViews runs; onActivityResult checks for null before forwarding.
         */
        public CardRegisterFragment pinFragment;

        @Override
        public void setupViews() {
            // Both extras are required. If either is missing, the exception is swallowed and the
            // field keeps "" (idCardNumber stays set when only username is missing), so the
            // fragment is still created with the values that were read.
            try {
                Bundle extras = getIntent().getExtras();
                Objects.requireNonNull(extras);
                String string = extras.getString("idCardNumber");
                Objects.requireNonNull(string);
                idCardNumber = string;
                Bundle extras2 = getIntent().getExtras();
                Objects.requireNonNull(extras2);
                String string2 = extras2.getString("username");
                Objects.requireNonNull(string2);
                username = string2;
            } catch (Exception ignored) {
            }
            CardRegisterFragment.Companion companion = CardRegisterFragment.Companion;
            CardRegisterFragment pinFragment = companion.newInstance(idCardNumber, username);
            this.pinFragment = pinFragment;
            Objects.requireNonNull(pinFragment);
            showFragment(pinFragment, companion.getIdType());
        }

        @Override
        public void onActivityResult(int i, int i2, Intent intent) {
            // The activity's own handling runs first, and then the fragment receives the same
            // request code, result code and data.
            super.onActivityResult(i, i2, intent);
            CardRegisterFragment cardRegisterFragment = pinFragment;
            if (cardRegisterFragment != null) {
                cardRegisterFragment.onActivityResult(i, i2, intent);
            }
        }
    }
