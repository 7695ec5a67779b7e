/*
 * Adapts a dialog listener to a WebView SSL error handler: confirming the dialog lets the page
 * load proceed, and dismissing it cancels the load.
 */
package com.dormerex.android.umay.activitys;

import android.webkit.SslErrorHandler;

import com.dormerex.core.ActionDialog;

public final class SslDialogListener implements ActionDialog.DialogListener {
   public final SslErrorHandler handler;

   public SslDialogListener(SslErrorHandler handler) {
      this.handler = handler;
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
