/*
 * Hosts RegisterFragment for identity verification, built from cardNumber, idCardNumber, username
 * and isLogin taken from the launching intent. setupViews reads those extras, creates the fragment
 * and shows it under the companion's reference tag. onActivityResult then forwards every activity
 * result to that fragment after the base class has seen it.
 */
package com.dormerex.android.umay.activitys;

import android.content.Intent;
import android.os.Bundle;

import com.dormerex.core.RegisterFragment;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

public final class RegisterActivity extends BaseActivity {

    public String cardNumber;
    public String idCardNumber;
    public String username;
    public boolean isLogin;
    public RegisterFragment contentFragment;

    public RegisterActivity() {
        this.cardNumber = "";
        this.idCardNumber = "";
        this.username = "";
        this.isLogin = false;
    }

    @Override
    public void setupViews() {
        setScreenName("ยืนยันตัวตน");
        // All four extras share one try block. The first missing string throws and leaves that
        // field and every later one, including isLogin, at the constructor default of empty or
        // false; for example, a missing username keeps isLogin false even if the intent set it.
        try {
            Bundle extras = getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            String string = extras.getString("cardNumber");
            Intrinsics.checkNotNull(string);
            this.cardNumber = string;
            Bundle extras2 = getIntent().getExtras();
            Intrinsics.checkNotNull(extras2);
            String string2 = extras2.getString("idCardNumber");
            Intrinsics.checkNotNull(string2);
            this.idCardNumber = string2;
            Bundle extras3 = getIntent().getExtras();
            Intrinsics.checkNotNull(extras3);
            String string3 = extras3.getString("username");
            Intrinsics.checkNotNull(string3);
            this.username = string3;
            Bundle extras4 = getIntent().getExtras();
            Intrinsics.checkNotNull(extras4);
            this.isLogin = extras4.getBoolean("isLogin", false);
        } catch (Exception unused) {
        }
        RegisterFragment.Companion companion = RegisterFragment.Companion;
        // The fragment is created even when extras were missing, using whatever defaults are left.
        this.contentFragment = companion.newInstance(this.cardNumber, this.idCardNumber, this.username, this.isLogin);
        RegisterFragment registerFragment = this.contentFragment;
        Intrinsics.checkNotNull(registerFragment);
        showFragment(registerFragment, companion.getReferenceTag());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // contentFragment stays null until setupViews has run, so results that arrive before then
        // reach only the base class.
        RegisterFragment registerFragment = this.contentFragment;
        if (registerFragment != null) {
            registerFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
