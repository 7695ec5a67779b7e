/*
 * Shows a confirmation screen for a contract payment and submits it to a payment-URL service. Its
 * inputs are the payment, amount, bank and mobile held statically on
 * ConfrimPaymentActivity.Companion, plus the session user in ThemeManager. onViewCreated binds the
 * back and confirm buttons and fills the labels from that state. Confirm calls submitPayment. On
 * status 1 the decrypted reply's three values are stored back on the companion, WebPaymentActivity
 * opens, and the host finishes with RESULT_OK. An error_code of 403 refreshes the token and
 * retries through PaymentRetryListener; other outcomes show a finishing dialog.
 */
package com.dormerex.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.ConfrimPaymentActivity;
import com.dormerex.android.umay.activitys.WebPaymentActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PaymentConfirmFragment extends ScreenFragment {
   public static String TAG = "cfp";
   public static final PaymentConfirmFragment.Companion Companion = new PaymentConfirmFragment.Companion((DefaultConstructorMarker)null);
   /**
    * Caches view lookups by resource id. clearViews empties it when the view is destroyed, so
    * views from an old hierarchy are never handed back.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   public static final class Companion {
      public Companion() {
      }

      public final String getTag() {
         return PaymentConfirmFragment.TAG;
      }

      /**
       * The arguments bundle is left empty. The screen reads all of its data from the shared
       * companion instead.
       */
      public final PaymentConfirmFragment newInstance() {
         PaymentConfirmFragment fragment = new PaymentConfirmFragment();
         Bundle arguments = new Bundle();
         fragment.setArguments(arguments);
         return fragment;
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }

   /**
    * Returns the cached view for id, or looks it up under getView() and caches it. If getView() is
    * still null or the id is absent, it returns null and caches nothing, so a later call looks
    * again.
    */
   public View _$_findCachedViewById(int id) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         if (view == null) {
            return null;
         }

         cache.put(id, view);
      }

      return view;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(this.getLayoutResId(), container, false);
      return view;
   }

   @Override
   public void onDestroy() {
      // Clears the temp-file collection on the ThemeManager singleton every time this fragment is
      // destroyed.
      ThemeManager.INSTANCE.getTempFiles().clear();
      super.onDestroy();
   }

   public final void showPaymentDetails() {
      ConfrimPaymentActivity.Companion companion = ConfrimPaymentActivity.Companion;
      // Nothing here is filled in when no payment is stored. The fee block below still runs if a
      // bank is set.
      if (companion.getPayment() != null) {
         CheckPaymentDao payment = companion.getPayment();
         Intrinsics.checkNotNull(payment);
         // The trimmed number must have at least four characters before substring(0, 4) is called.
         // Shorter numbers keep the layout's own header. For example, " 396712 " trims to 396712,
         // which gives prefix 3967 and the blue header.
         if (StringsKt.trim(payment.getContractNumber()).toString().length() >= 4) {
            CheckPaymentDao contractPayment = companion.getPayment();
            Intrinsics.checkNotNull(contractPayment);
            String prefix = StringsKt.trim(contractPayment.getContractNumber()).toString().substring(0, 4);
            // Cash contracts get the blue header, every other contract the pink one
            switch (prefix) {
               case "3966":
               case "3967":
               case "3968":
               case "3969":
                  ((NormalTextView)this._$_findCachedViewById(ViewIds.textTitle)).setText("สัญญาเงินสด");
                  ((NormalTextView)this._$_findCachedViewById(ViewIds.textTitlePay)).setText("ยอดที่ต้องชำระ:");
                  ((LinearLayout)this._$_findCachedViewById(ViewIds.llBgTitle)).setBackgroundResource(R.drawable.bg_bar_blue);
                  break;
               // These three prefixes take the same branch as any prefix not listed above.
               case "4721":
               case "4722":
               case "5440":
               default:
                  ((NormalTextView)this._$_findCachedViewById(ViewIds.textTitle)).setText("สัญญาผ่อนสินค้า");
                  ((NormalTextView)this._$_findCachedViewById(ViewIds.textTitlePay)).setText("ยอดที่ต้องชำระ:");
                  ((LinearLayout)this._$_findCachedViewById(ViewIds.llBgTitle)).setBackgroundResource(R.drawable.bg_bar_pink);
                  break;
            }
         }

         TextView cashNumberView = (NormalTextView)this._$_findCachedViewById(ViewIds.textCashNumber);
         CheckPaymentDao numberPayment = companion.getPayment();
         Intrinsics.checkNotNull(numberPayment);
         cashNumberView.setText(numberPayment.getContractNumber());
         TextView expView = (NormalTextView)this._$_findCachedViewById(ViewIds.textExp);
         CheckPaymentDao duePayment = companion.getPayment();
         Intrinsics.checkNotNull(duePayment);
         expView.setText(duePayment.getDueDate());
         ((NormalTextView)this._$_findCachedViewById(ViewIds.textPay)).setText((new DecimalFormat("###,###,###,###.00")).format(companion.getAmount()) + " บาท");
      }

      // The fee row depends only on the stored bank, not on whether a payment is set.
      if (companion.getBank() != null) {
         TextView feeView = (NormalTextView)this._$_findCachedViewById(ViewIds.textFee);
         // The pattern ##0.00 forces one integer digit, so a fee of 0.5 shows as 0.50. The amount
         // pattern above has no required integer digit and would show 0.5 as .50. With grouping,
         // 1234.5 becomes 1,234.50.
         DecimalFormat feeFormat = new DecimalFormat("###,###,###,##0.00");
         BankInfo bank = companion.getBank();
         Intrinsics.checkNotNull(bank);
         feeView.setText(feeFormat.format(bank.getFee()) + " บาท");
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViews();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Both calls find views through getView(), which is set only once onCreateView has returned,
      // so they run here and not in onCreate.
      this.bindClickListeners();
      this.showPaymentDetails();
   }

   @Override
   public void clearViews() {
      this.viewCache.clear();
   }

   public final void submitPayment() {
      // Loading is shown before the request fields are read, and every callback path dismisses it
      // first.
      this.showLoading();
      Callback<ResponseBody> callback = new Callback<ResponseBody>() {
         @Override
         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            PaymentConfirmFragment.this.dismissLoading();
            if (response.isSuccessful()) {
               try {
                  ResponseBody body = response.body();
                  String bodyText;
                  if (body != null) {
                     bodyText = body.string();
                  } else {
                     bodyText = null;
                  }
                  // A missing body fails here and goes to the catch; that path and any parse error
                  // print a stack trace and show the shared notice text.
                  Intrinsics.checkNotNull(bodyText);
                  // The body is read once as a string and parsed. Status 1 means success, and 0 is
                  // the fallback when the key is absent, so a missing status falls through to the
                  // error checks.
                  JsonWrapper json = new JsonWrapper(bodyText);
                  if (json.getIntSafe("status", 0) == 1) {
                     // On success the data field is decrypted and then parsed as JSON. The key
                     // names used to read it come from string resources.
                     String decrypted = (new Decryptor()).decrypt(json.getString("data"));
                     JsonWrapper data = new JsonWrapper(decrypted);
                     ConfrimPaymentActivity.Companion companion = ConfrimPaymentActivity.Companion;
                     String paymentUrlKey = PaymentConfirmFragment.this.getString(R.string.PaymentUrl);
                     // Missing keys store empty strings. The intent carries no extras, so these
                     // three values are left on the shared companion when WebPaymentActivity
                     // starts.
                     companion.setExtraText1(data.getStringSafe(paymentUrlKey, ""));
                     String returnUrlKey = PaymentConfirmFragment.this.getString(R.string.ReturnUrl);
                     companion.setExtraText2(data.getStringSafe(returnUrlKey, ""));
                     String transactionIdKey = PaymentConfirmFragment.this.getString(R.string.TransactionId);
                     companion.setExtraText3(data.getStringSafe(transactionIdKey, ""));
                     Intent intent = new Intent(PaymentConfirmFragment.this.getActivity(), WebPaymentActivity.class);
                     PaymentConfirmFragment.this.startActivity(intent);
                     Activity activity = PaymentConfirmFragment.this.getActivity();
                     Intrinsics.checkNotNull(activity);
                     // RESULT_OK is set on the host before finish(), so the activity that started
                     // it receives that result.
                     activity.setResult(Activity.RESULT_OK);
                     activity = PaymentConfirmFragment.this.getActivity();
                     Intrinsics.checkNotNull(activity);
                     activity.finish();
                  } else if (json.getIntSafe("error_code", 0) == 403) {
                     PaymentConfirmFragment.this.refreshToken(new PaymentRetryListener(PaymentConfirmFragment.this));
                  } else {
                     // Shows the friendly_msg_th value, or an empty string if it is missing, in a
                     // finishing dialog.
                     String message = json.getStringSafe("friendly_msg_th", "");
                     PaymentConfirmFragment.this.showFinishingDialog(message, true);
                  }
               } catch (Exception e) {
                  e.printStackTrace();
                  PaymentConfirmFragment.this.showFinishingDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), true);
               }

            } else {
               // A non-2xx HTTP response shows the shared notice text without reading the body.
               PaymentConfirmFragment.this.showFinishingDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), true);
            }
         }

         @Override
         public void onFailure(Call<ResponseBody> call, Throwable t) {
            PaymentConfirmFragment.this.dismissLoading();

            // Transport failures arrive here. Showing the dialog is wrapped so that an exception
            // it throws is only printed.
            try {
               PaymentConfirmFragment.this.showFinishingDialog(ThemeManager.INSTANCE.getNoticeText(), true);
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      };
      ApiService apiService = ApiClient2.INSTANCE.getApiService();
      ConfrimPaymentActivity.Companion companion = ConfrimPaymentActivity.Companion;
      // The amount is sent as String.valueOf of the stored number, not formatted. Bank, payment
      // and the session user must be non-null, or checkNotNull throws here after loading is
      // already shown.
      String amount = String.valueOf(companion.getAmount());
      String mobile = companion.getMobile();
      BankInfo bank = companion.getBank();
      Intrinsics.checkNotNull(bank);
      String bankCode = bank.getBankCode();
      CheckPaymentDao payment = companion.getPayment();
      Intrinsics.checkNotNull(payment);
      String contractNumber = payment.getContractNumber();
      ThemeManager themeManager = ThemeManager.INSTANCE;
      EsbUserDao user = themeManager.getSessionHandler();
      Intrinsics.checkNotNull(user);
      String customerName = user.getCustomerNameTH();
      String appName = themeManager.getAppNameValue();
      // The seventh argument is null. enqueue runs the request asynchronously, and the result
      // arrives in the callback above.
      Call<ResponseBody> paymentCall = ApiService.DefaultImpls.genPaymentUrl(apiService, amount, mobile, bankCode, contractNumber, customerName, appName, null, 64, null);
      paymentCall.enqueue(callback);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.getArguments();
   }

   public final void bindClickListeners() {
      PaymentConfirmFragment fragment = this;
      ((Button)this._$_findCachedViewById(ViewIds.buttonBack)).setOnClickListener(view -> onBackClicked(fragment, view));
      ((FrameLayout)this._$_findCachedViewById(ViewIds.flConfirm)).setOnClickListener(view -> onConfirmClicked(fragment, view));
   }

   public static final String getTAG$p() {
      return TAG;
   }

   public static final void retryPayment(PaymentConfirmFragment fragment) {
      fragment.submitPayment();
   }

   /**
    * Back finishes the host activity directly. checkNotNull throws if the fragment has no
    * activity.
    */
   public static final void onBackClicked(PaymentConfirmFragment fragment, View it) {
      Activity activity = fragment.getActivity();
      Intrinsics.checkNotNull(activity);
      activity.finish();
   }

   /**
    * Confirm runs the same submit path that the 403 retry uses.
    */
   public static final void onConfirmClicked(PaymentConfirmFragment fragment, View it) {
      fragment.submitPayment();
   }

   public final int getLayoutResId() {
      return R.layout.activity_confrim_payment;
   }

}
