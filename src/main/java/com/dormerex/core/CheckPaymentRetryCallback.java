/*
 * Turns a Toggleable signal into a reload: hide() restarts the fragment's fetch through retryLoad,
 * and show() does nothing.
 */
package com.dormerex.core;

public final class CheckPaymentRetryCallback implements Toggleable {
   public final CheckPaymentFragment fragment;

   public CheckPaymentRetryCallback(CheckPaymentFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void hide() {
      CheckPaymentFragment.retryLoad(this.fragment);
   }

   @Override
   public void show() {
   }
}
