package com.dormerex.android.umay.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dormerex.android.umay.R;
import com.dormerex.core.BankInfo;
import com.dormerex.core.SelectPaymentFragment;
import com.dormerex.core.SessionManager;
import com.dormerex.core.TestServer;
import com.dormerex.core.ThemeManager;
import com.dormerex.core.UserInfo;
import com.dormerex.stubs.LocalServer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

/** Bill payment from the account tab: amounts due, a bill's detail, its codes, the bank and amount, the web payment. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    private static final String CASH = "3966000765432";

    private LocalServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        ThemeManager.instance.setAppInfo(SessionManager.getAppInfo(app));
        // The DREAMwallet tip of the account tab has been seen (it would cover the payment dialog).
        SessionManager.saveDreamPlusState(app, false);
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

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String dialogMessage() throws InterruptedException {
        return await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView t = d == null || !d.isShowing() ? null : d.findViewById(R.id.textMsg);
            return t == null ? null : t.getText().toString();
        });
    }

    private static Activity open(Activity from, Class<?> screen) throws InterruptedException {
        Intent next = await(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen.asSubclass(Activity.class), next).setup().get();
    }

    /** Logs in, then confirms the account tab's payment-check entry: the list of amounts due. */
    private Activity amountsDue(String username, String password) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editUser)).setText(username);
        ((EditText) login.findViewById(R.id.editPass)).setText(password);
        login.findViewById(R.id.flLogin).performClick();
        assertNotNull(await(() -> shadowOf(login).getNextStartedActivity()));
        HomeActivity.setActivated(true);
        UserInfo user = new UserInfo(server.customer(username).getString("user_id"));
        // The customer has accepted every term, so the hub offers none.
        ThemeManager.syncEnabled = ThemeManager.estatementHidden = ThemeManager.dirty = true;
        Activity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("user", user))
                .setup().get();
        home.findViewById(R.id.flCheckPayment).performClick();
        assertEquals("ตรวจสอบยอดที่ต้องชำระและชำระเงิน", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.textAccept).performClick();
        Activity list = open(home, CheckPaymentActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertNotNull(await(() -> rows.getAdapter() != null ? rows : null));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return list;
    }

    private static View row(Activity list, int position) {
        return ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The detail of the first contract of the customer's list. */
    private Activity detail(String username, String password) throws Exception {
        Activity list = amountsDue(username, password);
        row(list, 0).performClick();
        return open(list, CheckPaymentDetailActivity.class);
    }

    /** The amount and bank screen of the first contract, once the banks are in. */
    private Activity choose(String username, String password) throws Exception {
        Activity detail = detail(username, password);
        detail.findViewById(R.id.flPaymentApp).performClick();
        Activity choose = open(detail, SelectPaymentDetailActivity.class);
        SelectPaymentFragment f = (SelectPaymentFragment) ((SelectPaymentDetailActivity) choose).getSupportFragmentManager()
                .getFragments().get(0);
        assertNotNull(await(() -> f.getBanks()));
        return choose;
    }

    private static void pickBank(Activity choose, String code) {
        choose.findViewById(R.id.editBank).performClick();
        AlertDialog banks = (AlertDialog) ShadowDialog.getLatestDialog();
        SelectPaymentFragment f = (SelectPaymentFragment) ((SelectPaymentDetailActivity) choose).getSupportFragmentManager()
                .getFragments().get(0);
        for (int i = 0; i < f.getBanks().size(); i++) {
            if (f.getBanks().get(i).getBankCode().equals(code)) {
                banks.getListView().performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void ownAmount(Activity choose, String amount) {
        choose.findViewById(R.id.llCash).performClick();
        ((EditText) choose.findViewById(R.id.editCash)).setText(amount);
    }

    private static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void amountsDueListTheCustomersBillsCashContractsFirst() throws Exception {
        Activity list = amountsDue("somchai01", "Passw0rd1");
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(CASH, ((TextView) row(list, 0).findViewById(R.id.textContractNumber)).getText().toString());
        assertEquals("สัญญาเงินสด", ((TextView) row(list, 0).findViewById(R.id.textTitle)).getText().toString());
        assertEquals("4721000123456", ((TextView) row(list, 1).findViewById(R.id.textContractNumber)).getText().toString());
        assertTrue(text(list, R.id.textReceivedDate).startsWith("ข้อมูล ณ วันที่ "));

        // The reload icon asks the server again.
        JSONObject cash = contract("somchai01", CASH);
        try {
            cash.put("dueAmount", 2100.0);
            list.findViewById(R.id.iconReload).performClick();
            RecyclerView rows = list.findViewById(R.id.recyclerView);
            assertNotNull(await(() -> {
                rows.measure(0, 0);
                rows.layout(0, 0, 1080, 1920);
                return ((TextView) row(list, 0).findViewById(R.id.textDueAmount)).getText().toString().equals("2,100.00 บาท") ? rows : null;
            }));
        } finally {
            cash.put("dueAmount", 2000.0);
        }
    }

    @Test
    public void cashContractsDetailShowsItsHeaderAndAmounts() throws Exception {
        Activity detail = detail("somchai01", "Passw0rd1");
        assertEquals("สัญญาเงินสด", text(detail, R.id.textTitle));
        assertEquals(CASH, text(detail, R.id.textCashNumber));
        assertEquals("10/01/2570", text(detail, R.id.textExp));
        assertEquals("2,000.00 บาท", text(detail, R.id.textPay));
        assertEquals("24,000.00 บาท", text(detail, R.id.textClearAccount));
        detail.findViewById(R.id.flPaymentCode).performClick();
        assertEquals(CASH, shadowOf(detail).getNextStartedActivity().<com.dormerex.core.CheckPaymentDao>getParcelableExtra("obj")
                .getContractNumber());
    }

    @Test
    public void billsBarcodeAndQrCodeCarryTheBillReference() throws Exception {
        Activity detail = detail("somchai01", "Passw0rd1");
        detail.findViewById(R.id.flPaymentCode).performClick();
        Activity bill = open(detail, BillPaymentActivity.class);
        String reference = "|010553600012300\r" + CASH + "\r10012570\r200000";
        ImageView barcode = bill.findViewById(R.id.imageBarcode);
        assertNotNull(await(() -> barcode.getDrawable()));
        assertEquals(reference, decode(barcode));
        assertEquals(1.0f, bill.getWindow().getAttributes().screenBrightness, 0.001);

        bill.findViewById(R.id.flQRCode).performClick();
        ImageView qr = bill.findViewById(R.id.imageQRcode);
        assertEquals(View.VISIBLE, qr.getVisibility());
        assertEquals(View.GONE, barcode.getVisibility());
        assertEquals(reference, decode(qr));

        // Saved as a JPEG in the app's folder of Pictures.
        ByteArrayOutputStream jpeg = mediaFile(bill);
        bill.findViewById(R.id.buttonSave).performClick();
        assertEquals("บันทึกสำเร็จ", ShadowToast.getTextOfLatestToast());
        assertTrue(jpeg.size() > 0);
        ContentValues saved = lastInsert(bill);
        assertTrue(saved.getAsString("_display_name").startsWith("bill_payment_qrcode_"));
        assertEquals("Pictures/Example+", saved.getAsString("relative_path"));
    }

    @Test
    public void chosenAmountAndBankGoToTheConfirmation() throws Exception {
        Activity choose = choose("somchai01", "Passw0rd1");
        choose.findViewById(R.id.llDueAmount).performClick();
        pickBank(choose, "014");
        assertEquals("ธนาคารไทยพาณิชย์", text(choose, R.id.editBank));
        choose.findViewById(R.id.flNext).performClick();
        Intent confirm = shadowOf(choose).getNextStartedActivity();
        assertEquals(ConfrimPaymentActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(2000.0, confirm.getDoubleExtra("amount", 0), 0.001);
        assertEquals(15.0, confirm.<BankInfo>getParcelableExtra("bank").getFee(), 0.001);
        assertEquals("", confirm.getStringExtra("mobile"));
    }

    @Test
    public void ownAmountAboveTheClosingAmountIsRefused() throws Exception {
        Activity choose = choose("somchai01", "Passw0rd1");
        pickBank(choose, "002");
        ownAmount(choose, "24000.01");
        choose.findViewById(R.id.flNext).performClick();
        assertEquals("ไม่สามารถระบุจำนวนเงินเกินยอดชำระเต็มจำนวนได้", dialogMessage());
        assertNull(shadowOf(choose).getNextStartedActivity());
    }

    @Test
    public void bankThatAsksForAPhoneNeedsTenDigits() throws Exception {
        Activity choose = choose("somchai01", "Passw0rd1");
        pickBank(choose, "004");
        assertEquals(View.VISIBLE, choose.findViewById(R.id.llTel).getVisibility());
        ((EditText) choose.findViewById(R.id.editTel)).setText("081234567");
        choose.findViewById(R.id.flNext).performClick();
        assertEquals("หมายเลขโทรศัพท์ไม่ถูกต้อง\nกรุณาระบุหมายเลขโทรศัพท์ 10 หลัก", dialogMessage());
        assertNull(shadowOf(choose).getNextStartedActivity());
        pickBank(choose, "002");
        assertEquals(View.GONE, choose.findViewById(R.id.llTel).getVisibility());
    }

    @Test
    public void billPaidOnTheWebPageShowsInTheSummary() throws Exception {
        Activity choose = choose("malee02", "Malee2024");
        pickBank(choose, "004");
        ((EditText) choose.findViewById(R.id.editTel)).setText("0898765432");
        ownAmount(choose, "500");
        choose.findViewById(R.id.flNext).performClick();
        Activity confirm = open(choose, ConfrimPaymentActivity.class);
        assertEquals("500.00 บาท", text(confirm, R.id.textPay));
        assertEquals("10.00 บาท", text(confirm, R.id.textFee));
        confirm.findViewById(R.id.flConfirm).performClick();
        Activity web = open(confirm, WebPaymentActivity.class);
        WebView page = web.findViewById(R.id.webView);
        String url = shadowOf(page).getLastLoadedUrl();
        String id = url.substring(url.lastIndexOf('/') + 1);
        JSONObject transaction = server.data.getJSONObject("payment").getJSONObject("transactions").getJSONObject(id);
        assertEquals("0898765432", transaction.getString("mobile"));

        // The browser's part: the bank's form, paid, then the return URL the app waits for.
        assertTrue(fetch(url, "GET").contains("500.00"));
        HttpURLConnection pay = (HttpURLConnection) new URL(url).openConnection();
        pay.setRequestMethod("POST");
        pay.setDoOutput(true);
        pay.getOutputStream().close();
        assertEquals(200, pay.getResponseCode());
        String returned = pay.getURL().toString();
        assertEquals(url + "/return", returned);
        shadowOf(page).getWebViewClient().onPageFinished(page, returned);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        Intent result = await(() -> shadowOf(web).getNextStartedActivity());
        Activity summary = Robolectric.buildActivity(SummaryPaymentActivity.class, result).setup().get();
        ByteArrayOutputStream receipt = mediaFile(summary);
        assertEquals("ชำระเงินสำเร็จ", await(() -> text(summary, R.id.textStatus)));
        assertEquals(id, text(summary, R.id.textTransaction));
        assertEquals("ธนาคารกสิกรไทย", text(summary, R.id.textBank));
        assertEquals("510.00 บาท", text(summary, R.id.textResult));
        assertEquals(9100.0, contract("malee02", "5440000998877").getDouble("closingAmount"), 0.001);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(receipt.size() > 0);
        assertTrue(lastInsert(summary).getAsString("_display_name").startsWith("recipt_"));
        assertEquals("บันทึกหน้าจอแล้ว", dialogMessage());

        // The message tells that the receipt was saved: where the store takes nothing, none shows.
        ShadowDialog.getLatestDialog().dismiss();
        Robolectric.setupContentProvider(RefusingStore.class, MediaStore.AUTHORITY);
        Activity again = Robolectric.buildActivity(SummaryPaymentActivity.class, result).setup().get();
        assertEquals("ชำระเงินสำเร็จ", await(() -> text(again, R.id.textStatus)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(dialogMessage());
    }

    /** A media store that takes nothing: its insert gives no address. */
    public static class RefusingStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Where the next picture the screen adds to the media store is written. */
    private static ByteArrayOutputStream mediaFile(Activity screen) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shadowOf(screen.getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(screen.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), out);
        return out;
    }

    private static ContentValues lastInsert(Activity screen) {
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(screen.getContentResolver()).getInsertStatements();
        return inserts.get(inserts.size() - 1).getContentValues();
    }

    @Test
    public void amountAboveWhatIsNowDueIsRefusedByTheServer() throws Exception {
        Activity choose = choose("somchai01", "Passw0rd1");
        pickBank(choose, "002");
        choose.findViewById(R.id.flNext).performClick();
        Activity confirm = open(choose, ConfrimPaymentActivity.class);
        JSONObject cash = contract("somchai01", CASH);
        try {
            // Paid in part elsewhere since the list was read: the full amount is now too much.
            cash.put("closingAmount", 20000.0);
            confirm.findViewById(R.id.flConfirm).performClick();
            assertEquals("จำนวนเงินไม่ถูกต้อง", dialogMessage());
            assertNull(shadowOf(confirm).getNextStartedActivity());
        } finally {
            cash.put("closingAmount", 24000.0);
        }
    }

    private JSONObject contract(String username, String number) throws Exception {
        org.json.JSONArray list = server.data.getJSONObject("payment").getJSONObject("contracts").getJSONArray(username);
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("contractNumber").equals(number)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    private static String fetch(String url, String method) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
