/*
 * Lets the user supply a twelve-digit vendor code by typing or by scanning, and submits it through
 * ekycVerify. Both paths check the same pattern before calling submitVendorCode. A reply with
 * outer status 1 and decrypted status 200 refills ThemeManager's product list from listIdp and
 * opens TermILActivity under request 111. On error_code 403, a VendorCodeRetryCallback holding the
 * same code goes to refreshSession. An OK result for 111 closes this screen with OK, and request
 * 114 brings the scanner's text back.
 */
package com.dormerex.android.umay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import retrofit2.Response;
import kotlin.text.StringsKt;
import androidx.core.content.ContextCompat;
import retrofit2.Callback;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.core.ApiClient2;
import com.dormerex.core.ApiService;
import com.dormerex.core.AppConfig;
import com.dormerex.core.Decryptor;
import com.dormerex.core.JsonWrapper;
import com.dormerex.core.ViewIds;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.android.umay.views.NormalEditTextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

public final class ILSelectBranchActivity extends BaseActivity {
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   public static final void onBackClicked(ILSelectBranchActivity activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.finish();
   }

   /**
    * Next handler. It trims the field once and validates that string: " 123456789012 " is
    * submitted as "123456789012", while eleven digits or any letter leads to the error dialog.
    */
   public static final void onNextClicked(ILSelectBranchActivity activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      String vendorCode = StringsKt.trim(((NormalEditTextView) activity.findCachedView(ViewIds.editVendorCode)).getText().toString()).toString();
      if (vendorCode.length() > 0) {
         // vendor code: exactly twelve digits
         Pattern pattern = Pattern.compile("[0-9]{12}");
         Intrinsics.checkNotNullExpressionValue(pattern, "compile(\"[0-9]{12}\")");
         Matcher matcher = pattern.matcher(StringsKt.trim(vendorCode).toString());
         Intrinsics.checkNotNullExpressionValue(matcher, "p.matcher(text.trim())");
         if (StringsKt.trim(vendorCode).toString().length() == 12 && matcher.matches()) {
            activity.submitVendorCode(vendorCode);
            return;
         }
      }

      // Fixed message shown for an empty or invalid typed code.
      activity.showDialog("\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22 \u0e23\u0e2b\u0e31\u0e2a\u0e23\u0e49\u0e32\u0e19\u0e04\u0e49\u0e32\u0e44\u0e21\u0e48\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07\n\u0e01\u0e23\u0e38\u0e13\u0e32\u0e25\u0e2d\u0e07\u0e43\u0e2b\u0e21\u0e48\u0e2d\u0e35\u0e01\u0e04\u0e23\u0e31\u0e49\u0e07", false);
   }

   /**
    * Scan handler. 0 is PackageManager.PERMISSION_GRANTED. Without camera permission it requests
    * it under code 821 and this tap ends there. With permission it opens ScanQrActivity flagged
    * isVendor, and the result comes back under 114.
    */
   public static final void onScanClicked(ILSelectBranchActivity activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      if (ContextCompat.checkSelfPermission(activity.getActivity(), "android.permission.CAMERA") != 0) {
         ActivityCompat.requestPermissions(activity.getActivity(), new String[]{"android.permission.CAMERA"}, 821);
         return;
      }

      Intent intent = new Intent(activity.getActivity(), ScanQrActivity.class);
      intent.putExtra("isVendor", true);
      activity.startActivityForResult(intent, 114);
   }

   /**
    * Used by VendorCodeRetryCallback.hide() to resend the same code.
    */
   public static final void retrySubmitVendorCode(ILSelectBranchActivity activity, String vendorCode) {
      activity.submitVendorCode(vendorCode);
   }

   /**
    * Sends the code and app name. As in every callback here, loading is dismissed before
    * branching.
    */
   public final void submitVendorCode(String vendorCode) {
      this.showLoading();
      ApiService.DefaultImpls.ekycVerify(ApiClient2.Companion.getApiService(), vendorCode, AppConfig.INSTANCE.getAppNameValue(), null, 4, null).enqueue(new Callback<ResponseBody>() {
         @Override
         public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            ILSelectBranchActivity.this.dismissLoading();
            if (response.isSuccessful()) {
               try {
                  ResponseBody body = response.body();
                  String bodyText;
                  if (body != null) {
                     bodyText = body.string();
                  } else {
                     bodyText = null;
                  }
                  Intrinsics.checkNotNull(bodyText);
                  JsonWrapper json = new JsonWrapper(bodyText);
                  String message;
                  // Only the "data" field is decrypted; status and error_code come from the outer
                  // JSON.
                  if (json.getIntOrDefault("status", 0) == 1) {
                     String decrypted = new Decryptor().decrypt(json.getString("data"));
                     JsonWrapper data = new JsonWrapper(decrypted);
                     if (data.getIntOrDefault("status", 0) == 200) {
                        // The identity providers offered for NDID (SelectAgentDopaActivity lists them).
                        com.dormerex.core.ThemeManager.instance.getProducts().clear();
                        // A missing listIdp yields an empty array; the list then ends empty and
                        // the flow still goes on to TermILActivity.
                        org.json.JSONArray idps = data.optJsonArray("listIdp", new org.json.JSONArray());
                        for (int i = 0; i < idps.length(); i++) {
                           // Each entry is read as a string, parsed again by JsonWrapper and added
                           // as an IdpAgent, in array order.
                           com.dormerex.core.ThemeManager.instance.getProducts().add(new com.dormerex.core.IdpAgent(new JsonWrapper(idps.getString(i))));
                        }
                        Intent intent = new Intent(ILSelectBranchActivity.this.getActivity(), TermILActivity.class);
                        intent.putExtra("isNdid", true);
                        ILSelectBranchActivity.this.startActivityForResult(intent, 111);
                        return;
                     }

                     // In this branch the text comes from the decrypted data's "message"; the
                     // outer failure branch below uses friendly_msg_th instead.
                     message = data.getStringOrDefault("message", "");
                  } else {
                     if (json.getIntOrDefault("error_code", 0) == 403) {
                        ILSelectBranchActivity activity = ILSelectBranchActivity.this;
                        // The callback keeps vendorCode, so its hide() resubmits exactly this
                        // code.
                        activity.refreshSession(new VendorCodeRetryCallback(activity, vendorCode));
                        return;
                     }
                     message = json.getStringOrDefault("friendly_msg_th", "");
                  }

                  ILSelectBranchActivity.this.showDialog(message, false);
               } catch (Exception e) {
                  e.printStackTrace();
                  // Catches any exception from reading, parsing or decrypting the reply.
                  ILSelectBranchActivity.this.showDialog(String.valueOf(AppConfig.INSTANCE.getNoticeText()), false);
               }

            } else {
               // A non-2xx status shows the generic notice text without parsing.
               ILSelectBranchActivity.this.showDialog(String.valueOf(AppConfig.INSTANCE.getNoticeText()), false);
            }
         }

         @Override
         public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            ILSelectBranchActivity.this.dismissLoading();

            try {
               ILSelectBranchActivity.this.showDialog(AppConfig.INSTANCE.getNoticeText(), false);
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      });
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_il_select_vendor;
   }

   /**
    * Same lazy cache as the other screens: non-null lookups are stored, and misses return null and
    * are looked up again next time.
    */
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
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // -1 equals Activity.RESULT_OK. 111 is the TermILActivity request from submitVendorCode; on
      // OK this screen passes OK up and closes.
      if (requestCode == 111 && resultCode == -1) {
         this.setResult(Activity.RESULT_OK);
         this.finish();
      } else if (requestCode == 114 && resultCode == -1 && data != null) {
         String scanned = data.getStringExtra("text");
         if (scanned != null) {
            Pattern pattern = Pattern.compile("[0-9]{12}");
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(\"[0-9]{12}\")");
            Matcher matcher = pattern.matcher(StringsKt.trim(scanned).toString());
            Intrinsics.checkNotNullExpressionValue(matcher, "p.matcher(text.trim())");
            if (StringsKt.trim(scanned).toString().length() == 12 && matcher.matches()) {
               // The trimmed form of the scanned extra is both checked against the pattern and
               // submitted.
               this.submitVendorCode(StringsKt.trim(scanned).toString());
            } else {
               // Fixed message shown when the scanned text is not a twelve-digit code.
               this.showDialog("\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22 \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e43\u0e0a\u0e49 QR Code \u0e44\u0e14\u0e49 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e25\u0e2d\u0e07\u0e43\u0e2b\u0e21\u0e48", false);
            }
         }
      }
   }

   @Override
   public void setupViews() {
      ILSelectBranchActivity activity = this;
      ((Button) this.findCachedView(ViewIds.buttonBack)).setOnClickListener(view -> onBackClicked(activity, view));
      ((FrameLayout) this.findCachedView(ViewIds.flNext)).setOnClickListener(view -> onNextClicked(activity, view));
      ((FrameLayout) this.findCachedView(ViewIds.flScan)).setOnClickListener(view -> onScanClicked(activity, view));
   }
}
