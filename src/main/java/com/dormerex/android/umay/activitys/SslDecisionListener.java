/*
 * Binds the two outcomes of an ActionDialog to a WebView SslErrorHandler held from construction.
 * Confirming lets the load proceed despite the certificate error, and dismissing cancels it.
 */
package com.dormerex.android.umay.activitys;

import android.webkit.SslErrorHandler;

import com.dormerex.core.ActionDialog;

public final class SslDecisionListener implements ActionDialog.DialogListener {
    public final SslErrorHandler handler;

    public SslDecisionListener(SslErrorHandler handler2) {
        this.handler = handler2;
    }

    @Override 
    public void onConfirm() {
        this.handler.proceed();
    }

    @Override 
    public void onDismiss() {
        this.handler.cancel();
    }
}
