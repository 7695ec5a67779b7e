package com.dormerex.android.umay.activitys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dormerex.android.umay.R;
import com.dormerex.core.FilePickerDialog;
import com.dormerex.core.SessionManager;
import com.dormerex.core.TestServer;
import com.dormerex.core.ThemeManager;
import com.dormerex.core.UserInfo;
import com.dormerex.stubs.HigherLimitEndpoints;
import com.dormerex.stubs.LocalServer;
import com.dormerex.stubs.Otps;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.Supplier;

/** Request for more limit (documents, credit-check consent), the document photo, the change of due date. */
@RunWith(RobolectricTestRunner.class)
public class HigherLimitTest {

    private LocalServer server;
    /** The customer logged in by home(). */
    private JSONObject customer;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        ThemeManager.instance.setAppInfo(SessionManager.getAppInfo(app));
        ThemeManager.instance.getCachedFiles().clear();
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

    private static String dialogMessage() throws InterruptedException {
        return await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView t = d == null || !d.isShowing() ? null : d.findViewById(R.id.textMsg);
            return t == null ? null : t.getText().toString();
        });
    }

    /** Logs the customer in through the login screen and opens the hub, as the login flows do. */
    private Activity home(String username, String password) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editUser)).setText(username);
        ((EditText) login.findViewById(R.id.editPass)).setText(password);
        login.findViewById(R.id.flLogin).performClick();
        assertNotNull(await(() -> shadowOf(login).getNextStartedActivity()));
        HomeActivity.setActivated(true);
        customer = server.customer(username);
        UserInfo user = new UserInfo(server.customer(username).getString("user_id"));
        // The customer has accepted every term, so the hub offers none.
        ThemeManager.syncEnabled = ThemeManager.estatementHidden = ThemeManager.dirty = true;
        return Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("user", user))
                .setup().get();
    }

    /** A photo as the sample screen hands it back: a JPEG in files/Doc. */
    private File photo(int color) throws Exception {
        File dir = new File(app.getFilesDir(), "Doc");
        dir.mkdirs();
        File file = new File(dir, "photo" + System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Adds a photo to the document step shown by [step] (its camera entry, then the sample screen's result). */
    private byte[] addPhoto(Activity step, int stepNumber) throws Exception {
        step.findViewById(R.id.imageCamera).performClick();
        Intent sample = shadowOf(step).getNextStartedActivity();
        assertEquals(IDCardSampleActivity.class.getName(), sample.getComponent().getClassName());
        assertEquals(stepNumber, sample.getIntExtra("step", 0));
        File photo = photo(Color.rgb(stepNumber * 40, 90, 200));
        shadowOf(step).receiveResult(sample, Activity.RESULT_OK, new Intent().putExtra("file", photo));
        shadowOf(Looper.getMainLooper()).idle();
        return Files.readAllBytes(photo.toPath());
    }

    /** The contact page, then step 1 with a photo: the step 2 screen's intent. */
    private Intent throughStepOne(byte[][] sent) throws Exception {
        Intent start = new Intent(app, RequestLimitActivity.class).putExtra("email", customer.getString("email"))
                .putExtra("mobileNumber", customer.getString("mobile"));
        Activity contact = Robolectric.buildActivity(RequestLimitActivity.class, start).setup().get();
        contact.findViewById(R.id.flNext).performClick();
        Intent one = await(() -> shadowOf(contact).getNextStartedActivity());
        assertEquals(RequestLimitStepOneActivity.class.getName(), one.getComponent().getClassName());
        Activity stepOne = Robolectric.buildActivity(RequestLimitStepOneActivity.class, one).setup().get();
        sent[0] = addPhoto(stepOne, 1);
        stepOne.findViewById(R.id.flNext).performClick();
        return shadowOf(stepOne).getNextStartedActivity();
    }

    @Test
    public void stepOnesPhotoReachesTheServerAndStepTwoWantsASlip() throws Exception {
        home("somchai01", "Passw0rd1");
        byte[][] sent = new byte[1][];
        Intent two = throughStepOne(sent);
        assertEquals(RequestLimitStepTwoActivity.class.getName(), two.getComponent().getClassName());
        String id = two.getStringExtra("transactionFileId");
        assertArrayEquals(sent[0], await(() -> HigherLimitEndpoints.files(id, "1").isEmpty() ? null : HigherLimitEndpoints.files(id, "1").get(0)));

        Activity stepTwo = Robolectric.buildActivity(RequestLimitStepTwoActivity.class, two).setup().get();
        stepTwo.findViewById(R.id.flNext).performClick();
        assertEquals("กรุณาแนบเอกสารอย่างน้อย 1 รูป", dialogMessage());
        assertNull(shadowOf(stepTwo).getNextStartedActivity());
    }

    /** Next on the step shown by [intent]: the following screen's intent. */
    private Intent next(Class<? extends Activity> step, Intent intent) throws Exception {
        Activity screen = Robolectric.buildActivity(step, intent).setup().get();
        screen.findViewById(R.id.flNext).performClick();
        return await(() -> shadowOf(screen).getNextStartedActivity());
    }

    /** Steps 1 and 2 with a photo each, 3 and 4 left empty: step 5's screen. */
    private Activity stepFive() throws Exception {
        Intent two = throughStepOne(new byte[1][]);
        Activity stepTwo = Robolectric.buildActivity(RequestLimitStepTwoActivity.class, two).setup().get();
        byte[] slip = addPhoto(stepTwo, 2);
        stepTwo.findViewById(R.id.flNext).performClick();
        Intent three = shadowOf(stepTwo).getNextStartedActivity();
        Intent five = next(RequestLimitStepFourActivity.class, next(RequestLimitStepThreeActivity.class, three));
        String id = five.getStringExtra("transactionFileId");
        assertArrayEquals(slip, await(() -> HigherLimitEndpoints.files(id, "2").isEmpty() ? null : HigherLimitEndpoints.files(id, "2").get(0)));
        return Robolectric.buildActivity(RequestLimitStepFiveActivity.class, five).setup().get();
    }

    @Test
    public void submitWithStepsOneAndTwoReachesTheConsentWhoseOtpCompletesTheRequest() throws Exception {
        home("somchai01", "Passw0rd1");
        Activity stepFive = stepFive();
        String id = stepFive.getIntent().getStringExtra("transactionFileId");
        // The customer has not given the credit-check consent yet: the consent screen comes first.
        stepFive.findViewById(R.id.flNext).performClick();
        Intent accept = await(() -> shadowOf(stepFive).getNextStartedActivity());
        assertEquals(RequestLimitAcceptanceActivity.class.getName(), accept.getComponent().getClassName());

        ActivityController<RequestLimitAcceptanceActivity> consentScreen = Robolectric.buildActivity(RequestLimitAcceptanceActivity.class, accept).setup();
        Activity consent = consentScreen.get();
        assertEquals("สมชาย", ((TextView) consent.findViewById(R.id.textFirstName)).getText().toString());
        consent.findViewById(R.id.iconCheckAccept).performClick();
        consent.findViewById(R.id.flNext).performClick();
        Intent otpIntent = await(() -> shadowOf(consent).getNextStartedActivity());
        assertEquals(OTPActivity.Companion.getTypeDataCheck(), otpIntent.getIntExtra("type", -1));
        assertNull(HigherLimitEndpoints.submitted(id));

        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, otpIntent).setup().get();
        ((TextView) otp.findViewById(R.id.otpView)).setText(Otps.codeFor(otpIntent.getStringExtra("refOTP")));
        otp.findViewById(R.id.flConfirm).performClick();
        assertEquals("1,2", await(() -> HigherLimitEndpoints.submitted(id)));
        assertEquals("บันทึกการให้ความยินยอมตรวจสอบข้อมูลเครดิตของท่านที่อัลบั้มรูปเรียบร้อยแล้ว", dialogMessage());
        // Back on the consent: its summary shows the consent's reference, is saved as a picture and closes.
        consentScreen.pause().stop();
        shadowOf(consent).receiveResult(otpIntent, Activity.RESULT_OK, null);
        consentScreen.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(customer.getString("econsent_ref"), ((TextView) consent.findViewById(R.id.textRefCode)).getText().toString());
        assertTrue(consent.isFinishing());
    }

    @Test
    public void pickerReturnsTheCameraPhotoRecompressedInTheDocFolder() throws Exception {
        Intent start = new Intent(app, IDCardSampleActivity.class).putExtra("step", 1);
        IDCardSampleActivity sample = Robolectric.buildActivity(IDCardSampleActivity.class, start).setup().get();
        assertEquals("ตัวอย่างสำเนาบัตรประชาชน", ((TextView) sample.findViewById(R.id.textTitle)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        sample.findViewById(R.id.flAccept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FilePickerDialog picker = (FilePickerDialog) sample.getSupportFragmentManager().findFragmentByTag("file_picker");
        assertEquals(View.GONE, picker.getView().findViewById(R.id.file_picker_files).getVisibility());
        picker.getView().findViewById(R.id.file_picker_camera).performClick();

        // The camera writes its photo (a PNG here) where the picker asked it to.
        Intent camera = shadowOf(sample).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap shot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(new File(app.getCacheDir(), "camera"), output.getLastPathSegment()))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(sample).receiveResult(camera, Activity.RESULT_OK, null);

        File file = (File) await(() -> sample.isFinishing() ? shadowOf(sample).getResultIntent().getSerializableExtra("file") : null);
        assertEquals(Activity.RESULT_OK, shadowOf(sample).getResultCode());
        assertEquals(new File(app.getFilesDir(), "Doc"), file.getParentFile());
        byte[] bytes = Files.readAllBytes(file.toPath());
        // Copied and written again as a JPEG.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        assertEquals(64, BitmapFactory.decodeFile(file.getPath()).getWidth());
    }

    @Test
    public void dueDateChangedThroughTheOtpChangesTheCustomersDueDay() throws Exception {
        Activity home = home("somchai01", "Passw0rd1");
        home.findViewById(R.id.flChangeDue).performClick();
        Intent start = await(() -> shadowOf(home).getNextStartedActivity());
        ChangeDueActivity screen = Robolectric.buildActivity(ChangeDueActivity.class, start).setup().get();
        // The current due day (17) cannot be chosen again.
        assertFalse(screen.findViewById(R.id.rdoDue17).isEnabled());
        ((RadioButton) screen.findViewById(R.id.rdoDue2)).setChecked(true);
        screen.findViewById(R.id.editNewDueDate).performClick();
        AlertDialog salaryDays = (AlertDialog) ShadowDialog.getLatestDialog();
        salaryDays.getListView().performItemClick(null, 1, 1);
        assertEquals("25", ((TextView) screen.findViewById(R.id.editNewDueDate)).getText().toString());

        // The slip: the picker offers files only; the picked file comes back as the photo.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        screen.findViewById(R.id.imageCamera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FilePickerDialog picker = (FilePickerDialog) screen.getSupportFragmentManager().findFragmentByTag("file_picker");
        assertEquals(View.GONE, picker.getView().findViewById(R.id.file_picker_camera).getVisibility());
        picker.getView().findViewById(R.id.file_picker_files).performClick();
        Intent files = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, files.getAction());
        shadowOf(screen).receiveResult(files, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(Color.GREEN))));
        assertEquals(View.VISIBLE, (int) await(() -> screen.findViewById(R.id.imageDocument).getVisibility() == View.VISIBLE ? View.VISIBLE : null));

        screen.findViewById(R.id.flConfirm).performClick();
        Intent otpIntent = await(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(OTPActivity.Companion.getTypeChangeDue(), otpIntent.getIntExtra("type", -1));
        assertEquals(1, HigherLimitEndpoints.files(otpIntent.getStringExtra("transactionFileId"), "due").size());
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, otpIntent).setup().get();
        String code = Otps.codeFor(otpIntent.getStringExtra("refOTP"));
        ((TextView) otp.findViewById(R.id.otpView)).setText(code.equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.flConfirm).performClick();
        assertNotNull(dialogMessage());
        assertEquals("17", server.customer("somchai01").getString("due_date"));
        ShadowDialog.getLatestDialog().dismiss();

        ((TextView) otp.findViewById(R.id.otpView)).setText(code);
        otp.findViewById(R.id.flConfirm).performClick();
        JSONObject somchai = server.customer("somchai01");
        assertEquals("2", await(() -> "2".equals(somchai.optString("due_date")) ? "2" : null));
        assertEquals("25", somchai.getString("salary_date"));
        // The dialog's "request more limit" opens the request with the customer's contact details.
        View requestMore = await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.textAccept));
        requestMore.performClick();
        Intent limit = await(() -> shadowOf(otp).getNextStartedActivity());
        assertEquals(RequestLimitActivity.class.getName(), limit.getComponent().getClassName());
        assertEquals("somchai@example.com", limit.getStringExtra("email"));
    }

    @Test
    public void withTheConsentGivenTheRequestIsSentAfterTheConfirmation() throws Exception {
        home("malee02", "Malee2024");
        customer.put("econsent", true);
        Activity stepFive = stepFive();
        String id = stepFive.getIntent().getStringExtra("transactionFileId");
        stepFive.findViewById(R.id.flNext).performClick();
        View send = await(() -> ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.textButton));
        send.performClick();
        assertEquals("ส่งเอกสารประกอบการอนุมัติวงเงินสำเร็จ", dialogMessage());
        assertEquals("1,2", HigherLimitEndpoints.submitted(id));
        assertNull(shadowOf(stepFive).getNextStartedActivity());
    }
}
