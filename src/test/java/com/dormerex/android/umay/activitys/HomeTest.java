package com.dormerex.android.umay.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dormerex.android.umay.R;
import com.dormerex.core.AccountFragment;
import com.dormerex.core.AccountListDialog;
import com.dormerex.core.OBPlusFragment;
import com.dormerex.core.SessionManager;
import com.dormerex.core.SessionStore;
import com.dormerex.core.TestServer;
import com.dormerex.core.ThemeManager;
import com.dormerex.core.UserInfo;
import com.dormerex.stubs.LocalServer;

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

/** The hub after login: the account tab, its entries, the notifications and the balance screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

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

    /** Logs the customer in through the login screen, then opens the hub as the login flows do. */
    private Activity home(String username, String password, boolean activated) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editUser)).setText(username);
        ((EditText) login.findViewById(R.id.editPass)).setText(password);
        login.findViewById(R.id.flLogin).performClick();
        assertNotNull(await(() -> shadowOf(login).getNextStartedActivity()));
        HomeActivity.setActivated(activated);
        UserInfo user = new UserInfo(server.customer(username).getString("user_id"));
        // The customer has accepted every term, so the hub offers none.
        ThemeManager.syncEnabled = ThemeManager.estatementHidden = ThemeManager.dirty = true;
        return Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("user", user))
                .setup().get();
    }

    @Test
    public void accountTabShowsTheCardMaskedOrWholeAndTheAvailableCredit() throws Exception {
        Activity home = home("somchai01", "Passw0rd1", true);
        assertEquals("5432-XXXX-XXXX-X210", text(home, R.id.textCardNumber));
        assertEquals("32500.00", text(home, R.id.textTotalCreditAvailable));
        home.findViewById(R.id.iconShowCard).performClick();
        assertEquals("5432-1098-7654-3210", await(() -> text(home, R.id.textCardNumber).contains("X") ? null : text(home, R.id.textCardNumber)));
        assertEquals(1, server.customer("somchai01").getInt("is_show_digit"));
        home.findViewById(R.id.iconShowCard).performClick();
        assertNotNull(await(() -> text(home, R.id.textCardNumber).contains("X") ? "" + 1 : null));
    }

    @Test
    public void badgeCountsTheUnreadAndReadingThemClearsIt() throws Exception {
        Activity home = home("somchai01", "Passw0rd1", true);
        TextView badge = home.findViewById(R.id.textNumOfNotigication);
        assertEquals("3", await(() -> badge.getText().toString()));

        home.findViewById(R.id.tabNotification).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(NotificationActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertNotNull(await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3 ? rows : null));
        JSONObject somchai = server.customer("somchai01");
        assertNotNull(await(() -> somchai.optInt("read_noti_id", -1) == 3 && somchai.optInt("read_ind_noti_id", -1) == 8 ? somchai : null));
        // Both lists merged, the newest first; tapping it hands its function (15, DREAMwallet) to the account tab.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("15", shadowOf(list).getResultIntent().getStringExtra("function"));
        shadowOf(home).receiveResult(open, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("ท่านยังไม่ได้สมัครใช้บริการ DREAMwallet ต้องการสมัครใช้บริการหรือไม่", dialogMessage());

        HomeActivity again = (HomeActivity) home("somchai01", "Passw0rd1", true);
        AccountFragment tab = (AccountFragment) again.getSupportFragmentManager().findFragmentByTag(AccountFragment.TAG);
        // Once the individual list is in, the badge has been counted again.
        assertNotNull(await(() -> tab.getNotifications().size() == 2 ? tab : null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, again.findViewById(R.id.textNumOfNotigication).getVisibility());
    }

    @Test
    public void entriesOpenTheirScreensOrShowTheServersMessage() throws Exception {
        Activity home = home("somchai01", "Passw0rd1", true);
        home.findViewById(R.id.flWithdraw).performClick();
        Intent withdraw = await(() -> shadowOf(home).getNextStartedActivity());
        assertEquals(WithDrawActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals(1, withdraw.getParcelableArrayListExtra("banks").size());
        int[] entries = {R.id.flHistory, R.id.flLuckyDraw, R.id.flMGM, R.id.flPromotion, R.id.flEStatement, R.id.flCreatePin};
        Class<?>[] screens = {HistoryBalanceActivity.class, LuckyDrawActivity.class, MGMActivity.class, PromotionActivity.class,
                EStatementActivity.class, CreatePinActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        // An active card is not activated again: the server says why.
        home.findViewById(R.id.flActivateCard).performClick();
        assertEquals("บัตรของท่านเปิดใช้งานแล้ว", dialogMessage());
        assertNull(shadowOf(home).getNextStartedActivity());

        Activity inactive = home("malee02", "Malee2024", false);
        assertEquals(View.GONE, inactive.findViewById(R.id.flWithdraw).getVisibility());
        inactive.findViewById(R.id.flActivateCard).performClick();
        Intent activate = await(() -> shadowOf(inactive).getNextStartedActivity());
        assertEquals(ActivateCardActivity.class.getName(), activate.getComponent().getClassName());
        assertEquals("5432109876543211", activate.getStringExtra("cardNumber"));
    }

    @Test
    public void accountFlowsOpenWithWhatTheCheckReturned() throws Exception {
        Activity home = home("somchai01", "Passw0rd1", true);
        home.findViewById(R.id.flChangeDue).performClick();
        assertEquals(ChangeDueActivity.class.getName(), await(() -> shadowOf(home).getNextStartedActivity()).getComponent().getClassName());
        home.findViewById(R.id.flObPlus).performClick();
        assertEquals(OBPlusActivity.class.getName(), await(() -> shadowOf(home).getNextStartedActivity()).getComponent().getClassName());
        assertEquals(60000.0, OBPlusFragment.creditNew, 0.001);
        home.findViewById(R.id.flPersonalInfo).performClick();
        Intent info = await(() -> shadowOf(home).getNextStartedActivity());
        assertEquals(PersonalInfoActivity.class.getName(), info.getComponent().getClassName());
        assertNotNull(info.getParcelableExtra("personalData"));
        home.findViewById(R.id.flReissue).performClick();
        assertEquals("ระบบจะส่งรหัส OTP ไปยังหมายเลข 0812345678", dialogMessage());

        // Without an active card, or without an offer, the server's message shows instead.
        Activity inactive = home("malee02", "Malee2024", false);
        inactive.findViewById(R.id.flChangeDue).performClick();
        assertEquals("บัตรของท่านยังไม่ได้เปิดใช้งาน กรุณาเปิดใช้งานบัตรก่อน", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        inactive.findViewById(R.id.flObPlus).performClick();
        assertEquals("ขออภัย ท่านยังไม่มีข้อเสนอเพิ่มวงเงิน", dialogMessage());
        assertNull(shadowOf(inactive).getNextStartedActivity());
    }

    @Test
    public void anEndedSessionIsRefreshedAndTheEntryStillOpens() throws Exception {
        Activity home = home("somchai01", "Passw0rd1", true);
        SessionStore.setAccessToken("ended");
        home.findViewById(R.id.flChangeDue).performClick();
        assertEquals(ChangeDueActivity.class.getName(), await(() -> shadowOf(home).getNextStartedActivity()).getComponent().getClassName());
        assertNotEquals("Bearer ended", SessionStore.instance.getAuthHeader());
    }

    @Test
    public void payForwardThemeGoesThroughItsTermsAndTheDefaultThemeComesBack() throws Exception {
        Activity home = home("somchai01", "Passw0rd1", true);
        home.findViewById(R.id.flTheme).performClick();
        Dialog themes = await(() -> ShadowDialog.getLatestDialog() instanceof AccountListDialog ? ShadowDialog.getLatestDialog() : null);
        ((ViewPager) themes.findViewById(R.id.viewPager)).setCurrentItem(1);
        themes.findViewById(R.id.flAccept).performClick();
        Intent terms = shadowOf(home).getNextStartedActivity();
        assertEquals(TermActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.getBooleanExtra("isChangeTheme", false));

        Activity term = Robolectric.buildActivity(TermActivity.class, terms).setup().get();
        ((CheckBox) term.findViewById(R.id.iconCheck)).setChecked(true);
        term.findViewById(R.id.flAccept).performClick();
        Intent confirm = await(() -> shadowOf(term).getNextStartedActivity());
        assertEquals(ConfirmChangeThemeActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("002", confirm.getStringExtra("code"));
        assertEquals("002", server.customer("somchai01").getString("theme_code"));

        // Back to the default theme: its confirmation asks the server to clear the pay-forward theme.
        home.findViewById(R.id.flTheme).performClick();
        Dialog again = await(() -> ShadowDialog.getLatestDialog() instanceof AccountListDialog && ShadowDialog.getLatestDialog() != themes ? ShadowDialog.getLatestDialog() : null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ((ViewPager) again.findViewById(R.id.viewPager)).setCurrentItem(0);
        again.findViewById(R.id.flAccept).performClick();
        Intent back = shadowOf(home).getNextStartedActivity();
        assertEquals("001", back.getStringExtra("code"));
        Robolectric.buildActivity(ConfirmChangeThemeActivity.class, back).setup();
        JSONObject somchai = server.customer("somchai01");
        assertNotNull(await(() -> "001".equals(somchai.optString("theme_code")) ? somchai : null));
    }

    @Test
    public void settingsOpenTheirScreensAndKeepTheSwitches() throws Exception {
        Activity home = home("somchai01", "Passw0rd1", true);
        home.findViewById(R.id.tabSetting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.llChangePassword).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.llChangePin).performClick();
        Intent pin = shadowOf(home).getNextStartedActivity();
        assertEquals(PinCodeActivity.class.getName(), pin.getComponent().getClassName());
        assertTrue(pin.getBooleanExtra("isChangePin", false));
        home.findViewById(R.id.llPolicy).performClick();
        assertEquals("นโยบายความเป็นส่วนตัว", shadowOf(home).getNextStartedActivity().getStringExtra("header"));

        boolean fingerprint = SessionManager.isFingerprintEnabled(app);
        home.findViewById(R.id.llFingerPrint).performClick();
        assertEquals(!fingerprint, SessionManager.isFingerprintEnabled(app));

        // The full card number, switched on here, shows on the account tab; then off again.
        home.findViewById(R.id.llShowCardNumber).performClick();
        JSONObject somchai = server.customer("somchai01");
        assertNotNull(await(() -> somchai.optInt("is_show_digit") == 1 && ThemeManager.instance.getRetryCount() == 1 ? somchai : null));
        home.findViewById(R.id.tabAccount).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5432-1098-7654-3210", text(home, R.id.textCardNumber));
        home.findViewById(R.id.tabSetting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.llShowCardNumber).performClick();
        assertNotNull(await(() -> somchai.optInt("is_show_digit") == 0 ? somchai : null));
    }

    @Test
    public void moreLimitConfirmsTheNumberThroughTheDevicesCarrier() throws Exception {
        Activity home = home("somchai01", "Passw0rd1", true);
        home.findViewById(R.id.flRequestLimit).performClick();
        WebView web = home.findViewById(R.id.webAuth);
        // AIS does not know the device; TRUE, its carrier, sends it back with a code.
        String redirect = await(() -> shadowOf(web).getLastLoadedUrl());
        assertTrue(redirect, redirect.startsWith("umay://oauth/true?code="));
        shadowOf(web).getWebViewClient().onPageStarted(web, redirect, null);
        Intent limit = shadowOf(home).getNextStartedActivity();
        assertEquals(RequestLimitActivity.class.getName(), limit.getComponent().getClassName());
        assertEquals("0812345678", limit.getStringExtra("mobileNumber"));
        assertEquals("somchai@example.com", limit.getStringExtra("email"));
    }

    @Test
    public void balanceScreenShowsTheLimitsAndTheHistoryRows() throws Exception {
        home("somchai01", "Passw0rd1", true);
        Activity balance = Robolectric.buildActivity(HistoryBalanceActivity.class).setup().get();
        RecyclerView rows = balance.findViewById(R.id.recycler);
        assertNotNull(await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2 ? rows : null));
        assertEquals("32500.00", ThemeManager.instance.getSessionHandler().getTotalCreditAvailable());

        // The reload asks the server again, but not twice within 30 seconds.
        JSONObject somchai = server.customer("somchai01");
        try {
            somchai.put("credit_available", "31000.00");
            balance.findViewById(R.id.llGetProfile).performClick();
            assertNotNull(await(() -> "31000.00".equals(ThemeManager.instance.getSessionHandler().getTotalCreditAvailable()) ? somchai : null));
            somchai.put("credit_available", "30000.00");
            balance.findViewById(R.id.llGetProfile).performClick();
            assertNull(await(() -> "30000.00".equals(ThemeManager.instance.getSessionHandler().getTotalCreditAvailable()) ? somchai : null));
        } finally {
            somchai.put("credit_available", "32500.00");
        }
    }
}
