/*
 * Runs a web payment. setupViews copies the payment URL, return URL, title, payment data, bank
 * config and amount from static getters on ConfrimPaymentActivity.Companion, then setupWebView
 * loads the URL. The WebViewClient compares each finished page's URL with returnUrl, and on a
 * match it opens SummaryPaymentActivity after 500 ms, returning RESULT_OK. The hardware back press
 * is ignored, so the header back button is the only way to leave before the return page loads.
 */
package com.dormerex.android.umay.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.dormerex.core.ActionDialog;
import com.dormerex.core.BankInfo;
import com.dormerex.core.CheckPaymentDao;
import kotlin.text.StringsKt;
import com.dormerex.core.ViewIds;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WebPaymentActivity extends BaseActivity {
    public static final Companion Companion = new Companion();
    public static int requestCode = 114;
    public String url = "https://www.service.example";
    public String returnUrl = "";
    public String title = "";

    public CheckPaymentDao paymentData;
    public BankInfo paymentConfig;
    public Double amount;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Progress updates are received but ignored.
     */
    private static final class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
        }
    }

    /**
     * Confirming the dialog lets the WebView proceed past the SSL error, and dismissing it cancels
     * the load.
     */
    private static final class SslProceedCallback implements ActionDialog.DialogListener {
        private final SslErrorHandler handler;

        SslProceedCallback(SslErrorHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onConfirm() {
            handler.proceed();
        }

        @Override
        public void onDismiss() {
            handler.cancel();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    public void setupViews() {
        setScreenName("ชำระเงิน");
        // The getters run in order, so if one throws, the fields after it keep their initial
        // values. setupWebView still runs.
        try {
            url = ConfrimPaymentActivity.Companion.getExtraText1();
            returnUrl = ConfrimPaymentActivity.Companion.getExtraText2();
            title = ConfrimPaymentActivity.Companion.getExtraText3();
            paymentData = ConfrimPaymentActivity.Companion.getPayment();
            paymentConfig = ConfrimPaymentActivity.Companion.getBank();
            amount = ConfrimPaymentActivity.Companion.getAmount();
        } catch (Exception ignored) {
        }

        setupWebView();
    }

    public static void onBackClicked(WebPaymentActivity activity, View v) {
        activity.finish();
    }

    /**
     * Wires the back button and header, configures the WebView, installs the return-URL watcher
     * and loads url. Any exception in the try is printed and the page is left unloaded.
     */
    @SuppressLint("SetTextI18n")
    public final void setupWebView() {

        ((ImageView) findCachedView(ViewIds.buttonBack)).setOnClickListener(v -> onBackClicked(this, v));
        ((NormalTextView) findCachedView(ViewIds.textHeader)).setText("ชำระเงิน");

        try {
            WebSettings settings = ((WebView) findCachedView(ViewIds.webView)).getSettings();

            settings.setJavaScriptEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(true);
            settings.setBlockNetworkImage(false);
            settings.setLoadsImagesAutomatically(true);

            // setSafeBrowsingEnabled exists only from API 26, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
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
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowFileAccess(false);

            ((WebView) findCachedView(ViewIds.webView)).setFitsSystemWindows(true);
            ((WebView) findCachedView(ViewIds.webView)).setLayerType(View.LAYER_TYPE_HARDWARE, null);
            ((WebView) findCachedView(ViewIds.webView)).setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    boolean urlEquals = StringsKt.trim(url).toString().equals(StringsKt.trim(getReturnUrl()).toString());
                    if (urlEquals) {
                        // The no-argument Handler posts to the calling thread's looper.
                        // onPageFinished runs on the UI thread, so openSummary also runs there,
                        // 500 ms later.
                        new Handler().postDelayed(() -> {
                            openSummary(WebPaymentActivity.this);
                        }, 500);
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap icon) {
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any SSL error cancels the load without asking the user.
                    handler.cancel();
                }
            });

            ((WebView) findCachedView(ViewIds.webView)).setWebChromeClient(new ProgressChromeClient());

            // Prefix a scheme when the link has none
            boolean startsWithHttp = url.startsWith("http://");
            if (!startsWithHttp) {
                boolean startsWithHttps = url.startsWith("https://");
                if (!startsWithHttps) {
                    url = "http://" + url;
                }
            }

            ((WebView) findCachedView(ViewIds.webView)).loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the summary screen and then finishes with RESULT_OK, so the caller sees success and
     * this page leaves the back stack.
     */
    private static void openSummary(WebPaymentActivity activity) {
        Intent intent = new Intent(activity.getActivity(), SummaryPaymentActivity.class);
        activity.startActivity(intent);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onBackPressed() {
    }

    // Looks a view up once and keeps it by id
    public View findCachedView(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // A missing id is not cached, so later calls retry findViewById and keep returning null.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    public final String getReturnUrl() {
        return returnUrl;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
