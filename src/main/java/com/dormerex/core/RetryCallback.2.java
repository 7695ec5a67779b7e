package com.dormerex.core;

/**
 * Only hide() acts, reloading the fragment's payment list; show() does nothing.
 */
public final class RetryCallback implements Toggleable {
   public final CheckPaymentFragment fragment;

   public RetryCallback(CheckPaymentFragment fragment) {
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
