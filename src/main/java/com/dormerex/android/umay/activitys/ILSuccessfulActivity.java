/*
 * Shows a success screen whose confirm button only closes it; no result is set, so a caller that
 * started it for a result gets the default RESULT_CANCELED.
 */
package com.dormerex.android.umay.activitys;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;

import com.dormerex.core.ViewIds;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ILSuccessfulActivity extends BaseActivity {
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   @Override
   public int getLayoutId() {
      return R.layout.activity_il_successful;
   }

   @Override
   public void setupViews() {
      final ILSuccessfulActivity activity = this;
      ((FrameLayout)this.findCachedViewById(ViewIds.flConfirm)).setOnClickListener(new OnClickListener() {
         public final void onClick(View it) {
            activity.finish();
         }
      });
   }

   /**
    * Caches views found by id; a null lookup is returned but not stored, so it is repeated next
    * time.
    */
   public View findCachedViewById(int id) {
      View view = this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         if (view == null) {
            return null;
         }

         this.viewCache.put(id, view);
      }

      return view;
   }
}
