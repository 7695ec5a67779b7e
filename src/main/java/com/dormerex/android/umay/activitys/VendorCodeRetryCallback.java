/*
 * Retry hook handed to refreshSession after a 403 in submitVendorCode. It keeps the activity and
 * the exact code, so hide() resubmits that same code, while show() does nothing.
 */
package com.dormerex.android.umay.activitys;

import com.dormerex.core.Toggleable;

public final class VendorCodeRetryCallback implements Toggleable {
   public final ILSelectBranchActivity activity;
   public final String vendorCode;

   public VendorCodeRetryCallback(ILSelectBranchActivity activity, String vendorCode) {
      this.activity = activity;
      this.vendorCode = vendorCode;
   }

   @Override
   public void hide() {
      ILSelectBranchActivity.retrySubmitVendorCode(this.activity, this.vendorCode);
   }

   @Override
   public void show() {
   }
}
