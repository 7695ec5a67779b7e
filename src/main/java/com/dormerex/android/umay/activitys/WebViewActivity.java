/*
 * Shows a web page, inline HTML or a downloaded PDF, with behaviour chosen by Intent extras.
 * setupViews copies the extras into fields, then setupWebView configures the WebView and picks one
 * path from page: the pdf page streams the file into PDFView through downloadPdf, the createpin
 * page loads with encrypted customer headers, and other pages load html or url directly. Page
 * navigation is watched in onProgressChanged, which either closes the screen with RESULT_OK or
 * starts requestOtp. requestOtp and its 403 retry through OtpDialogListener share the
 * otpRequestInProgress flag, so a new trigger is skipped while a request is pending.
 */
package com.dormerex.android.umay.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.android.umay.views.NormalTextView;
import retrofit2.Call;
import com.dormerex.core.ApiClient2;
import retrofit2.Response;
import com.dormerex.core.ApiService;
import android.content.Context;
import retrofit2.Callback;
import com.dormerex.core.Decryptor;
import com.dormerex.core.DeviceInfo;
import com.dormerex.core.EsbUserDao;
import com.dormerex.core.JsonWrapper;
import kotlin.text.StringsKt;
import com.dormerex.core.ThemeManager;
import com.dormerex.core.UserInfo;
import com.dormerex.core.ViewIds;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

public final class WebViewActivity extends BaseActivity {
    /**
     * Fallback address used when no url extra is given; setupWebView may add a scheme to it before
     * loading.
     */
    public String url = "https://www.app.example";
    /**
     * Inline markup; when it is non-blank after trimming, it is rendered instead of url.
     */
    public String html = "";
    /**
     * Title source: blank shows the url and later the page title, "gone" hides the title view, and
     * any other text is shown as it is.
     */
    public String header = "";
    /**
     * Compared against the page constants below; any other value loads url normally.
     */
    public String page = "";
    /**
     * When non-empty, it is shown in a dialog right after the WebView is set up.
     */
    public String formMessage = "";
    public boolean showTitleLine;
    public boolean zoomEnabled;
    /**
     * Guards requestOtp against repeated triggers; set when a call starts and cleared in both
     * network callbacks.
     */
    public boolean otpRequestInProgress;
    /**
     * Last downloaded PDF, kept so that onDestroy can delete it if the delayed delete has not yet
     * run.
     */
    public File pdfFile;

    public final String pagePdf = "pdf";
    public final String pageStatement = "statement";
    public final String pageCreatePin = "createpin";
    public final String pageNcb = "ncb";

    public static final Companion Companion = new Companion();
    public static int requestCode = 114;
    /**
     * Filled lazily by findCachedViewById, so each id is looked up at most once after it is found.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * Each extra is read in its own try block, so a missing extras bundle or key leaves only that
     * field at its default; requireNonNull turns an absent string into an exception that is
     * caught. For example, an intent without "url" keeps the default address.
     */
    @Override
    public void setupViews() {
        try {
            String urlExtra = getIntent().getExtras().getString("url");
            Objects.requireNonNull(urlExtra);
            this.url = urlExtra;
        } catch (Exception ignored) {
        }

        try {
            String htmlExtra = getIntent().getExtras().getString("html");
            Objects.requireNonNull(htmlExtra);
            this.html = htmlExtra;
        } catch (Exception ignored) {
        }

        try {
            String headerExtra = getIntent().getExtras().getString("header");
            Objects.requireNonNull(headerExtra);
            this.header = headerExtra;
        } catch (Exception ignored) {
        }

        try {
            String pageExtra = getIntent().getExtras().getString("page");
            Objects.requireNonNull(pageExtra);
            this.page = pageExtra;
        } catch (Exception ignored) {
        }

        try {
            Bundle extras = getIntent().getExtras();
            Objects.requireNonNull(extras);
            // getBoolean defaults to false, so the title line and zoom stay off unless they are
            // requested.
            this.showTitleLine = extras.getBoolean("isShowTitleLine", false);
        } catch (Exception ignored) {
        }

        try {
            String messageExtra = getIntent().getExtras().getString("inFormMessage");
            Objects.requireNonNull(messageExtra);
            this.formMessage = messageExtra;
        } catch (Exception ignored) {
        }

        try {
            Bundle extras = getIntent().getExtras();
            Objects.requireNonNull(extras);
            this.zoomEnabled = extras.getBoolean("isZoom", false);
        } catch (Exception ignored) {
        }

        // The WebView is configured only after every field has been read, because setupWebView
        // branches on header, page, html and zoomEnabled.
        this.setupWebView();
        if (this.formMessage.length() > 0) {
            this.showDialog(this.formMessage, false);
        }

    }

    /**
     * Wires the title bar from header and showTitleLine, applies the WebView settings and clients,
     * then starts one load: inline html, the PDF download, the create-PIN load with headers, or a
     * plain url load. Any exception in this part is only printed, which can leave the view partly
     * set up.
     */
    @SuppressLint("SetTextI18n")
    public final void setupWebView() {
        ((ImageView) this.findCachedViewById(ViewIds.buttonBack)).setOnClickListener(view -> onBackClick(this, view));
        ((ImageView) this.findCachedViewById(ViewIds.titleLine)).setVisibility(this.showTitleLine ? View.VISIBLE : View.GONE);
        boolean hasHeader = false;
        // Trimming means a header made only of spaces counts as empty, so "  " falls through to
        // the branch that shows the url.
        if (StringsKt.trim(this.header).toString().length() > 0) {
            hasHeader = true;
        }

        if (hasHeader) {
            // INVISIBLE, unlike GONE, keeps the header's space in the layout.
            if (Objects.equals(this.header, "gone")) {
                ((NormalTextView) this.findCachedViewById(ViewIds.textHeader)).setVisibility(View.INVISIBLE);
            } else {
                ((NormalTextView) this.findCachedViewById(ViewIds.textHeader)).setText(this.header);
            }
        } else {
            ((NormalTextView) this.findCachedViewById(ViewIds.textHeader)).setText(this.url);
        }

        try {
            int webViewId = ViewIds.webView;
            WebSettings settings = ((WebView) this.findCachedViewById(webViewId)).getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            // Zoom support, pinch controls and the on-screen zoom buttons all follow the single
            // isZoom extra.
            settings.setSupportZoom(this.zoomEnabled);
            settings.setBuiltInZoomControls(this.zoomEnabled);
            settings.setDisplayZoomControls(this.zoomEnabled);
            settings.setBlockNetworkImage(false);
            settings.setLoadsImagesAutomatically(true);
            // setSafeBrowsingEnabled exists only from API level 26, so the call is behind a
            // version check.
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
            // Pages cannot read local files: file access, and access from file URLs to other files
            // or origins, are all disabled, while content-provider access stays on.
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccess(false);
            ((WebView) this.findCachedViewById(webViewId)).setFitsSystemWindows(true);
            // Three pages each get a fixed user-agent string in place of the WebView default.
            // createpin also hides the back button, which matches onBackPressed ignoring back on
            // that page.
            if (Objects.equals(this.page, this.pageStatement)) {
                ((WebView) this.findCachedViewById(webViewId)).getSettings().setUserAgentString("HP1buJUs44XXwBYojNE/BWgvzQGkywHzYxq6ZuS6JHM=");
            } else if (Objects.equals(this.page, this.pageCreatePin)) {
                ((WebView) this.findCachedViewById(webViewId)).getSettings().setUserAgentString("2YpQHQsDC8QqtAN9F5dVE6mVqaNR766e3H4XkXyG62eGSRqGEFMYCWkQpEY3yveQ");
                ((ImageView) this.findCachedViewById(ViewIds.buttonBack)).setVisibility(View.INVISIBLE);
            } else if (Objects.equals(this.page, this.pageNcb)) {
                ((WebView) this.findCachedViewById(webViewId)).getSettings().setUserAgentString("Zfu63f2vygPaaxXwXr85TD4z455R5bA2bmgAvfrjgAAc");
            }

            ((WebView) this.findCachedViewById(webViewId)).setLayerType(2, null);
            ((WebView) this.findCachedViewById(webViewId)).setWebViewClient(new WebViewClient() {
                // Shows the white overlay at the start of every load; onProgressChanged hides it
                // again for ordinary pages.
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    ((FrameLayout) findCachedViewById(ViewIds.flWhite)).setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    boolean headerEmpty = false;
                    // With no header given, the title moves from the url to the loaded page's own
                    // title once loading finishes.
                    if (StringsKt.trim(getHeader()).toString().length() == 0) {
                        headerEmpty = true;
                    }

                    if (headerEmpty) {
                        ((NormalTextView) findCachedViewById(ViewIds.textHeader)).setText(view.getTitle());
                    }

                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any certificate error cancels the load rather than letting it proceed.
                    handler.cancel();
                }
            });
            ((WebView) this.findCachedViewById(ViewIds.webView)).setWebChromeClient(new WebChromeClient() {
                // The web page signals the app by navigating to these fixed URLs.
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    String currentUrl = view.getUrl();
                    Objects.requireNonNull(currentUrl);
                    String lowerUrl = StringsKt.trim(currentUrl).toString().toLowerCase();
                    if (Objects.equals(lowerUrl, "https://backtohome/")) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        currentUrl = view.getUrl();
                        Objects.requireNonNull(currentUrl);
                        lowerUrl = StringsKt.trim(currentUrl).toString().toLowerCase();
                        // The overlay stays up on this path: requestOtp hides it when it shows a
                        // dialog, or finishes the screen on success.
                        if (Objects.equals(lowerUrl, "https://gotoverifyotp/")) {
                            requestOtp();
                        } else {
                            ((FrameLayout) findCachedViewById(ViewIds.flWhite)).setVisibility(View.GONE);
                        }
                    }

                }
            });
            // Inline html takes priority, and in that case url is neither prefixed nor loaded.
            if (StringsKt.trim(this.html).toString().length() > 0) {
                ((WebView) this.findCachedViewById(webViewId)).loadDataWithBaseURL("", this.html, "text/html", "UTF-8", "");
            } else {
                if (!this.url.startsWith("http://") && !this.url.startsWith("https://")) {
                    this.url = "http://" + this.url;
                }

                if (Objects.equals(this.page, this.pagePdf)) {
                    this.downloadPdf();
                } else {
                    if (Objects.equals(this.page, this.pageCreatePin)) {
                        // The create-PIN page receives the encrypted customer identifiers as request headers.
                        try {
                            // Both identifiers go through Decryptor.encrypt. Before that, UCN
                            // loses its dashes and surrounding spaces, e.g. "1-2345-6" becomes
                            // "123456".
                            Map<String, String> headers = new HashMap<>();
                            Decryptor encryptor = new Decryptor();
                            ThemeManager themeManager = ThemeManager.INSTANCE;
                            EsbUserDao userInfo = themeManager.getSessionHandler();
                            Objects.requireNonNull(userInfo);
                            String csnEncrypt = encryptor.encrypt(userInfo.getCsn());
                            EsbUserDao userInfo1 = themeManager.getSessionHandler();
                            Objects.requireNonNull(userInfo1);
                            String ucnEncrypt = encryptor.encrypt(StringsKt.trim(StringsKt.replace(userInfo1.getUcn(), "-", "", false))
                                    .toString());
                            // Line breaks are removed from the encrypted text because an HTTP
                            // header value cannot span lines.
                            headers.put("CSN", StringsKt.trim(StringsKt.replace(csnEncrypt, "\n", "", false))
                                    .toString());
                            headers.put("UCN", StringsKt.trim(StringsKt.replace(ucnEncrypt, "\n", "", false))
                                    .toString());
                            headers.put("DeviceInfo", String.valueOf(DeviceInfo.INSTANCE.buildDeviceInfo()));
                            ((WebView) this.findCachedViewById(webViewId)).loadUrl(this.url, headers);
                        } catch (Exception ignored) {
                            ((ImageView) this.findCachedViewById(ViewIds.buttonBack)).setVisibility(View.VISIBLE);
                            // A missing session user or an encryption error ends here: the back
                            // button hidden for this page is shown again so the user can leave,
                            // and the generic notice appears.
                            this.showDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), false);
                        }

                        // Returning here keeps the plain loadUrl below from starting a second load
                        // without the headers.
                        return;
                    }

                    ((WebView) this.findCachedViewById(webViewId)).loadUrl(this.url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the server for a create-PIN OTP unless a request is already pending. On status 1, the
     * encrypted data field is decrypted for refOTP and mobileNumber, which are passed to
     * OTPActivity with a UserInfo built from the session user id, and this screen finishes. Error
     * code 403 goes to refreshSession; other outcomes hide the overlay and show a dialog.
     */
    public final void requestOtp() {
        if (!this.otpRequestInProgress) {
            this.otpRequestInProgress = true;
            this.showLoading();
            Call<ResponseBody> request = ApiService.DefaultImpls.createPinRequestOTP(ApiClient2.Companion.getApiService(),
                    ThemeManager.INSTANCE.getAppNameValue(), null, 2, null);
            request.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    dismissLoading();
                    // The flag is cleared before any branching, so later triggers, including the
                    // 403 retry, can start a new request.
                    otpRequestInProgress = false;
                    if (response.isSuccessful()) {
                        try {
                            String responseText = null;
                            ResponseBody body = response.body();
                            if (body != null) {
                                responseText = body.string();
                            }

                            // A missing body becomes a NullPointerException, which the catch below
                            // turns into the generic notice.
                            Objects.requireNonNull(responseText);
                            JsonWrapper jsonObject = new JsonWrapper(responseText);
                            // status and error_code both default to 0, so a response missing both
                            // keys ends in the friendly_msg_th dialog, which is empty if that key
                            // is also absent.
                            int status = jsonObject.optInt("status", 0);
                            if (status == 1) {
                                String decrypted = new Decryptor().decrypt(jsonObject.getString("data"));
                                JsonWrapper data = new JsonWrapper(decrypted);
                                String refOTP = data.optString("refOTP", "");
                                String mobileNumber = data.optString("mobileNumber", "");
                                EsbUserDao userInfo = ThemeManager.INSTANCE.getSessionHandler();
                                Objects.requireNonNull(userInfo);
                                String userId = userInfo.getId();
                                UserInfo user = new UserInfo(userId, null, null, null, null,
                                        null, null, null, null, null, false, 2046, null);
                                Context context = getActivity();
                                Intent intent = new Intent(context, OTPActivity.class);
                                intent.putExtra("user", user);
                                intent.putExtra("refOTP", refOTP);
                                intent.putExtra("mobileNumber", mobileNumber);
                                intent.putExtra("type", OTPActivity.Companion.getTypeActivateCardOtp());
                                startActivity(intent);
                                finish();
                            } else if (jsonObject.optInt("error_code", 0) == 403) {
                                // The listener's hide() calls requestOtp again and passes the
                                // guard because the flag was already cleared; its show() does
                                // nothing.
                                refreshSession(new OtpDialogListener(WebViewActivity.this));
                            } else {
                                ((FrameLayout) findCachedViewById(ViewIds.flWhite)).setVisibility(View.GONE);
                                showDialog(jsonObject.optString("friendly_msg_th", ""), false);
                            }
                        } catch (Exception ignored) {
                            ((FrameLayout) findCachedViewById(ViewIds.flWhite)).setVisibility(View.GONE);
                            showDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), false);
                        }
                    } else {
                        ((FrameLayout) findCachedViewById(ViewIds.flWhite)).setVisibility(View.GONE);
                        showDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), false);
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A transport failure follows the unsuccessful-response path: loading is
                    // dismissed, the overlay hidden, the flag cleared and the notice shown.
                    dismissLoading();
                    ((FrameLayout) findCachedViewById(ViewIds.flWhite)).setVisibility(View.GONE);
                    otpRequestInProgress = false;

                    try {
                        showDialog(ThemeManager.INSTANCE.getNoticeText(), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    public final String getHeader() {
        return this.header;
    }

    public final void setOtpRequestInProgress(boolean otpRequestInProgress) {
        this.otpRequestInProgress = otpRequestInProgress;
    }

    public final void setPdfFile(File file) {
        this.pdfFile = file;
    }

    public static final void onBackClick(WebViewActivity activity, View view) {
        activity.finish();
    }

    /**
     * Fetches url through the API client and shows it in PDFView instead of the WebView. The body
     * is copied in 4096-byte chunks to statement_app.pdf in the app's files directory. At end of
     * stream the file is loaded and stored in pdfFile, and its deletion is scheduled. An
     * unsuccessful HTTP status only dismisses the loading indicator and shows no dialog.
     */
    public final void downloadPdf() {
        this.showLoading();
        Call<ResponseBody> request = ApiClient2.instance.getApiService().getFromUrl(this.url);
        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        InputStream inputStream = null;
                        if (body != null) {
                            inputStream = body.byteStream();
                        }
                        // A null body is turned into an exception here, which is caught below
                        // before any view is switched.
                        Objects.requireNonNull(inputStream);
                        body.contentLength();
                        ((PDFView) findCachedViewById(ViewIds.pdfView)).setVisibility(View.VISIBLE);
                        ((WebView) findCachedViewById(ViewIds.webView)).setVisibility(View.GONE);
                        // Every download writes to the same file name, and FileOutputStream
                        // truncates any existing file first.
                        File filesDir = getActivity().getFilesDir();
                        File pdf = new File(filesDir, "statement_app.pdf");
                        byte[] writtenBytes = new byte[4096];
                        if (!filesDir.exists()) {
                            filesDir.mkdirs();
                        }

                        // Both streams are closed when the block exits, including when a read or
                        // write throws.
                        try (FileOutputStream fosInput = new FileOutputStream(pdf);
                             InputStream responseStream = inputStream) {
                            while (true) {
                                // read returns -1 only at end of stream; otherwise it returns up
                                // to 4096 bytes, which are written as they are, so a 10,000-byte
                                // body could arrive as 4096, 4096 and 1808.
                                int bytesRead = responseStream.read(writtenBytes);
                                if (bytesRead == -1) {
                                    ((PDFView) findCachedViewById(ViewIds.pdfView)).fromFile(pdf).load();
                                    setPdfFile(pdf);
                                    // The downloaded statement is removed shortly after it has been loaded.
                                    new Handler().postDelayed(() -> deleteFile(pdf), 2000L);
                                    break;
                                }

                                fosInput.write(writtenBytes, 0, bytesRead);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs for both successful and unsuccessful responses, after the copy has finished
                // or failed.
                dismissLoading();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoading();

                try {
                    // Only a transport failure reaches this notice; an unsuccessful HTTP status is
                    // handled in onResponse.
                    showDialog(ThemeManager.INSTANCE.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // The existence check matters because onDestroy may already have removed the file
            // before the timer fires.
            private void deleteFile(File file) {
                if (file.exists()) {
                    file.delete();
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        // Removes a PDF left behind when the screen is destroyed within the 2-second window.
        // Errors are swallowed so that super.onDestroy always runs.
        try {
            File it = this.pdfFile;
            if (it != null) {
                if (it.exists()) {
                    it.delete();
                }
            }
        } catch (Exception ignored) {
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // On the createpin page, system back is ignored, which matches the hidden back button; the
        // screen can still close through backtohome or after an OTP success.
        if (!Objects.equals(this.page, this.pageCreatePin)) {
            super.onBackPressed();
        }

    }

    public static final class Companion {
        public Companion() {
        }
    }

    /**
     * Returns the cached view, or looks it up once and caches it. A missing id gives null and is
     * not cached, so it is looked up again on every call.
     */
    public View findCachedViewById(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }
}
