package com.dormerex.android.umay.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dormerex.android.umay.R;
import com.dormerex.core.MessageDialog;
import com.dormerex.core.ResultDialog;
import com.dormerex.core.TestServer;
import com.dormerex.core.ThemeManager;
import com.dormerex.stubs.LocalServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Supplier;

/** The Dream+ screens: DREAMwallet, terms, rewards, member-get-member, promotions, e-Statements. */
@RunWith(RobolectricTestRunner.class)
public class DreamPlusTest {

    private LocalServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    /** Starts the app (its config: terms, DREAMwallet pages, promotions), then logs in. */
    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, new Intent()).setup().get();
        assertNotNull(await(() -> shadowOf(splash).getNextStartedActivity()));
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editUser)).setText("somchai01");
        ((EditText) login.findViewById(R.id.editPass)).setText("Passw0rd1");
        login.findViewById(R.id.flLogin).performClick();
        assertNotNull(await(() -> shadowOf(login).getNextStartedActivity()));
    }

    /** Leaves somchai01 without a wallet, as the data file has him, for the other tests sharing the server. */
    @After
    public void tearDown() throws Exception {
        server.customer("somchai01").remove("dreamplus");
    }

    /** Idles the main looper until [value] gives something other than null, or about five seconds pass. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the list to fill, then taps row [position] and returns the screen it starts. */
    private static Intent tapRow(Activity a, int listId, int count, int position) throws InterruptedException {
        RecyclerView rows = a.findViewById(listId);
        assertNotNull(await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count ? rows : null));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        return await(() -> shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void acceptingTheDreamWalletTermsRegistersTheWalletAndOpensTheVirtualCard() throws Exception {
        JSONObject somchai = server.customer("somchai01");
        somchai.remove("dreamplus");
        Activity welcome = launch(WelcomeDreamPlusActivity.class, new Intent(app, WelcomeDreamPlusActivity.class).putExtra("isDreamPlus", true));
        welcome.findViewById(R.id.flNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(somchai.has("accepted_dreamplus_term"));

        welcome.findViewById(R.id.iconcheck).performClick();
        welcome.findViewById(R.id.flNext).performClick();
        Intent card = await(() -> shadowOf(welcome).getNextStartedActivity());
        assertEquals(OmiseWebActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("D1/1", somchai.getString("accepted_dreamplus_term"));
        assertTrue(somchai.getBoolean("dreamplus"));
        Activity page = launch(OmiseWebActivity.class, card);
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "mobile/omise/card?token=" + card.getStringExtra("token"), url);
    }

    @Test
    public void theWalletMenuScansAMerchantsQrToItsPaymentPageAndRefusesOthers() throws Exception {
        server.customer("somchai01").put("dreamplus", true);
        Activity menu = launch(DreamPlusActivity.class, new Intent(app, DreamPlusActivity.class).putExtra("token", "T"));
        menu.findViewById(R.id.flScan).performClick();
        Intent scan = shadowOf(menu).getNextStartedActivity();
        assertTrue(scan.getBooleanExtra("isDreamPlus", false));
        String qr = server.data.getJSONObject("dreamplus").getJSONArray("merchants").getJSONObject(0).getString("qr");

        ScanQrActivity scanner = launch(ScanQrActivity.class, scan);
        scanner.handleResult(new Result(qr, null, null, BarcodeFormat.QR_CODE));
        Intent pay = await(() -> shadowOf(scanner).getNextStartedActivity());
        assertEquals(OmiseWebActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("linkUrl").startsWith(server.baseUrl() + "mobile/omise/pay?merchant=M0001&token="));

        ScanQrActivity other = launch(ScanQrActivity.class, scan);
        other.handleResult(new Result("not a merchant", null, null, BarcodeFormat.QR_CODE));
        assertEquals("QR Code นี้ไม่รองรับการชำระเงินผ่าน DREAMwallet", await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                ? ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textMsg)).getText().toString() : null));
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void afterLoginThePendingTermsAreRecordedAndTheStatementEntryThenListsTheStatements() throws Exception {
        ThemeManager.instance.setSyncEnabled(false);
        ThemeManager.instance.setCacheEnabled(false);
        ThemeManager.instance.setDirty(false);
        JSONObject somchai = server.customer("somchai01");
        somchai.remove("accepted_term");
        somchai.remove("estatement");
        HomeActivity.setActivated(true);
        Activity home = launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        Intent pending = shadowOf(home).getNextStartedActivity();
        assertEquals(TermAllActivity.class.getName(), pending.getComponent().getClassName());
        Activity terms = launch(TermAllActivity.class, pending);
        assertTrue(((CheckBox) terms.findViewById(R.id.cbTermAll)).isChecked());
        terms.findViewById(R.id.flConfirm).performClick();
        assertNotNull(await(() -> ShadowDialog.getLatestDialog() instanceof ResultDialog ? "" : null));
        assertEquals("T1/3", somchai.getString("accepted_term"));
        assertTrue(somchai.getBoolean("estatement"));
        assertEquals("D1/1", somchai.getString("accepted_dreamplus_term"));

        home.findViewById(R.id.flEStatement).performClick();
        Activity statements = launch(EStatementActivity.class, shadowOf(home).getNextStartedActivity());
        RecyclerView rows = statements.findViewById(R.id.recyclerEstatement);
        assertNotNull(await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2 ? rows : null));
    }

    @Test
    public void acceptingTheAppTermsRecordsThemAndSetsTheHubsFlag() throws Exception {
        HomeActivity.setTermAccepted(false);
        Activity term = launch(TermActivity.class, new Intent(app, TermActivity.class));
        ((CheckBox) term.findViewById(R.id.iconCheck)).setChecked(true);
        term.findViewById(R.id.flAccept).performClick();
        assertNotNull(await(() -> term.isFinishing() ? term : null));
        assertTrue(HomeActivity.getTermAccepted());
        assertEquals("T1/3", server.customer("somchai01").getString("accepted_term"));
    }

    @Test
    public void redeemingARewardMakesItNoLongerRedeemableAndItsPageOpensInstead() throws Exception {
        Activity list = launch(LuckyDrawActivity.class, new Intent(app, LuckyDrawActivity.class));
        Intent confirm = tapRow(list, R.id.recyclerView, 2, 0);
        assertEquals(ConfirmRewardActivity.class.getName(), confirm.getComponent().getClassName());

        Activity reward = launch(ConfirmRewardActivity.class, confirm);
        ((EditText) reward.findViewById(R.id.editMobile)).setText("0898765432");
        reward.findViewById(R.id.flConfirm).performClick();
        assertNotNull(await(() -> shadowOf(reward).getResultCode() == Activity.RESULT_OK ? reward : null));
        assertEquals("0898765432", server.customer("somchai01").getString("reward_mobile_LD01"));

        Activity again = launch(LuckyDrawActivity.class, new Intent(app, LuckyDrawActivity.class));
        Intent page = tapRow(again, R.id.recyclerView, 2, 0);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
    }

    @Test
    public void theMgmQrCodeEncodesTheApplyLink() throws Exception {
        Activity mgm = launch(MGMActivity.class, new Intent(app, MGMActivity.class));
        assertNotNull(await(() -> ((TextView) mgm.findViewById(R.id.textRemark)).length() > 0 ? mgm : null));
        mgm.findViewById(R.id.flGenQRCode).performClick();
        Intent qr = shadowOf(mgm).getNextStartedActivity();
        Activity share = launch(MGMQRCodeActivity.class, qr);
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.imageQRCode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals(server.baseUrl() + "apply-card?ref=U0001", text);
    }

    @Test
    public void thePromotionsPagerShowsTheDataFilesPromotions() throws Exception {
        Activity promotions = launch(PromotionActivity.class, new Intent(app, PromotionActivity.class));
        ViewPager pager = promotions.findViewById(R.id.viewPager);
        assertEquals(server.data.getJSONObject("init").getJSONArray("promotion").length(), pager.getAdapter().getCount());
        assertEquals("ผ่อน 0% 10 เดือน", pager.getChildAt(0).findViewById(R.id.image).getContentDescription());
    }

    @Test
    public void aStatementOpensItsPdf() throws Exception {
        Activity statements = launch(EStatementActivity.class, new Intent(app, EStatementActivity.class)
                .putExtra("isRegisterEStatement", true).putExtra("isRegisterENCB", true).putExtra("termUrl", ""));
        Intent open = tapRow(statements, R.id.recyclerEstatement, 2, 1);
        assertEquals("pdf", open.getStringExtra("page"));
        WebViewActivity pdf = launch(WebViewActivity.class, open);
        File file = await(() -> pdf.pdfFile);
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF-"));
        assertTrue(text.contains("cutOffDate: 25/11/2569"));
    }

    @Test
    public void registeringForTheStatementsOpensTheRegistrationPageAndClosesTheStatementScreen() throws Exception {
        Activity statements = launch(EStatementActivity.class, new Intent(app, EStatementActivity.class)
                .putExtra("isRegisterEStatement", false).putExtra("isRegisterENCB", true).putExtra("termUrl", server.baseUrl()));
        statements.findViewById(R.id.flEStatement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult register = shadowOf(statements).getNextStartedActivityForResult();
        assertTrue(register.intent.getBooleanExtra("flagESTM", false));

        Activity terms = launch(WEbRegisterServiceActivity.class, register.intent);
        ((CheckBox) terms.findViewById(R.id.iconCheck)).setChecked(true);
        terms.findViewById(R.id.flAccept).performClick();
        Intent page = shadowOf(terms).getNextStartedActivity();
        assertEquals("ncb", page.getStringExtra("page"));
        assertEquals(server.baseUrl() + "Register/MobileChannel?csn=5000100001&estm=Y&encb=N", page.getStringExtra("url"));
        assertEquals(Activity.RESULT_OK, shadowOf(terms).getResultCode());
        shadowOf(statements).receiveResult(register.intent, shadowOf(terms).getResultCode(), null);
        assertTrue(statements.isFinishing());
    }

    @Test
    public void sharingTheMgmLinkBySmsSendsTheLinkAndLogsTheChannel() throws Exception {
        PackageInfo sms = new PackageInfo();
        sms.packageName = "com.example.sms";
        sms.applicationInfo = new ApplicationInfo();
        sms.applicationInfo.packageName = sms.packageName;
        sms.applicationInfo.nonLocalizedLabel = "Messages";
        shadowOf(app.getPackageManager()).installPackage(sms);
        Settings.Secure.putString(app.getContentResolver(), "sms_default_application", sms.packageName);
        JSONObject somchai = server.customer("somchai01");
        somchai.remove("mgm_shares");
        String link = "http://127.0.0.1/apply-card?ref=U0001";
        Activity share = launch(MGMQRCodeActivity.class, new Intent(app, MGMQRCodeActivity.class)
                .putExtra("applyCard", link).putExtra("messageShare", "สมัครบัตร"));
        share.findViewById(R.id.flShare).performClick();
        AlertDialog apps = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, apps.getListView().getAdapter().getCount());
        apps.getListView().performItemClick(null, 0, 0);
        assertEquals("สมัครบัตร คลิก " + link, shadowOf(share).getNextStartedActivity().getStringExtra("sms_body"));
        assertNotNull(await(() -> somchai.optJSONArray("mgm_shares")));
        assertEquals("[\"SMS\"]", somchai.getJSONArray("mgm_shares").toString());
    }
}
