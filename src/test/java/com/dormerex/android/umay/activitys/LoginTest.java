package com.dormerex.android.umay.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormerex.android.umay.R;
import com.dormerex.core.EsbUserDao;
import com.dormerex.core.JsonWrapper;
import com.dormerex.core.SessionManager;
import com.dormerex.core.SessionStore;
import com.dormerex.core.TestKeyStore;
import com.dormerex.core.TestServer;
import com.dormerex.core.ThemeManager;
import com.dormerex.core.UserInfo;
import com.dormerex.stubs.LocalServer;
import com.dormerex.stubs.Otps;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;

/** Log in, resume a stored session, set and verify the PIN, fingerprint choice, lock-out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LocalServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        // Logging in and setting a PIN need Wi-Fi off.
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        // The splash screen leaves the app's theme, which the main menu reads.
        ThemeManager.instance.setAppInfo(SessionManager.getAppInfo(app));
    }

    /** Idles the main looper until the screen starts another, or about five seconds pass. */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Idles the main looper until the latest dialog shows a message, or about five seconds pass. */
    private static String dialogMessage() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView text = dialog == null ? null : dialog.findViewById(R.id.textMsg);
            if (dialog != null && dialog.isShowing() && text != null && text.getText().length() > 0) {
                return text.getText().toString();
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static Activity login(String username, String password) {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editUser)).setText(username);
        ((EditText) activity.findViewById(R.id.editPass)).setText(password);
        activity.findViewById(R.id.flLogin).performClick();
        return activity;
    }

    private static Activity pinScreen(Intent intent) {
        return Robolectric.buildActivity(PinCodeActivity.class, intent).setup().get();
    }

    /** Taps the PIN screen's keys for [digits] (the register and credentials tests type PINs through it too). */
    static void typePin(Activity pin, String digits) {
        int[] keys = {R.id.flZero, R.id.flOne, R.id.flTwo, R.id.flThree, R.id.flFour, R.id.flFive,
                R.id.flSix, R.id.flSeven, R.id.flEight, R.id.flNine};
        for (char c : digits.toCharArray()) {
            pin.findViewById(keys[c - '0']).performClick();
        }
    }

    /**
     * Sets [digits] as the new PIN from the new-PIN screen [first] starts, through its confirmation
     * (state 1) and the success message; returns the screen its close starts.
     */
    static Intent setPin(Intent first, String digits) throws InterruptedException {
        Activity pin = pinScreen(first);
        typePin(pin, digits);
        Intent confirm = nextStarted(pin);
        assertEquals(1, confirm.getIntExtra("state", -1));
        Activity again = pinScreen(confirm);
        typePin(again, digits);
        assertEquals("เข้าสู่ระบบสำเร็จ", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.flClose).performClick();
        return nextStarted(again);
    }

    /** A session for the customer as the login leaves it: access token, stored refresh token, user id. */
    private JSONObject session(String username) throws Exception {
        JSONObject tokens = server.issueTokens(username);
        SessionStore.setAccessToken(tokens.getString("access_token"));
        SessionManager.setRefreshToken(app, tokens.getString("refresh_token"));
        ThemeManager.instance.setUserId(server.customer(username).getString("user_id"));
        return tokens;
    }

    @Test
    public void rightPasswordOpensTheLoginCheckWithTheSessionStored() throws Exception {
        Activity activity = login(" somchai01 ", "Passw0rd1 ");
        Intent next = nextStarted(activity);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isLogin", false));
        assertEquals("5432109876543210", next.getStringExtra("cardNumber"));
        assertFalse(SessionManager.getRefreshToken(app).isEmpty());
        assertEquals("1100700123456", ThemeManager.instance.getSessionHandler().getIdCardNumber());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Activity activity = login("somchai01", "wrong");
        assertEquals("ชื่อผู้ใช้หรือรหัสผ่านไม่ถูกต้อง", dialogMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wifiOnAsksToTurnItOffAndSendsNothing() throws Exception {
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        Activity activity = login("somchai01", "Passw0rd1");
        assertEquals(app.getString(R.string.text_close_wifi), dialogMessage());
        assertNull(nextStarted(activity));
    }

    @Test
    public void forgotAndRegisterLinksOpenTheirScreens() {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.textForgot).performClick();
        assertEquals(ForgotPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.textRegister).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedRefreshTokenResumesToThePinCheck() throws Exception {
        SessionManager.setRefreshToken(app, server.issueTokens("somchai01").getString("refresh_token"));
        Activity menu = Robolectric.buildActivity(MainMenuActivity.class,
                new Intent(app, MainMenuActivity.class).putExtra("showBanner", false)).setup().get();
        menu.findViewById(R.id.iconLogin).performClick();
        Intent next = nextStarted(menu);
        assertEquals(PinCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("state", -1));
        assertEquals("U0001", ((UserInfo) next.getParcelableExtra("user")).getId());
    }

    @Test
    public void rejectedRefreshClearsTheTokenAndOpensLogin() throws Exception {
        SessionManager.setRefreshToken(app, "no-such-token");
        Activity menu = Robolectric.buildActivity(MainMenuActivity.class,
                new Intent(app, MainMenuActivity.class).putExtra("showBanner", false)).setup().get();
        menu.findViewById(R.id.iconDream).performClick();
        Intent next = nextStarted(menu);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(15, next.getIntExtra("notiSelectMenu", 0));
        assertEquals("", SessionManager.getRefreshToken(app));
    }

    @Test
    public void settingThenVerifyingThePinReachesHome() throws Exception {
        session("malee02");
        Intent hub = setPin(new Intent(app, PinCodeActivity.class)
                .putExtra("state", 0).putExtra("user", new UserInfo("U0002")), "246810");
        assertEquals(HomeActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals("246810", server.customer("malee02").getString("pin"));

        Activity verify = pinScreen(new Intent(app, PinCodeActivity.class)
                .putExtra("state", 2).putExtra("user", new UserInfo("U0002")));
        typePin(verify, "246810");
        Intent home = nextStarted(verify);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertNotNull(home.getParcelableExtra("user"));
    }

    @Test
    public void thirdWrongPinClearsTheStoredLoginAndTheNextLoginSetsANewPin() throws Exception {
        session("somchai01");
        Activity pin = pinScreen(new Intent(app, PinCodeActivity.class)
                .putExtra("state", 2).putExtra("user", new UserInfo("U0001")));
        try {
            TextView error = pin.findViewById(R.id.textError);
            for (int i = 1; i <= 2; i++) {
                error.setText("");
                typePin(pin, "000000");
                for (int j = 0; j < 100 && error.getText().length() == 0; j++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(50);
                }
                assertEquals("PIN ไม่ถูกต้อง", error.getText().toString());
                assertEquals(i, server.customer("somchai01").getInt("wrong_pin_count"));
            }
            assertFalse(SessionManager.getRefreshToken(app).isEmpty());
            typePin(pin, "000000");
            assertTrue(dialogMessage().startsWith("รหัสผ่านไม่ตรงกันครบจำนวนที่กำหนด"));
            assertEquals("", SessionManager.getRefreshToken(app));
            ShadowDialog.getLatestDialog().findViewById(R.id.flClose).performClick();
            assertEquals(LoginActivity.class.getName(), nextStarted(pin).getComponent().getClassName());

            // The server has dropped the PIN, so logging in again goes through the OTP to a new PIN.
            RegisterActivity check = Robolectric.buildActivity(RegisterActivity.class, nextStarted(login("somchai01", "Passw0rd1"))).setup().get();
            Intent otpIntent = RegisterOtpTest.enterCard(check, null, null, null, null, "1100700123456", 1990, 4, 17);
            Activity otp = Robolectric.buildActivity(OTPActivity.class, otpIntent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ((TextView) otp.findViewById(R.id.otpView)).setText(Otps.codeFor(otpIntent.getStringExtra("refOTP")));
            otp.findViewById(R.id.flConfirm).performClick();
            Intent first = nextStarted(otp);
            assertEquals(0, first.getIntExtra("state", -1));
            assertEquals(HomeActivity.class.getName(), setPin(first, "123456").getComponent().getClassName());
            assertEquals(0, server.customer("somchai01").getInt("wrong_pin_count"));
        } finally {
            server.customer("somchai01").put("wrong_pin_count", 0).put("pin", "123456");
        }
    }

    @Test
    public void fingerprintChoiceIsSavedBeforeHome() throws Exception {
        SessionManager.saveFingerPrintState(app, true);
        Activity screen = Robolectric.buildActivity(SetFingerPrintActivity.class,
                new Intent(app, SetFingerPrintActivity.class).putExtra("user", new UserInfo("U0001"))).setup().get();
        screen.findViewById(R.id.iconSwitch).performClick();
        screen.findViewById(R.id.flConfirm).performClick();
        // The switch starts on; one tap turns fingerprint login off.
        assertFalse(SessionManager.isFingerprintEnabled(app));
        ShadowDialog.getLatestDialog().findViewById(R.id.flClose).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void enrolledFingerprintUnlocksTheVerifyScreen() throws Exception {
        TestKeyStore.install();
        session("somchai01");
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        shadowOf((Application) app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        Activity pin = pinScreen(new Intent(app, PinCodeActivity.class)
                .putExtra("state", 2).putExtra("user", new UserInfo("U0001")));
        assertEquals(View.VISIBLE, pin.findViewById(R.id.flScan).getVisibility());
        Dialog scan = ShadowDialog.getLatestDialog();
        assertTrue(scan.isShowing());
        // The scan dialog listens at once: a recognised finger opens the home screen.
        fingerprints.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Passed", ((TextView) scan.findViewById(R.id.scan_result_tV)).getText().toString());
        Intent home = shadowOf(pin).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertNotNull(home.getParcelableExtra("user"));
    }

    @Test
    public void changingThePinChecksTheCurrentOneThenKeepsTheNew() throws Exception {
        session("somchai01");
        ThemeManager.instance.setEsbUser(new EsbUserDao(new JsonWrapper(
                server.customer("somchai01").put("wrong_pin_count", 0).toString())));
        try {
            Activity current = pinScreen(new Intent(app, PinCodeActivity.class)
                    .putExtra("state", 2).putExtra("isChangePin", true).putExtra("user", new UserInfo("U0001")));
            typePin(current, "123456");
            Intent first = nextStarted(current);
            assertEquals(0, first.getIntExtra("state", -1));
            assertEquals("123456", first.getStringExtra("oldPin"));
            Activity entry = pinScreen(first);
            typePin(entry, "135790");
            Activity confirm = pinScreen(nextStarted(entry));
            typePin(confirm, "135790");
            assertEquals("เปลี่ยนรหัส PIN สำเร็จ", dialogMessage());
            assertEquals("135790", server.customer("somchai01").getString("pin"));
        } finally {
            server.customer("somchai01").put("pin", "123456");
        }
    }
}
