package com.dormerex.android.umay.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dormerex.android.umay.R;
import com.dormerex.core.ApiClient;
import com.dormerex.core.ApiService;
import com.dormerex.core.LocationListFragment;
import com.dormerex.core.MessageDialog;
import com.dormerex.core.PermissionHelper;
import com.dormerex.core.SessionManager;
import com.dormerex.core.SplashFragment;
import com.dormerex.core.ThemeItem;
import com.dormerex.core.TestServer;
import com.dormerex.core.ThemeManager;
import com.dormerex.stubs.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;

/** The start of the app and the screens of its logged-out main menu, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until done holds: the server answers on its own thread. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Dialog awaitMessage() throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        return ShadowDialog.getLatestDialog();
    }

    /** Starts the launcher screen and follows it to the main menu once the config has arrived. */
    private static MainMenuActivity start() throws InterruptedException {
        ThemeManager.instance.setApplyCard("");
        ThemeManager.contactPhone = "";
        SplashScreenActivity splash = launch(SplashScreenActivity.class, new Intent().putExtra("notiSelectMenu", 7));
        await(() -> shadowOf(splash).peekNextStartedActivity() != null && !ThemeManager.contactPhone.isEmpty());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("notiSelectMenu", 0));
        assertTrue(splash.isFinishing());
        return launch(MainMenuActivity.class, next);
    }

    @Test
    public void startReachesTheMainMenuWithTheConfigLoaded() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        File doc = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Doc");
        assertTrue(doc.mkdirs() && new File(doc, "left.jpg").createNewFile());
        start();
        assertFalse(doc.exists());
        assertEquals("a1b2c3d4", ThemeManager.instance.getAppNameValue());
        assertEquals(server.baseUrl() + "apply-card", ThemeManager.instance.getRegion());
        assertEquals(server.baseUrl() + "promotion", ThemeManager.instance.getCarrier());
        assertEquals("ติดต่อสอบถาม 24 ชั่วโมง", ThemeManager.contactText);
        assertEquals("@cardcontact", ThemeManager.contactLine);
        assertEquals(2, ThemeManager.instance.getListeners().size());
        assertEquals(server.data.getJSONArray("dreamplus_config").length(), ThemeManager.instance.getHistory().size());
    }

    @Test
    public void aThemeOtherThanTheDefaultShowsItsLogo() throws Exception {
        assertEquals(View.GONE, start().findViewById(R.id.imageLogo).getVisibility());
        SessionManager.saveAppInfo(RuntimeEnvironment.getApplication(), new ThemeItem("2", "002", "", "", "", "",
                "http://127.0.0.1/theme/logo.png", "http://127.0.0.1/theme/bg.png", "http://127.0.0.1/theme/umay.png", ""));
        assertEquals(View.VISIBLE, start().findViewById(R.id.imageLogo).getVisibility());
    }

    @Test
    public void aRootedDeviceGetsTheDialogAndStops() throws Exception {
        String tags = Build.TAGS;
        ReflectionHelpers.setStaticField(Build.class, "TAGS", "release-keys,test-keys");
        try {
            SplashScreenActivity splash = launch(SplashScreenActivity.class, new Intent());
            Dialog dialog = awaitMessage();
            assertTrue(((TextView) dialog.findViewById(R.id.textMsg)).getText().toString().contains("Root"));
            assertEquals(null, splash.getSupportFragmentManager().findFragmentByTag(SplashFragment.Companion.getPrefName()));
            dialog.findViewById(R.id.flClose).performClick();
            assertTrue(splash.isFinishing());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "TAGS", tags);
        }
    }

    @Test
    public void onlyADeniedLocationPermissionStopsTheStart() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SplashScreenActivity splash = launch(SplashScreenActivity.class, new Intent());
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        shadowOf(splash).getNextStartedActivity(); // the system's permission request
        int[] cameraDenied = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            cameraDenied[i] = Manifest.permission.CAMERA.equals(asked[i]) ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        splash.onRequestPermissionsResult(PermissionHelper.Companion.getRequestCode(), asked, cameraDenied);
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainMenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        SplashScreenActivity denied = launch(SplashScreenActivity.class, new Intent());
        int[] all = new int[asked.length];
        java.util.Arrays.fill(all, PackageManager.PERMISSION_DENIED);
        denied.onRequestPermissionsResult(PermissionHelper.Companion.getRequestCode(), asked, all);
        Dialog dialog = awaitMessage();
        assertEquals("Permission not granted.", ((TextView) dialog.findViewById(R.id.textMsg)).getText().toString());
        assertEquals(null, denied.getSupportFragmentManager().findFragmentByTag(SplashFragment.Companion.getPrefName()));
    }

    @Test
    public void aClosedServiceShowsItsMessageAndFinishes() throws Exception {
        JSONObject open = server.data.getJSONObject("version").getJSONObject("open");
        open.put("is_open", false);
        try {
            SplashScreenActivity splash = launch(SplashScreenActivity.class, new Intent());
            Dialog dialog = awaitMessage();
            assertEquals(open.getString("close_msg_th"), ((TextView) dialog.findViewById(R.id.textMsg)).getText().toString());
            dialog.findViewById(R.id.flClose).performClick();
            assertTrue(splash.isFinishing());
            assertEquals(null, shadowOf(splash).getNextStartedActivity());
        } finally {
            open.put("is_open", true);
        }
    }

    @Test
    public void aForcedUpdateShowsTheDownloadDialog() throws Exception {
        JSONObject version = server.data.getJSONObject("version");
        JSONArray versions = version.getJSONArray("vc");
        version.put("vc", new JSONArray().put(new JSONObject().put("v", 59.0).put("force", true)));
        try {
            SplashScreenActivity splash = launch(SplashScreenActivity.class, new Intent());
            Dialog dialog = awaitMessage();
            assertEquals("Download", ((TextView) dialog.findViewById(R.id.textClose)).getText().toString());
            dialog.findViewById(R.id.flClose).performClick();
            Intent store = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(version.getJSONObject("update").getString("link_app"), store.getDataString());
            assertTrue(splash.isFinishing());
        } finally {
            version.put("vc", versions);
        }
    }

    @Test
    public void noConnectionShowsItsMessageAndFinishes() throws Exception {
        ApiService service = ApiClient.apiService;
        // Nothing listens on port 1: every call fails to connect.
        ApiClient.apiService = new Retrofit.Builder().baseUrl("http://127.0.0.1:1/")
                .build().create(ApiService.class);
        try {
            SplashScreenActivity splash = launch(SplashScreenActivity.class, new Intent());
            Dialog dialog = awaitMessage();
            assertEquals("Cannot connect to internet", ((TextView) dialog.findViewById(R.id.textMsg)).getText().toString());
            dialog.findViewById(R.id.flClose).performClick();
            assertTrue(splash.isFinishing());
        } finally {
            ApiClient.apiService = service;
        }
    }

    @Test
    public void mainMenuTilesOpenWhatTheyName() throws Exception {
        MainMenuActivity menu = start();
        assertEquals(BannerActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), click(menu, R.id.iconLogin).getComponent().getClassName());
        assertEquals(server.baseUrl() + "apply-card", click(menu, R.id.iconRegister).getDataString());
        Intent promotion = click(menu, R.id.iconPromotion);
        assertEquals(WebViewActivity.class.getName(), promotion.getComponent().getClassName());
        assertEquals(server.baseUrl() + "promotion", promotion.getStringExtra("url"));
        assertEquals(ContactUSActivity.class.getName(), click(menu, R.id.iconContact).getComponent().getClassName());
        assertEquals(LocationActivity.class.getName(), click(menu, R.id.iconLocation).getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, click(menu, R.id.iconSendDoc).getAction());
    }

    @Test
    public void bannersShowInAPagerThatCloses() throws Exception {
        MainMenuActivity menu = start();
        Intent shown = shadowOf(menu).getNextStartedActivity();
        BannerActivity banners = launch(BannerActivity.class, shown);
        assertEquals(2, ((ViewPager) banners.findViewById(R.id.viewPager)).getAdapter().getCount());
        banners.findViewById(R.id.buttonClose).performClick();
        assertTrue(banners.isFinishing());
        // Back on the menu, the tiles fly in and their labels show.
        shadowOf(menu).receiveResult(shown, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, menu.findViewById(R.id.llContact).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.llContact).getVisibility());
    }

    @Test
    public void contactUsShowsTheConfiguredPhone() throws Exception {
        MainMenuActivity menu = start();
        shadowOf(menu).getNextStartedActivity();
        ContactUSActivity contact = launch(ContactUSActivity.class, click(menu, R.id.iconContact));
        assertEquals("021234567", ((TextView) contact.findViewById(R.id.textPhone)).getText().toString());
        Intent dial = click(contact, R.id.flPhone);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021234567", dial.getDataString());
    }

    @Test
    public void branchListFiltersByProvince() throws Exception {
        LocationListFragment.selectedProvince = null;
        LocationListFragment.selectedAmphur = null;
        LocationActivity location = launch(LocationActivity.class, new Intent());
        await(() -> location.findViewById(R.id.map) != null);
        // The map: each branch is a marker; a marker's dialog opens the branch in the maps app.
        ViewGroup markers = (ViewGroup) ((ViewGroup) location.findViewById(R.id.map)).getChildAt(0);
        assertEquals(3, markers.getChildCount());
        markers.getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.flOpenMap).performClick();
        assertTrue(shadowOf(location).getNextStartedActivity().getDataString().startsWith("http://maps.google.com/maps?q=loc:18.7883,98.9853"));
        location.findViewById(R.id.flList).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = location.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        location.findViewById(R.id.flProvince).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("กรุงเทพมหานคร", ((TextView) location.findViewById(R.id.textProvince)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        location.findViewById(R.id.flPAmphur).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("จตุจักร", ((TextView) location.findViewById(R.id.textAmphur)).getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent maps = shadowOf(location).getNextStartedActivity();
        assertTrue(maps.getDataString().startsWith("http://maps.google.com/maps?q=loc:13.8023,100.5534"));
    }

    @Test
    public void webChatOpensWithAServerTokenAndClosesOnItsUrl() throws Exception {
        MainMenuActivity menu = start();
        View popup = menu.findViewById(R.id.flChatPopup);
        menu.findViewById(R.id.iconChat).performClick();
        await(() -> popup.getVisibility() == View.VISIBLE);
        assertFalse(ThemeManager.instance.getLastError().isEmpty());
        WebView chat = menu.findViewById(R.id.webViewChat);
        assertTrue(shadowOf(chat).getWebViewClient().shouldOverrideUrlLoading(chat, request("https://chatclose/")));
        assertEquals(View.GONE, popup.getVisibility());
        assertEquals("", ThemeManager.instance.getLastError());
    }

    @Test
    public void aSecondDisplayOpensTheWarningScreen() throws Exception {
        WaringActivity.warningShown = false; // another test may have left its warning screen open
        int id = ShadowDisplayManager.addDisplay("w480dp-h800dp", Display.TYPE_EXTERNAL);
        Display display = ((DisplayManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.DISPLAY_SERVICE)).getDisplay(id);
        shadowOf(display).setFlags(Display.FLAG_PRESENTATION);
        SplashScreenActivity splash = launch(SplashScreenActivity.class, new Intent());
        Intent warning = shadowOf(splash).getNextStartedActivity();
        assertEquals(WaringActivity.class.getName(), warning.getComponent().getClassName());
        WaringActivity screen = launch(WaringActivity.class, warning);
        screen.findViewById(R.id.buttonClose).performClick();
        assertTrue(screen.isFinishing());
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
