/*
 * Reads the user, reference number, username and email from the launching intent and passes them
 * to a profile-setup fragment shown in the base layout. Any value that cannot be read keeps its
 * default: null for user, an empty string for the rest.
 */
package com.dormerex.android.umay.activitys;

import android.os.Bundle;
import android.view.View;

import com.dormerex.core.SetProfileFragment;
import com.dormerex.core.UserInfo;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class SetNewUserActivity extends BaseActivity {

    public UserInfo user;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Defaults to an empty string, so the fragment gets "" rather than null when reading fails.
     */
    public String refNumber = "";
    public String username = "";
    public String email = "";

    public SetNewUserActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void setupViews() {
        setScreenName("ตั้งชื่อผู้ใช้งาน");

        // Retrieve extras from the intent
        if (getIntent().getExtras() != null) {
            try {
                Bundle extras = getIntent().getExtras();
                Objects.requireNonNull(extras);
                this.user = extras.getParcelable("user");
                extras = getIntent().getExtras();
                Objects.requireNonNull(extras);
                // The extras are read in order, and a missing string throws inside the try. For
                // example, with no "refNumber", user is already set, but username and email stay
                // empty even if the intent carries them.
                this.refNumber = Objects.requireNonNull(extras.getString("refNumber"));

                extras = getIntent().getExtras();
                Objects.requireNonNull(extras);
                this.username = Objects.requireNonNull(extras.getString("username"));

                extras = getIntent().getExtras();
                Objects.requireNonNull(extras);
                this.email = Objects.requireNonNull(extras.getString("email"));

            } catch (Exception ignored) {
            }
        }

        SetProfileFragment.Companion companion = SetProfileFragment.Companion;
        // The fragment is shown even when reading failed, with whatever values were set up to that
        // point.
        showFragment(companion.newInstance2(user, refNumber, username, email), companion.getSharedKey());
    }

}
