/*
 * Reads a new amount (double extra "rclNew") and an old amount (string extra "rclOld") from the
 * launching intent and shows a success fragment built from them. Unlike the edit screen, it
 * handles no child results.
 */
package com.dormerex.android.umay.activitys;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.core.PlusSuccessFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OBPlusSuccessActivity extends BaseActivity {
   public double newAmount;
   public String oldAmount = "0";
   public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

   @Override
   public int getLayoutResId() {
      return R.layout.activity_base;
   }

   @Override
   public void setupViews() {
      this.setScreenName("ปรับเพิ่มวงเงินสำเร็จ");

      // Absent extras or an absent "rclOld" key throw into the empty catch. The fields then keep
      // 0.0 and "0", or a read newAmount paired with "0", and the fragment is still shown.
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

      PlusSuccessFragment.Companion companion = PlusSuccessFragment.COMPANION;
      this.showFragment(companion.newInstance(this.newAmount, this.oldAmount), companion.getTag());
   }
}
