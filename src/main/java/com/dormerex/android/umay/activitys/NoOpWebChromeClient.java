/*
 * Supplies a WebChromeClient whose progress callback only null-checks the view and ignores the
 * progress value.
 */
package com.dormerex.android.umay.activitys;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpWebChromeClient extends WebChromeClient {
    @Override 
    public void onProgressChanged(WebView view, int newProgress) {
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
