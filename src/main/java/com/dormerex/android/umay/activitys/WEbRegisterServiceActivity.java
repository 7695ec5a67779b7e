/*
 * Shows a registration screen for two services, e-Statement and e-NCB, with a terms page in a
 * WebView, two service toggles and an acceptance checkbox. setupViews reads a link and two
 * preselect flags from the launching intent and then calls setupWebView, which wires the buttons,
 * configures the WebView and loads the link. The toggles and the checkbox share three boolean
 * fields, and each handler recolors the accept button from them. Accepting builds a registration
 * URL from the two flags and the session's customer number, opens WebViewActivity, and finishes
 * this screen with RESULT_OK.
 */
package com.dormerex.android.umay.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dormerex.core.ActionDialog;
import com.dormerex.core.EsbUserDao;
import kotlin.text.StringsKt;
import com.dormerex.core.ThemeManager;
import com.dormerex.core.ViewIds;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class WEbRegisterServiceActivity extends BaseActivity {
    public static final Companion Companion = new Companion();
    public static int requestCode = 114;
    public String url = "https://www.service.example";
    public String headerText = "สมัครบริการ e-Statement และ e-NCB";
    /**
     * This flag and the next two drive the accept button's color and the Y/N values sent in
     * openRegisterWebView.
     */
    public boolean isEstatementChecked;
    public boolean isEncbChecked;
    public boolean isAccepted;
    /**
     * Per-instance cache used by findCachedView, keyed by view id.
     */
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
        return R.layout.activity_register_service;
    }

    @Override
    public void setupViews() {
        try {
            Bundle bundle = getIntent().getExtras();

            // requireNonNull throws if "linkUrl" is absent, and getString throws if there are no
            // extras. Either way the catch below skips the flag handling, url keeps its initial
            // value, and setupWebView still runs.
            url = Objects.requireNonNull(bundle.getString("linkUrl"));

            bundle = getIntent().getExtras();

            // Absent keys read as false, so that service starts unticked.
            boolean flagEstm = bundle.getBoolean("flagESTM", false);
            boolean flagEncb = bundle.getBoolean("flagENCB", false);

            // The toggle click listener is attached only inside this branch, so an icon whose flag
            // was false gets no handler from this method.
            if (flagEstm) {
                isEstatementChecked = true;
                ((NormalTextView) findCachedView(ViewIds.textCheckEStatment)).setTextColor(-16777216);
                ((ImageView) findCachedView(ViewIds.iconCheckEStatment)).setImageResource(R.drawable.btn_checkbox_active);
                ((ImageView) findCachedView(ViewIds.iconCheckEStatment)).setOnClickListener(v -> onEstatementCheckClicked(this, v));
            }

            if (flagEncb) {
                isEncbChecked = true;
                ((NormalTextView) findCachedView(ViewIds.textCheckENCB)).setTextColor(-16777216);
                ((ImageView) findCachedView(ViewIds.iconCheckENCB)).setImageResource(R.drawable.btn_checkbox_active);
                ((ImageView) findCachedView(ViewIds.iconCheckENCB)).setOnClickListener(v -> onEncbCheckClicked(this, v));
            }
        } catch (Exception ignored) {
        }

        setupWebView();
    }

    /**
     * Flips the e-Statement flag and its icon. Turning it on paints the accept button blue only if
     * the terms box is ticked. Turning it off paints it gray only when e-NCB is also off. For
     * example, with e-NCB on and the box ticked, unticking e-Statement leaves the button blue.
     */
    public static void onEstatementCheckClicked(WEbRegisterServiceActivity activity, View v) {
        if (!activity.isEstatementChecked) {
            activity.isEstatementChecked = true;
            ((ImageView) activity.findCachedView(ViewIds.iconCheckEStatment)).setImageResource(R.drawable.btn_checkbox_active);
            if (((CheckBox) activity.findCachedView(ViewIds.iconCheck)).isChecked()) {
                ((FrameLayout) activity.findCachedView(ViewIds.flAccept)).setBackgroundResource(R.drawable.shape_rect_blue);
            }
        } else {
            activity.isEstatementChecked = false;
            ((ImageView) activity.findCachedView(ViewIds.iconCheckEStatment)).setImageResource(R.drawable.btn_checkbox_noactive);
            if (!activity.isEncbChecked) {
                ((FrameLayout) activity.findCachedView(ViewIds.flAccept)).setBackgroundResource(R.drawable.shape_rect_gray_9e);
            }
        }
    }

    /**
     * Mirror of onEstatementCheckClicked for e-NCB: on turns the button blue if the terms box is
     * ticked, off turns it gray only when e-Statement is also off.
     */
    public static void onEncbCheckClicked(WEbRegisterServiceActivity activity, View v) {
        if (!activity.isEncbChecked) {
            activity.isEncbChecked = true;
            ((ImageView) activity.findCachedView(ViewIds.iconCheckENCB)).setImageResource(R.drawable.btn_checkbox_active);
            if (((CheckBox) activity.findCachedView(ViewIds.iconCheck)).isChecked()) {
                ((FrameLayout) activity.findCachedView(ViewIds.flAccept)).setBackgroundResource(R.drawable.shape_rect_blue);
            }
        } else {
            activity.isEncbChecked = false;
            ((ImageView) activity.findCachedView(ViewIds.iconCheckENCB)).setImageResource(R.drawable.btn_checkbox_noactive);
            if (!activity.isEstatementChecked) {
                ((FrameLayout) activity.findCachedView(ViewIds.flAccept)).setBackgroundResource(R.drawable.shape_rect_gray_9e);
            }
        }
    }

    /**
     * Attaches the cancel, checkbox and accept listeners, sets the header, configures the WebView
     * and loads url. Everything from the settings onward sits in one try, so a failure there is
     * printed and the page stays unloaded.
     */
    @SuppressLint("SetTextI18n")
    public final void setupWebView() {

        ((FrameLayout) findCachedView(ViewIds.flCancel)).setOnClickListener(v -> onCancelClicked(this, v));

        ((NormalTextView) findCachedView(ViewIds.textHeader)).setText(headerText);

        ((CheckBox) findCachedView(ViewIds.iconCheck)).setOnCheckedChangeListener((buttonView, isChecked) -> onAcceptCheckChanged(this, buttonView, isChecked));

        ((FrameLayout) findCachedView(ViewIds.flAccept)).setOnClickListener(v -> onAcceptClicked(this, v));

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
            // Pages cannot read file: URLs, and file pages cannot reach other origins, while
            // content: access stays enabled above.
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowFileAccess(false);

            ((WebView) findCachedView(ViewIds.webView)).setFitsSystemWindows(true);
            ((WebView) findCachedView(ViewIds.webView)).setLayerType(View.LAYER_TYPE_HARDWARE, null);
            ((WebView) findCachedView(ViewIds.webView)).setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Trimming makes a whitespace-only header count as blank. Only then is the
                    // loaded page's title shown instead.
                    boolean blank = StringsKt.trim(getHeaderText()).toString().length() == 0;
                    if (blank) {
                        ((NormalTextView) findCachedView(ViewIds.textHeader)).setText(view.getTitle());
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
     * Stores the terms acceptance that onAcceptClicked checks. Ticking turns the button blue only
     * if at least one service is on, and unticking always turns it gray.
     */
    public static void onAcceptCheckChanged(WEbRegisterServiceActivity activity, CompoundButton buttonView, boolean isChecked) {
        activity.isAccepted = isChecked;
        if (isChecked) {
            if (activity.isEstatementChecked || activity.isEncbChecked) {
                ((FrameLayout) activity.findCachedView(ViewIds.flAccept)).setBackgroundResource(R.drawable.shape_rect_blue);
            }
        } else {
            ((FrameLayout) activity.findCachedView(ViewIds.flAccept)).setBackgroundResource(R.drawable.shape_rect_gray_9e);
        }
    }

    public static void onCancelClicked(WEbRegisterServiceActivity activity, View v) {
        activity.finish();
    }

    public static void onAcceptClicked(WEbRegisterServiceActivity activity, View v) {
        // Returns without doing anything when this base-class check returns true.
        if (activity.blockIfPresentationDisplay("ScreenProtect", "Estatement", "Term")) {
            return;
        }
        // Only the checkbox is tested here, so with both services off acceptance still opens the
        // registration page, with "N" sent for both.
        if (activity.isAccepted) {
            activity.openRegisterWebView();
        } else {
            activity.showAlert("กรุณายอมรับเงื่อนไขและข้อกำหนดการใช้งาน", false);
        }
    }

    /**
     * Builds the registration URL from the two toggles and the session's customer number and hands
     * it to WebViewActivity. With e-Statement on, e-NCB off and a number of 123 it gives
     * baseUrl()+"Register/MobileChannel?csn=123&estm=Y&encb=N". The values are concatenated
     * without URL encoding.
     */
    public final void openRegisterWebView() {
        String estm = isEstatementChecked ? "Y" : "N";
        String encb = isEncbChecked ? "Y" : "N";

        EsbUserDao esbUserDao = ThemeManager.instance.getSessionHandler();
        String cisNo = esbUserDao.getCsnNumber();

        String mUrl = com.dormerex.core.ApiClient.baseUrl() + "Register/MobileChannel?csn=" + cisNo + "&estm=" + estm + "&encb=" + encb;
        String title = "สมัครใช้บริการ e-Statement และ e-NCB";

        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", mUrl);
        intent.putExtra("header", title);
        intent.putExtra("page", "ncb");
        intent.putExtra("isShowTitleLine", true);
        startActivity(intent);
        // setResult comes before finish so the caller receives RESULT_OK for this screen.
        setResult(RESULT_OK);
        finish();
    }

    // Looks a view up once and keeps it by id
    public View findCachedView(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // A missing id is not cached, so later calls retry findViewById and keep returning null.
        // Callers cast and dereference the result straight away.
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

    public final String getHeaderText() {
        return headerText;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
