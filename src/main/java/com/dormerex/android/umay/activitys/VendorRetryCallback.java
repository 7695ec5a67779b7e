package com.dormerex.android.umay.activitys;

import com.dormerex.core.Toggleable;

/**
 * Handed to refreshSession after a 403 in checkDopa. Its hide() runs checkDopa again.
 */
public final class VendorRetryCallback implements Toggleable {
   public final ILEditProfileActivity activity;

   public VendorRetryCallback(ILEditProfileActivity activity) {
      this.activity = activity;
   }

   @Override
   public void hide() {
      this.activity.checkDopa();
   }

   @Override
   public void show() {
   }
}
