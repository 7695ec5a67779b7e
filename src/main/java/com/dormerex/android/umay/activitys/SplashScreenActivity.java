/*
 * Runs the startup checks before showing the splash fragment. It marks the session inactive. It
 * stops with a dialog if RootDetector reports a rooted device, and stops and hands off to
 * blockIfPresentationDisplay if a presentation display is found. Otherwise it reads the
 * notification menu choice. If PermissionHelper reports the permissions are held, SplashFragment
 * is shown at once; if not, they are requested, and onRequestPermissionsResult then shows either
 * the fragment or a denial dialog.
 */
package com.dormerex.android.umay.activitys;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.dormerex.core.AppConfig;
import com.dormerex.core.PermissionHelper;
import com.dormerex.core.RootDetector;
import com.dormerex.core.SplashFragment;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class SplashScreenActivity extends BaseActivity {

    /**
     * Menu choice from the "notiSelectMenu" extra, 0 when absent. It is kept in a field so the
     * permission callback can pass the same value to the fragment later.
     */
    public int notificationMenu;

    public SplashScreenActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void setupViews() {
        setScreenName("Splash Screen");

        // Reset session
        AppConfig.Companion.setSessionActive(false);

        // Check if the device is rooted
        RootDetector rootDetector = new RootDetector(getActivity());
        // This check comes first and returns early, so on a rooted device neither the display
        // check nor the permission flow runs.
        if (rootDetector.isDeviceRooted()) {
            // Show alert if rooted
            showDialog(
                    "ขออภัย อุปกรณ์ของท่านไม่รองรับการเข้าใช้งานแอปพลิเคชัน เพื่อความปลอดภัยในการใช้งาน กรุณาใช้งานอุปกรณ์ที่ไม่ผ่านการดัดแปลง (Jailbreak / Root)",
                    true
            );
            return;
        }

        // Check if the device has a secondary display
        if (hasPresentationDisplay()) {
            blockIfPresentationDisplay("ScreenProtect", "OpenApp", "OpenApp");
            return;
        }

        // Retrieve notification menu selection from the intent extras
        try {
            Bundle extras = getIntent().getExtras();
            // With no extras this throws and the exception is ignored, leaving notificationMenu at
            // 0.
            Objects.requireNonNull(extras);
            this.notificationMenu = extras.getInt("notiSelectMenu", 0);
        } catch (Exception ignored) {
        }

        // Check permissions and show appropriate fragment
        PermissionHelper.Companion permissionHelper = PermissionHelper.Companion;
        if (permissionHelper.hasPermissions(getActivity())) {
            SplashFragment.Companion companion = SplashFragment.Companion;
            showFragment(companion.newInstance(notificationMenu), companion.getPrefName());
        } else {
            permissionHelper.requestPermissions(getActivity());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Handle permission results
        if (requestCode != PermissionHelper.Companion.getRequestCode()) {
            // Results for other request codes are only passed to the base class.
            return;
        }

        // An empty grantResults array skips this block and ends at the denial dialog.
        if (!(grantResults.length == 0)) {
            boolean permissionsGranted = true;

            // A denied camera permission does not block startup
            for (int i = 0; i < grantResults.length; i++) {
                // Example: camera denied and another permission granted still counts as granted;
                // camera granted and another permission denied stops the loop at that entry and
                // leads to the dialog.
                if (Objects.equals(permissions[i], Manifest.permission.CAMERA)) {
                    continue;
                }

                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted = false;
                    break;
                }
            }

            if (permissionsGranted) {
                // Permissions granted, proceed
                SplashFragment.Companion companion = SplashFragment.Companion;
                // Returns so the denial dialog below is reached only when some non-camera
                // permission was refused or there were no results.
                showFragment(companion.newInstance(notificationMenu), companion.getPrefName());
                return;
            }
        }

        // Permissions denied, show alert
        showDialog("Permission not granted.", true);
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
}
