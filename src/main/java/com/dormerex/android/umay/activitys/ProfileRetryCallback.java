/*
 * Retry hook handed to refreshSession after a 403 in fetchPersonalInfo. hide() runs the fetch
 * again on the same activity, and show() does nothing.
 */
package com.dormerex.android.umay.activitys;

import com.dormerex.core.Toggleable;

public final class ProfileRetryCallback implements Toggleable {
   public final ILEditProfileActivity activity;

   public ProfileRetryCallback(ILEditProfileActivity activity) {
      this.activity = activity;
   }

   @Override
   public void hide() {
      ILEditProfileActivity.retryFetchPersonalInfo(this.activity);
   }

   @Override
   public void show() {
   }
}
