/*
 * Reads a new amount (double extra "rclNew") and an old amount (string extra "rclOld") from the
 * launching intent, then shows a confirmation fragment built from both. When extras are missing
 * the fields keep their defaults, 0.0 and "0", and the fragment is still shown.
 */
package com.dormerex.android.umay.activitys;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.core.CreditConfirmFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OBPlusConfirmActivity extends BaseActivity {
   public double newAmount;
   public String oldAmount = "0";
   public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

   @Override
   public int getLayoutResId() {
      return R.layout.activity_base;
   }

   @Override
   public void setupViews() {
      this.setScreenName("ยืนยันปรับเพิ่มวงเงิน");

      // Missing extras make checkNotNull throw into the empty catch. If only "rclOld" is absent,
      // newAmount is already read, so a value such as 1500.0 is shown beside the default "0".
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

      CreditConfirmFragment.Companion companion = CreditConfirmFragment.COMPANION;
      this.showFragment(companion.newInstance(this.newAmount, this.oldAmount), companion.getTag());
   }
}
