package com.dormerex.android.umay.activitys;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Progress updates are ignored; only the view argument is checked. It is set on each terms web view.
 */
public final class ProgressChromeClient extends WebChromeClient {
   @Override
   public void onProgressChanged(WebView view, int newProgress) {
       Intrinsics.checkNotNullParameter(view, "view");
   }
}
