package com.dormerex.android.umay.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dormerex.android.umay.R;
import com.dormerex.core.MessageDialog;
import com.dormerex.core.SessionManager;
import com.dormerex.core.TestServer;
import com.dormerex.core.ThemeManager;
import com.dormerex.core.UserInfo;
import com.dormerex.stubs.LocalServer;
import com.dormerex.stubs.Otps;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Supplier;

/** Personal data: the personal information screen and the changes of address, name, e-mail, mobile and phone. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataTest {

    private LocalServer server;
    private final Context app = RuntimeEnvironment.getApplication();
    private Activity home;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        ThemeManager.instance.setAppInfo(SessionManager.getAppInfo(app));
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.editUser)).setText("somchai01");
        ((TextView) login.findViewById(R.id.editPass)).setText("Passw0rd1");
        login.findViewById(R.id.flLogin).performClick();
        assertNotNull(await(() -> shadowOf(login).getNextStartedActivity()));
        HomeActivity.setActivated(true);
        UserInfo user = new UserInfo(server.customer("somchai01").getString("user_id"));
        // The customer has accepted every term, so the hub offers none.
        ThemeManager.syncEnabled = ThemeManager.estatementHidden = ThemeManager.dirty = true;
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("user", user))
                .setup().get();
    }

    /** The customer's state on the server. */
    private JSONObject somchai() {
        try {
            return server.customer("somchai01");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until [value] gives something other than null or "", or about five seconds pass. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null && !"".equals(v)) {
                return v;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The message of the dialog on screen, once one shows. */
    private static String dialogMessage() throws InterruptedException {
        return await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView t = d == null || !d.isShowing() ? null : d.findViewById(R.id.textMsg);
            return t == null ? null : t.getText().toString();
        });
    }

    /** Accepts the confirm dialog on screen. */
    private static void confirm() throws InterruptedException {
        assertNotNull(dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.textAccept).performClick();
    }

    /** Picks the item with this text from the pick list the field opens. */
    private static void pick(Activity a, int field, String item) throws InterruptedException {
        a.findViewById(field).performClick();
        AlertDialog list = await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        for (int i = 0; i < list.getListView().getCount(); i++) {
            if (item.equals(list.getListView().getItemAtPosition(i))) {
                list.getListView().performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    /** The screen [from] started, built and shown. */
    private static <A extends Activity> A next(Activity from, Class<A> type) throws InterruptedException {
        Intent intent = await(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The personal information screen, opened from the account tab after the server's check. */
    private PersonalInfoActivity personalInfo() throws InterruptedException {
        home.findViewById(R.id.flPersonalInfo).performClick();
        return next(home, PersonalInfoActivity.class);
    }

    /** Enters the code the server sent for the OTP screen's reference and confirms it. */
    private static void enterOtp(OTPActivity otp) throws InterruptedException {
        String ref = otp.getIntent().getStringExtra("refOTP");
        type(otp, R.id.otpView, Otps.codeFor(ref));
        otp.findViewById(R.id.flConfirm).performClick();
    }

    @Test
    public void homeAddressChangeThroughItsOtpShowsOnThePersonalInformation() throws Exception {
        PersonalInfoActivity info = personalInfo();
        assertTrue(text(info, R.id.textHomeAddress).contains("แขวง/ตำบล คลองเตย"));
        info.findViewById(R.id.flEditHomeAddress).performClick();
        EditAddressActivity edit = next(info, EditAddressActivity.class);
        assertNotNull(await(() -> EditAddressActivity.tambols.isEmpty() ? null : "loaded"));

        pick(edit, R.id.editProvince, "เชียงใหม่");
        pick(edit, R.id.editAmphur, "เมืองเชียงใหม่");
        pick(edit, R.id.editTambol, "ช้างเผือก");
        assertEquals("50300", text(edit, R.id.editZipCode));
        type(edit, R.id.editAddress, "88/1");
        type(edit, R.id.editRoad, "ห้วยแก้ว");
        edit.findViewById(R.id.flNext).performClick();
        confirm();
        OTPActivity otp = next(edit, OTPActivity.class);
        enterOtp(otp);
        assertNotNull(await(() -> "500110".equals(somchai().optJSONObject("home_address").optString("tambolCode")) ? "" + 1 : null));

        String shown = text(personalInfo(), R.id.textHomeAddress);
        assertTrue(shown, shown.contains("เลขที่ 88/1") && shown.contains("ถนน ห้วยแก้ว") && shown.contains("แขวง/ตำบล ช้างเผือก")
                && shown.contains("เขต/อำเภอ เมืองเชียงใหม่") && shown.contains("จังหวัด เชียงใหม่") && shown.contains("รหัสไปรษณีย์ 50300"));
    }

    @Test
    public void nameChangeNeedsAnIdCardPhotoAndItsOtpAppliesIt() throws Exception {
        PersonalInfoActivity info = personalInfo();
        info.findViewById(R.id.flEditAddress).performClick();
        EditAddressActivity edit = next(info, EditAddressActivity.class);
        assertNotNull(await(() -> EditAddressActivity.tambols.isEmpty() ? null : "loaded"));
        assertEquals("สมชาย", text(edit, R.id.editName));
        type(edit, R.id.editName, "สมชัย");
        type(edit, R.id.editNameEN, "Somchai");
        type(edit, R.id.editLastNameEN, "Jaidee");
        edit.findViewById(R.id.flNext).performClick();
        confirm();
        ConfirmDocChangeAddressActivity docs = next(edit, ConfirmDocChangeAddressActivity.class);

        docs.findViewById(R.id.flNext).performClick();
        assertEquals("กรุณาใส่เอกสารประกอบการเปลี่ยนแปลงข้อมูลการทำรายการต่อไป", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        docs.findViewById(R.id.imageCamera).performClick();
        Intent camera = shadowOf(docs).getNextStartedActivity();
        assertEquals(6, camera.getIntExtra("step", 0));
        File photo = new File(app.getCacheDir(), "idcard.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 0, 0x10, (byte) 0xff, (byte) 0xd9});
        shadowOf(docs).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("file", photo));
        docs.findViewById(R.id.flNext).performClick();
        String transaction = docs.getIntent().getStringExtra("transactionFileId");
        assertNotNull(await(() -> somchai().optJSONObject("change_documents").optJSONObject(transaction).optInt("1") == 1 ? "" + 1 : null));
        docs.findViewById(R.id.flNext).performClick();
        confirm();
        ConfirmThaiIDActivity thaiId = next(docs, ConfirmThaiIDActivity.class);
        thaiId.findViewById(R.id.flNext).performClick();
        shadowOf(docs).receiveResult(shadowOf(docs).getNextStartedActivityForResult().intent, shadowOf(thaiId).getResultCode(), null);
        PreviewConfirmDocChangeAddressActivity preview = next(docs, PreviewConfirmDocChangeAddressActivity.class);
        preview.findViewById(R.id.flNext).performClick();
        enterOtp(next(preview, OTPActivity.class));
        assertNotNull(await(() -> "สมชัย".equals(somchai().optString("first_name")) ? "" + 1 : null));
    }

    @Test
    public void newEmailThroughItsOtpShowsMasked() throws Exception {
        PersonalInfoActivity info = personalInfo();
        info.findViewById(R.id.flEditEmail).performClick();
        EditEmailActivity edit = next(info, EditEmailActivity.class);
        type(edit, R.id.editNewEmail, "somchai.new@example.com");
        edit.findViewById(R.id.flNext).performClick();
        confirm();
        OTPActivity otp = next(edit, OTPActivity.class);
        enterOtp(otp);
        assertEquals("ระบบได้ส่ง E-mail Activate* แล้ว", await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof MessageDialog && d.isShowing() ? ((TextView) d.findViewById(R.id.textTitle)).getText().toString() : null;
        }));
        ShadowDialog.getLatestDialog().findViewById(R.id.flClose).performClick();
        assertTrue(otp.isFinishing());
        assertEquals("sxxxxxxxxxw@example.com", text(personalInfo(), R.id.textEmail));
    }

    @Test
    public void newMobileNumberThroughTheEmailThenTheSmsOtp() throws Exception {
        PersonalInfoActivity info = personalInfo();
        info.findViewById(R.id.flEditPhone).performClick();
        EditPhoneActivity edit = next(info, EditPhoneActivity.class);
        type(edit, R.id.editNewNumber, "0891234567");
        edit.findViewById(R.id.flNext).performClick();
        confirm();
        OTPActivity byEmail = next(edit, OTPActivity.class);
        enterOtp(byEmail);
        assertNotNull(dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.flClose).performClick();
        OTPActivity bySms = next(byEmail, OTPActivity.class);
        assertEquals("0891234567", bySms.getIntent().getStringExtra("mobileNumber"));
        enterOtp(bySms);
        assertNotNull(await(() -> "0891234567".equals(somchai().optString("mobile")) ? "" + 1 : null));
        assertEquals("089-XXX-X567", text(personalInfo(), R.id.textMobile));
    }

    @Test
    public void officePhoneMustStartWithZero() throws Exception {
        PersonalInfoActivity info = personalInfo();
        info.findViewById(R.id.iconEditPhoneWork).performClick();
        EditPhoneWorkActivity edit = next(info, EditPhoneWorkActivity.class);
        type(edit, R.id.editNewNumber, "23456789");
        edit.findViewById(R.id.flNext).performClick();
        assertEquals("หมายเลขโทรศัพท์สถานที่ทำงานใหม่ไม่ถูกต้อง", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        type(edit, R.id.editNewNumber, "023456789");
        type(edit, R.id.editNewExtension, "205");
        edit.findViewById(R.id.flNext).performClick();
        confirm();
        enterOtp(next(edit, OTPActivity.class));
        assertNotNull(await(() -> "023456789".equals(somchai().optJSONObject("office_address").optString("telephoneNumber")) ? "" + 1 : null));
        assertEquals("205", somchai().getJSONObject("office_address").getString("extensionNumber"));
    }

    @Test
    public void homePhoneThroughItsOtpChangesTheHomePhoneAndKeepsTheOffices() throws Exception {
        String office = somchai().getJSONObject("office_address").getString("telephoneNumber");
        PersonalInfoActivity info = personalInfo();
        info.findViewById(R.id.iconEditPhoneHome).performClick();
        EditPhoneHomeActivity edit = next(info, EditPhoneHomeActivity.class);
        type(edit, R.id.editNewNumber, "21234567");
        edit.findViewById(R.id.flNext).performClick();
        assertEquals("หมายเลขโทรศัพท์บ้านใหม่ไม่ถูกต้อง", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        type(edit, R.id.editNewNumber, "021234567");
        edit.findViewById(R.id.flNext).performClick();
        confirm();
        enterOtp(next(edit, OTPActivity.class));
        assertNotNull(await(() -> "021234567".equals(somchai().optJSONObject("home_address").optString("telephoneNumber")) ? "" + 1 : null));
        assertEquals(office, somchai().getJSONObject("office_address").getString("telephoneNumber"));
    }

    @Test
    public void documentAddressMovesToTheOfficeThroughItsOtp() throws Exception {
        PersonalInfoActivity info = personalInfo();
        assertEquals(Color.BLACK, ((TextView) info.findViewById(R.id.textHomeSetDoc)).getCurrentTextColor());
        info.findViewById(R.id.flOfficeSetDoc).performClick();
        confirm();
        OTPActivity otp = next(info, OTPActivity.class);
        assertEquals(OTPActivity.Companion.getTypeSendDocOffice(), otp.getIntent().getIntExtra("type", 0));
        enterOtp(otp);
        assertNotNull(await(() -> "office".equals(somchai().optString("send_doc")) ? "" + 1 : null));
        PersonalInfoActivity after = personalInfo();
        assertEquals(Color.BLACK, ((TextView) after.findViewById(R.id.textOfficeSetDoc)).getCurrentTextColor());
        assertTrue(Color.BLACK != ((TextView) after.findViewById(R.id.textHomeSetDoc)).getCurrentTextColor());
    }
}
