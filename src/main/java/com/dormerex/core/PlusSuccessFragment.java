/*
 * Shows a result screen after a credit change. onCreate reads the new available credit and the old
 * credit from arguments, and onViewCreated fills in the card number, both amounts and a
 * highlighted remark, and wires three buttons. Back and close finish the activity. The third
 * button calls refreshCredit, which reloads the balance, stores the decrypted credit fields on the
 * card held by ThemeManager, then opens EMCPaymentMethodActivity and finishes. Views come from a
 * per-id cache that is cleared when the view is destroyed, and the loading flag allows only one
 * request at a time.
 */
package com.dormerex.core;

import retrofit2.Call;
import retrofit2.Response;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.text.StringsKt;
import retrofit2.Callback;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.EMCPaymentMethodActivity;
import com.dormerex.android.umay.activitys.HomeActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

public final class PlusSuccessFragment extends ScreenFragment {
   public static final Companion COMPANION = new Companion();
   /**
    * Static and mutable, so all instances and Companion.getTag see the same value.
    */
   public static String sourceTag = "obps";
   /**
    * Set from the "rclNew" argument; stays 0.0 when there are no arguments.
    */
   public double creditAvailable;
   public boolean loading;
   /**
    * Shown as given with a fixed suffix; the "0" default holds only when no arguments were given.
    */
   public String oldCredit;
   public Map<Integer, View> viewCache;

   public PlusSuccessFragment() {
      this.oldCredit = "0";
      this.viewCache = new LinkedHashMap<>();
   }

   public static final String getSourceTag() {
      return sourceTag;
   }

   public static final void onBackButtonClick(PlusSuccessFragment plusSuccessFragment, View view) {
      Activity activity = plusSuccessFragment.getActivity();
      activity.finish();
   }

   public static final void onCloseButtonClick(PlusSuccessFragment plusSuccessFragment, View view) {
      Activity activity = plusSuccessFragment.getActivity();
      activity.finish();
   }

   public static final void onEmcButtonClick(PlusSuccessFragment plusSuccessFragment, View view) {
      // Goes through the refresh path, so this button also leaves the screen once the request
      // finishes.
      plusSuccessFragment.refreshCredit();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(this.getLayoutId(), container, false);
   }

   public final void refreshCredit() {
      // Ignores taps while a request is in flight; onResponse clears the flag through
      // setLoading(false).
      if (!this.loading) {
         this.loading = true;
         this.showLoading();
         // enqueue runs the call asynchronously, and on Android Retrofit by default delivers
         // either callback on the main thread, so the UI calls inside are allowed.
         ApiService.Companion.reloadBalance(ApiClient2.instance.getApiService(), ThemeManager.instance.getAppNameValue(), null, 2, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
               PlusSuccessFragment.this.dismissLoading();

               // A failed call still sends the user on to the payment method screen; any exception
               // from starting it or finishing, for instance when the fragment is no longer
               // attached, is printed and dropped.
               try {
                  PlusSuccessFragment.this.startActivity(new Intent(PlusSuccessFragment.this.getActivity(), EMCPaymentMethodActivity.class));
                  Activity activity = PlusSuccessFragment.this.getActivity();
                  activity.finish();
               } catch (Exception e) {
                  e.printStackTrace();
               }

            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
               PlusSuccessFragment.this.setLoading(false);
               PlusSuccessFragment.this.dismissLoading();
               if (response.isSuccessful()) {
                  ThemeManager themeManager = ThemeManager.instance;
                  themeManager.setUserProfile(new Date().getTime());

                  try {
                     ResponseBody body = response.body();
                     String bodyText = body != null ? body.string() : null;
                     // A missing body throws here and lands in the catch below, which skips the
                     // card update.
                     Objects.requireNonNull(bodyText);
                     JsonWrapper json = new JsonWrapper(bodyText);
                     // Only status 1 updates the card; any other or missing status leaves the
                     // stored limits unchanged.
                     if (json.getIntOrDefault("status", 0) == 1) {
                        // the credit details arrive encrypted in "data"
                        JsonWrapper data = new JsonWrapper(new Decryptor().decrypt(json.getString("data")));
                        // Each missing field is stored as an empty string, overwriting the card's
                        // previous value.
                        String totalCreditLimit = data.getStringOrDefault("totalCreditLimit", "");
                        String rlCreditLimit = data.getStringOrDefault("rlCreditLimit", "");
                        String totalCreditAvailable = data.getStringOrDefault("totalCreditAvailable", "");
                        String rlCreditAvailable = data.getStringOrDefault("rlCreditAvailable", "");
                        themeManager.getEmcCard().setTotalCreditLimit(totalCreditLimit);
                        themeManager.getEmcCard().setRlCreditLimit(rlCreditLimit);
                        themeManager.getEmcCard().setTotalCreditAvailable(totalCreditAvailable);
                        themeManager.getEmcCard().setRlCreditAvailable(rlCreditAvailable);
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }

               Activity activity = PlusSuccessFragment.this.getActivity();
               // The response can arrive after the user has left the screen, and startActivity
               // throws on a fragment that is not attached.
               if (activity == null || !PlusSuccessFragment.this.isAdded()) {
                  return;
               }
               PlusSuccessFragment.this.startActivity(new Intent(activity, EMCPaymentMethodActivity.class));
               activity.finish();
            }
         });
      }
   }

   public final void setLoading(boolean loading) {
      this.loading = loading;
   }

   @Override
   public void clearViews() {
      this.viewCache.clear();
   }

   public View findCachedView(int id) {
      View view = this.viewCache.get(id);
      // A miss falls back to findViewById on the current root; with no root, before onCreateView
      // or after the view is destroyed, the method returns null and caches nothing.
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }
         view = root.findViewById(id);
         if (view != null) {
            this.viewCache.put(id, view);
         }
      }
      return view;
   }

   public final void bindViews() {
      PlusSuccessFragment fragment = this;
      ((Button) this.findCachedView(R.id.buttonBack)).setOnClickListener(view -> onBackButtonClick(fragment, view));
      ((FrameLayout) this.findCachedView(R.id.flClose)).setOnClickListener(view -> onCloseButtonClick(fragment, view));
      ((FrameLayout) this.findCachedView(R.id.flEMC)).setOnClickListener(view -> onEmcButtonClick(fragment, view));
      ThemeManager themeManager = ThemeManager.instance;
      // Without a stored card, the card number view keeps its layout text.
      if (themeManager.getEmcCard() != null) {
         try {
            EsbUserDao card = themeManager.getEmcCard();
            // Splits on "-" with no limit; the number needs at least four groups, or the index
            // reads below throw and the catch shows the raw number.
            List parts = StringsKt.split(card.getCardNumber(), new String[]{"-"}, false, 0);
            TextView cardNumberView;
            StringBuilder builder;
            if (themeManager.getShowFullCardNumber() == 1) {
               cardNumberView = (NormalTextView) this.findCachedView(R.id.textCardNumber);
               builder = new StringBuilder();
               builder.append((String) parts.get(0));
               builder.append('-');
               builder.append((String) parts.get(1));
               builder.append('-');
               builder.append((String) parts.get(2));
               builder.append('-');
               builder.append((String) parts.get(3));
            } else {
               // masked form: first group, then the last group without its first digit
               cardNumberView = (NormalTextView) this.findCachedView(R.id.textCardNumber);
               builder = new StringBuilder();
               builder.append((String) parts.get(0));
               builder.append("-XXXX-XXXX-X");
               // Example: "1234-5678-9012-3456" gives "1234-XXXX-XXXX-X456"; in both forms any
               // group after the fourth is dropped.
               builder.append(((String) parts.get(3)).substring(1));
            }
            cardNumberView.setText(builder.toString());
         } catch (Exception e) {
            // fall back to the card number as stored
            TextView cardNumberView = (NormalTextView) this.findCachedView(R.id.textCardNumber);
            EsbUserDao card = ThemeManager.instance.getEmcCard();
            cardNumberView.setText(card.getCardNumber());
         }
      }

      ((NormalTextView) this.findCachedView(R.id.textCredit)).setText(this.oldCredit + " \u0e1a\u0e32\u0e17");
      ((NormalTextView) this.findCachedView(R.id.textCreditAvailable))
              .setText(new DecimalFormat("###,###,###,###.00").format(this.creditAvailable) + " \u0e1a\u0e32\u0e17");
      try {
         TextView remarkView = (NormalTextView) this.findCachedView(R.id.textRemark);
         String remarkFormat = this.getResources().getString(R.string.text_remark_ob_plus_success);
         // Fills the template with the old credit as given and the new credit in the same format
         // as the credit view. Example: 1234567.891 gives "1,234,567.89" and 0.5 gives ".50".
         String remark = String.format(remarkFormat, String.valueOf(this.oldCredit),
                 String.valueOf(new DecimalFormat("###,###,###,###.00").format(this.creditAvailable)));
         // The text is set before the highlight, so if the span step fails the plain remark still
         // shows.
         remarkView.setText(remark);
         // highlight the start of the remark
         SpannableString spannable = new SpannableString(((NormalTextView) this.findCachedView(R.id.textRemark)).getText());
         // Colors characters 0 to 11. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text
         // inserted at either edge is not colored. A remark shorter than 12 characters makes
         // setSpan throw.
         spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#e70286")), 0, 12, 33);
         ((NormalTextView) this.findCachedView(R.id.textRemark)).setText(spannable, TextView.BufferType.SPANNABLE);
      } catch (Exception e) {
         // the remark keeps whatever text it already has
      }
   }

   public final int getLayoutId() {
      return R.layout.activity_ob_plus_success;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (this.getArguments() != null) {
         Bundle arguments = this.getArguments();
         this.creditAvailable = arguments.getDouble("rclNew");
         arguments = this.getArguments();
         String rclOld = arguments.getString("rclOld");
         // A bundle without "rclOld" throws NullPointerException here; newInstance always puts the
         // key, but a null rclOld passed to it still fails.
         Objects.requireNonNull(rclOld);
         this.oldCredit = rclOld;
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Drops the views of the destroyed hierarchy so that a recreated view is looked up again.
      this.clearViews();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.bindViews();
      HomeActivity.Companion.setRefreshAccountOnResume(true);
   }

   public static final class Companion {
      public Companion() {
      }

      public final String getTag() {
         return PlusSuccessFragment.sourceTag;
      }

      public final PlusSuccessFragment newInstance(double rclNew, String rclOld) {
         PlusSuccessFragment fragment = new PlusSuccessFragment();
         Bundle arguments = new Bundle();
         arguments.putDouble("rclNew", rclNew);
         arguments.putString("rclOld", rclOld);
         fragment.setArguments(arguments);
         return fragment;
      }
   }
}
