/*
 * Shows a terms page in a WebView and, once the user ticks the checkbox and taps accept, sends one
 * of several acceptance requests and moves to the next screen. setupViews must run first: it reads
 * AppConfig and the intent extras into the mode flags, URL, HTML, token and theme, then calls
 * initViews, which sets texts and listeners and loads either the inline HTML or the URL.
 * onAcceptClick picks submitScanConsent, submitChangeTheme or submitAcceptTerms from the flags,
 * and scan consent outside scan mode chains into submitOmiseToken. Each request treats status 1 as
 * success and error_code 403 as a cue to call refreshToken with a Retry listener whose hide()
 * re-runs the same request. After a page finishes loading, captureWebView saves the rendered page
 * as a JPEG and has the media scanner index it.
 */
package com.dormerex.android.umay.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import retrofit2.Call;
import com.dormerex.core.ApiClient2;
import retrofit2.Response;
import com.dormerex.core.ApiService;
import com.dormerex.core.AppConfig;
import retrofit2.Callback;
import com.dormerex.core.Decryptor;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.dormerex.core.EsbUserDao;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.core.JsonWrapper;
import com.dormerex.core.SessionManager;
import kotlin.text.StringsKt;
import com.dormerex.core.ThemeItem;
import com.dormerex.core.ViewIds;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public final class TermActivity extends BaseActivity {
    public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);
    /**
     * Backs findViewCached. Entries are added only for ids that resolved to a non-null view, so an
     * id missing from the layout is searched again on every call.
     */
    public Map<Integer, View> viewCache;
    public static int REQUEST_CODE = 114;

    /**
     * Mirrors the checkbox state set by onAcceptCheckChanged; onAcceptClick refuses to submit and
     * shows a prompt while this is false.
     */
    public boolean accepted;
    public String headerTitle;
    /**
     * When non-blank after trimming, initViews renders this markup and never loads webUrl; it is
     * filled from the "html" extra.
     */
    public String htmlContent;
    /**
     * Selects the theme-change texts, the pink accept button and the submitChangeTheme path,
     * unless isDreamWallet is also set.
     */
    public boolean isChangeTheme;
    /**
     * Set from the "isDreamPlus" extra; switches the page to the secondary cart's terms URL and
     * the accept button to submitScanConsent, which onAcceptClick checks before isChangeTheme.
     */
    public boolean isDreamWallet;
    /**
     * Read only after scan consent succeeds: true opens the tooltip or scan screen, false records
     * acceptance and chains into submitOmiseToken.
     */
    public boolean isScan;
    public ThemeItem theme;
    /**
     * Forwarded unchanged as the "token" extra to the screen opened after scan consent in scan
     * mode.
     */
    public String token;
    /**
     * setupViews resolves this in order: primary cart URL, then the secondary cart URL when
     * isDreamWallet is set, then the theme channel when isChangeTheme is set; the last one that
     * applies wins.
     */
    public String webUrl;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Defaults hold whenever setupViews cannot read the matching source: a fixed terms URL, empty
     * HTML, a Thai header title, an empty token and a theme built from fixed values.
     */
    public TermActivity() {
        this.webUrl = "https://www.terms-home.example";
        this.htmlContent = "";
        this.headerTitle = "ข้อกำหนดและเงื่อนไขการใช้งาน";
        this.token = "";
        this.theme = new ThemeItem("1", "001", (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, 1020, (DefaultConstructorMarker) null);
        this.viewCache = new LinkedHashMap<>();
    }

    @Override // com.dormerex.android.umay.base.BaseActivity
    public int getLayoutId() {
        return R.layout.activity_term;
    }

    /**
     * Registers with the session's CSN and contract numbers and the app name. On status 1 it
     * decrypts the "data" field, reads "token" from the decrypted JSON, opens OmiseWebActivity
     * with it, and finishes with RESULT_OK. checkNotNull throws at once if AppConfig has no
     * session handler.
     */
    public final void submitOmiseToken() {
        // Every reply path, whether success, error status, HTTP error or network failure, calls
        // hideLoading first, so the spinner is cleared before any dialog or navigation.
        showLoading();
        ApiService apiService = ApiClient2.instance.getApiService();
        AppConfig aPC = AppConfig.instance;
        EsbUserDao sessionHandler = aPC.getSessionHandler();
        Intrinsics.checkNotNull(sessionHandler);
        String csnNumber = sessionHandler.getCsnNumber();
        EsbUserDao sessionHandler2 = aPC.getSessionHandler();
        Intrinsics.checkNotNull(sessionHandler2);
        // enqueue returns immediately, and the outcome arrives only through the callback, so
        // nothing after this call can rely on the reply.
        ApiService.DefaultImpls.registerDreamPlus(apiService, csnNumber, sessionHandler2.getContractNumber(), aPC.getAppNameValue(), (String) null, 8, (Object) null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    TermActivity.this.hideLoading();
                    // A non-2xx HTTP reply shows AppConfig's generic error message with false. A
                    // 2xx reply is judged by the JSON "status" field instead.
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        String json;
                        // A null body leaves json null, and the checkNotNull below then throws.
                        // The catch rethrows that out of onResponse instead of showing a dialog.
                        if (body != null) {
                            json = body.string();
                        } else {
                            json = null;
                        }
                        Intrinsics.checkNotNull(json);
                        JsonWrapper result = new JsonWrapper(json);
                        // The same three-way split is used by all four submit methods. Status 1 is
                        // success. Otherwise error_code 403 asks refreshToken to renew and retry,
                        // and any other code shows the server's Thai "friendly_msg_th" text with
                        // true.
                        if (result.readInt("status", 0) == 1) {
                            String decrypted = new Decryptor().decrypt(result.getString("data"));
                            JsonWrapper data = new JsonWrapper(decrypted);
                            Intent intent = new Intent(TermActivity.this.getActivity(), OmiseWebActivity.class);
                            intent.putExtra("token", data.readString("token", ""));
                            TermActivity.this.startActivity(intent);
                            // setResult comes before finish so the caller receives RESULT_OK when
                            // this activity closes.
                            TermActivity.this.setResult(Activity.RESULT_OK);
                            TermActivity.this.finish();
                        } else if (result.readInt("error_code", 0) == 403) {
                            TermActivity activity = TermActivity.this;
                            // The listener's hide() calls retrySubmitOmise, which simply re-runs
                            // this method, including a fresh showLoading.
                            activity.refreshToken(new RetrySubmitOmiseListener(activity));
                        } else {
                            TermActivity.this.showDialog(result.readString("friendly_msg_th", ""), true);
                        }
                    } else {
                        TermActivity.this.showDialog(String.valueOf(AppConfig.instance.getErrorMessage()), false);
                    }
                } catch (Throwable e) {
                    // Covers an IOException from body.string(), a parse or decrypt failure, or the
                    // null-body check. The helper throws the original Throwable, so this line
                    // never returns.
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Retrofit calls this when no HTTP response was produced. It shows the generic
                // error, and an exception raised by showDialog itself is only logged.
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                TermActivity.this.hideLoading();
                try {
                    TermActivity.this.showDialog(AppConfig.instance.getErrorMessage(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Rethrows checked exceptions unchanged.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    /**
     * Sends acceptance of the secondary cart's terms: id, version, type and URL, plus the fixed
     * values 1 and 0 that ApiService defines. Success branches on isScan rather than simply
     * finishing.
     */
    public final void submitScanConsent() {
        showLoading();
        ApiService apiService = ApiClient2.instance.getApiService();
        AppConfig aPC = AppConfig.instance;
        ApiService.DefaultImpls.acceptDreamPlusTerm(apiService, aPC.getSecondaryCart().getTermId(), aPC.getSecondaryCart().getTermVersion(), aPC.getSecondaryCart().getTermType(), aPC.getSecondaryCart().getTermUrl(), 1, 0, (String) null, 64, (Object) null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    TermActivity.this.hideLoading();
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        String json;
                        if (body != null) {
                            json = body.string();
                        } else {
                            json = null;
                        }
                        Intrinsics.checkNotNull(json);
                        JsonWrapper result = new JsonWrapper(json);
                        if (result.readInt("status", 0) == 1) {
                            // In scan mode the tooltip screen opens if SessionManager says it is
                            // still due; otherwise ScanQrActivity opens with "isDreamPlus" true.
                            // Both get the token extra, and this activity finishes with RESULT_OK.
                            if (TermActivity.this.isScanMode()) {
                                Intent intent;
                                if (SessionManager.instance.shouldShowDreamWalletTooltip(TermActivity.this.getActivity())) {
                                    intent = new Intent(TermActivity.this.getActivity(), ToolTipDreamWalletActivity.class);
                                } else {
                                    intent = new Intent(TermActivity.this.getActivity(), ScanQrActivity.class);
                                    intent.putExtra("isDreamPlus", true);
                                }
                                intent.putExtra("token", TermActivity.this.getToken());
                                TermActivity.this.startActivity(intent);
                                TermActivity.this.setResult(Activity.RESULT_OK);
                                TermActivity.this.finish();
                            } else {
                                // Outside scan mode, acceptance is recorded in AppConfig first and
                                // then submitOmiseToken runs. This activity stays open until that
                                // second request navigates or fails.
                                AppConfig.instance.setDreamWalletTermAccepted(true);
                                TermActivity.retrySubmitOmise(TermActivity.this);
                            }
                        } else if (result.readInt("error_code", 0) == 403) {
                            TermActivity activity = TermActivity.this;
                            // hide() on this listener re-runs submitScanConsent, so a renewed
                            // token repeats the whole consent step, including the isScan branch.
                            activity.refreshToken(new RetrySubmitScanConsentListener(activity));
                        } else {
                            TermActivity.this.showDialog(result.readString("friendly_msg_th", ""), true);
                        }
                    } else {
                        TermActivity.this.showDialog(String.valueOf(AppConfig.instance.getErrorMessage()), false);
                    }
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                TermActivity.this.hideLoading();
                try {
                    TermActivity.this.showDialog(AppConfig.instance.getErrorMessage(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Rethrows checked exceptions unchanged.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    /**
     * Sends acceptance of the primary cart's terms. On success it sets HomeActivity's accepted
     * flag and finishes without calling setResult, unlike the scan and token paths.
     */
    public final void submitAcceptTerms() {
        showLoading();
        ApiService apiService = ApiClient2.instance.getApiService();
        AppConfig aPC = AppConfig.instance;
        ApiService.DefaultImpls.acceptTerm(apiService, aPC.getPrimaryCart().getTermId(), aPC.getPrimaryCart().getTermVersion(), aPC.getPrimaryCart().getTermType(), aPC.getPrimaryCart().getTermUrl(), (String) null, 16, (Object) null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    TermActivity.this.hideLoading();
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        String json;
                        if (body != null) {
                            json = body.string();
                        } else {
                            json = null;
                        }
                        Intrinsics.checkNotNull(json);
                        JsonWrapper result = new JsonWrapper(json);
                        if (result.readInt("status", 0) == 1) {
                            HomeActivity.COMPANION.setTermAccepted(true);
                            TermActivity.this.finish();
                        } else if (result.readInt("error_code", 0) == 403) {
                            TermActivity activity = TermActivity.this;
                            // hide() on this listener re-runs submitAcceptTerms with the same
                            // primary cart values read again from AppConfig.
                            activity.refreshToken(new RetrySubmitAcceptTermsListener(activity));
                        } else {
                            TermActivity.this.showDialog(result.readString("friendly_msg_th", ""), true);
                        }
                    } else {
                        TermActivity.this.showDialog(String.valueOf(AppConfig.instance.getErrorMessage()), false);
                    }
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                TermActivity.this.hideLoading();
                try {
                    TermActivity.this.showDialog(AppConfig.instance.getErrorMessage(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Rethrows checked exceptions unchanged.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    /**
     * Accepts the theme-change terms for the app name. On success it stores the selected theme in
     * AppConfig, persists it through SessionManager, then opens ConfirmChangeThemeActivity with
     * the code and QR code read from AppConfig's theme QR data.
     */
    public final void submitChangeTheme() {
        showLoading();
        ApiService apiService = ApiClient2.instance.getApiService();
        ApiService.DefaultImpls.acceptThemePayforward(apiService, AppConfig.instance.getAppNameValue(), (String) null, 2, (Object) null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    TermActivity.this.hideLoading();
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        String json;
                        if (body != null) {
                            json = body.string();
                        } else {
                            json = null;
                        }
                        Intrinsics.checkNotNull(json);
                        JsonWrapper result = new JsonWrapper(json);
                        if (result.readInt("status", 0) == 1) {
                            AppConfig config = AppConfig.instance;
                            // getSelectedTheme returns the theme read from the "theme" extra, or
                            // the fixed default theme if setupViews could not read it.
                            config.setTheme(TermActivity.this.getSelectedTheme());
                            SessionManager.saveAppInfo(TermActivity.this.getActivity(), TermActivity.this.getSelectedTheme());
                            Intent intent = new Intent(TermActivity.this.getActivity(), ConfirmChangeThemeActivity.class);
                            intent.putExtra("code", config.getThemeQrData().getCode());
                            intent.putExtra("qrcode", config.getThemeQrData().getQrCode());
                            TermActivity.this.startActivity(intent);
                            TermActivity.this.finish();
                        } else if (result.readInt("error_code", 0) == 403) {
                            TermActivity activity = TermActivity.this;
                            activity.refreshToken(new RetrySubmitChangeThemeListener(activity));
                        } else {
                            TermActivity.this.showDialog(result.readString("friendly_msg_th", ""), true);
                        }
                    } else {
                        TermActivity.this.showDialog(String.valueOf(AppConfig.instance.getErrorMessage()), false);
                    }
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                TermActivity.this.hideLoading();
                try {
                    TermActivity.this.showDialog(AppConfig.instance.getErrorMessage(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Rethrows checked exceptions unchanged.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    /**
     * Static so the lambda set in initViews can forward to it. It closes the screen without
     * setting a result.
     */
    public static final void onBackButtonClick(TermActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    /**
     * Stores the checkbox state in accepted and recolours the accept button: pink when checked in
     * theme-change mode, blue when checked in any other mode, and gray whenever unchecked.
     */
    public static final void onAcceptCheckChanged(TermActivity this$0, CompoundButton button, boolean b) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.accepted = b;
        if (b) {
            if (this$0.isChangeTheme) {
                ((FrameLayout) this$0.findViewCached(ViewIds.flAccept)).setBackgroundResource(R.drawable.shape_rect_pink);
                return;
            }
            ((FrameLayout) this$0.findViewCached(ViewIds.flAccept)).setBackgroundResource(R.drawable.shape_rect_blue);
            return;
        }
        ((FrameLayout) this$0.findViewCached(ViewIds.flAccept)).setBackgroundResource(R.drawable.shape_rect_gray_9e);
    }

    /**
     * The order of checks matters. An unchecked box only shows a Thai prompt. isDreamWallet is
     * tested before isChangeTheme, so if both extras are true the scan-consent path wins.
     * submitAcceptTerms runs only when neither flag is set.
     */
    public static final void onAcceptClick(TermActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (!this$0.accepted) {
            this$0.showDialog("กรุณายอมรับเงื่อนไขและข้อกำหนดการใช้งาน", false);
        } else if (this$0.isDreamWallet) {
            // This inherited check gets the three labels as given. When it returns true, nothing
            // is submitted and the tap has no further effect.
            if (!this$0.blockIfPresentationDisplay("ScreenProtect", "DREAMwallet", "Term")) {
                this$0.submitScanConsent();
            }
        } else if (this$0.isChangeTheme) {
            this$0.submitChangeTheme();
        } else {
            this$0.submitAcceptTerms();
        }
    }

    /**
     * These static entry points are what the Retry listeners call from hide(). Each simply re-runs
     * the matching submit method, which reads its inputs from AppConfig again.
     */
    public static final void retrySubmitScanConsent(TermActivity this$0) {
        this$0.submitScanConsent();
    }

    public static final void retrySubmitAcceptTerms(TermActivity this$0) {
        this$0.submitAcceptTerms();
    }

    public static final void retrySubmitChangeTheme(TermActivity this$0) {
        this$0.submitChangeTheme();
    }

    public static final void retrySubmitOmise(TermActivity this$0) {
        this$0.submitOmiseToken();
    }

    /**
     * These accessors are read by the anonymous callbacks: the header title by onPageFinished, the
     * theme by submitChangeTheme, and the token and scan flag by submitScanConsent.
     */
    public final String getHeaderTitle() {
        return this.headerTitle;
    }

    public final ThemeItem getSelectedTheme() {
        return this.theme;
    }

    public final String getToken() {
        return this.token;
    }

    public final boolean isScanMode() {
        return this.isScan;
    }

    /**
     * Must run after setupViews has settled the flags, URL and HTML, because the texts, the button
     * colour choice and the WebView content all depend on them.
     */
    @SuppressLint({"SetTextI18n"})
    public final void initViews() {
        ((ImageView) findViewCached(ViewIds.buttonBack)).setOnClickListener(view -> onBackButtonClick(this, view));
        ((NormalTextView) findViewCached(ViewIds.textHeader)).setText(this.headerTitle);
        // Theme-change mode swaps in Thai checkbox, button and header texts and makes the back
        // button visible.
        if (this.isChangeTheme) {
            ((CheckBox) findViewCached(ViewIds.iconCheck)).setText("ข้าพเจ้าได้อ่านและยอมรับข้อกำหนดและเงื่อนไขการใช้บริการ");
            ((NormalTextView) findViewCached(ViewIds.textAccept)).setText("ยืนยัน");
            ((NormalTextView) findViewCached(ViewIds.textHeader)).setText("ข้อกำหนดและเงื่อนไข");
            ((ImageView) findViewCached(ViewIds.buttonBack)).setVisibility(View.VISIBLE);
        }
        // This runs after the theme-change block, so with both flags set the header and checkbox
        // texts end up as set here, while the button text from the block above remains.
        if (this.isDreamWallet) {
            ((NormalTextView) findViewCached(ViewIds.textHeader)).setText("ข้อตกลงและเงื่อนไขการใช้บริการ DREAMwallet");
            ((CheckBox) findViewCached(ViewIds.iconCheck)).setText("ข้าพเจ้าได้อ่านและยอมรับข้อกำหนดและเงื่อนไขการใช้บริการ");
        }
        ((CheckBox) findViewCached(ViewIds.iconCheck)).setOnCheckedChangeListener((button, isChecked) -> onAcceptCheckChanged(this, button, isChecked));
        ((FrameLayout) findViewCached(ViewIds.flAccept)).setOnClickListener(view -> onAcceptClick(this, view));
        // Any exception while configuring or loading the WebView is only logged, which leaves the
        // screen without page content.
        try {
            WebView webView = (WebView) findViewCached(ViewIds.webView);
            WebSettings settings = webView.getSettings();
            Intrinsics.checkNotNullExpressionValue(settings, "webView.settings");
            settings.setJavaScriptEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(true);
            settings.setBlockNetworkImage(false);
            settings.setLoadsImagesAutomatically(true);
            // setSafeBrowsingEnabled exists only from API 26, so older devices skip it.
            if (Build.VERSION.SDK_INT >= 26) {
                settings.setSafeBrowsingEnabled(true);
            }
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setMediaPlaybackRequiresUserGesture(false);
            settings.setDomStorageEnabled(true);
            settings.setSupportMultipleWindows(true);
            settings.setLoadWithOverviewMode(true);
            settings.setAllowContentAccess(true);
            settings.setGeolocationEnabled(true);
            // File URLs and file access are turned off; content comes only from the network URL or
            // the inline HTML.
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccess(false);
            ((WebView) findViewCached(ViewIds.webView)).setFitsSystemWindows(true);
            WebView webView2 = (WebView) findViewCached(ViewIds.webView);
            // 2 is View.LAYER_TYPE_HARDWARE, so the WebView renders through a hardware layer.
            webView2.setLayerType(2, null);
            webView2.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    Intrinsics.checkNotNullParameter(url, "url");
                    // Fall back to the page title when no header text is set
                    if (StringsKt.trim((CharSequence) TermActivity.this.getHeaderTitle()).toString().length() == 0) {
                        ((NormalTextView) TermActivity.this.findViewCached(ViewIds.textHeader)).setText(view.getTitle());
                    }
                    // Each onPageFinished call saves the rendered page to a JPEG through
                    // captureWebView; the returned File is discarded here.
                    TermActivity.onPageCaptured(TermActivity.this, view);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    Intrinsics.checkNotNullParameter(url, "url");
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    Intrinsics.checkNotNullParameter(handler, "handler");
                    Intrinsics.checkNotNullParameter(error, "error");
                    // Any SSL error cancels the load outright with no prompt, so a page with a
                    // certificate problem does not load.
                    handler.cancel();
                }
            });
            ((WebView) findViewCached(ViewIds.webView)).setWebChromeClient(new NoOpWebChromeClient());
            // Inline HTML takes priority. A non-blank htmlContent is loaded with empty base and
            // history URLs, and the method returns before webUrl is used. A value of only spaces
            // trims to empty, so the URL is loaded instead.
            String str = this.htmlContent;
            if (StringsKt.trim((CharSequence) str).toString().length() > 0) {
                ((WebView) findViewCached(ViewIds.webView)).loadDataWithBaseURL("", this.htmlContent, "text/html", "UTF-8", "");
                return;
            }
            if (!this.webUrl.startsWith("http://")) {
                if (!this.webUrl.startsWith("https://")) {
                    this.webUrl = "http://" + this.webUrl;
                }
            }
            ((WebView) findViewCached(ViewIds.webView)).loadUrl(this.webUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static bridge called from onPageFinished. It returns captureWebView's file, or null if the
     * capture failed.
     */
    public static final File onPageCaptured(TermActivity this$0, WebView view) {
        return this$0.captureWebView(view);
    }

    /**
     * Completion callback for the media scan; it ignores both the path and the URI.
     */
    public static final void onScanFileCompleted(String path, Uri uri) {
    }

    /**
     * Builds a new JPEG file in a subfolder of the public Pictures directory, creating the folder
     * if absent. The prefix is "webview_" plus a yyyyMMdd_HHmmss timestamp and "_", and
     * createTempFile adds generated characters before ".jpg", so two captures in the same second
     * still get distinct files.
     */
    public final File createCaptureFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "webview_" + timeStamp + "_";
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String subDirectory = File.separator + "Umay+";
        File storageDir = new File(picturesDir + subDirectory);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        // If mkdirs did not create the folder, createTempFile throws IOException here, which
        // captureWebView catches and turns into null.
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        Intrinsics.checkNotNullExpressionValue(imageFile, "createTempFile(\n        …/* directory */\n        )");
        return imageFile;
    }

    /**
     * Draws the WebView's content picture into a bitmap, writes it to a new capture file as JPEG
     * at quality 100, then asks the media scanner to index it. Any Throwable is logged and yields
     * null.
     */
    public final File captureWebView(WebView view) {
        try {
            Picture picture = view.capturePicture();
            Intrinsics.checkNotNullExpressionValue(picture, "view.capturePicture()");
            // ARGB_8888 uses 4 bytes per pixel, so a 1080 x 5000 picture needs 1080 × 5000 × 4 =
            // 21,600,000 bytes. A zero width or height makes createBitmap throw
            // IllegalArgumentException, and an OutOfMemoryError is also caught below as a
            // Throwable.
            Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
            picture.draw(new Canvas(bitmap));
            File currentPhotoPath = createCaptureFile();
            FileOutputStream fos = new FileOutputStream(currentPhotoPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // The stream is closed before the scan is requested, so the scanner reads the finished
            // JPEG.
            fos.close();
            File file = currentPhotoPath;
            MediaScannerConnection.scanFile(getActivity(), new String[]{file.getPath()}, (String[]) null, (path, uri) -> onScanFileCompleted(path, uri));
            return currentPhotoPath;
        } catch (Throwable e10) {
            e10.printStackTrace();
            return null;
        }
    }

    /**
     * Fills the state from AppConfig and the intent extras in separate try blocks. Each block
     * swallows its own failure, so one missing extra leaves only that field at its earlier value.
     * initViews runs last so the UI sees the final values.
     */
    @Override
    public void setupViews() {
        try {
            AppConfig instance = AppConfig.instance;
            // The primary cart URL is the baseline; the isDreamPlus and isChangeTheme blocks below
            // may overwrite it.
            this.webUrl = instance.getPrimaryCart().getTermUrl();
        } catch (Exception ignored) {
        }
        try {
            Bundle bundle = getIntent().getExtras();
            // checkNotNull throws when the activity was started with no extras or without an
            // "html" string, and the catch then keeps htmlContent empty.
            Intrinsics.checkNotNull(bundle);
            String string = bundle.getString("html");
            Intrinsics.checkNotNull(string);
            this.htmlContent = (String) string;
        } catch (Exception ignored2) {
        }
        try {
            Bundle bundle2 = getIntent().getExtras();
            Intrinsics.checkNotNull(bundle2);
            this.isDreamWallet = bundle2.getBoolean("isDreamPlus", false);
            if (this.isDreamWallet) {
                AppConfig instance2 = AppConfig.instance;
                this.webUrl = instance2.getSecondaryCart().getTermUrl();
            }
        } catch (Exception ignored3) {
        }
        try {
            Bundle bundle3 = getIntent().getExtras();
            Intrinsics.checkNotNull(bundle3);
            this.isScan = bundle3.getBoolean("isScan", false);
        } catch (Exception ignored4) {
        }
        try {
            Bundle bundle4 = getIntent().getExtras();
            Intrinsics.checkNotNull(bundle4);
            // A missing "token" yields the "" default rather than null, so token stays non-null.
            String string2 = bundle4.getString("token", "");
            Intrinsics.checkNotNullExpressionValue(string2, "intent.extras!!.getString(\"token\", \"\")");
            this.token = (String) string2;
        } catch (Exception ignored5) {
        }
        try {
            Bundle bundle5 = getIntent().getExtras();
            Intrinsics.checkNotNull(bundle5);
            // isChangeTheme is stored before "theme" is read, so it stays true even if that
            // parcelable is missing. In that case the checkNotNull throws, the default theme is
            // kept and webUrl is not switched to the channel.
            boolean isChangeTheme = bundle5.getBoolean("isChangeTheme", false);
            this.isChangeTheme = isChangeTheme;
            Bundle bundle6 = getIntent().getExtras();
            Intrinsics.checkNotNull(bundle6);
            Parcelable p10 = bundle6.getParcelable("theme");
            Intrinsics.checkNotNull(p10);
            this.theme = (ThemeItem) p10;
            // In theme-change mode the same parcelable is read again, and its channel becomes the
            // page URL, overriding both cart URLs.
            if (isChangeTheme) {
                Bundle bundle8 = getIntent().getExtras();
                Intrinsics.checkNotNull(bundle8);
                Parcelable parcelable = bundle8.getParcelable("theme");
                Intrinsics.checkNotNull(parcelable);
                ThemeItem profile = (ThemeItem) parcelable;
                this.theme = profile;
                this.webUrl = profile.getChannel();
            }
        } catch (Exception ignored6) {
        }
        initViews();
    }

    /**
     * Returns the cached view for the id, or else looks it up with findViewById and caches it if
     * found. It returns null when the layout has no such id.
     */
    public View findViewCached(int id2) {
        Map<Integer, View> map = this.viewCache;
        View cachedView = map.get(Integer.valueOf(id2));
        if (cachedView == null && (cachedView = findViewById(id2)) != null) {
            map.put(Integer.valueOf(id2), cachedView);
        }
        return cachedView;
    }
}
