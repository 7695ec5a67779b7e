/*
 * Shows a QR code for the URL passed in the "url" extra, or for qrContent's default when none is
 * given, and moves to ILSuccessfulActivity on Confirm. setupViews settles the content before it
 * wires Confirm and calls showQrCode.
 */
package com.dormerex.android.umay.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.core.QrCodeGenerator;
import com.dormerex.core.ViewIds;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ILReciveProducttActivity extends BaseActivity {
   public Map<Integer, View> viewCache = new LinkedHashMap<>();
   public String qrContent = "https://www.shop.example";

   public static final void onConfirmClicked(ILReciveProducttActivity activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // Starts the success screen and finishes this one, so Back from there does not return here.
      activity.startActivity(new Intent(activity.getActivity(), ILSuccessfulActivity.class));
      activity.finish();
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_il_recive_product;
   }

   public View findCachedView(int id) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         if (view != null) {
            cache.put(id, view);
         } else {
            view = null;
         }
      }

      return view;
   }

   @Override
   public void setupViews() {
      try {
         String url = this.getIntent().getStringExtra("url");
         // A missing extra is null, which this check turns into an exception. The catch below
         // absorbs it, leaving qrContent at its default.
         Intrinsics.checkNotNull(url);
         this.qrContent = url;
      } catch (Exception e) {
         // no url passed: keep the default content
      }

      ILReciveProducttActivity activity = this;
      ((FrameLayout) this.findCachedView(ViewIds.flConfirm)).setOnClickListener(view -> onConfirmClicked(activity, view));
      this.showQrCode();
   }

   public final void showQrCode() {
      try {
         ((ImageView) this.findCachedView(ViewIds.imageQRCode)).setImageBitmap(QrCodeGenerator.generateQrCode(this.getActivity(), this.qrContent, BarcodeFormat.QR_CODE));
      } catch (Exception e) {
         // A generation failure is only logged, and the ImageView keeps whatever it showed before.
         e.printStackTrace();
      }

   }
}
