/*
 * Hosts the login fragment in the shared base layout and keeps a reference to it so that activity
 * results reach it. A result of -1 for request code 112 closes this screen with RESULT_OK, after
 * the fragment has seen that result.
 */
package com.dormerex.android.umay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.dormerex.core.LoginFragment;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LoginActivity extends BaseActivity {
    public LoginFragment loginFragment;
    public Map<Integer, View> viewCache;

    public LoginActivity() {
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void setupViews() {
        setScreenName("เข้าสู่ระบบ");
        LoginFragment.Companion loginFragment$Companion = LoginFragment.companion;
        this.loginFragment = loginFragment$Companion.newInstance();
        LoginFragment loginFragment = this.loginFragment;
        Intrinsics.checkNotNull(loginFragment);
        showFragment(loginFragment, loginFragment$Companion.getTag());
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Every result is forwarded to the fragment first, whatever its code, before this activity
        // checks for its own closing case.
        LoginFragment loginFragment = this.loginFragment;
        if (loginFragment != null) {
            loginFragment.onActivityResult(i, i2, intent);
        }
        if (i2 == -1 && i == 112) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // If MainMenuActivity's static flag says no menu is live, the menu is started without the
        // banner before the normal back handling closes this screen.
        if (!MainMenuActivity.Companion.isMainMenuActive()) {
            Intent intent = new Intent(getActivity(), MainMenuActivity.class);
            intent.putExtra("showBanner", false);
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
