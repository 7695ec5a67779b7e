/*
 * Shows one of several loan consent or terms documents in a WebView and routes the user onward by
 * accept or cancel. setupViews reads five boolean intent extras into flow flags, then initViews
 * picks the header, URL and button labels from the first true flag in the order NCB, credit, term,
 * NDID, falling back to siteUrl. Accepting or refusing writes consent flags in
 * ILSelectVendorActivity.Companion and starts the next screen with request code 111; for NCB an
 * OTP request over Retrofit comes first. A RESULT_OK for code 111 finishes this screen with
 * RESULT_OK. The WebView is saved as a JPEG in MediaStore after term acceptance and on local
 * CAPTURE broadcasts, each after a 3 s delay.
 */
package com.dormerex.android.umay.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dormerex.android.umay.R;
import com.dormerex.core.ActionDialog;
import retrofit2.Call;
import com.dormerex.core.ApiClient2;
import retrofit2.Response;
import com.dormerex.core.ApiService;
import com.dormerex.core.AppConfig;
import com.dormerex.core.MessageDialog;
import retrofit2.Callback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.dormerex.core.Decryptor;
import com.dormerex.core.EsbUserDao;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.core.JsonWrapper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.dormerex.core.SessionManager;
import com.dormerex.core.UserInfo;
import com.dormerex.core.ViewIds;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.io.File;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public final class TermILActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);

    public static int termRequestCode = 114;

    /**
     * Filled from intent extras in setupViews and not written anywhere else in this class; when
     * several are true, initViews and onAcceptClick act on the first in the order ncbFlow,
     * creditFlow, termFlow, ndidFlow, while onCancelClick checks creditFlow and ndidFlow first.
     */
    public boolean ncbFlow;

    public boolean termFlow;

    public boolean creditFlow;

    public boolean ndidFlow;

    /**
     * Read only when accepting in the term flow: true sends the user to ILEditProfileActivity
     * instead of ILSelectBranchActivity.
     */
    public boolean skipNdid;

    /**
     * Holds views found by findCachedView, keyed by id; an id whose lookup returns null is not
     * stored, so it is searched again on every call.
     */
    public Map<Integer, View> viewCache;

    public String siteUrl = "https://www.consumerloan.example";

    /**
     * Header title set by initViews; every flag branch overwrites it, so it stays visible only in
     * the fallback flow.
     */
    public String headerText = "ข้อกำหนดและเงื่อนไขการใช้งาน";

    /**
     * Registered with LocalBroadcastManager in setupViews and unregistered in onDestroy. It only
     * reacts to the CAPTURE and CAPTURE_IL_NCB actions.
     */
    public final BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {
        @Override // android.content.BroadcastReceiver
        public void onReceive(Context p0, Intent p1) {
            String str;
            View findCachedView;
            if (p1 != null) {
                str = p1.getAction();
            } else {
                str = null;
            }
            if (str == null) {
                return;
            }
            // The hashCode case only narrows the choice; the equals check decides, so any other
            // action, even one sharing a hash, returns without effect.
            switch (str.hashCode()) {
                case -1422192822:
                    if (str.equals("CAPTURE_IL_NCB")) {
                        try {
                            findCachedView = TermILActivity.this.findCachedView(ViewIds.webView);
                            WebView webView = (WebView) findCachedView;
                            if (webView == null) {
                                return;
                            }
                            final TermILActivity termILActivity = TermILActivity.this;
                            if (!termILActivity.getNcbFlow()) {
                                return;
                            }
                            // The $default helper sees mask 1 and replaces the passed false with
                            // true, so the WebView is measured unconstrained and laid out at that
                            // size, not zoomed, before the capture 3 s later.
                            TermILActivity.adjustWebViewZoom$default(termILActivity, false, 1, null);
                            new Handler().postDelayed(new Runnable() {
                                @Override // java.lang.Runnable
                                public final void run() {
                                    captureAfterDelayNcb(termILActivity, webView);
                                }
                            }, 3000L);
                            return;
                        } catch (Exception unused) {
                            return;
                        }
                    }
                    return;
                case 1270567718:
                    if (str.equals("CAPTURE")) {
                        try {
                            findCachedView = TermILActivity.this.findCachedView(ViewIds.webView);
                            WebView webView2 = (WebView) findCachedView;
                            if (webView2 == null) {
                                return;
                            }
                            final TermILActivity termILActivity2 = TermILActivity.this;
                            // Every path through these nested checks returns when ncbFlow is
                            // false, so CAPTURE only captures in the NCB flow, and only once
                            // ILSelectVendorActivity's NCB consent flag is set.
                            if (!termILActivity2.getNcbFlow()) {
                                if (!termILActivity2.getCreditFlow()) {
                                    if (!termILActivity2.getTermFlow()) {
                                        if (!termILActivity2.getNdidFlow()) {
                                            return;
                                        }
                                    }
                                }
                                return;
                            }
                            if (!ILSelectVendorActivity.Companion.isNcbAccepted()) {
                                return;
                            }
                            TermILActivity.adjustWebViewZoom$default(termILActivity2, false, 1, null);
                            new Handler().postDelayed(new Runnable() {
                                @Override // java.lang.Runnable
                                public final void run() {
                                    captureAfterDelay(termILActivity2, webView2);
                                }
                            }, 3000L);
                            return;
                        } catch (Exception unused2) {
                            return;
                        }
                    }
                    return;
                default:
                    return;
            }
        }

        // Both delayed bodies call captureScreenshot the same way and drop the returned File, so
        // the saved image is the only outcome; a failed save just yields null.
        public static final void captureAfterDelay(TermILActivity this$0, WebView v) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(v, "$v");
            TermILActivity.captureScreenshot(this$0, v);
        }

        public static final void captureAfterDelayNcb(TermILActivity this$0, WebView v) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(v, "$v");
            TermILActivity.captureScreenshot(this$0, v);
        }
    };

    public TermILActivity() {
        this.viewCache = new LinkedHashMap<>();
    }

    /**
     * Wires back, cancel and accept clicks, configures the WebView and loads the flow's page;
     * accept is disabled here and enabled with a blue background 3 s later by enableAcceptButton,
     * a timer that starts at setup rather than at page load.
     */
    @SuppressLint({"SetTextI18n"})
    public final void initViews() {
        ((ImageView) findCachedView(ViewIds.buttonBack)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                TermILActivity.onBackClick(TermILActivity.this, view);
            }
        });
        ((FrameLayout) findCachedView(ViewIds.flCancel)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                TermILActivity.onCancelClick(TermILActivity.this, view);
            }
        });
        ((NormalTextView) findCachedView(ViewIds.textHeader)).setText(this.headerText);
        ((FrameLayout) findCachedView(ViewIds.flCancel)).setVisibility(View.VISIBLE);
        ((CheckBox) findCachedView(ViewIds.iconCheck)).setVisibility(View.GONE);
        ((FrameLayout) findCachedView(ViewIds.flAccept)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                TermILActivity.onAcceptClick(TermILActivity.this, view);
            }
        });
        // Any exception while configuring or loading the WebView is printed and skipped; the
        // accept-button handling after the catch still runs.
        try {
            // Lets the WebView draw the whole document, not only the visible part, which
            // saveScreenshot relies on when it draws the view into a bitmap.
            WebView.enableSlowWholeDocumentDraw();
            int i = ViewIds.webView;
            WebSettings settings = ((WebView) findCachedView(i)).getSettings();
            Intrinsics.checkNotNullExpressionValue(settings, "webView.settings");
            settings.setJavaScriptEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(true);
            settings.setBlockNetworkImage(false);
            settings.setLoadsImagesAutomatically(true);
            // setSafeBrowsingEnabled exists only from API 26, hence the guard.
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
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccess(true);
            ((WebView) findCachedView(i)).setFitsSystemWindows(true);
            ((WebView) findCachedView(i)).setLayerType(2, null);
            ((WebView) findCachedView(i)).setWebViewClient(new WebViewClient() {
                // Page start and finish only check their arguments; no load state is tracked.
                @Override // android.webkit.WebViewClient
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    Intrinsics.checkNotNullParameter(url, "url");
                }

                @Override // android.webkit.WebViewClient
                public void onPageFinished(WebView view, String url) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    Intrinsics.checkNotNullParameter(url, "url");
                }

                @Override // android.webkit.WebViewClient
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    Intrinsics.checkNotNullParameter(handler, "handler");
                    Intrinsics.checkNotNullParameter(error, "error");
                    // The base WebViewClient cancels the load, so the page with the certificate
                    // error is not shown; the dialog then tells the user.
                    super.onReceivedSslError(view, handler, error);
                    TermILActivity.this.showDialog("SSL Certificate error.", false);
                }
            });
            ((WebView) findCachedView(i)).setWebChromeClient(new ProgressChromeClient());
            // Only the first true flag is honoured; the NCB and credit branches also hide the back
            // button and relabel accept and cancel, and every branch except NDID and the fallback
            // logs an event through logServiceEvent.
            if (this.ncbFlow) {
                ((NormalTextView) findCachedView(ViewIds.textHeader)).setText("การยินยอมให้ตรวจสอบข้อมูลด้านเครดิต");
                ((WebView) findCachedView(i)).loadUrl(AppConfig.instance.getWebUrl());
                ((ImageView) findCachedView(ViewIds.buttonBack)).setVisibility(View.GONE);
                ((NormalTextView) findCachedView(ViewIds.textAccept)).setText("ยินยอม");
                ((NormalTextView) findCachedView(ViewIds.textCancel)).setText("ไม่ยินยอม");
                logServiceEvent("EConsentNCB", "GetEConsentNCB");
            } else if (this.creditFlow) {
                ((NormalTextView) findCachedView(ViewIds.textHeader)).setText("การยินยอมให้จำลองข้อมูล");
                ((WebView) findCachedView(i)).loadUrl(AppConfig.instance.getMediaUrl());
                ((ImageView) findCachedView(ViewIds.buttonBack)).setVisibility(View.GONE);
                ((NormalTextView) findCachedView(ViewIds.textAccept)).setText("ยินยอม");
                ((NormalTextView) findCachedView(ViewIds.textCancel)).setText("ไม่ยินยอม");
                logServiceEvent("ECreditModel", "GetECreditModel");
            } else {
                if (!this.termFlow) {
                    if (this.ndidFlow) {
                        ((NormalTextView) findCachedView(ViewIds.textHeader)).setText("เงื่อนไขและข้อตกลง NDID");
                        ((WebView) findCachedView(i)).loadUrl(AppConfig.instance.getReportUrl());
                    } else {
                        // Prefix the URL with a scheme when it has none
                        if (!this.siteUrl.startsWith("http://")) {
                            if (!this.siteUrl.startsWith("https://")) {
                                String str = "http://" + this.siteUrl;
                                this.siteUrl = str;
                            }
                        }
                        ((WebView) findCachedView(i)).loadUrl(this.siteUrl);
                    }
                } else {
                    ((NormalTextView) findCachedView(ViewIds.textHeader)).setText("เงื่อนไขและข้อตกลงทั่วไป");
                    ((WebView) findCachedView(i)).loadUrl(AppConfig.instance.getCdnUrl());
                    logServiceEvent("TermCondition", "TermConditionIL");
                }
            }
            ((WebView) findCachedView(i)).zoomOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((FrameLayout) findCachedView(ViewIds.flAccept)).setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                TermILActivity.enableAcceptButton(TermILActivity.this);
            }
        }, 3000L);
    }

    /**
     * Back finishes without a result only in the NDID flow; otherwise it acts as a cancel tap. In
     * the NCB and credit flows initViews hides the back button.
     */
    public static final void onBackClick(TermILActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.ndidFlow) {
            this$0.finish();
        } else {
            ((FrameLayout) this$0.findCachedView(ViewIds.flCancel)).callOnClick();
        }
    }

    /**
     * Refusing credit clears the credit consent flag yet still opens ILSignActivity; refusing NDID
     * returns RESULT_OK at once; the NCB, term and fallback flows ask for confirmation first.
     */
    public static final void onCancelClick(final TermILActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.creditFlow) {
            ILSelectVendorActivity.Companion.setCreditAccepted(false);
            this$0.startActivityForResult(new Intent(this$0.getActivity(), ILSignActivity.class), 111);
        } else if (this$0.ndidFlow) {
            this$0.setResult(Activity.RESULT_OK);
            this$0.finish();
        } else {
            // The message depends only on termFlow, so the NCB and fallback flows share the second
            // text.
            ActionDialog it2 = this$0.showConfirmDialog(this$0.termFlow ? "\u0e01\u0e32\u0e23\u0e22\u0e2d\u0e21\u0e23\u0e31\u0e1a\u0e40\u0e07\u0e37\u0e48\u0e2d\u0e19\u0e44\u0e02\u0e41\u0e25\u0e30\u0e02\u0e49\u0e2d\u0e15\u0e01\u0e25\u0e07\u0e17\u0e31\u0e48\u0e27\u0e44\u0e1b\u0e02\u0e2d\u0e07\u0e2a\u0e31\u0e0d\u0e0d\u0e32\u0e2a\u0e34\u0e19\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e1c\u0e48\u0e2d\u0e19\u0e0a\u0e33\u0e23\u0e30\u0e40\u0e1b\u0e47\u0e19\u0e2d\u0e07\u0e04\u0e4c\u0e1b\u0e23\u0e30\u0e01\u0e2d\u0e1a\u0e2b\u0e19\u0e36\u0e48\u0e07\u0e17\u0e35\u0e48\u0e43\u0e0a\u0e49\u0e43\u0e19\u0e01\u0e32\u0e23\u0e1e\u0e34\u0e08\u0e32\u0e23\u0e13\u0e32\u0e2a\u0e34\u0e19\u0e40\u0e0a\u0e37\u0e48\u0e2d \u0e17\u0e48\u0e32\u0e19\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e17\u0e35\u0e48\u0e08\u0e30\u0e44\u0e21\u0e48\u0e22\u0e2d\u0e21\u0e23\u0e31\u0e1a\u0e43\u0e0a\u0e48\u0e2b\u0e23\u0e37\u0e2d\u0e44\u0e21\u0e48" : "\u0e01\u0e32\u0e23\u0e43\u0e2b\u0e49\u0e04\u0e27\u0e32\u0e21\u0e22\u0e34\u0e19\u0e22\u0e2d\u0e21\u0e43\u0e19\u0e01\u0e32\u0e23\u0e40\u0e1b\u0e34\u0e14\u0e40\u0e1c\u0e22\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25 NCB \u0e40\u0e1b\u0e47\u0e19\u0e2d\u0e07\u0e04\u0e4c\u0e1b\u0e23\u0e30\u0e01\u0e2d\u0e1a\u0e2b\u0e19\u0e36\u0e48\u0e07\u0e17\u0e35\u0e48\u0e43\u0e0a\u0e49\u0e43\u0e19\u0e01\u0e32\u0e23\u0e1e\u0e34\u0e08\u0e32\u0e23\u0e13\u0e32\u0e2a\u0e34\u0e19\u0e40\u0e0a\u0e37\u0e48\u0e2d \u0e17\u0e48\u0e32\u0e19\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e17\u0e35\u0e48\u0e08\u0e30\u0e44\u0e21\u0e48\u0e22\u0e2d\u0e21\u0e23\u0e31\u0e1a\u0e43\u0e0a\u0e48\u0e2b\u0e23\u0e37\u0e2d\u0e44\u0e21\u0e48", "", "ยกเลิก", "ยืนยัน", new ActionDialog.DialogListener() {
                @Override // com.dormerex.core.ActionDialog.DialogListener
                public void onConfirm() {
                    // Confirming in the NCB flow shows an alert and finishes with RESULT_OK once
                    // it is dismissed, the same result code the caller gets after acceptance; the
                    // term flow finishes with RESULT_OK at once; the fallback flow only shows a
                    // dialog and stays open.
                    if (this$0.getNcbFlow()) {
                        String string = "ขอบคุณที่สนใจบริการสินเชื่อผ่อนชำระ";
                        final TermILActivity termILActivity = this$0;
                        termILActivity.showAlert(string, new MessageDialog.DismissListener() {
                            @Override // java.lang.Runnable
                            public final void onDismiss() {
                                termILActivity.getActivity().setResult(Activity.RESULT_OK);
                                termILActivity.finish();
                            }
                        });
                        return;
                    }
                    if (this$0.getTermFlow()) {
                        this$0.setResult(Activity.RESULT_OK);
                        this$0.finish();
                        return;
                    }
                    this$0.showDialog("กรุณายอมรับเงื่อนไขและข้อกำหนดการใช้งาน", false);
                }

                // Dismissing keeps the user on this screen with nothing changed.
                @Override // com.dormerex.core.ActionDialog.DialogListener
                public void onDismiss() {
                }
            });
            // showConfirmDialog may return null, in which case nothing is shown or styled; the
            // button background and text colour are set after show.
            if (it2 != null) {
                it2.show();
            }
            if (it2 != null) {
                it2.setButtonBackground(R.drawable.shape_btn_gray_4dp);
            }
            if (it2 != null) {
                it2.setButtonTextColor(R.color.colorTextWhite);
            }
        }
    }

    /**
     * Records consent for the first true flow flag and opens the next screen with request code
     * 111; the NCB flow goes through requestOtpCode instead, and with no flag set only a dialog
     * appears.
     */
    public static final void onAcceptClick(final TermILActivity this$0, View view) {
        Intent intent;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.ncbFlow) {
            // The flag must be set before requestOtpCode, which sends it as 1 in the OTP request.
            ILSelectVendorActivity.Companion.setNcbAccepted(true);
            this$0.requestOtpCode();
            return;
        }
        if (this$0.creditFlow) {
            ILSelectVendorActivity.Companion.setCreditAccepted(true);
            intent = new Intent(this$0.getActivity(), ILSignActivity.class);
        } else if (this$0.termFlow) {
            ILSelectVendorActivity.Companion.setTermAccepted(true);
            // Mask 1 turns the passed false into true, so the view is laid out at its full
            // measured size; captureWebViewDelayed saves the screenshot 3 s later while the next
            // screen is already starting.
            adjustWebViewZoom$default(this$0, false, 1, null);
            new Handler().postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    TermILActivity.captureWebViewDelayed(this$0);
                }
            }, 3000L);
            if (!this$0.skipNdid) {
                intent = new Intent(this$0.getActivity(), ILSelectBranchActivity.class);
            } else {
                intent = new Intent(this$0.getActivity(), ILEditProfileActivity.class);
            }
        } else if (!this$0.ndidFlow) {
            this$0.showDialog("กรุณายอมรับเงื่อนไขและข้อกำหนดการใช้งาน", false);
            return;
        } else {
            ILSelectVendorActivity.Companion.setNdidAccepted(true);
            intent = new Intent(this$0.getActivity(), SelectAgentDopaActivity.class);
        }
        this$0.startActivityForResult(intent, 111);
    }

    /**
     * Saves the WebView as an image via saveScreenshot and ignores the returned File;
     * checkNotNullExpressionValue throws if findCachedView returns null.
     */
    public static final void captureWebViewDelayed(TermILActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        WebView webView = (WebView) this$0.findCachedView(ViewIds.webView);
        Intrinsics.checkNotNullExpressionValue(webView, "webView");
        this$0.saveScreenshot(webView);
    }

    public static final void enableAcceptButton(TermILActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int i = ViewIds.flAccept;
        ((FrameLayout) this$0.findCachedView(i)).setEnabled(true);
        ((FrameLayout) this$0.findCachedView(i)).setBackgroundResource(R.drawable.shape_rect_blue);
    }

    /**
     * Static entry for the receiver's delayed runnables; returns saveScreenshot's File, or null
     * when saving fails.
     */
    public static final File captureScreenshot(TermILActivity this$0, WebView v) {
        return this$0.saveScreenshot(v);
    }

    /**
     * Called from TermIlOtpRetryCallback.hide to send the OTP request again.
     */
    public static final void retryRequestOtp(TermILActivity this$0) {
        this$0.requestOtpCode();
    }

    /**
     * Bit 0 of i marks z as omitted and sets it to true whatever was passed; every call here
     * passes i = 1, so these calls always take the fullWidth path.
     */
    public static /* synthetic */ void adjustWebViewZoom$default(TermILActivity termILActivity, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = true;
        }
        termILActivity.adjustWebViewZoom(z);
    }

    /**
     * With true, measures the WebView with UNSPECIFIED specs (size 0, mode 0) so it reports its
     * desired size, then lays it out at exactly that size so the next saveScreenshot draws all of
     * it; with false, zooms in and zooms back out 1 s later.
     */
    public final void adjustWebViewZoom(boolean fullWidth) {
        if (fullWidth) {
            int i = ViewIds.webView;
            ((WebView) findCachedView(i)).measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            ((WebView) findCachedView(i)).layout(0, 0, ((WebView) findCachedView(i)).getMeasuredWidth(), ((WebView) findCachedView(i)).getMeasuredHeight());
            return;
        }
        ((WebView) findCachedView(ViewIds.webView)).zoomIn();
        new Handler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                TermILActivity.zoomOutWebView(TermILActivity.this);
            }
        }, 1000L);
    }

    /**
     * Any exception from finding or zooming the view is swallowed, so the delayed call cannot
     * crash the screen.
     */
    public static final void zoomOutWebView(TermILActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            ((WebView) this$0.findCachedView(ViewIds.webView)).zoomOut();
        } catch (Exception unused) {
        }
    }

    /**
     * Draws the WebView into an ARGB_8888 bitmap of its measured size, writes it as a quality-100
     * JPEG into a new MediaStore entry, asks the media scanner about it and returns a File for the
     * path SessionManager derives from the entry's URI. It returns null when no entry is created
     * or anything throws; for example an unmeasured view has width 0, so createBitmap throws and
     * the catch returns null.
     */
    public final File saveScreenshot(WebView webView) {
        try {
            Bitmap createBitmap = Bitmap.createBitmap(webView.getMeasuredWidth(), webView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            webView.draw(new Canvas(createBitmap));
            Context activity = getActivity();
            Intrinsics.checkNotNull(activity);
            Uri createImageUri = createImageUri(activity);
            if (createImageUri != null) {
                // The try-with-resources block closes the stream; if openOutputStream returns
                // null, compress throws and the outer catch returns null.
                try (OutputStream openOutputStream = getContentResolver().openOutputStream(createImageUri)) {
                    createBitmap.compress(Bitmap.CompressFormat.JPEG, 100, openOutputStream);
                    if (openOutputStream != null) {
                        openOutputStream.flush();
                    }
                }
                // The completion callback onMediaScanned does nothing, so nothing waits for the
                // scan to finish.
                MediaScannerConnection.scanFile(getActivity(), new String[]{createImageUri.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
                    public final void onScanCompleted(String str, Uri uri) {
                        TermILActivity.onMediaScanned(str, uri);
                    }
                });
                String path = createImageUri.getPath();
                if (path != null) {
                    Log.e("takeScreenshot", path);
                }
                return new File(SessionManager.instance.getPath(getActivity(), createImageUri));
            }
            return null;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public static final void onMediaScanned(String str, Uri uri) {
    }

    /**
     * Inserts an image row into external MediaStore storage and returns its content URI, or null
     * if the insert fails. The name is doc_ plus a local yyyyMMdd_HHmmss stamp, an underscore and
     * .jpg, under Pictures/LoanApp, so two captures in the same second get the same display name.
     */
    public final Uri createImageUri(Context context) {
        String str = "doc_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + '_';
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", str + ".jpg");
        contentValues.put("mime_type", "image/jpeg");
        contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/LoanApp");
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    public final boolean getCreditFlow() {
        return this.creditFlow;
    }

    public final boolean getNcbFlow() {
        return this.ncbFlow;
    }

    public final boolean getTermFlow() {
        return this.termFlow;
    }

    public final boolean getNdidFlow() {
        return this.ndidFlow;
    }

    @Override // com.dormerex.android.umay.base.BaseActivity
    public int getLayoutId() {
        return R.layout.activity_term_il;
    }

    /**
     * Registers the capture receiver first, then reads each flag in its own try so a missing
     * extras Bundle, which makes checkNotNull throw, leaves that flag false; absent keys also
     * default to false.
     */
    @Override // com.dormerex.android.umay.base.BaseActivity
    public void setupViews() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CAPTURE");
        intentFilter.addAction("CAPTURE_IL_NCB");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.broadCastReceiver, intentFilter);
        try {
            Bundle extras = getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            this.ncbFlow = extras.getBoolean("isILNCB", false);
        } catch (Exception unused) {
        }
        try {
            Bundle extras2 = getIntent().getExtras();
            Intrinsics.checkNotNull(extras2);
            this.termFlow = extras2.getBoolean("isILTerm", false);
        } catch (Exception unused2) {
        }
        try {
            Bundle extras3 = getIntent().getExtras();
            Intrinsics.checkNotNull(extras3);
            this.creditFlow = extras3.getBoolean("isILCredit", false);
        } catch (Exception unused3) {
        }
        try {
            Bundle extras4 = getIntent().getExtras();
            Intrinsics.checkNotNull(extras4);
            this.ndidFlow = extras4.getBoolean("isNdid", false);
        } catch (Exception unused4) {
        }
        try {
            Bundle extras5 = getIntent().getExtras();
            Intrinsics.checkNotNull(extras5);
            this.skipNdid = extras5.getBoolean("isSkipNdid", false);
        } catch (Exception unused5) {
        }
        // initViews must run after every flag is set, because it branches on them.
        initViews();
    }

    /**
     * Only request code 111 with RESULT_OK (-1) closes this screen with RESULT_OK; any other
     * outcome, such as a child closed with back, keeps the screen and nudges the WebView zoom.
     */
    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == -1) {
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        // Called directly with false, bypassing the $default helper, so this is the zoom-in path
        // with a zoom-out 1 s later.
        adjustWebViewZoom(false);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in setupViews.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.broadCastReceiver);
        super.onDestroy();
    }

    /**
     * Checks the cache first, then findViewById; the result is null when the id is absent from the
     * current layout.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View findViewById = map.get(Integer.valueOf(i));
        if (findViewById == null) {
            View findViewById2 = findViewById(i);
            if (findViewById2 != null) {
                map.put(Integer.valueOf(i), findViewById2);
            }
            return findViewById2;
        }
        return findViewById;
    }

    /**
     * Shows loading and posts the OTP request; both callbacks dismiss loading first. On status 1
     * the data field is decrypted to read the mobile number and OTP reference, and OTPActivity
     * opens with request code 111. Error code 403 hands a TermIlOtpRetryCallback to
     * refreshSession; any other failure shows friendly_msg_th or AppConfig's notice text.
     */
    public final void requestOtpCode() {
        showLoading();
        ApiService apiService = ApiClient2.instance.getApiService();
        ILSelectVendorActivity.Companion companion = ILSelectVendorActivity.Companion;
        // Each consent flag goes as 1 or 0; for example NCB accepted with term and credit not
        // accepted sends term 0, NCB 1, credit 0. Mask 32 is bit 5, so the sixth argument, the
        // null after the app name, takes its declared default.
        ApiService.DefaultImpls.requestOtpILContract(apiService, companion.isTermAccepted() ? 1 : 0, companion.isNcbAccepted() ? 1 : 0, companion.isCreditAccepted() ? 1 : 0, companion.isIlNcbFlag() ? 1 : 0, AppConfig.instance.getAppNameValue(), null, 32, null).enqueue(new Callback<ResponseBody>() {
            @Override // com.dormerex.core.Callback
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                TermILActivity.this.dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        Intrinsics.checkNotNull(body);
                        JsonWrapper jsonWrapper = new JsonWrapper(body.string());
                        // A missing status counts as 0 and falls through to the error checks.
                        if (jsonWrapper.getIntOrDefault("status", 0) == 1) {
                            JsonWrapper jsonWrapper2 = new JsonWrapper(new Decryptor().decrypt(jsonWrapper.getString("data")));
                            String mobileNumber = jsonWrapper2.getStringOrDefault("mobileNumber", "");
                            String refOtp = jsonWrapper2.getStringOrDefault("refOTP", "");
                            EsbUserDao sessionHandler = AppConfig.instance.getSessionHandler();
                            Intrinsics.checkNotNull(sessionHandler);
                            // Mask 2046 is binary 11111111110: bits 1 to 10 are set, so every
                            // argument except the first, the session id, takes its default.
                            UserInfo userInfo = new UserInfo(sessionHandler.getId(), null, null, null, null, null, null, null, null, null, false, 2046, null);
                            Intent intent = new Intent(TermILActivity.this.getActivity(), OTPActivity.class);
                            intent.putExtra("refOTP", refOtp);
                            intent.putExtra("user", userInfo);
                            intent.putExtra("mobileNumber", mobileNumber);
                            intent.putExtra("type", OTPActivity.Companion.getTypeIlContract());
                            TermILActivity.this.startActivityForResult(intent, 111);
                        } else if (jsonWrapper.getIntOrDefault("error_code", 0) == 403) {
                            TermILActivity termILActivity = TermILActivity.this;
                            termILActivity.refreshSession(new TermIlOtpRetryCallback(termILActivity));
                        } else {
                            String message = jsonWrapper.getStringOrDefault("friendly_msg_th", "");
                            TermILActivity.this.showDialog(message, false);
                        }
                    } catch (Exception unused) {
                        // Any failure reading, decrypting or parsing the body, including a null
                        // body, shows AppConfig's notice text.
                        TermILActivity.this.showDialog(String.valueOf(AppConfig.instance.getNoticeText()), false);
                    }
                } else {
                    // A non-2xx HTTP status shows the same notice text without reading the body.
                    TermILActivity.this.showDialog(String.valueOf(AppConfig.instance.getNoticeText()), false);
                }
            }

            @Override // com.dormerex.core.Callback
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                TermILActivity.this.dismissLoading();
                // Only the dialog call is guarded; an exception while showing it is printed and
                // ignored.
                try {
                    TermILActivity.this.showDialog(AppConfig.instance.getNoticeText(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
