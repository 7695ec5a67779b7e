/*
 * Lets the user switch a fingerprint/face login flag, save it, and go back to the home screen. The
 * flag starts as true. Each tap on the switch icon flips it and swaps the on/off image. Confirm
 * saves the current value through SessionManager, shows an alert, then opens HomeActivity with the
 * same "user" extra this screen was started with. Back opens HomeActivity with that extra without
 * saving. findCachedView keeps the results of findViewById in viewCache.
 */
package com.dormerex.android.umay.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dormerex.core.SessionManager;
import com.dormerex.core.UserInfo;
import com.dormerex.core.ViewIds;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Activity for enabling or disabling login with Touch ID / Face ID.
 */
public final class SetFingerPrintActivity extends BaseActivity {

    /**
     * Starts enabled, so confirming without touching the switch saves true.
     */
    public boolean fingerPrintEnabled = true;
    public UserInfo user;

    public SetFingerPrintActivity() {
    }

    /**
     * Returns the layout resource for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_set_finger_print;
    }

    /**
     * Initializes screen controls and listeners.
     */
    @Override
    public void setupViews() {
        setScreenName("ตั้งค่าการเข้าสู่ระบบด้วย Touch ID / Face ID");

        // Retrieve user information if passed
        if (getIntent().getExtras() != null) {
            try {
                Bundle extras = getIntent().getExtras();
                Objects.requireNonNull(extras);
                // If reading the "user" extra fails, the exception is ignored and user stays null;
                // that null is still put into the HomeActivity intent.
                user = extras.getParcelable("user");
            } catch (Exception ignored) {
            }
        }

        setupListeners();
    }

    /**
     * Sets up click listeners for the controls.
     */
    public final void setupListeners() {
        // Back button click
        findCachedView(ViewIds.buttonBack).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            intent.putExtra("user", user);
            startActivity(intent);
            finish();
        });

        // Confirm button click
        findCachedView(ViewIds.flConfirm).setOnClickListener(v -> {
            // The state is saved before the alert appears, and the move to HomeActivity waits for
            // the alert's callback.
            SessionManager.Companion.saveFingerPrintState(getActivity(), fingerPrintEnabled);
            showAlert("เข้าสู่ระบบสำเร็จ", () -> {
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                intent.putExtra("user", user);
                startActivity(intent);
                finish();
            });
        });

        // Toggle fingerprint/faceID switch
        findCachedView(ViewIds.iconSwitch).setOnClickListener(v -> {
            // Example: true becomes false and the icon changes to btn_setting_off; a second tap
            // sets true again and shows btn_setting_on.
            fingerPrintEnabled = !fingerPrintEnabled;
            ((ImageView) findCachedView(ViewIds.iconSwitch)).setImageResource(fingerPrintEnabled
                    ? R.drawable.btn_setting_on
                    : R.drawable.btn_setting_off);
        });
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Returns the cached view when there is one; otherwise it calls findViewById and stores the
     * result only if it is non-null, so an id with no view returns null and is looked up again on
     * the next call.
     */
    public View findCachedView(int viewId) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            if (view != null) {
                cache.put(viewId, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
