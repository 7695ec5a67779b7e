package com.dormerex.android.umay.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormerex.android.umay.R;
import com.dormerex.core.ItemPickerDialog;
import com.dormerex.core.LoadingDialog;
import com.dormerex.core.SessionManager;
import com.dormerex.core.TestServer;
import com.dormerex.core.ThemeManager;
import com.dormerex.core.UserInfo;
import com.dormerex.stubs.LocalServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Locale;
import java.util.function.Supplier;

/** The instalment loan: terms, identity checks, shop, product, price and the contract. */
@RunWith(RobolectricTestRunner.class)
public class InstalmentLoanTest {

    private static final String SHOP = "100200300400";
    private LocalServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        ThemeManager.instance.setAppInfo(SessionManager.getAppInfo(app));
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

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The screen the activity started next, built and set up; fails when it started none of that class. */
    private static <A extends Activity> A next(Activity from, Class<A> screen) throws InterruptedException {
        Intent intent = await(() -> shadowOf(from).getNextStartedActivity());
        assertNotNull(screen.getSimpleName() + " not started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Logs in through the login screen and opens the hub, as HomeTest does. */
    private Activity home() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editUser)).setText("somchai01");
        ((EditText) login.findViewById(R.id.editPass)).setText("Passw0rd1");
        login.findViewById(R.id.flLogin).performClick();
        assertNotNull(await(() -> shadowOf(login).getNextStartedActivity()));
        HomeActivity.setActivated(true);
        UserInfo user = new UserInfo(server.customer("somchai01").getString("user_id"));
        // The customer has accepted every term, so the hub offers none.
        ThemeManager.syncEnabled = ThemeManager.estatementHidden = ThemeManager.dirty = true;
        return Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("user", user))
                .setup().get();
    }

    /** The titles the open picker lists; taps the one titled [choice] when it is not null. */
    @SuppressWarnings("rawtypes")
    private static int pick(String choice) throws InterruptedException {
        ItemPickerDialog picker = await(() -> ShadowDialog.getLatestDialog() instanceof ItemPickerDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (ItemPickerDialog) ShadowDialog.getLatestDialog() : null);
        assertNotNull("no picker", picker);
        RecyclerView rows = picker.getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        int count = rows.getAdapter().getItemCount();
        for (int i = 0; choice != null && i < count; i++) {
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
            if (((TextView) row.itemView).getText().toString().equals(choice)) {
                row.itemView.performClick();
                return count;
            }
        }
        assertNull("not listed: " + choice, choice);
        return count;
    }

    /** The shop screen after a known code: the product screen. */
    private ILSelectProductActivity shop() throws Exception {
        ILSelectVendorActivity vendor = Robolectric.buildActivity(ILSelectVendorActivity.class).setup().get();
        ((EditText) vendor.findViewById(R.id.editVendorCode)).setText(SHOP);
        vendor.findViewById(R.id.flNext).performClick();
        return next(vendor, ILSelectProductActivity.class);
    }

    /** A Galaxy A55 at 1.50% for 10 months chosen on the product screen; the price screen it opens. */
    private ILSelectPaymentActivity product(ILSelectProductActivity product) throws Exception {
        return product(product, "Galaxy A55", "1.50%", "10");
    }

    /** Type, brand, model, rate and term chosen on the product screen; the price screen it opens. */
    private ILSelectPaymentActivity product(ILSelectProductActivity product, String model, String rate, String term) throws Exception {
        product.findViewById(R.id.editType).performClick();
        pick("โทรศัพท์มือถือ");
        product.findViewById(R.id.editBrand).performClick();
        pick("Samsung");
        product.findViewById(R.id.editModel).performClick();
        pick(model);
        product.findViewById(R.id.editInterestRate).performClick();
        pick(rate);
        product.findViewById(R.id.editInstallment).performClick();
        pick(term);
        product.findViewById(R.id.flNext).performClick();
        return next(product, ILSelectPaymentActivity.class);
    }

    /** Price and down payment typed; the summary the server's check opens. */
    private ILConfirmPaymentActivity price(ILSelectPaymentActivity payment, String price, String down) throws Exception {
        ((EditText) payment.findViewById(R.id.editTotalPrice)).setText(price);
        ((EditText) payment.findViewById(R.id.editDownPayment)).setText(down);
        payment.findViewById(R.id.flNext).performClick();
        return next(payment, ILConfirmPaymentActivity.class);
    }

    @Test
    public void termsFromTheAccountTabLeadToTheLaserIdCheck() throws Exception {
        Activity home = home();
        home.findViewById(R.id.flIL).performClick();
        LoadingDialog prompt = await(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog ? (LoadingDialog) ShadowDialog.getLatestDialog() : null);
        prompt.findViewById(R.id.textAccept).performClick();
        Intent terms = await(() -> shadowOf(home).getNextStartedActivity());
        assertEquals(TermILActivity.class.getName(), terms.getComponent().getClassName());
        TermILActivity term = Robolectric.buildActivity(TermILActivity.class, terms).setup().get();
        assertEquals("เงื่อนไขและข้อตกลงทั่วไป", text(term, R.id.textHeader));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        term.findViewById(R.id.flAccept).performClick();
        assertTrue(ILSelectVendorActivity.Companion.isTermAccepted());
        ILEditProfileActivity profile = next(term, ILEditProfileActivity.class);
        assertTrue(text(profile, R.id.editName).contains("สมชาย"));
    }

    @Test
    public void laserIdInTheWrongFormIsRefusedAndTheRightOneOpensTheShop() throws Exception {
        home();
        ILEditProfileActivity profile = Robolectric.buildActivity(ILEditProfileActivity.class).setup().get();
        EditText laser = profile.findViewById(R.id.editLaserID);
        laser.setText("1234567890JT");
        profile.findViewById(R.id.flConfirm).performClick();
        assertEquals("กรุณากรอกรหัสหลังบัตรประชาชน", dialogMessage());
        assertNull(shadowOf(profile).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        // The right form, but not this customer's card: the server says so.
        laser.setText("JT0000000000");
        profile.findViewById(R.id.flConfirm).performClick();
        assertEquals("เลขหลังบัตรประชาชนไม่ตรงกับข้อมูลของท่าน กรุณาตรวจสอบอีกครั้ง", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        laser.setText("jt1234567890");
        profile.findViewById(R.id.flConfirm).performClick();
        next(profile, ILSelectVendorActivity.class);
    }

    @Test
    public void unknownShopShowsTheServersMessageAndAKnownOneListsItsTypes() throws Exception {
        home();
        ILSelectVendorActivity vendor = Robolectric.buildActivity(ILSelectVendorActivity.class).setup().get();
        ((EditText) vendor.findViewById(R.id.editVendorCode)).setText("999999999999");
        vendor.findViewById(R.id.flNext).performClick();
        assertEquals("ไม่พบข้อมูลร้านค้า กรุณาตรวจสอบรหัสร้านค้าอีกครั้ง", dialogMessage());
        assertNull(shadowOf(vendor).getNextStartedActivity());

        ILSelectProductActivity product = shop();
        assertEquals("ร้านเครื่องไฟฟ้าตัวอย่าง", ILSelectVendorActivity.Companion.getVendor().getVendorName());
        product.findViewById(R.id.editType).performClick();
        assertEquals(2, pick(null));
    }

    @Test
    public void choosingTypeBrandAndModelFillsTheNextLists() throws Exception {
        home();
        ILSelectProductActivity product = shop();
        product.findViewById(R.id.editType).performClick();
        pick("โทรศัพท์มือถือ");
        product.findViewById(R.id.editBrand).performClick();
        // The phones' brands only: not the appliance one.
        assertEquals(2, pick("Samsung"));
        product.findViewById(R.id.editModel).performClick();
        assertEquals(2, pick("Galaxy A55"));
        product.findViewById(R.id.editInterestRate).performClick();
        // Three promotions, two rates; the 1.50% one offers two terms.
        assertEquals(2, pick("1.50%"));
        product.findViewById(R.id.editInstallment).performClick();
        assertEquals(2, pick("10"));
        assertEquals("10", text(product, R.id.editInstallment));
        product.findViewById(R.id.flNext).performClick();
        ILSelectPaymentActivity payment = next(product, ILSelectPaymentActivity.class);
        assertNotNull(payment);
    }

    @Test
    public void theLoanIsThePriceLessTheDownPaymentAndTheServerReckonsTheInstalment() throws Exception {
        home();
        ILSelectPaymentActivity payment = product(shop());
        ILConfirmPaymentActivity summary = price(payment, "12000", "2000");
        assertEquals("10,000.00", text(payment, R.id.editLoanRequest));
        assertEquals("10,000.00 บาท", text(summary, R.id.textLoanRequest));
        assertEquals("1.50%", text(summary, R.id.textInterestRate));
        // 10,000 at 1.5% a month for 10 months: 11,500 in 10 instalments.
        assertEquals("1150.00", server.customer("somchai01").getJSONObject("il_contract").getString("installment"));
    }

    @Test
    public void aShopQrEndingInALineBreakOpensTheShop() throws Exception {
        home();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ILSelectVendorActivity vendor = Robolectric.buildActivity(ILSelectVendorActivity.class).setup().get();
        vendor.findViewById(R.id.flScan).performClick();
        Intent scan = shadowOf(vendor).getNextStartedActivity();
        ScanQrActivity scanner = Robolectric.buildActivity(ScanQrActivity.class, scan).setup().get();
        scanner.handleResult(new Result(SHOP + "\n", null, null, BarcodeFormat.QR_CODE));
        shadowOf(vendor).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        next(vendor, ILSelectProductActivity.class);
    }

    @Test
    public void onADeviceThatWritesDecimalCommasTheWholeLoanIsSent() throws Exception {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            home();
            // The product screen writes the rate the device's way.
            price(product(shop(), "Galaxy A55", "1,50%", "10"), "12000", "2000");
            assertEquals("10000.00", server.customer("somchai01").getJSONObject("il_contract").getString("loanRequest"));
        } finally {
            Locale.setDefault(before);
        }
    }

    /** Lets the main looper's clock run a quarter second at a time until [from] starts a screen, up to a minute. */
    private static Intent startedWithin(Activity from) throws InterruptedException {
        for (int i = 0; i < 240; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent started = shadowOf(from).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(30);
        }
        return null;
    }

    /** From the price through the consents, the e-signature and the contract OTP to the polling screen. */
    private LoadingUIActivity signed() throws Exception {
        ILConfirmPaymentActivity summary = price(product(shop()), "12000", "2000");
        summary.findViewById(R.id.flConfirm).performClick();
        TermILActivity credit = next(summary, TermILActivity.class);
        assertEquals("การยินยอมให้จำลองข้อมูล", text(credit, R.id.textHeader));
        credit.findViewById(R.id.flAccept).performClick();
        ILSignActivity sign = next(credit, ILSignActivity.class);
        sign.findViewById(R.id.flNext).performClick();
        TermILActivity ncb = next(sign, TermILActivity.class);
        ncb.findViewById(R.id.flAccept).performClick();
        OTPActivity otp = next(ncb, OTPActivity.class);
        JSONObject contract = server.customer("somchai01").getJSONObject("il_contract");
        ((TextView) otp.findViewById(R.id.otpView)).setText(contract.getString("otp_code"));
        otp.findViewById(R.id.flConfirm).performClick();
        return next(otp, LoadingUIActivity.class);
    }

    @Test
    public void pollingReachesTheContractAndConfirmingItShowsTheReceiveQr() throws Exception {
        home();
        LoadingUIActivity loading = signed();
        JSONObject contract = server.customer("somchai01").getJSONObject("il_contract");
        // Being made at the first poll, ready at the second.
        Intent ready = startedWithin(loading);
        assertEquals(ILConfirmContractActivity.class.getName(), ready.getComponent().getClassName());
        assertEquals(2, contract.getInt("polls"));
        ILConfirmContractActivity confirm = Robolectric.buildActivity(ILConfirmContractActivity.class, ready).setup().get();
        assertEquals(contract.getString("contractNumber"), text(confirm, R.id.editContractNumber));
        assertEquals("1150.00", text(confirm, R.id.editInstallment));
        // Not before the contract has been scrolled to its end.
        confirm.findViewById(R.id.flConfirm).performClick();
        assertNull(await(() -> shadowOf(confirm).getNextStartedActivity()));
        ScrollView scroll = confirm.findViewById(R.id.scrollView);
        scroll.scrollTo(0, scroll.getChildAt(0).getBottom());
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        confirm.findViewById(R.id.flConfirm).performClick();
        ILReciveProducttActivity receive = next(confirm, ILReciveProducttActivity.class);
        assertEquals("confirmed", contract.getString("state"));
        assertEquals(contract.getString("url"), receive.getIntent().getStringExtra("url"));
        assertNotNull(((ImageView) receive.findViewById(R.id.imageQRCode)).getDrawable());
        receive.findViewById(R.id.flConfirm).performClick();
        next(receive, ILSuccessfulActivity.class);
    }

    @Test
    public void ndidRequestThatTheServerApprovesReachesTheResultScreen() throws Exception {
        home();
        ILSelectBranchActivity branch = Robolectric.buildActivity(ILSelectBranchActivity.class).setup().get();
        ((EditText) branch.findViewById(R.id.editVendorCode)).setText("999999999999");
        branch.findViewById(R.id.flNext).performClick();
        assertEquals("ไม่พบข้อมูลร้านค้า กรุณาตรวจสอบรหัสร้านค้าอีกครั้ง", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) branch.findViewById(R.id.editVendorCode)).setText(SHOP);
        branch.findViewById(R.id.flNext).performClick();
        TermILActivity terms = next(branch, TermILActivity.class);
        assertEquals("เงื่อนไขและข้อตกลง NDID", text(terms, R.id.textHeader));
        terms.findViewById(R.id.flAccept).performClick();
        SelectAgentDopaActivity agents = next(terms, SelectAgentDopaActivity.class);
        RecyclerView rows = agents.findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        VerifyDopaActivity verify = next(agents, VerifyDopaActivity.class);
        JSONObject request = server.customer("somchai01").getJSONObject("ndid_request");
        assertEquals("IDP-BANK-B", request.getString("node_id"));
        assertEquals(request.getString("reference_id"), text(verify, R.id.textRefCode));

        // Polled every ten seconds of the countdown: pending first, then approved.
        Intent result = startedWithin(verify);
        assertEquals(VerifyDopaResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("isSuccess", false));
        VerifyDopaResultActivity done = Robolectric.buildActivity(VerifyDopaResultActivity.class, result).setup().get();
        assertEquals("ยืนยันตัวตนสำเร็จ", text(done, R.id.textMessage1));
        done.findViewById(R.id.flNext).performClick();
        next(done, ILEditProfileActivity.class);
    }

    @Test
    public void aLoanOverTheAvailableCreditShowsTheServersAlertAndEndsTheFlow() throws Exception {
        home();
        ILSelectPaymentActivity payment = product(shop(), "Galaxy S24", "0.99%", "10");
        ((EditText) payment.findViewById(R.id.editTotalPrice)).setText("40000");
        ((EditText) payment.findViewById(R.id.editDownPayment)).setText("0");
        payment.findViewById(R.id.flNext).performClick();
        // 40,000 against 32,500 available.
        assertEquals("ขออภัย วงเงินคงเหลือของท่านไม่เพียงพอสำหรับสินเชื่อนี้", dialogMessage());
        assertNull(shadowOf(payment).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.flClose).performClick();
        assertTrue(payment.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
    }

    @Test
    public void cancellingTheReadyContractCancelsItWithoutConfirming() throws Exception {
        home();
        Intent ready = startedWithin(signed());
        ILConfirmContractActivity confirm = Robolectric.buildActivity(ILConfirmContractActivity.class, ready).setup().get();
        confirm.findViewById(R.id.flCancel).performClick();
        Dialog ask = await(() -> ShadowDialog.getLatestDialog());
        ask.findViewById(R.id.textAccept).performClick();
        assertEquals("ท่านได้ทำการยกเลิกสัญญาสินเชื่อผ่อนชำระเรียบร้อยแล้ว", dialogMessage());
        assertEquals("cancelled", server.customer("somchai01").getJSONObject("il_contract").getString("state"));
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void theNdidCountdownRunsOutWithTheTimeoutMessage() throws Exception {
        home();
        Intent intent = new Intent(app, VerifyDopaActivity.class)
                .putExtra("requestRP", new com.dormerex.core.RequestRpDao("", "000000", "00:00:05", "", ""));
        VerifyDopaActivity verify = Robolectric.buildActivity(VerifyDopaActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("หมดเวลา", text(verify, R.id.textCoolDown));
        assertEquals("เวลาในการทำรายการหมดอายุ กรุณาทำรายการใหม่อีกครั้ง", dialogMessage());
    }

    @Test
    public void aScannedProductQrFillsAllFiveAndAnotherShopsIsRefused() throws Exception {
        home();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ILSelectProductActivity product = shop();
        // Shop, type, product code, brand, model, (unread), term, rate.
        String[] codes = {"500600700800|01|0101|B01|I011|-|10|1.5", "100200300400|01|0101|B01|I011|-|10|1.5"};
        for (String code : codes) {
            product.findViewById(R.id.flScan).performClick();
            Intent scan = shadowOf(product).getNextStartedActivity();
            assertTrue(scan.getBooleanExtra("isProduct", false));
            ScanQrActivity scanner = Robolectric.buildActivity(ScanQrActivity.class, scan).setup().get();
            scanner.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
            shadowOf(product).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
            if (code.startsWith("5")) {
                assertEquals("ขออภัย ไม่สามารถใช้ QR Code นี้ได้กรุณาลองใหม่อีกครั้ง", dialogMessage());
                ShadowDialog.getLatestDialog().dismiss();
            }
        }
        assertEquals("Galaxy A55", await(() -> text(product, R.id.editModel)));
        assertEquals("Samsung", text(product, R.id.editBrand));
        assertEquals("1.5%", text(product, R.id.editInterestRate));
        assertEquals("10", text(product, R.id.editInstallment));
        product.findViewById(R.id.flNext).performClick();
        next(product, ILSelectPaymentActivity.class);
    }
}
