/*
 * Screen that shows the card activation form. It reads the ID card number, card number and
 * username from the launching intent's extras, builds an ActivateCardFragment from them and shows
 * it in the shared base layout. Activity results are forwarded to that fragment, so results for
 * activities the fragment started reach it through this activity.
 */
package com.dormerex.android.umay.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormerex.core.ActivateCardFragment;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Activity for activate card
 *
 */
public final class ActivateCardActivity extends BaseActivity {

    /* Card number to be activated */
    public String cardNumber = "";

    /* User ID card number */
    public String idCardNumber = "";

    /* Username */
    public String username = "";

    /* Fragment instance for displaying activate card UI components */
    public ActivateCardFragment activateCardFragment;

    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    public ActivateCardActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void setupViews() {
        this.setScreenName("เปิดใช้งานบัตร");

        // All three extras are read in one try block in a fixed order, and the first missing
        // bundle or key throws and skips the rest. Example: with only idCardNumber present,
        // idCardNumber is set while cardNumber and username keep their empty defaults. The
        // fragment is still created either way.
        try {
            Bundle extras = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            String str = extras.getString("idCardNumber");
            Intrinsics.checkNotNull(str);
            this.idCardNumber = str;

            Bundle extras1 = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras1);
            String str1 = extras1.getString("cardNumber");
            Intrinsics.checkNotNull(str1);
            this.cardNumber = str1;

            Bundle extras2 = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras2);
            String str2 = extras2.getString("username");
            Intrinsics.checkNotNull(str2);
            this.username = str2;
        } catch (Exception e) {
        }

        ActivateCardFragment.Companion companion = ActivateCardFragment.Companion;
        ActivateCardFragment fragment = companion.newInstance(this.cardNumber, this.idCardNumber, this.username);
        // Kept in a field so onActivityResult can hand results to the same fragment instance.
        this.activateCardFragment = fragment;
        Intrinsics.checkNotNull(fragment);
        this.showFragment(fragment, companion.getTag());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivateCardFragment fragment = this.activateCardFragment;
        // The null check skips forwarding until setupViews has stored a fragment.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }

}
