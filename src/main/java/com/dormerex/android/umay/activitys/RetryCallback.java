package com.dormerex.android.umay.activitys;

import com.dormerex.core.Toggleable;

/**
 * Given to the session refresh. Only its failure callback reruns the vendor lookup with the same
 * code.
 */
public final class RetryCallback implements Toggleable {
   public final ILSelectVendorActivity activity;
   public final String code;

   public RetryCallback(ILSelectVendorActivity activity, String code) {
      this.activity = activity;
      this.code = code;
   }

   @Override
   public void hide() {
   }

   @Override
   public void show() {
      this.activity.loadVendor(this.code);
   }
}
