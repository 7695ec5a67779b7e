/*
 * Connects an ActionDialog to a WebView certificate error: confirming calls proceed on the held
 * SslErrorHandler so the load continues, and dismissing calls cancel so it stops.
 */
package com.dormerex.android.umay.activitys;

import android.webkit.SslErrorHandler;

import com.dormerex.core.ActionDialog;

public final class SslErrorCallback implements ActionDialog.DialogListener {

    public final SslErrorHandler handler;

    public SslErrorCallback(SslErrorHandler sslErrorHandler) {
        this.handler = sslErrorHandler;
    }

    @Override // com.dormerex.core.ActionDialog.DialogListener
    public void onDismiss() {
        this.handler.cancel();
    }

    @Override // com.dormerex.core.ActionDialog.DialogListener
    public void onConfirm() {
        this.handler.proceed();
    }
}
