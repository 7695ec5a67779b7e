/*
 * Drives the main menu screen: each menu icon opens a screen, an external link or a sign-in flow,
 * and a popup WebView hosts a web chat. Sign-in runs refreshTokens, then loadUserInfo, then the
 * PIN screen, and each network step decrypts the response's data field before reading it. The chat
 * token is kept in AppConfig's lastError value: fetchChatAccessToken fills it, setupWebChat sends
 * it as a header, and both the chatclose link and each new view clear it. Views are looked up once
 * through viewCache, which onDestroyView empties. On start the icons slide out from the center,
 * after an optional banner screen returns.
 */
package com.dormerex.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.BannerActivity;
import com.dormerex.android.umay.activitys.ContactUSActivity;
import com.dormerex.android.umay.activitys.HomeActivity;
import com.dormerex.android.umay.activitys.LocationActivity;
import com.dormerex.android.umay.activitys.LoginActivity;
import com.dormerex.android.umay.activitys.PinCodeActivity;
import com.dormerex.android.umay.activitys.WebViewActivity;
import com.bumptech.glide.Glide;

import org.jetbrains.annotations.NotNull;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MainMenuFragment extends ScreenFragment {

    /**
     * Returned by getAppKey; it is public and not final, so any code can reassign it.
     */
    public static String appCode = "mmf";

    /**
     * Puts the options in the arguments Bundle, which onCreate reads back; arguments, unlike plain
     * fields, are restored when the system recreates the fragment.
     */
    public static MainMenuFragment newInstance(boolean showBanner, int notiSelectMenu) {
        Bundle args = new Bundle();
        args.putInt("notiSelectMenu", notiSelectMenu);
        args.putBoolean("showBanner", showBanner);
        MainMenuFragment fragment = new MainMenuFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * These defaults apply when the fragment has no arguments: the banner is shown and
     * notiSelectMenu stays 0.
     */
    private boolean showBanner = true;
    private int notiSelectMenu;

    /**
     * Request code that marks the file chooser's result in onActivityResult.
     */
    private final int fileChooserRequestCode = 301;

    /**
     * Holds the callback handed over by the chat WebView's onShowFileChooser; onActivityResult
     * delivers the picked files to it and then sets it to null, so one callback answers one
     * chooser.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * The app does not fetch downloads from the chat page; it passes the URL as an ACTION_VIEW
     * intent to whatever app handles it, after dismissing any loading indicator.
     */
    public DownloadListener downloadListener = (url, userAgent, contentDisposition, mimetype, contentLength) -> {

        dismissLoading();

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);

    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Passing false returns the layout without attaching it to the container, because the
        // fragment framework attaches it itself.
        return inflater.inflate(getLayoutId(), container, false);

    }

    /**
     * Stops at once when checkScreenProtect returns true. With a non-empty stored token it tries a
     * silent sign-in through refreshTokens; with none it opens LoginActivity under request code
     * 112 and passes notiSelectMenu, so the menu to open after sign-in is carried along.
     */
    private void onLoginClick(View view) {
        if (checkScreenProtect("ScreenProtect", "Login", "OpenMenu")) {
            return;
        } else {
            String accessToken = SessionManager.INSTANCE.getStoredToken(requireActivity());
            if (accessToken.length() > 0) {
                refreshTokens(accessToken);
            } else {
                Intent i = new Intent(getActivity(), LoginActivity.class);
                i.putExtra("notiSelectMenu", notiSelectMenu);
                startActivityForResult(i, 112);
            }
        }
    }

    private void onRegisterClick(View view) {
        setScreenName("สมัครบัตรกดเงินสดตัวอย่าง");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens the value of AppConfig's getRegion as a URL in an external app.
        intent.setData(Uri.parse(AppConfig.instance.getRegion()));
        startActivity(intent);
    }

    private void onContactClick(View view) {
        Intent i = new Intent(getActivity(), ContactUSActivity.class);
        startActivity(i);
    }

    private void onPromotionClick(View view) {
        setScreenName("โปรโมชั่น");

        Intent i = new Intent(getActivity(), WebViewActivity.class);
        i.putExtra("url", AppConfig.instance.getCarrier());
        // Request code 113 has no branch in onActivityResult, so the result of this screen is
        // ignored.
        startActivityForResult(i, 113);
    }

    private void onLocationClick(View view) {
        // If fine location is not yet granted, it asks for fine and coarse location under request
        // code 821 and does not open LocationActivity on this click.
        if (ContextCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(requireActivity(), new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            }, 821);

        } else {
            Intent i = new Intent(getActivity(), LocationActivity.class);
            startActivity(i);
        }
    }

    /**
     * Toggles the chat popup. If the token in AppConfig's lastError is empty, opening fetches one
     * first, and the popup appears only once that call returns a token. If a token is already
     * held, the loaded chat page is shown again, so minimizing keeps the session.
     */
    private void onChatClick(View view) {
        // --- Web Chat Minimize
        if (findViewCached(R.id.flChatPopup).getVisibility() != View.VISIBLE) {
            if (AppConfig.instance.getLastError().isEmpty()) {
                fetchChatAccessToken();
            } else {
                findViewCached(R.id.flChatPopup).setVisibility(View.VISIBLE);
            }
        } else {
            findViewCached(R.id.flChatPopup).setVisibility(View.GONE);
        }
    }

    /**
     * Tapping the popup's background hides it but keeps the token, the same as the chatminimize
     * link.
     */
    private void onChatPopupCloseClick(View v) {
        if (findViewCached(R.id.flChatPopup).getVisibility() == View.VISIBLE) {
            findViewCached(R.id.flChatPopup).setVisibility(View.GONE);
        }
    }

    /**
     * Configures the chat WebView and loads the chat page with the current token.
     * fetchChatAccessToken calls it each time a new token arrives, so the page reloads with that
     * token. Any exception during setup is printed and swallowed, and the popup stays as it is.
     */
    private void setupWebChat() {
        try {
            WebView webViewChat = (WebView) findViewCached(R.id.webViewChat);
            webViewChat.getSettings().setJavaScriptEnabled(true);
            webViewChat.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webViewChat.getSettings().setSupportZoom(false);
            webViewChat.getSettings().setBuiltInZoomControls(false);
            webViewChat.getSettings().setDisplayZoomControls(false);
            webViewChat.getSettings().setBlockNetworkImage(false);
            webViewChat.getSettings().setLoadsImagesAutomatically(true);
            webViewChat.getSettings().setSafeBrowsingEnabled(true);
            webViewChat.getSettings().setUseWideViewPort(true);
            webViewChat.getSettings().setLoadWithOverviewMode(true);
            webViewChat.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webViewChat.getSettings().setMediaPlaybackRequiresUserGesture(false);
            webViewChat.getSettings().setDomStorageEnabled(true);
            webViewChat.getSettings().setSupportMultipleWindows(true);
            webViewChat.getSettings().setLoadWithOverviewMode(true);
            webViewChat.getSettings().setAllowContentAccess(true);
            webViewChat.getSettings().setGeolocationEnabled(true);
            webViewChat.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webViewChat.getSettings().setAllowFileAccess(true);

            webViewChat.setFitsSystemWindows(true);
            webViewChat.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webViewChat.setDownloadListener(downloadListener);
            webViewChat.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any TLS certificate error cancels the load, and the user is not asked.
                    handler.cancel();
                }

                // The chat page signals the app by navigating to fixed pseudo URLs, which are
                // compared after trimming and lower-casing. The chatminimize URL hides the popup
                // and keeps the token, so the next chat click shows the same page. The chatclose
                // URL also blanks the token, so the next click fetches a new one and reloads.
                // Returning true stops the WebView from loading these URLs.
                @Override
                public boolean shouldOverrideUrlLoading(WebView wv, WebResourceRequest url) {
                    try {
                        if (StringsKt.trim(String.valueOf(url.getUrl())).toString().toLowerCase().equals
                                ("https://chatminimize/")) {
                            findViewCached(R.id.flChatPopup).setVisibility(View.GONE);
                            return true;
                        } else if (StringsKt.trim(String.valueOf(url.getUrl())).toString().toLowerCase()
                                .equals("https://chatclose/")) {
                            // cleanup web chat
                            AppConfig.instance.setLastError("");
                            // set access token to blank
                            // turn off popup
                            findViewCached(R.id.flChatPopup).setVisibility(View.GONE);
                            return true;
                        } else {
                            // A URL whose host is browser carries the real target in its link
                            // query parameter, which is opened in an external app. A URL with no
                            // host makes getHost return null and equals throw; the catch then
                            // falls through to the default handling.
                            if (Objects.requireNonNull(url.getUrl()).getHost().equals
                                ("browser")) {
                                // Open in browser
                                String browserUrl = url.getUrl().getQueryParameter("link");
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(browserUrl));
                                startActivity(browserIntent);
                                return true;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    // Ordinary links reach this line, and so does any case that threw above; the
                    // default lets the WebView load the URL itself.
                    return super.shouldOverrideUrlLoading(wv, url);
                }
            });

            webViewChat.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                }

                // Opens the system picker for a single image or PDF under fileChooserRequestCode
                // and keeps the WebView's callback so onActivityResult can answer it. Returning
                // true tells the WebView that the app owns the chooser and will call the callback.
                @Override
                @SuppressLint("NewApi")
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
                                                 FileChooserParams fileChooserParams) {
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("*/*");
                    String[] mimeTypes = {"image/*", "application/pdf"};
                    i.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                    startActivityForResult(Intent.createChooser(i, "Choose file"),
                        fileChooserRequestCode
                    );

                    filePathCallback = valueCallback;
                    return true;
                }
            });

            try {
                // The token, social id and device info go as request headers on the first load. If
                // building the headers throws, the page loads without them.
                Map<String, String> header = new HashMap<>();
                header.put("access_token", AppConfig.instance.getLastError());
                header.put("social_id", "YOUR_SOCIAL_ID");
                // DeviceInfo
                header.put("DeviceInfo", String.valueOf(DeviceInfo.INSTANCE.buildDeviceInfo()));
                webViewChat.loadUrl("https://webchat-mobile.zanroo.com/", header);
            }catch (Exception e){
                webViewChat.loadUrl("https://webchat-mobile.zanroo.com/");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void onDreamClick(View view) {
        if (checkScreenProtect("ScreenProtect", "DREAMwallet", "OpenMenu")) {
            return;
        } else {
            // Sets notiSelectMenu to 15 and then runs the same sign-in flow as onLoginClick, so
            // LoginActivity, or PinCodeActivity through getNotiSelectMenu, receives that value.
            // Because it is a field, it stays 15 for later sign-ins from this fragment.
            notiSelectMenu = 15;
            String accessToken = SessionManager.INSTANCE.getStoredToken(requireActivity());
            if (accessToken.length() > 0) {
                refreshTokens(accessToken);
            } else {
                Intent i = new Intent(getActivity(), LoginActivity.class);
                i.putExtra("notiSelectMenu", notiSelectMenu);
                startActivityForResult(i, 112);
            }
        }

    }

    private void onSendDocClick(View view) {
        Intent  intent2 = new Intent();
        intent2.setAction(Intent.ACTION_VIEW);
        intent2.setData(Uri.parse("https://www.cashcard.example/cashcard/applyform/followupload"));
        startActivity(intent2);
    }

    /**
     * Binds each icon to its handler. For any theme code other than 001, Glide loads the
     * background and both logos from AppConfig, and imageLogo is made visible. If the banner is on
     * and AppConfig's listener list is not empty, BannerActivity opens under request 114 and its
     * result starts the icon animation; otherwise the animation starts at once.
     */
    private void setupViews() {
        findViewCached(R.id.iconLogin).setOnClickListener(this::onLoginClick);
        findViewCached(R.id.iconPromotion).setOnClickListener(this::onPromotionClick);
        findViewCached(R.id.iconRegister).setOnClickListener(this::onRegisterClick);
        findViewCached(R.id.iconLocation).setOnClickListener(this::onLocationClick);
        findViewCached(R.id.iconContact).setOnClickListener(this::onContactClick);
        findViewCached(R.id.iconChat).setOnClickListener(this::onChatClick);
        findViewCached(R.id.bgChatPopup).setOnClickListener(this::onChatPopupCloseClick);
        findViewCached(R.id.iconDream).setOnClickListener(this::onDreamClick);
        findViewCached(R.id.iconSendDoc).setOnClickListener(this::onSendDocClick);
        if (!"001".equals(AppConfig.instance.getAppInfo().getThemeCode())) {
            Glide.with(requireActivity())
                    .load(AppConfig.instance.getAppInfo().getBgImageUrl())
                    .into((ImageView) findViewCached(R.id.imageBG));
            Glide.with(requireActivity())
                    .load(AppConfig.instance.getAppInfo().getUmayLogoUrl())
                    .into((ImageView) findViewCached(R.id.imageLogoUmay));
            Glide.with(requireActivity())
                    .load(AppConfig.instance.getAppInfo().getLogoUrl())
                    .into((ImageView) findViewCached(R.id.imageLogo));
            findViewCached(R.id.imageLogo).setVisibility(View.VISIBLE);
        }
        if (showBanner && AppConfig.instance.getListeners().size() > 0) {
            Intent i = new Intent(getActivity(), BannerActivity.class);
            startActivityForResult(i, 114);
        } else {
            hideLayoutsThenAnimate();
        }
    }

    public int getLayoutId() {
        return R.layout.activity_main_menu;
    }

    public int getNotiSelectMenu() {
        return notiSelectMenu;
    }

    @Override
    public void clearViews() {
        // Drops the cached views because they belong to the destroyed hierarchy; if they were
        // kept, findViewCached would return views that are no longer on screen.
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews needs getView to be set, so it runs here and not in onCreateView. Blanking
        // the chat token makes every new view start without a chat session, so the first chat
        // click fetches a token.
        setupViews();
        AppConfig.instance.setLastError("");
    }

    /**
     * Loads the profile after refreshTokens has stored new tokens. On status 1 the data field is
     * decrypted and parsed. Its user object supplies the ids, card and PIN data, and the object
     * under esb_user_data becomes AppConfig's session handler. Any other status shows the
     * friendly_msg_th text, and any error shows AppConfig's notice text.
     */
    private void loadUserInfo() {
        showLoading();
        ApiClient2.Companion.getApiService().getProfile(DeviceInfo.INSTANCE.buildDeviceInfo()).enqueue(new Callback<>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                dismissLoading();
                if (response.isSuccessful()) {
                    // The time is recorded for any successful HTTP reply before parsing, so it is
                    // set even when the status is not 1.
                    AppConfig.instance.setLastUpdate(new Date().getTime());
                    try {
                        String s = Objects.requireNonNull(response.body()).string();
                        JsonWrapper root = new JsonWrapper(s);
                        int status = root.optInt("status", 0);
                        if (status == 1) {
                            String data = root.getString("data");
                            String plain = new Decryptor().decrypt(data);
                            JsonWrapper dataObj = new JsonWrapper(plain);
                            // The JSON keys come from string resources, so renaming a key means
                            // changing the resource and not this code.
                            String key = getString(R.string.user_info);
                            JsonWrapper user = dataObj.getObject(key);
                            key = getString(R.string.esb_user_data);
                            JsonWrapper esbUser = dataObj.getObject(key);
                            // --- set data first.
                            key = getString(R.string.user_id);
                            String userId = user.optString(key, "");
                            key = getString(R.string.thai_id);
                            String thaiId = user.optString(key, "");
                            key = getString(R.string.is_show_digit);
                            int isShowDigit = user.optInt(key, 0);
                            key = getString(R.string.card_number);
                            String cardNumber = user.optString(key, "");
                            key = getString(R.string.cus_name_th);
                            String cusNameTh = user.optString(key, "");
                            key = getString(R.string.pin);
                            String pin = user.optString(key, "");

                            UserInfo userInfo = new UserInfo(userId);
                            AppConfig appConfig = AppConfig.instance;
                            appConfig.setUserId(userId);
                            // The session handler must be set before the next line reads the id
                            // card number from it.
                            appConfig.setSessionHandler(new EsbUserDao(esbUser));
                            appConfig.setIsShowDigit(isShowDigit);
                            SessionManager.INSTANCE.saveIdCardNumber(Objects.requireNonNull(getActivity()), Objects.requireNonNull(appConfig.getSessionHandler()).getIdCardNumber());

                            userInfo.setIdCardNumber(thaiId);
                            userInfo.setCardNumber(cardNumber);
                            userInfo.setPin(pin);
                            userInfo.setCustomerNameTH(cusNameTh);
                            String cardActive = Objects.requireNonNull(appConfig.getSessionHandler()).getCardActivate();
                            // N turns the dream-plus option off and Y or P turns it on; any other
                            // value, including an empty one, leaves it as it was.
                            switch (cardActive) {
                                case "N": HomeActivity.companion.setDreamPlusEnabled(false);break;
                                case "Y": case "P": HomeActivity.companion.setDreamPlusEnabled(true);
                            }
                            // A stored PIN opens PinCodeActivity in state 2 and no PIN opens it in
                            // state 0. Both branches then finish the host activity, so pressing
                            // back does not return to this menu.
                            if (userInfo.getPin().length() > 0) {
                                Intent i = new Intent(getActivity(), PinCodeActivity.class);
                                i.putExtra("user", userInfo);
                                i.putExtra("state", 2);
                                i.putExtra("notiSelectMenu", getNotiSelectMenu());
                                startActivity(i);
                                Objects.requireNonNull(getActivity()).finish();
                            } else {
                                Intent i = new Intent(getActivity(), PinCodeActivity.class);
                                i.putExtra("user", userInfo);
                                i.putExtra("state", 0);
                                i.putExtra("notiSelectMenu", getNotiSelectMenu());
                                startActivity(i);
                                Objects.requireNonNull(getActivity()).finish();
                            }
                        } else {
                            String friendly = root.optString("friendly_msg_th", "");
                            showFinishingDialog(friendly, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showFinishingDialog(String.valueOf(AppConfig.instance.getNoticeText()), true);
                    }
                } else {
                    showFinishingDialog(String.valueOf(AppConfig.instance.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {

                dismissLoading();
                try {
                    showFinishingDialog(AppConfig.instance.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Web view chat token
    private void fetchChatAccessToken() {
        // Requests a chat token with the device key, ANDROID_ID and device info. A non-empty token
        // from the decrypted data is stored in AppConfig's lastError, and then the popup is shown
        // and the chat WebView is set up and loaded; an empty token shows nothing. Errors here
        // pass false to showFinishingDialog, where the sign-in calls pass true.
        showLoading();
        String deviceKey = SessionManager.INSTANCE.getDeviceKey(requireContext());
        String android_id = Settings.Secure.getString(requireActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID
        );
        ApiClient.Companion.getApiService().getTokenOmni("Mobile",
                deviceKey, android_id, DeviceInfo.INSTANCE.buildDeviceInfo()
        ).enqueue(new Callback<>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                dismissLoading();
                if (response.isSuccessful()) {
                    AppConfig.instance.setLastUpdate(new Date().getTime());
                    try {
                        String s = Objects.requireNonNull(response.body()).string();
                        JsonWrapper root = new JsonWrapper(s);

                        int status = root.optInt("status", 0);
                        if (status == 1) {
                            String data = root.getString("data");
                            String plain = new Decryptor().decrypt(data);
                            JsonWrapper dataObj = new JsonWrapper(plain);
                            AppConfig.instance.setLastError(dataObj.optString("access_token", ""));
                            if (AppConfig.instance.getLastError().length() > 0) {
                                findViewCached(R.id.flChatPopup).setVisibility(View.VISIBLE);
                                setupWebChat();
                            }
                        } else {
                            String friendly = root.optString("friendly_msg_th", "");
                            showFinishingDialog(friendly, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showFinishingDialog(String.valueOf(AppConfig.instance.getNoticeText()), false);
                    }
                } else {
                    showFinishingDialog(String.valueOf(AppConfig.instance.getNoticeText()), false);
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                dismissLoading();
                try {
                    showFinishingDialog(AppConfig.instance.getNoticeText(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the stored token, with the app name, user secret key and device info, in exchange for
     * new tokens. Status 1 stores the access token in SessionStore, saves the new refresh token
     * and chains to loadUserInfo. Any other status, including a missing one read as 0, clears the
     * user id and session, blanks the saved refresh token and opens LoginActivity under request
     * 112. An HTTP error also blanks the saved refresh token, but a network failure leaves it.
     */
    private void refreshTokens(@NonNull String refreshToken) {
        showLoading();
        ApiClient2.Companion.getApiService().refreshToken(
                refreshToken, AppConfig.instance.getAppName(), AppConfig.instance.getUserSecretKey(), DeviceInfo.INSTANCE.buildDeviceInfo()
        ).enqueue(new Callback<>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        String s = Objects.requireNonNull(response.body()).string();
                        JsonWrapper root = new JsonWrapper(s);
                        int status = root.optInt("status", 0);
                        if (status == 1) {
                            String data = root.getString("data");
                            String plain = new Decryptor().decrypt(data);
                            JsonWrapper dataObj = new JsonWrapper(plain);
                            // Store in session
                            String accessToken = dataObj.getString(getString(R.string.access_token));
                            String refreshToken = dataObj.getString(getString(R.string.refresh_token));
                            String xToken = dataObj.optString(getString(R.string.x_token), "");

                            SessionStore.INSTANCE.setAccessToken(accessToken);
                            // The x token is optional: an empty value leaves the stored API key
                            // unchanged.
                            if (xToken.length() > 0) {
                                SessionStore.INSTANCE.setApiKey(xToken);
                            }
                            // Store refresh token
                            SessionManager.INSTANCE.saveRefreshToken(Objects.requireNonNull(getActivity()), refreshToken);
                            // User info.
                            loadUserInfo();
                        } else {
                            AppConfig.instance.setUserId("");
                            resetSession();
                            SessionManager.INSTANCE.saveRefreshToken(Objects.requireNonNull(getActivity()), "");
                            Intent i = new Intent(getActivity(), LoginActivity.class);
                            i.putExtra("notiSelectMenu", getNotiSelectMenu());
                            startActivityForResult(i, 112);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showFinishingDialog(String.valueOf(AppConfig.instance.getNoticeText()), false);
                    }
                } else {
                    SessionManager.INSTANCE.saveRefreshToken(Objects.requireNonNull(getActivity()), "");
                    showFinishingDialog(String.valueOf(AppConfig.instance.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                dismissLoading();
                try {
                    showFinishingDialog(AppConfig.instance.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login result 112 finishes the host activity only on RESULT_OK. The banner's 114 starts
        // the animation whatever its result, so the menu still appears when the banner is
        // cancelled.
        if (resultCode == Activity.RESULT_OK && requestCode == 112) {
            requireActivity().finish();
        } else if (requestCode == 114) {
            hideLayoutsThenAnimate();
        } else if (requestCode == fileChooserRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Several picks arrive as clip data and a single pick as getData; both are turned
                // into a Uri array. A cancelled result passes null to tell the WebView the chooser
                // ended. The callback is cleared after every chooser result.
                if (data.getClipData() != null) {
                    int dataSize = data.getClipData().getItemCount();
                    Uri[] uri = new Uri[dataSize];
                    for (int i = 0; i < dataSize; i++) {
                        uri[i] = data.getClipData().getItemAt(i).getUri();
                    }
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(uri);
                    }
                } else {
                    if (data.getData() != null) {
                        Uri[] uri = new Uri[1];
                        uri[0] = data.getData();
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(uri);
                        }
                    }
                }
            } else {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }

            }
            filePathCallback = null;
        }
    }

    /**
     * Slides each view from the center of flRoot back to its own place. The offset is half the
     * root's size minus the view's position and half its size: for a root 1080 wide and an icon at
     * x 100 that is 200 wide, toX is 540 - 100 - 100 = 340. Each animation runs from that offset
     * to 0 over 1000 ms, and the label rows appear after 1100 ms, just after it ends.
     */
    void animateViews(List<? extends View> objs) {
        // This method is posted through a Handler, so it can run after the view is gone; returning
        // here avoids reading a missing layout.
        if (getView() == null) {
            return;
        }
        int screenCenterX = getResources().getDisplayMetrics().widthPixels / 2;
        int screenCenterY = getResources().getDisplayMetrics().heightPixels / 2;
        for (int i = 0; i < objs.size(); i++) {
            float toX = findViewCached(R.id.flRoot).getMeasuredWidth() / 2 - objs.get(i).getX() - objs.get(i).getMeasuredWidth() / 2;
            float toY = findViewCached(R.id.flRoot).getMeasuredHeight() / 2 - objs.get(i).getY() - objs.get(i).getMeasuredHeight() / 2;
            TranslateAnimation anim = new TranslateAnimation(toX, 0, toY, 0);
            anim.setDuration(1000);
            objs.get(i).startAnimation(anim);
        }
        new Handler().postDelayed(this::showLinearLayouts, 1100);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments cannot throw here because getArguments was just checked to be non-null.
        if (getArguments() != null) {
            showBanner = requireArguments().getBoolean("showBanner");
            notiSelectMenu = requireArguments().getInt("notiSelectMenu");
        }
    }

    /**
     * Shows the seven label rows that hideLayoutsThenAnimate hid, and does nothing if the view is
     * gone when the delayed call runs.
     */
    private void showLinearLayouts() {
        if (getView() == null) {
            return;
        }
        findViewCached(R.id.llLogin).setVisibility(View.VISIBLE);
        findViewCached(R.id.llLocation).setVisibility(View.VISIBLE);
        findViewCached(R.id.llPromotion).setVisibility(View.VISIBLE);
        findViewCached(R.id.llRegister).setVisibility(View.VISIBLE);
        findViewCached(R.id.llContact).setVisibility(View.VISIBLE);
        findViewCached(R.id.llDream).setVisibility(View.VISIBLE);
        findViewCached(R.id.llSendDic).setVisibility(View.VISIBLE);
    }

    /**
     * Hides the rows before the icons fly in. llLogin is made INVISIBLE, so it keeps its space,
     * and the others are made GONE. The animation waits 200 ms because animateViews reads measured
     * sizes and positions, so it relies on layout having run by then.
     */
    private void hideLayoutsThenAnimate() {
        findViewCached(R.id.llLogin).setVisibility(View.INVISIBLE);
        findViewCached(R.id.llLocation).setVisibility(View.GONE);
        findViewCached(R.id.llPromotion).setVisibility(View.GONE);
        findViewCached(R.id.llRegister).setVisibility(View.GONE);
        findViewCached(R.id.llContact).setVisibility(View.GONE);
        findViewCached(R.id.llDream).setVisibility(View.GONE);
        findViewCached(R.id.llSendDic).setVisibility(View.GONE);

        new Handler().postDelayed(() -> animateViews(CollectionsKt.listOf(
            findViewCached(R.id.iconLogin), findViewCached(R.id.iconPromotion), findViewCached(R.id.iconContact),
            findViewCached(R.id.iconLocation), findViewCached(R.id.iconRegister), findViewCached(R.id.iconDream),
            findViewCached(R.id.iconSendDoc))), 200);
    }

    public static String getAppKey() { return appCode; }

    /**
     * Maps view ids to views of the current hierarchy; findViewCached fills it on demand and
     * clearViews empties it.
     */
    private Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Returns the cached view for an id, or finds it and caches it. Before the view exists it
     * returns null without caching anything, and ids that are not found are not cached, so a later
     * call looks again. Callers that call a method on the result need the view to exist.
     */
    View findViewCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            View sourceView = getView();
            if (sourceView == null) {
                return null;
            } else {
                view = sourceView.findViewById(id);
                if (view != null) {
                    viewCache.put(id, view);
                }
            }
        }
        return view;
    }

}
