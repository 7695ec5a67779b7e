/*
 * Holds a fragment and PIN so that hide() resends that PIN through
 * CreatePinVerifyFragment.retryVerify, while show() does nothing.
 */
package com.dormerex.core;

public final class RetryPinCallback implements Toggleable {
   public final CreatePinVerifyFragment fragment;
   public final String pin;

   @Override
   public void show() {
   }

   @Override
   public void hide() {
      CreatePinVerifyFragment.retryVerify(this.fragment, this.pin);
   }

   public RetryPinCallback(CreatePinVerifyFragment fragment, String pin) {
      super();
      this.fragment = fragment;
      this.pin = pin;
   }
}
