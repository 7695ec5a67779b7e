/*
 * Links a dialog's two outcomes to an SSL error handler: confirming lets the page load continue,
 * and dismissing cancels it.
 */
package com.dormerex.core;

import android.webkit.SslErrorHandler;

public final class SslDialogListener implements ActionDialog.DialogListener {

    private final SslErrorHandler handler;

    public SslDialogListener(SslErrorHandler handler) {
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
