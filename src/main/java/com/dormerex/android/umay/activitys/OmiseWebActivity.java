package com.dormerex.android.umay.activitys;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.core.ApiClient;

/**
 * The DREAMwallet virtual-card page for the wallet "token" extra: the "linkUrl" extra when a
 * payment gave one, else the card page of the server the app talks to. Back closes it.
 */
public final class OmiseWebActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_omise_web;
    }

    @Override
    public void setupViews() {
        setScreenName("DREAMwallet บัตรเสมือน");
        findViewById(R.id.buttonBack).setOnClickListener(v -> finish());
        String token = getIntent().getStringExtra("token");
        String url = getIntent().getStringExtra("linkUrl");
        if (url == null || url.isEmpty()) {
            url = ApiClient.baseUrl() + "mobile/omise/card?token=" + Uri.encode(token == null ? "" : token);
        }
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
