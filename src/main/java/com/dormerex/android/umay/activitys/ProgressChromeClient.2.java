package com.dormerex.android.umay.activitys;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dormerex.core.Intrinsics;

/**
 * Progress updates are ignored; only the view argument is checked.
 */
public final class ProgressChromeClient extends WebChromeClient {
    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView view, int newProgress) {
        Intrinsics.e(view, "view");
    }
}
