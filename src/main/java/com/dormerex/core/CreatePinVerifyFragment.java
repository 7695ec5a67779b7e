/*
 * Collects a 4-digit PIN from an OtpView and sends it to createPinVerifyApproveCode through the
 * shared ApiService, then acts on the JSON reply. Status 1 opens WebViewActivity and finishes the
 * host, and error_code 403 asks refreshToken to resend the same PIN through RetryPinCallback. Any
 * other reply counts in failedAttempts, and the third one leads to MainMenuActivity. Views are
 * found once through findViewCached and forgotten in onDestroyView, so buttons can only be bound
 * and views read while the view exists.
 */
package com.dormerex.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.dormerex.android.umay.activitys.MainMenuActivity;
import com.dormerex.android.umay.activitys.WebViewActivity;
import com.mukesh.OtpView;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreatePinVerifyFragment extends ScreenFragment {
   public static final CreatePinVerifyFragment.Companion Companion = new CreatePinVerifyFragment.Companion((DefaultConstructorMarker)null);
   /**
    * Mutable static; getVerifyType and Companion.getVerifyTypeName both read it.
    */
   public static String verifyType = "cpvf";
   /**
    * Maps view ids to views already found in the current view tree, so repeated lookups skip
    * findViewById.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();
   /**
    * Counts rejected replies across calls on this instance; nothing in this class resets it, and
    * 403 replies do not add to it.
    */
   public int failedAttempts;

   public final void initArgs(Bundle bundle) {
   }

   /**
    * Must run once the view exists: before that findViewCached returns null and the
    * setOnClickListener call would throw.
    */
   public final void bindButtons() {
      ((Button)this.findViewCached(ViewIds.buttonBack)).setOnClickListener(view -> onBackClicked(this, view));
      ((FrameLayout)this.findViewCached(ViewIds.flConfirm)).setOnClickListener(view -> onConfirmClicked(this, view));
   }

   @Override
   public void onStart() {
      super.onStart();
   }

   @Override
   public void onStop() {
      super.onStop();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Runs after super so that views from the destroyed tree are not returned when a new view is
      // created.
      this.clearViews();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToRoot is false because the fragment framework adds the returned view to the
      // container itself.
      View view = inflater.inflate(this.getLayoutId(), container, false);
      return view;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      this.bindButtons();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.initArgs(savedInstanceState);
      this.getArguments();
   }

   public final int getLayoutId() {
      return com.dormerex.android.umay.R.layout.activity_create_pin_verify;
   }

   /**
    * Shows the loading indicator; both onResponse and onFailure dismiss it before doing anything
    * else.
    */
   public final void verifyPin(final String pin) {
      this.showLoading();
      ApiService.DefaultImpls.createPinVerifyApproveCode(ApiClient.Companion.getApiService(), pin, ThemeManager.INSTANCE.getAppNameValue(), null, 4, null).enqueue(new Callback<ResponseBody>() {
         @Override
         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            CreatePinVerifyFragment.this.dismissLoading();
            String content = null;

            // Only 2xx replies are parsed for status; other codes show the notice text and only
            // log the error body.
            if (response.isSuccessful()) {
               try {
                  ResponseBody body = response.body();
                  if (body != null) {
                     // string() reads the whole body and can be called once, so content holds the
                     // only copy.
                     content = body.string();
                  }

                  // A successful response with no body fails this check; the exception is caught
                  // below, printed, and the notice text is shown.
                  Intrinsics.checkNotNull(content);
                  JsonWrapper json = new JsonWrapper(content);
                  // A reply with no "status" reads as 0 and falls through to the error_code and
                  // retry checks.
                  if (json.getIntOrDefault("status", 0) == 1) {
                     Activity host = CreatePinVerifyFragment.this.getActivity();
                     Intrinsics.checkNotNull(host);
                     Intent i = new Intent(host, WebViewActivity.class);
                     i.putExtra("url", "https://pin.service.example/");
                     i.putExtra("header", "ตั้งรหัสกดเงิน");
                     i.putExtra("page", "createpin");
                     // The host is finished right after the web page starts, so Back from that
                     // page does not return to PIN entry.
                     CreatePinVerifyFragment.this.startActivity(i);
                     Activity activity = CreatePinVerifyFragment.this.getActivity();
                     Intrinsics.checkNotNull(activity);
                     activity.finish();
                  } else if (json.getIntOrDefault("error_code", 0) == 403) {
                     // refreshToken gets a RetryPinCallback whose hide() calls retryVerify, which
                     // runs verifyPin again with this same PIN.
                     CreatePinVerifyFragment fragment = CreatePinVerifyFragment.this;
                     fragment.refreshToken(new RetryPinCallback(fragment, pin));
                  } else {
                     CreatePinVerifyFragment fragment = CreatePinVerifyFragment.this;
                     // Example: replies one and two raise the count to 1 and 2 and show the
                     // message in a dialog; the third raises it to 3 and takes the branch below.
                     fragment.setFailedAttempts(fragment.getFailedAttempts() + 1);
                     if (CreatePinVerifyFragment.this.getFailedAttempts() < 3) {
                        CreatePinVerifyFragment.this.showFinishingDialog(json.getStringOrDefault("friendly_msg_th", ""), false);
                     } else {
                        final CreatePinVerifyFragment host = CreatePinVerifyFragment.this;
                        // The callback passed to showMessage opens MainMenuActivity with
                        // showBanner false, and finishAffinity closes this activity and those
                        // below it in the same task.
                        host.showMessage(json.getStringOrDefault("friendly_msg_th", ""), () -> {
                           Intent intent = new Intent(host.getActivity(), MainMenuActivity.class);
                           intent.putExtra("showBanner", false);
                           host.startActivity(intent);
                           Activity activity = host.getActivity();
                           Intrinsics.checkNotNull(activity);
                           activity.finishAffinity();
                        });
                     }
                  }
               } catch (Exception e) {
                  e.printStackTrace();
                  // Catches parse errors, a missing "status" or "friendly_msg_th" handled by
                  // defaults aside, and a detached fragment alike, all shown as the notice text.
                  CreatePinVerifyFragment.this.showFinishingDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), false);
               }
            } else {
               try {
                  // The dialog is shown before the error body is read, so a missing or unparsable
                  // body affects only the log line.
                  CreatePinVerifyFragment.this.showFinishingDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), false);
                  ResponseBody errorBody = response.errorBody();
                  if (errorBody != null) {
                     content = errorBody.string();
                  }

                  Intrinsics.checkNotNull(content);
                  JSONObject j_obj = new JsonWrapper(content);
                  // getString throws when "message" is absent; the catch below only prints that.
                  android.util.Log.w("CreatePinVerify", j_obj.getString("message"));
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }

         @Override
         public void onFailure(Call<ResponseBody> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            // Network or conversion failures land here, and failedAttempts is left unchanged.
            CreatePinVerifyFragment.this.dismissLoading();

            try {
               CreatePinVerifyFragment.this.showFinishingDialog(ThemeManager.INSTANCE.getNoticeText(), false);
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      });
   }

   /**
    * Static with the fragment passed as this$0, so bindButtons can hand it over from a lambda.
    */
   public static final void onConfirmClicked(CreatePinVerifyFragment this$0, View view) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Editable text = ((OtpView)this$0.findViewCached(ViewIds.otpView)).getText();
      Intrinsics.checkNotNull(text);
      // Example: "123" has length 3 and shows the 4-digit prompt; "1234" is sent to verifyPin.
      if (text.length() == 4) {
         this$0.verifyPin(String.valueOf(((OtpView)this$0.findViewCached(ViewIds.otpView)).getText()));
      } else {
         this$0.showFinishingDialog("กรุณาระบุรหัส 4 หลัก", false);
      }

   }

   /**
    * Closes the whole host activity, not just this fragment.
    */
   public static final void onBackClicked(CreatePinVerifyFragment this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Activity activity = this$0.getActivity();
      Intrinsics.checkNotNull(activity);
      activity.finish();
   }

   public final int getFailedAttempts() {
      return this.failedAttempts;
   }

   public final void setFailedAttempts(int failedAttempts) {
      this.failedAttempts = failedAttempts;
   }

   public static final String getVerifyType() {
      return verifyType;
   }

   /**
    * Entry point for RetryPinCallback.hide(); it runs a full verifyPin, including the loading
    * indicator.
    */
   public static final void retryVerify(CreatePinVerifyFragment fragment, String pin) {
      fragment.verifyPin(pin);
   }

   @Override
   public void clearViews() {
      this.viewCache.clear();
   }

   /**
    * On a cache miss it searches the current root view; null results are not cached, so a later
    * call searches again.
    */
   public View findViewCached(int id) {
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

   public static final class Companion {
      public Companion() {
      }

      public final String getVerifyTypeName() {
         return CreatePinVerifyFragment.getVerifyType();
      }

      /**
       * Arguments are an empty Bundle, and nothing read in onCreate depends on them.
       */
      public final CreatePinVerifyFragment newInstance() {
         CreatePinVerifyFragment fragment = new CreatePinVerifyFragment();
         Bundle args = new Bundle();
         fragment.setArguments(args);
         return fragment;
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
