package com.dormerex.android.umay.activitys;

import com.dormerex.core.Toggleable;

/**
 * Given to the session refresh. Once the session is refreshed it reruns the vendor lookup with
 * the same code.
 */
public final class RetryCallback implements Toggleable {
   public final ILSelectVendorActivity activity;
   public final String code;

   public RetryCallback(ILSelectVendorActivity activity, String code) {
      this.activity = activity;
      this.code = code;
   }

   @Override
   public void show() {
   }

   @Override
   public void hide() {
      this.activity.loadVendor(this.code);
   }
}
