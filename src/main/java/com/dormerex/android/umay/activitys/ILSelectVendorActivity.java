/*
 * Lets the user type or scan a 12-digit vendor code, verifies it with the server and, on success,
 * stores the vendor and its products in static fields before opening the product screen. Typed
 * codes go through the next button and scanned codes come back through onActivityResult; both end
 * in loadVendor. A 403 answer refreshes the session and reruns the lookup through RetryCallback.
 * Later screens reach the static vendor, product list and consent flags through Companion, and
 * onDestroy clears the vendor, the products and flagW.
 */
package com.dormerex.android.umay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import com.dormerex.core.ProductItem;
import com.dormerex.core.ProductType;
import com.dormerex.core.Decryptor;
import retrofit2.Response;
import com.dormerex.core.JsonWrapper;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;
import com.dormerex.core.ViewIds;
import com.dormerex.core.ApiService;
import com.dormerex.core.AppConfig;
import com.dormerex.core.VendorDetail;
import retrofit2.Call;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.dormerex.core.ApiClient;
import retrofit2.Callback;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.android.umay.views.NormalEditTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONArray;

public final class ILSelectVendorActivity extends BaseActivity {
   /**
    * Companion and INSTANCE hold this one object; its methods read and write the static fields
    * below, so every screen sees the same values.
    */
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   /** The companion under the name other screens use. */
   public static final Companion INSTANCE = Companion;
   /**
    * Filled by loadVendor from the server reply and read by other screens through Companion;
    * cleared before each fill and in onDestroy.
    */
   public static ArrayList<ProductItem> products;
   /**
    * Set from the reply's vendorDetail object before the products are read; reset to null in
    * onDestroy.
    */
   public static VendorDetail vendor;
   /**
    * Consent flags written by other screens through Companion. onDestroy resets only flagW, so
    * flagU, flagV, ilNcbFlag and flagT keep their values after this screen closes.
    */
   public static boolean flagW;
   public static boolean flagU;
   public static boolean flagV;
   public static boolean ilNcbFlag;
   public static boolean flagT;
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   @Override
   public int getLayoutId() {
      return R.layout.activity_il_select_vendor;
   }

   @Override
   public void setupViews() {
      final ILSelectVendorActivity activity = this;
      ((Button)this.findCachedViewById(ViewIds.buttonBack)).setOnClickListener(new OnClickListener() {
         public final void onClick(View it) {
            activity.finish();
         }
      });
      ((FrameLayout)this.findCachedViewById(ViewIds.flNext)).setOnClickListener(new OnClickListener() {
         public final void onClick(View it) {
            String text = StringsKt.trim(((NormalEditTextView)activity.findCachedViewById(ViewIds.editVendorCode)).getText().toString()).toString();
            boolean check = (text.length() > 0);
            if (check) {
               // Vendor codes are exactly 12 digits
               Pattern p = Pattern.compile("[0-9]{12}");
               Matcher m = p.matcher(StringsKt.trim(text).toString());
               // Both tests must pass: "012345678901" goes on to loadVendor, while "12345" or
               // "01234567890A" fall through to the error dialog.
               if (StringsKt.trim(text).toString().length() == 12 && m.matches()) {
                  ILSelectVendorActivity.this.loadVendor(text);
                  return;
               }
            }

            // Reached for an empty field or for a code that is not 12 digits.
            ILSelectVendorActivity.this.showDialog("ขออภัย รหัสร้านค้าไม่ถูกต้อง\nกรุณาลองใหม่อีกครั้ง", false);
         }
      });
      ((FrameLayout)this.findCachedViewById(ViewIds.flScan)).setOnClickListener(new OnClickListener() {
         public final void onClick(View it) {
            // A result of 0 means the camera permission is granted. Without it, this tap only asks
            // for the permission with request code 821 and does not open the scanner.
            if (ContextCompat.checkSelfPermission(activity.getActivity(), "android.permission.CAMERA") != 0) {
               ActivityCompat.requestPermissions(activity.getActivity(), new String[]{"android.permission.CAMERA"}, 821);
            } else {
               Intent intent = new Intent(activity.getActivity(), ScanQrActivity.class);
               intent.putExtra("isVendor", true);
               activity.startActivityForResult(intent, 114);
            }
         }
      });
   }

   /**
    * Shows the loading indicator, asks the server to verify the code and handles the reply in a
    * Retrofit callback. Every reply path dismisses the indicator first, then opens the product
    * screen, refreshes the session and retries, or shows a dialog.
    */
   public final void loadVendor(final String code) {
      this.showLoading();
      ApiService.DefaultImpls.vendorVerify(ApiClient.Companion.getApiService(), code, AppConfig.Companion.getAppNameValue(), null, 4, null).enqueue(new Callback<ResponseBody>() {
         @Override
         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            ILSelectVendorActivity.this.dismissLoading();
            if (response.isSuccessful()) {
               try {
                  ResponseBody rs = response.body();
                  String body;
                  if (rs != null) {
                     body = rs.string();
                  } else {
                     body = null;
                  }

                  // Throws when the body is missing. The catch below logs this and shows the
                  // notice text.
                  Intrinsics.checkNotNull(body);
                  JsonWrapper result = new JsonWrapper(body);
                  // Only status 1 is success; a reply without status reads as 0 and goes on to the
                  // error_code check.
                  if (result.optInt("status", 0) == 1) {
                     // The payload sits in "data" as an encrypted string. Once decrypted, it is
                     // parsed again as JSON holding vendorDetail and listProductCode.
                     String json = (new Decryptor()).decrypt(result.getString("data"));
                     JsonWrapper data = new JsonWrapper(json);
                     ILSelectVendorActivity.Companion.setVendor(new VendorDetail(data.getJsonObject("vendorDetail")));
                     // Cleared before refilling so products from an earlier lookup don't remain.
                     // If an item below fails to parse, vendor stays set, products keep the items
                     // read so far, and the catch shows the notice text.
                     ILSelectVendorActivity.Companion.getProducts().clear();
                     // A missing listProductCode gives an empty array, so no products are added
                     // but the product screen still opens.
                     JSONArray ar = data.optJsonArray("listProductCode", new JSONArray());
                     int length = ar.length();

                     for(int i = 0; i < length; ++i) {
                        // Each array element is read as a string and parsed as its own JSON
                        // object.
                        JsonWrapper jo = new JsonWrapper(ar.getString(i));
                        ILSelectVendorActivity.Companion.getProducts().add(new ProductItem(jo));
                     }

                     List<ProductItem> list = ILSelectVendorActivity.Companion.getProducts();
                     // Sorts in place by title through VendorTitleComparator; a list of 0 or 1
                     // items needs no sort.
                     if (list.size() > 1) {
                        CollectionsKt.sortWith(list, new VendorTitleComparator());
                     }

                     Intent intent = new Intent(ILSelectVendorActivity.this.getActivity(), ILSelectProductActivity.class);
                     // Request code 111: when the product screen returns RESULT_OK,
                     // onActivityResult closes this screen with RESULT_OK as well.
                     ILSelectVendorActivity.this.startActivityForResult(intent, 111);
                  } else if (result.optInt("error_code", 0) == 403) {
                     // Error code 403 starts a session refresh; RetryCallback's hide reruns
                     // loadVendor with the same code.
                     ILSelectVendorActivity.this.refreshSession(new RetryCallback(ILSelectVendorActivity.this, code));
                  } else {
                     // Any other failure shows the server's friendly_msg_th text, or an empty
                     // string when it is absent.
                     ILSelectVendorActivity.this.showDialog(result.optString("friendly_msg_th", ""), false);
                  }
               } catch (Exception e) {
                  // Parse and decrypt failures end here. Loading is already dismissed and the
                  // notice text is shown.
                  e.printStackTrace();
                  ILSelectVendorActivity.this.showDialog(String.valueOf(AppConfig.Companion.getNoticeText()), false);
               }
            } else {
               ILSelectVendorActivity.this.showDialog(String.valueOf(AppConfig.Companion.getNoticeText()), false);
            }

         }

         @Override
         public void onFailure(Call<ResponseBody> call, Throwable t) {
            ILSelectVendorActivity.this.dismissLoading();

            try {
               // A failure while showing the dialog is printed and swallowed, so the callback does
               // not throw.
               ILSelectVendorActivity.this.showDialog(AppConfig.Companion.getNoticeText(), false);
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      });
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // -1 is Activity.RESULT_OK. A completed product flow ends this screen too and passes
      // RESULT_OK up to its caller.
      if (requestCode == 111 && resultCode == -1) {
         this.setResult(Activity.RESULT_OK);
         this.finish();
      } else if (requestCode == 114 && resultCode == -1 && data != null) {
         String text = data.getStringExtra("text");
         if (text != null) {
            Pattern p = Pattern.compile("[0-9]{12}");
            Matcher m = p.matcher(StringsKt.trim(text).toString());
            if (StringsKt.trim(text).toString().length() == 12 && m.matches()) {
               // Same 12-digit rule as typed codes; a failed match shows the QR error dialog
               // instead.
               this.loadVendor(StringsKt.trim(text).toString());
            } else {
               this.showDialog("ขออภัย ไม่สามารถใช้ QR Code ได้ กรุณาลองใหม่", false);
            }
         }
      }

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // After this, screens opened later see no vendor and an empty product list until loadVendor
      // runs again.
      Companion.setVendor(null);
      Companion.getProducts().clear();
      Companion.setFlagW(false);
   }

   /**
    * Returns the cached view for id, or looks it up and caches it. A null lookup is not cached, so
    * a missing id is searched again on each call.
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

   static {
      products = new ArrayList<>();
   }

   public static final class Companion {
      public Companion() {
      }

      public final ArrayList<ProductItem> getProducts() {
         return ILSelectVendorActivity.products;
      }

      public final VendorDetail getVendor() {
         return ILSelectVendorActivity.vendor;
      }

      /** The vendor under the names the product and summary screens use. */
      public final VendorDetail getSelectedVendor() {
         return getVendor();
      }

      public final VendorDetail getVendorDetail() {
         return getVendor();
      }

      /** The vendor's product types, as the product screen's type picker lists them. */
      public final ArrayList<ProductType> getDefaultTypes() {
         // Builds a new list from the current products on each call, so adding to or removing from
         // it leaves products unchanged.
         return new ArrayList<ProductType>(getProducts());
      }

      public final void setVendor(VendorDetail value) {
         ILSelectVendorActivity.vendor = value;
      }

      public final boolean getFlagW() {
         return ILSelectVendorActivity.flagW;
      }

      public final void setFlagW(boolean value) {
         ILSelectVendorActivity.flagW = value;
      }

      public final boolean getFlagU() {
         return ILSelectVendorActivity.flagU;
      }

      public final void setFlagU(boolean value) {
         ILSelectVendorActivity.flagU = value;
      }

      public final void setFlagV(boolean value) {
         ILSelectVendorActivity.flagV = value;
      }

      public final boolean getIlNcbFlag() {
         return ILSelectVendorActivity.ilNcbFlag;
      }

      public final void setIlNcbFlag(boolean value) {
         ILSelectVendorActivity.ilNcbFlag = value;
      }

      public final boolean getFlagT() {
         return ILSelectVendorActivity.flagT;
      }

      public final void setFlagT(boolean value) {
         ILSelectVendorActivity.flagT = value;
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }

      /**
       * The flags under the consent each one records, in requestOtpILContract's order: T the
       * general terms, U the NCB consent, W the credit model, the IL NCB flag the e-signature, and
       * V the NDID terms.
       */
      public final boolean isTermAccepted() {
         return getFlagT();
      }

      public final void setTermAccepted(boolean value) {
         setFlagT(value);
      }

      public final boolean isNcbAccepted() {
         return getFlagU();
      }

      public final void setNcbAccepted(boolean value) {
         setFlagU(value);
      }

      public final boolean isCreditAccepted() {
         return getFlagW();
      }

      public final void setCreditAccepted(boolean value) {
         setFlagW(value);
      }

      public final void setNdidAccepted(boolean value) {
         setFlagV(value);
      }

      public final boolean isIlNcbFlag() {
         return getIlNcbFlag();
      }
   }
}
