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
import android.widget.TextView;


import com.dormerex.android.umay.R;
import com.dormerex.core.SessionManager;
import com.dormerex.core.SessionStore;
import com.dormerex.core.TestServer;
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

@RunWith(RobolectricTestRunner.class)
public class RegisterOtpTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        Context app = RuntimeEnvironment.getApplication();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
    }

    @Test
    public void registeredCardGetsOtpThenNewUserIsCreated() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Intent otpIntent = enterCard(register, "5432", "1098", "7654", "1111", "3100500987654", 1985, 10, 2);
        assertEquals(OTPActivity.class.getName(), otpIntent.getComponent().getClassName());
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, otpIntent).setup().get();
        idle();
        assertEquals(otpIntent.getStringExtra("refOTP"), this.<TextView>view(otp, R.id.textRef).getText().toString());
        // "Request again" waits out its countdown, then brings a new reference and code.
        assertTrue(!view(otp, R.id.textRequestOTP).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(view(otp, R.id.textRequestOTP).isEnabled());
        view(otp, R.id.textRequestOTP).performClick();
        assertEquals("รหัส OTP ได้ถูกส่งไปยังหมายเลขของท่านแล้ว", await(() -> message()));
        ShadowDialog.getLatestDialog().dismiss();
        String refOtp = this.<TextView>view(otp, R.id.textRef).getText().toString();
        assertTrue(!refOtp.equals(otpIntent.getStringExtra("refOTP")));
        String code = Otps.codeFor(refOtp);
        this.<TextView>view(otp, R.id.otpView).setText(code.equals("000000") ? "111111" : "000000");
        view(otp, R.id.flConfirm).performClick();
        assertEquals("รหัส OTP ไม่ถูกต้อง กรุณาลองใหม่อีกครั้ง", await(() -> message()));

        this.<TextView>view(otp, R.id.otpView).setText(code);
        view(otp, R.id.flConfirm).performClick();
        Intent newUser = await(() -> shadowOf(otp).getNextStartedActivity());
        assertEquals(SetNewUserActivity.class.getName(), newUser.getComponent().getClassName());

        SetNewUserActivity profile = Robolectric.buildActivity(SetNewUserActivity.class, newUser).setup().get();
        idle();
        this.<TextView>view(profile, R.id.editUser).setText("somying85");
        this.<TextView>view(profile, R.id.editPass).setText("weakpass1");
        this.<TextView>view(profile, R.id.editConfirmPass).setText("weakpass1");
        this.<TextView>view(profile, R.id.editEmail).setText("somying@example.com");
        view(profile, R.id.flConfirm).performClick();
        assertTrue(message().startsWith("กรุณาระบุรหัสผ่าน 8-15 ตัวอักษร"));

        this.<TextView>view(profile, R.id.editPass).setText("Somying85");
        this.<TextView>view(profile, R.id.editConfirmPass).setText("Somying85");
        view(profile, R.id.flConfirm).performClick();
        JSONObject created = await(() -> {
            try {
                JSONObject c = server.customer("somying85");
                return c != null && c.optString("password").equals("Somying85") ? c : null;
            } catch (Exception e) {
                return null;
            }
        });
        assertEquals("3100500987654", created.getString("thai_id"));
        assertEquals("0898765432", created.getString("mobile"));

        // The new customer sets a PIN; the hub then shows the new customer's card.
        Intent hub = LoginTest.setPin(await(() -> shadowOf(profile).getNextStartedActivity()), "135790");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, hub).setup().get();
        assertEquals("สมหญิง รักดี", await(() -> this.<TextView>view(home, R.id.textName).getText().length() > 0
                ? this.<TextView>view(home, R.id.textName).getText().toString() : null));
        assertEquals("5432-XXXX-XXXX-X111", this.<TextView>view(home, R.id.textCardNumber).getText().toString());
    }

    @Test
    public void twelveDigitThaiIdIsRefused() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertNull(enterCard(register, "5432", "1098", "7654", "1111", "310050098765", 1985, 10, 2));
        assertEquals("หมายเลขบัตรประชาชนไม่ถูกต้องกรุณาระบุหมายเลขบัตรประชาชน 13 หลัก", message());
    }

    @Test
    public void wrongBirthDateGetsTheServersMessage() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertNull(enterCard(register, "5432", "1098", "7654", "1111", "3100500987654", 1985, 10, 3));
        assertEquals("ข้อมูลบัตรหรือวันเกิดไม่ถูกต้อง กรุณาตรวจสอบอีกครั้ง", message());
    }

    @Test
    public void loginOtpStoresTheTokens() throws Exception {
        Intent login = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("cardNumber", "5432109876543210").putExtra("idCardNumber", "1100700123456")
                .putExtra("username", "somchai01").putExtra("isLogin", true);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, login).setup().get();
        SessionManager.setRefreshToken(register, "");
        Intent otpIntent = enterCard(register, null, null, null, null, "1100700123456", 1990, 4, 17);
        assertEquals(OTPActivity.Companion.getTypeLogin(), otpIntent.getIntExtra("type", -1));

        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, otpIntent).setup().get();
        idle();
        this.<TextView>view(otp, R.id.otpView).setText(Otps.codeFor(otpIntent.getStringExtra("refOTP")));
        view(otp, R.id.flConfirm).performClick();
        // The verify answers a refresh token; loginWithOtp trades it for the session's tokens.
        assertNotNull(await(() -> SessionManager.getRefreshToken(otp).isEmpty() ? null : "stored"));
        assertTrue(SessionStore.INSTANCE.getAuthHeader().startsWith("Bearer "));
    }

    /** Fills the register form (card fields left as given when null), picks the date, taps next. */
    static Intent enterCard(RegisterActivity activity, String c1, String c2, String c3, String c4, String id,
                             int year, int month, int day) throws Exception {
        idle();
        int[] cards = {R.id.editCardNumberOne, R.id.editCardNumberTwo, R.id.editCardNumberThree, R.id.editCardNumberFour};
        String[] parts = {c1, c2, c3, c4};
        for (int i = 0; i < 4; i++) {
            if (parts[i] != null) {
                RegisterOtpTest.<TextView>view(activity, cards[i]).setText(parts[i]);
            }
        }
        RegisterOtpTest.<TextView>view(activity, R.id.editThaiID).setText(id);
        view(activity, R.id.editBirthDate).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        picker.onDayOfMonthSelected(year, month, day);
        picker.notifyOnDateListener();
        picker.dismiss();
        idle();
        assertEquals(String.format("%02d/%02d/%d", day, month + 1, year + 543),
                RegisterOtpTest.<TextView>view(activity, R.id.editBirthDate).getText().toString());
        view(activity, R.id.flNext).performClick();
        for (int i = 0; i < 100; i++) {
            idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null || message() != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends android.view.View> T view(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.textMsg);
        return text == null ? null : text.getText().toString();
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
