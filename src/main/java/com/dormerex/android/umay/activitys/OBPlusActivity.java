/*
 * Shows one fragment inside the shared base layout after giving the screen a Thai name. It closes
 * itself once a child activity started with request code 111 returns RESULT_OK, and passes nothing
 * back to its own caller.
 */
package com.dormerex.android.umay.activitys;

import android.content.Intent;
import android.view.View;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.core.OBPlusFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OBPlusActivity extends BaseActivity {
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   @Override
   public int getLayoutResId() {
      return R.layout.activity_base;
   }

   @Override
   public void setupViews() {
      this.setScreenName("ปรับเพิ่มวงเงิน");
      OBPlusFragment.Companion companion = OBPlusFragment.Companion;
      this.showFragment(companion.newInstance(), companion.getTAG());
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // -1 is Activity.RESULT_OK, so a cancel, or any other request code, keeps this screen open.
      if (requestCode == 111 && resultCode == -1) {
         this.finish();
      }

   }
}
