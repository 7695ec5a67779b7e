/*
 * Reads a new amount (double "rclNew") and an old amount (string "rclOld") from the intent extras,
 * with defaults 0.0 and "0", and shows an edit fragment built from them. It also passes success
 * upward: when a child started with request code 111 returns RESULT_OK, this screen reports
 * RESULT_OK to its own caller and finishes.
 */
package com.dormerex.android.umay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.core.ObPlusEditFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OBPlusEditActivity extends BaseActivity {
   public double newAmount;
   public String oldAmount = "0";
   public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

   @Override
   public int getLayoutResId() {
      return R.layout.activity_base;
   }

   @Override
   public void setupViews() {
      this.setScreenName("แก้ไขวงเงิน");

      // A missing bundle or a missing "rclOld" key throws from checkNotNull and is swallowed. The
      // fragment below is still created with whatever values were read by then.
      try {
         Bundle extras = this.getIntent().getExtras();
         Intrinsics.checkNotNull(extras);
         Bundle bundle = extras;
         this.newAmount = bundle.getDouble("rclNew");
         extras = this.getIntent().getExtras();
         Intrinsics.checkNotNull(extras);
         bundle = extras;
         String oldValue = bundle.getString("rclOld");
         Intrinsics.checkNotNull(oldValue);
         this.oldAmount = oldValue;
      } catch (Exception e) {
         ;
      }

      ObPlusEditFragment.Factory factory = ObPlusEditFragment.factory;
      this.showFragment(factory.newInstance(this.newAmount, this.oldAmount), factory.getTag());
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == 111 && resultCode == -1) {
         // Setting RESULT_OK before finishing lets the activity that started this one for a result
         // see success as well, so a chain of screens can close in one pass.
         this.setResult(Activity.RESULT_OK);
         this.finish();
      }

   }
}
