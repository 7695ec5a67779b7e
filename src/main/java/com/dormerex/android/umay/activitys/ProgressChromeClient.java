package com.dormerex.android.umay.activitys;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Progress updates are ignored. It is set on each terms web view.
 */
public final class ProgressChromeClient extends WebChromeClient {
   @Override
   public void onProgressChanged(WebView view, int newProgress) {
   }
}
