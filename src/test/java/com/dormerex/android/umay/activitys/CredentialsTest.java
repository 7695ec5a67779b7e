package com.dormerex.android.umay.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dormerex.android.umay.R;
import com.dormerex.core.SessionManager;
import com.dormerex.core.TestServer;
import com.dormerex.core.ThemeManager;
import com.dormerex.core.UserInfo;
import com.dormerex.stubs.LocalServer;
import com.dormerex.stubs.Otps;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Supplier;

/** Forgot and change password, card activation and the cash-card PIN, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class CredentialsTest {

    private LocalServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        ThemeManager.instance.setAppInfo(SessionManager.getAppInfo(app));
    }

    @Test
    public void forgotPasswordResetsItAndTheNewOneLogsIn() throws Exception {
        FragmentActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        assertNull(identify(forgot, R.id.flConfirm, "1100700123456", 1990, 4, 18));
        assertEquals("ข้อมูลบัตรประชาชนหรือวันเกิดไม่ถูกต้อง กรุณาตรวจสอบอีกครั้ง", message());
        ShadowDialog.getLatestDialog().dismiss();
        Intent otp = identify(forgot, R.id.flConfirm, "1100700123456", 1990, 4, 17);
        Intent reset = confirmOtp(otp);
        assertEquals(ChangePasswordActivity.class.getName(), reset.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(ChangePasswordActivity.class, reset).setup().get();
        idle();
        assertEquals("somchai01", this.<TextView>view(screen, R.id.textUserName).getText().toString());
        try {
            type(screen, R.id.editPass, "Newpass77");
            type(screen, R.id.editConfirmPass, "Newpass77");
            view(screen, R.id.flConfirm).performClick();
            assertEquals("เปลี่ยนรหัสผ่านเรียบร้อยแล้ว กรุณาเข้าสู่ระบบใหม่อีกครั้ง", await(CredentialsTest::message));
            assertEquals("Newpass77", server.customer("somchai01").getString("password"));
            ShadowDialog.getLatestDialog().findViewById(R.id.flClose).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The reset logs in with the new password; somchai01 has a PIN, so the hub opens.
            Intent home = await(() -> shadowOf(screen).getNextStartedActivity());
            assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        } finally {
            server.customer("somchai01").put("password", "Passw0rd1");
        }
    }

    @Test
    public void forgotPinSetsANewPinAfterTheOtp() throws Exception {
        Intent intent = new Intent(app, ForgotPasswordActivity.class).putExtra("isForgotPin", true);
        FragmentActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        Intent pin = confirmOtp(identify(forgot, R.id.flConfirm, "1100700123456", 1990, 4, 17));
        assertEquals(PinCodeActivity.class.getName(), pin.getComponent().getClassName());
        assertEquals(0, pin.getIntExtra("state", -1));
        try {
            Activity first = Robolectric.buildActivity(PinCodeActivity.class, pin).setup().get();
            LoginTest.typePin(first, "246810");
            Activity confirm = Robolectric.buildActivity(PinCodeActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
            LoginTest.typePin(confirm, "246810");
            assertEquals("เปลี่ยนรหัส PIN สำเร็จ", await(CredentialsTest::message));
            assertEquals("246810", server.customer("somchai01").getString("pin"));
        } finally {
            server.customer("somchai01").put("pin", "123456");
        }
    }

    @Test
    public void changePasswordChecksTheOldOneAndTheRule() throws Exception {
        login("somchai01", "Passw0rd1");
        Activity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        idle();
        type(screen, R.id.editOldPass, "Wrong1234");
        type(screen, R.id.editPass, "Another12");
        type(screen, R.id.editConfirmPass, "Another12");
        view(screen, R.id.flConfirm).performClick();
        assertEquals("รหัสผ่านเดิมไม่ถูกต้อง", await(CredentialsTest::message));
        ShadowDialog.getLatestDialog().dismiss();

        type(screen, R.id.editOldPass, "Passw0rd1");
        type(screen, R.id.editPass, "Anotherpw");
        type(screen, R.id.editConfirmPass, "Anotherpw");
        view(screen, R.id.flConfirm).performClick();
        assertTrue(message().startsWith("กรุณาระบุรหัสผ่านใหม่ 8-15 ตัวอักษร"));
        ShadowDialog.getLatestDialog().dismiss();
        try {
            type(screen, R.id.editPass, "Another12");
            type(screen, R.id.editConfirmPass, "Another12");
            view(screen, R.id.flConfirm).performClick();
            assertEquals("เปลี่ยนรหัสผ่านเรียบร้อยแล้ว", await(CredentialsTest::message));
            assertEquals("Another12", server.customer("somchai01").getString("password"));
        } finally {
            server.customer("somchai01").put("password", "Passw0rd1");
        }
    }

    @Test
    public void activationMarksTheCardActive() throws Exception {
        Activity home = login("malee02", "Malee2024");
        home.findViewById(R.id.flActivateCard).performClick();
        Intent open = await(() -> shadowOf(home).getNextStartedActivity());
        FragmentActivity activate = Robolectric.buildActivity(ActivateCardActivity.class, open).setup().get();
        // Another customer's ID is refused by the screen itself.
        assertNull(identify(activate, R.id.flNext, "1100700123456", 1985, 10, 2));
        assertEquals(activate.getString(R.string.text_id_not_found), message());
        ShadowDialog.getLatestDialog().dismiss();

        Intent otp = identify(activate, R.id.flNext, "3100500765432", 1985, 10, 2);
        assertEquals(OTPActivity.Companion.getTypeActivateCard(), otp.getIntExtra("type", -1));
        OTPActivity otpScreen = Robolectric.buildActivity(OTPActivity.class, otp).setup().get();
        idle();
        type(otpScreen, R.id.otpView, Otps.codeFor(otp.getStringExtra("refOTP")));
        view(otpScreen, R.id.flConfirm).performClick();
        assertEquals("เปิดใช้งานบัตรสำเร็จ", await(CredentialsTest::message));
        assertEquals("Y", server.customer("malee02").getString("card_activate"));
        ShadowDialog.getLatestDialog().findViewById(R.id.flClose).performClick();
        Intent again = await(() -> shadowOf(otpScreen).getNextStartedActivity());
        Activity hub = Robolectric.buildActivity(HomeActivity.class, again).setup().get();
        idle();
        assertEquals(View.GONE, hub.findViewById(R.id.flActivateCard).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.flCreatePin).getVisibility());
    }

    @Test
    public void cashCardPinGoesThroughTheApproveCodeToTheWebStepAndItsOtp() throws Exception {
        Activity verify = approveCodeScreen();
        type(verify, R.id.otpView, server.customer("somchai01").getString("approve_code"));
        view(verify, R.id.flConfirm).performClick();
        Intent web = await(() -> shadowOf(verify).getNextStartedActivity());
        assertEquals("createpin", web.getStringExtra("page"));

        Activity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        // The PIN page asks the app for the OTP step by going to this address.
        WebView webView = page.findViewById(R.id.webView);
        webView.loadUrl("https://gotoverifyotp/");
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        Intent otp = await(() -> shadowOf(page).getNextStartedActivity());
        assertEquals(OTPActivity.Companion.getTypeActivateCardOtp(), otp.getIntExtra("type", -1));

        OTPActivity otpScreen = Robolectric.buildActivity(OTPActivity.class, otp).setup().get();
        idle();
        type(otpScreen, R.id.otpView, Otps.codeFor(otp.getStringExtra("refOTP")));
        view(otpScreen, R.id.flConfirm).performClick();
        JSONObject somchai = server.customer("somchai01");
        assertNotNull(await(() -> somchai.optBoolean("cash_pin_set") ? "set" : null));
    }

    @Test
    public void thirdWrongApproveCodeReturnsToTheMainMenu() throws Exception {
        Activity verify = approveCodeScreen();
        String code = server.customer("somchai01").getString("approve_code");
        String wrong = code.equals("0000") ? "1111" : "0000";
        for (int i = 0; i < 2; i++) {
            type(verify, R.id.otpView, wrong);
            view(verify, R.id.flConfirm).performClick();
            assertEquals("รหัสยืนยันไม่ถูกต้อง", await(CredentialsTest::message));
            ShadowDialog.getLatestDialog().dismiss();
        }
        type(verify, R.id.otpView, wrong);
        view(verify, R.id.flConfirm).performClick();
        assertEquals("ท่านระบุรหัสยืนยันไม่ถูกต้องเกิน 3 ครั้ง กรุณาติดต่อฝ่ายลูกค้าสัมพันธ์", await(CredentialsTest::message));
        ShadowDialog.getLatestDialog().findViewById(R.id.flClose).performClick();
        Intent menu = shadowOf(verify).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
        assertTrue(verify.isFinishing());
        // The code is void now: even the right one is refused.
        assertEquals("", server.customer("somchai01").getString("approve_code"));
    }

    /** Logs in, opens the cash-card PIN from the account tab, passes its check: the approve-code screen. */
    private Activity approveCodeScreen() throws Exception {
        Activity home = login("somchai01", "Passw0rd1");
        home.findViewById(R.id.flCreatePin).performClick();
        FragmentActivity check = Robolectric.buildActivity(CreatePinActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertNull(identify(check, R.id.flNext, "1100700123456", 1990, 4, 17));
        // The screen asks to confirm before it sends the check.
        ShadowDialog.getLatestDialog().findViewById(R.id.textAccept).performClick();
        Intent next = await(() -> shadowOf(check).getNextStartedActivity());
        assertEquals(CreatePinVerifyActivity.class.getName(), next.getComponent().getClassName());
        Activity verify = Robolectric.buildActivity(CreatePinVerifyActivity.class, next).setup().get();
        idle();
        return verify;
    }

    /** Logs the customer in through the login screen, then opens the hub as the login flows do. */
    private Activity login(String username, String password) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editUser, username);
        type(login, R.id.editPass, password);
        login.findViewById(R.id.flLogin).performClick();
        assertNotNull(await(() -> shadowOf(login).getNextStartedActivity()));
        HomeActivity.setActivated(!"N".equals(server.customer(username).getString("card_activate")));
        UserInfo user = new UserInfo(server.customer(username).getString("user_id"));
        // The customer has accepted every term, so the hub offers none.
        ThemeManager.syncEnabled = ThemeManager.estatementHidden = ThemeManager.dirty = true;
        Activity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("user", user))
                .setup().get();
        idle();
        return home;
    }

    /** Types the ID, picks the birth date, taps next: the screen started then, or null after a message. */
    private Intent identify(FragmentActivity activity, int next, String id, int year, int month, int day) throws Exception {
        idle();
        type(activity, R.id.editThaiID, id);
        view(activity, R.id.editBirthDate).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        picker.onDayOfMonthSelected(year, month, day);
        picker.notifyOnDateListener();
        picker.dismiss();
        idle();
        view(activity, next).performClick();
        for (int i = 0; i < 100; i++) {
            idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null || message() != null) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Opens the OTP screen, types the code the server sent, confirms: the screen started then. */
    private Intent confirmOtp(Intent otp) throws Exception {
        OTPActivity screen = Robolectric.buildActivity(OTPActivity.class, otp).setup().get();
        idle();
        type(screen, R.id.otpView, Otps.codeFor(otp.getStringExtra("refOTP")));
        view(screen, R.id.flConfirm).performClick();
        return await(() -> shadowOf(screen).getNextStartedActivity());
    }

    private void type(Activity activity, int id, String text) {
        this.<TextView>view(activity, id).setText(text);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.textMsg);
        return text == null || text.length() == 0 ? null : text.getText().toString();
    }

    private static <T> T await(Supplier<T> probe) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            T value = probe.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        return probe.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
