/*
 * Adapts the Toggleable callbacks for a payment retry: show() does nothing, and hide() submits the
 * payment again.
 */
package com.dormerex.core;

public final class PaymentRetryListener implements Toggleable {
   public final PaymentConfirmFragment fragment;

   public PaymentRetryListener(PaymentConfirmFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void show() {
   }

   @Override
   public void hide() {
      PaymentConfirmFragment.retryPayment(this.fragment);
   }
}
