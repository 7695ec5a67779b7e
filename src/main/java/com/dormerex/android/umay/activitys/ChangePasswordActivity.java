/*
 * Screen for changing the login password, or for setting a new one when a UserInfo is passed under
 * "user". The title depends on which case applies, and the same ChangePasswordFragment is created
 * with the user or with null. Back presses are swallowed, so the screen does not close through the
 * back button.
 */
package com.dormerex.android.umay.activitys;

import android.os.Bundle;
import android.view.View;

import com.dormerex.core.ChangePasswordFragment;
import com.dormerex.core.UserInfo;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Activity for changing login password
 *
 */
public final class ChangePasswordActivity extends BaseActivity {

    public UserInfo userInfo;

    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    public ChangePasswordActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void setupViews() {
        if (this.getIntent().getExtras() != null) {
            try {
                Bundle extras = this.getIntent().getExtras();
                Intrinsics.checkNotNull(extras);
                this.userInfo = (UserInfo) extras.getParcelable("user");
            } catch (Exception e) {
            }
        }

        // A null userInfo selects the change-password title; this happens with no extras, a
        // missing key or a failed read. Otherwise the set-new-password title is shown.
        this.setScreenName(this.userInfo == null ? "เปลี่ยนรหัสผ่าน" : "ตั้งรหัสผ่านใหม่");
        ChangePasswordFragment.Companion companion = ChangePasswordFragment.Companion;
        ChangePasswordFragment fragment = companion.newInstance(this.userInfo);
        this.showFragment(fragment, companion.getTag());
    }

    /**
     * Empty override that does not call super, so the system back button does nothing on this
     * screen.
     */
    @Override
    public void onBackPressed() {
    }

}
