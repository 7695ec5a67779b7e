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
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dormerex.android.umay.R;
import com.dormerex.core.BankCardLessDao;
import com.dormerex.core.SessionManager;
import com.dormerex.core.TestServer;
import com.dormerex.core.ThemeManager;
import com.dormerex.core.UserInfo;
import com.dormerex.stubs.LocalServer;
import com.dormerex.stubs.Otps;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.function.Supplier;

/** Cash: the cardless withdrawal, the transfer to a bank account (EMC) and the OB+ limit increase. */
@RunWith(RobolectricTestRunner.class)
public class CashTest {

    private LocalServer server;
    private JSONObject somchai;
    private String seeded;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        ThemeManager.instance.setAppInfo(SessionManager.getAppInfo(app));
        somchai = server.customer("somchai01");
        seeded = somchai.toString();
    }

    /** The other test classes share the server: the customer goes back to the seeded state. */
    @After
    public void restore() throws Exception {
        JSONObject before = new JSONObject(seeded);
        for (Iterator<String> keys = new JSONObject(somchai.toString()).keys(); keys.hasNext(); ) {
            somchai.remove(keys.next());
        }
        for (Iterator<String> keys = before.keys(); keys.hasNext(); ) {
            String key = keys.next();
            somchai.put(key, before.get(key));
        }
    }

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

    private static Intent started(Activity from, Class<?> screen) throws InterruptedException {
        Intent next = await(() -> shadowOf(from).getNextStartedActivity());
        assertNotNull(screen.getSimpleName() + " not started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static <A extends Activity> A open(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void layout(RecyclerView rows) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
    }

    private double money(String key) {
        return Double.parseDouble(somchai.optString(key));
    }

    /** Logs somchai01 in through the login screen and opens the hub. */
    private Activity home() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.editUser)).setText("somchai01");
        ((TextView) login.findViewById(R.id.editPass)).setText("Passw0rd1");
        login.findViewById(R.id.flLogin).performClick();
        assertNotNull(await(() -> shadowOf(login).getNextStartedActivity()));
        HomeActivity.setActivated(true);
        // The customer has accepted every term, so the hub offers none.
        ThemeManager.syncEnabled = ThemeManager.estatementHidden = ThemeManager.dirty = true;
        return open(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("user", new UserInfo(somchai.getString("user_id"))));
    }

    /** From the hub through the bank list to the amount screen of the bank. */
    private Activity withdrawInput() throws Exception {
        Activity home = home();
        home.findViewById(R.id.flWithdraw).performClick();
        Activity banks = open(WithDrawActivity.class, started(home, WithDrawActivity.class));
        RecyclerView rows = banks.findViewById(R.id.recyclerView);
        layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        return open(WithDrawInputActivity.class, started(banks, WithDrawInputActivity.class));
    }

    /** Types [amount] on the amount screen's own-amount tile and taps next. */
    private static void enterAmount(Activity input, String amount) {
        GridView grid = input.findViewById(R.id.gridView);
        int own = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(own, null, grid), own, own);
        ((TextView) input.findViewById(R.id.editAmount)).setText(amount);
        input.findViewById(R.id.flNext).performClick();
    }

    /** Enters the code the server sent for the OTP screen's reference and confirms it. */
    private static OTPActivity confirmOtp(Intent otpIntent) throws InterruptedException {
        OTPActivity otp = open(OTPActivity.class, otpIntent);
        ((TextView) otp.findViewById(R.id.otpView)).setText(Otps.codeFor(otpIntent.getStringExtra("refOTP")));
        otp.findViewById(R.id.flConfirm).performClick();
        assertNotNull(await(() -> otp.isFinishing() ? otp : null));
        return otp;
    }

    /** A withdrawal of [amount] through the OTP: the detail screen of the case made. */
    private Activity reserve(String amount) throws Exception {
        Activity input = withdrawInput();
        enterAmount(input, amount);
        Intent otpIntent = started(input, OTPActivity.class);
        assertEquals(OTPActivity.TYPE_CARDLESS, otpIntent.getIntExtra("type", -1));
        OTPActivity otp = confirmOtp(otpIntent);
        shadowOf(input).receiveResult(otpIntent, shadowOf(otp).getResultCode(), null);
        return open(WithDrawDetailActivity.class, started(input, WithDrawDetailActivity.class));
    }

    @Test
    public void withdrawalReservesTheAmountAndCancellingReleasesIt() throws Exception {
        double cash = money("rl_credit_available");
        double total = money("credit_available");
        Activity detail = reserve("2,000");
        assertEquals(cash - 2000, money("rl_credit_available"), 0.001);
        assertEquals(total - 2000, money("credit_available"), 0.001);
        assertEquals("2,000.00 บาท", ((TextView) detail.findViewById(R.id.textAmount)).getText().toString());
        assertEquals("ธนาคารไทยพาณิชย์", ((TextView) detail.findViewById(R.id.textBankName)).getText().toString());

        detail.findViewById(R.id.flDeny).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("คุณยกเลิกรายการสำเร็จแล้ว", dialogMessage());
        assertEquals(cash, money("rl_credit_available"), 0.001);
        assertEquals(total, money("credit_available"), 0.001);
        assertEquals("C", somchai.getJSONArray("cardless_transactions").getJSONObject(0).getString("transactionStatus"));

        // The list's other tab shows the case from the server's history.
        Activity banks = open(WithDrawActivity.class, new Intent(app, WithDrawActivity.class).putExtra("banks", new ArrayList<BankCardLessDao>()));
        banks.findViewById(R.id.flHistory).performClick();
        RecyclerView history = banks.findViewById(R.id.recyclerHistory);
        assertNotNull(await(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1 ? history : null));
    }

    @Test
    public void scanningTheQrOfAnAtmOfTheCasesBankConfirmsTheWithdrawal() throws Exception {
        Activity detail = reserve("1000");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        detail.findViewById(R.id.flConfirm).performClick();
        Intent scan = started(detail, ScanQrActivity.class);
        ScanQrActivity scanner = open(ScanQrActivity.class, scan);

        // Another bank's ATM is refused; the bank's own confirms the case.
        scanner.handleResult(qr("004:ATM-7"));
        assertEquals("QR code นี้ไม่ใช่ของตู้ ATM ธนาคารของรายการนี้", dialogMessage());
        scanner.handleResult(qr("014:ATM-0012"));
        Activity success = open(WithDrawSuccessActivity.class, started(scanner, WithDrawSuccessActivity.class));
        success.findViewById(R.id.flNext).performClick();
        assertTrue(success.isFinishing());
        JSONObject tx = somchai.getJSONArray("cardless_transactions").getJSONObject(0);
        assertEquals("S", tx.getString("transactionStatus"));
        assertEquals("ATM-0012", tx.getString("atm"));
    }

    @Test
    public void amountsAboveTheCashCreditOrNotInWholeNotesAreRefused() throws Exception {
        Activity input = withdrawInput();
        // 15,000 is within the bank's maximum (20,000) but above the cash credit left (12,500).
        enterAmount(input, "15000");
        assertEquals("ขออภัยค่ะ วงเงินกดเงินสดคงเหลือของคุณไม่เพียงพอ กรุณาระบุใหม่อีกครั้ง", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        enterAmount(input, "1050");
        assertEquals("ขออภัยค่ะ ท่านระบุจำนวนเงินไม่ถูกต้อง กรุณาระบุใหม่อีกครั้ง", dialogMessage());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(input).getNextStartedActivity());
        assertFalse(somchai.has("cardless_transactions"));
    }

    /** What the scanner view hands its ResultHandler for a QR code of [text]. */
    private static Result qr(String text) {
        return new Result(text, null, null, BarcodeFormat.QR_CODE);
    }

    /** The channel list (active ones only) to the amount screen of channel [row]. */
    private Activity emcAmount(int row) throws Exception {
        home();
        Activity channels = open(EMCPaymentMethodActivity.class, new Intent(app, EMCPaymentMethodActivity.class));
        RecyclerView rows = channels.findViewById(R.id.recyclerView);
        assertNotNull(await(() -> rows.getAdapter().getItemCount() == 2 ? rows : null));
        layout(rows);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        return open(EMCActivity.class, started(channels, EMCActivity.class));
    }

    @Test
    public void transferThroughTheOtpLowersTheAvailableCredit() throws Exception {
        double total = money("credit_available");
        Activity amount = emcAmount(0);
        ((TextView) amount.findViewById(R.id.editCash)).setText("3000");
        amount.findViewById(R.id.flNext).performClick();
        Intent otpIntent = started(amount, OTPActivity.class);
        OTPActivity otp = confirmOtp(otpIntent);
        Activity confirm = open(ConfirmEMCActivity.class, started(otp, ConfirmEMCActivity.class));
        assertEquals("123-4-56789-0", ((TextView) confirm.findViewById(R.id.textBankAccountNumber)).getText().toString());
        assertEquals(total, money("credit_available"), 0.001);
        confirm.findViewById(R.id.flConfirm).performClick();
        assertEquals("ทำรายการสำเร็จ", dialogMessage());
        assertEquals(total - 3000, money("credit_available"), 0.001);
    }

    @Test
    public void transferAboveTheAvailableCreditIsRefusedAndAConsentChannelAsksFirst() throws Exception {
        Activity amount = emcAmount(0);
        ((TextView) amount.findViewById(R.id.editCash)).setText("40000");
        amount.findViewById(R.id.flNext).performClick();
        assertEquals(app.getString(R.string.text_emc_error), dialogMessage());
        assertNull(shadowOf(amount).getNextStartedActivity());

        // PromptPay needs the customer's consent once; it is kept on the server.
        Activity channels = open(EMCPaymentMethodActivity.class, new Intent(app, EMCPaymentMethodActivity.class));
        RecyclerView rows = channels.findViewById(R.id.recyclerView);
        assertNotNull(await(() -> rows.getAdapter().getItemCount() == 2 ? rows : null));
        layout(rows);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("ท่านยินยอมให้บริษัทฯ โอนเงินเข้าบัญชีพร้อมเพย์ที่ผูกกับเลขประจำตัวประชาชนของท่าน", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.flClose).performClick();
        assertEquals("P", started(channels, EMCActivity.class).getStringExtra("channel"));
        assertNotNull(somchai.getJSONObject("emc_consents").optString("P", null));
    }

    /** The hub's OB+ entry to the edit screen. */
    private Activity obPlusEdit() throws Exception {
        Activity home = home();
        home.findViewById(R.id.flObPlus).performClick();
        Activity overview = open(OBPlusActivity.class, started(home, OBPlusActivity.class));
        overview.findViewById(R.id.flEdit).performClick();
        return open(OBPlusEditActivity.class, started(overview, OBPlusEditActivity.class));
    }

    @Test
    public void increaseRaisesTheLimitAndItsTransferButtonReloadsTheBalance() throws Exception {
        Activity edit = obPlusEdit();
        ((TextView) edit.findViewById(R.id.editCash)).setText("55000");
        edit.findViewById(R.id.flNext).performClick();
        Intent confirmIntent = started(edit, OBPlusConfirmActivity.class);
        assertEquals(55000.0, confirmIntent.getDoubleExtra("rclNew", 0), 0.001);
        Activity confirm = open(OBPlusConfirmActivity.class, confirmIntent);
        confirm.findViewById(R.id.flConfirm).performClick();
        Intent successIntent = started(confirm, OBPlusSuccessActivity.class);
        assertEquals("55000.00", somchai.getString("credit_limit"));
        assertEquals("37500.00", somchai.getString("credit_available"));
        assertFalse(somchai.has("obplus_offer"));

        Activity success = open(OBPlusSuccessActivity.class, successIntent);
        assertEquals("55,000.00 บาท", ((TextView) success.findViewById(R.id.textCreditAvailable)).getText().toString());
        success.findViewById(R.id.flEMC).performClick();
        started(success, EMCPaymentMethodActivity.class);
        assertEquals("55000.00", ThemeManager.instance.getSessionHandler().getTotalCreditLimit());
    }

    @Test
    public void increaseThatIsNotAMultipleOf100IsRefused() throws Exception {
        Activity edit = obPlusEdit();
        ((TextView) edit.findViewById(R.id.editCash)).setText("55050");
        edit.findViewById(R.id.flNext).performClick();
        assertEquals("ไม่สามารถระบุวงเงินที่มีหลักสิบหรือหลักหน่วยได้", dialogMessage());
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertEquals("50000.00", somchai.getString("credit_limit"));
    }
}
