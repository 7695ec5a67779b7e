/*
 * Shows the user's stored profile and collects a laser ID before moving on. setupViews wires the
 * buttons and a live filter on the laser ID field, then fills the display fields from profileData,
 * which starts as AppConfig's settings. Confirm normalises and validates the laser ID and calls
 * checkDopa, while Change calls fetchPersonalInfo. Each request shows loading, decrypts the "data"
 * field of a status-1 reply, and on error_code 403 hands a retry callback to refreshSession. A
 * successful checkDopa opens ILSelectVendorActivity under request code 111, and an OK result from
 * it closes this screen with OK too.
 */
package com.dormerex.android.umay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import retrofit2.Response;
import kotlin.text.StringsKt;
import retrofit2.Callback;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.core.AddressInfo;
import com.dormerex.core.ApiClient2;
import com.dormerex.core.ApiService;
import com.dormerex.core.AppConfig;
import com.dormerex.core.Decryptor;
import com.dormerex.core.EsbUserDao;
import com.dormerex.core.JsonWrapper;
import com.dormerex.core.PersonalInfo;
import com.dormerex.core.ViewIds;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.android.umay.views.NormalEditTextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

public final class ILEditProfileActivity extends BaseActivity {
   /**
    * Filled only by findCachedView, so repeated lookups of the same id skip findViewById.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();
   /**
    * Replaced by setProfileData after a successful fetchPersonalInfo. populateFields dereferences
    * it, so it must be non-null by the time setupViews runs.
    */
   public PersonalInfo profileData;

   public ILEditProfileActivity() {
      this.profileData = AppConfig.INSTANCE.getSettings();
   }

   /**
    * Back button handler; it closes the screen without setting a result.
    */
   public static final void onBackClicked(ILEditProfileActivity activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.finish();
   }

   /**
    * Confirm handler. It first writes the trimmed, uppercased text back into the field, so both
    * the pattern check and the raw text that checkDopa later sends see that normalised form. For
    * example, " ab1234567890 " becomes "AB1234567890" and passes.
    */
   public static final void onConfirmClicked(ILEditProfileActivity activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      int editLaserID = ViewIds.editLaserID;
      EditText laserIdText = (NormalEditTextView) activity.findCachedView(editLaserID);
      String upperCase = StringsKt.trim(((NormalEditTextView) activity.findCachedView(editLaserID)).getText().toString()).toString().toUpperCase();
      Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
      laserIdText.setText(upperCase);
      if (StringsKt.trim(((NormalEditTextView) activity.findCachedView(editLaserID)).getText().toString()).toString().length() > 0) {
         // laser ID: two letters followed by ten digits
         Pattern pattern = Pattern.compile("[a-zA-Z]{2}[0-9]{10}");
         Intrinsics.checkNotNullExpressionValue(pattern, "compile(\"[a-zA-Z]{2}[0-9]{10}\")");
         Matcher matcher = pattern.matcher(StringsKt.trim(((NormalEditTextView) activity.findCachedView(editLaserID)).getText().toString()).toString());
         Intrinsics.checkNotNullExpressionValue(matcher, "p.matcher(editLaserID.text.toString().trim())");
         // matches() needs the whole string to fit the pattern, so 11 or 13 characters fail even
         // when a prefix would fit.
         if (matcher.matches()) {
            activity.checkDopa();
            return;
         }
      }

      // Shown for an empty field and for a failed match alike; only a full match returns early
      // above.
      activity.showDialog("\u0e01\u0e23\u0e38\u0e13\u0e32\u0e01\u0e23\u0e2d\u0e01\u0e23\u0e2b\u0e31\u0e2a\u0e2b\u0e25\u0e31\u0e07\u0e1a\u0e31\u0e15\u0e23\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19", false);
   }

   /**
    * Change handler; it only starts fetchPersonalInfo, whose reply decides which screen comes
    * next.
    */
   public static final void onChangeClicked(ILEditProfileActivity activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.fetchPersonalInfo();
   }

   /**
    * Entry point used by ProfileRetryCallback.hide() to repeat the fetch.
    */
   public static final void retryFetchPersonalInfo(ILEditProfileActivity activity) {
      activity.fetchPersonalInfo();
   }

   /**
    * Asks the server about changing personal info for the current app name. In the callback,
    * status 1 opens PersonalInfoActivity, error_code 403 refreshes the session with a retry, and
    * anything else shows a message.
    */
   public final void fetchPersonalInfo() {
      this.showLoading();
      ApiService.DefaultImpls.checkCriteriaChangePersonalInfo(ApiClient2.Companion.getApiService(), AppConfig.INSTANCE.getAppNameValue(), null, 2, null).enqueue(new Callback<ResponseBody>() {
         @Override
         public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            // Dismissed before any branch, so no outcome leaves the loading indicator up.
            ILEditProfileActivity.this.dismissLoading();
            if (response.isSuccessful()) {
               try {
                  ResponseBody body = response.body();
                  String bodyText;
                  if (body != null) {
                     bodyText = body.string();
                  } else {
                     bodyText = null;
                  }
                  // A missing body makes this throw, and the catch below turns that into the
                  // generic notice dialog.
                  Intrinsics.checkNotNull(bodyText);
                  JsonWrapper json = new JsonWrapper(bodyText);
                  if (json.getIntOrDefault("status", 0) == 1) {
                     // Only the "data" field is decrypted; status, error_code and friendly_msg_th
                     // are all read from the plain outer JSON.
                     String decrypted = new Decryptor().decrypt(json.getString("data"));
                     JsonWrapper data = new JsonWrapper(decrypted);
                     // Stored before the intent is built, so getProfileData on the next lines
                     // returns the fresh record rather than the settings object.
                     ILEditProfileActivity.this.setProfileData(new PersonalInfo(data));
                     Intent intent = new Intent(ILEditProfileActivity.this.getActivity(), PersonalInfoActivity.class);
                     intent.putExtra("personalData", ILEditProfileActivity.this.getProfileData());
                     ILEditProfileActivity.this.startActivity(intent);
                  } else if (json.getIntOrDefault("error_code", 0) == 403) {
                     ILEditProfileActivity activity = ILEditProfileActivity.this;
                     // If refreshSession calls this callback's hide(), fetchPersonalInfo runs
                     // again from the start.
                     activity.refreshSession(new ProfileRetryCallback(activity));
                  } else {
                     // An absent friendly_msg_th gives an empty message.
                     ILEditProfileActivity.this.showDialog(json.getStringOrDefault("friendly_msg_th", ""), false);
                  }
               } catch (Exception e) {
                  e.printStackTrace();
                  ILEditProfileActivity.this.showDialog(String.valueOf(AppConfig.INSTANCE.getNoticeText()), false);
               }
            } else {
               // A non-2xx HTTP reply skips parsing and shows the app's generic notice text.
               ILEditProfileActivity.this.showDialog(String.valueOf(AppConfig.INSTANCE.getNoticeText()), false);
            }
         }

         @Override
         public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            // Network or conversion failure. The try keeps a failing dialog call from escaping the
            // callback.
            ILEditProfileActivity.this.dismissLoading();

            try {
               ILEditProfileActivity.this.showDialog(AppConfig.INSTANCE.getNoticeText(), false);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      });
   }

   /**
    * Sends the laser ID field's text as it stands (onConfirmClicked has already normalised it)
    * together with the app name. Success needs two levels: outer status 1, then status 200 inside
    * the decrypted data. Only then does ILSelectVendorActivity open under request code 111.
    */
   public final void checkDopa() {
      this.showLoading();
      ApiService.DefaultImpls.checkDopa(ApiClient2.Companion.getApiService(), ((NormalEditTextView) this.findCachedView(ViewIds.editLaserID)).getText().toString(), AppConfig.INSTANCE.getAppNameValue(), null, 4, null).enqueue(new Callback<ResponseBody>() {
         @Override
         public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            ILEditProfileActivity.this.dismissLoading();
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
                  if (json.getIntOrDefault("status", 0) == 1) {
                     String decrypted = new Decryptor().decrypt(json.getString("data"));
                     // Example: outer status 1 with decrypted status 200 proceeds; decrypted
                     // status 500 falls through to the message below.
                     if (new JsonWrapper(decrypted).getIntOrDefault("status", 0) == 200) {
                        Intent intent = new Intent(ILEditProfileActivity.this.getActivity(), ILSelectVendorActivity.class);
                        ILEditProfileActivity.this.startActivityForResult(intent, 111);
                        return;
                     }
                     // When the inner status is not 200, the message still comes from the outer
                     // reply's friendly_msg_th.
                     message = json.getStringOrDefault("friendly_msg_th", "");
                  } else {
                     if (json.getIntOrDefault("error_code", 0) == 403) {
                        ILEditProfileActivity activity = ILEditProfileActivity.this;
                        // VendorRetryCallback's hide() calls checkDopa, which reads the field
                        // again, so the field's current text is what gets resent.
                        activity.refreshSession(new VendorRetryCallback(activity));
                        return;
                     }
                     message = json.getStringOrDefault("friendly_msg_th", "");
                  }
                  // One dialog serves both non-success branches.
                  ILEditProfileActivity.this.showDialog(message, false);
               } catch (Exception e) {
                  e.printStackTrace();
                  ILEditProfileActivity.this.showDialog(String.valueOf(AppConfig.INSTANCE.getNoticeText()), false);
               }
            } else {
               ILEditProfileActivity.this.showDialog(String.valueOf(AppConfig.INSTANCE.getNoticeText()), false);
            }
         }

         @Override
         public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            ILEditProfileActivity.this.dismissLoading();

            try {
               ILEditProfileActivity.this.showDialog(AppConfig.INSTANCE.getNoticeText(), false);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      });
   }

   public final PersonalInfo getProfileData() {
      return this.profileData;
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_il_edit_profile;
   }

   /**
    * Looks in viewCache first and falls back to findViewById, storing only non-null hits. An id
    * missing from the layout returns null on every call and is looked up again each time. Callers
    * cast and dereference the result directly, so every id used here must exist in
    * activity_il_edit_profile.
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

   /**
    * Fills the display fields: the ID number comes from the session user and the rest from
    * profileData. The name joins title, first name and surname with single spaces, e.g. "Mr", "A",
    * "B" gives "Mr A B". A null part would print as "null" through string concatenation.
    */
   public final void populateFields() {
      EditText thaiIdText = (NormalEditTextView) this.findCachedView(ViewIds.editThaiID);
      EsbUserDao user = AppConfig.INSTANCE.getSessionHandler();
      // With no session user the field receives null, which a TextView shows as empty.
      thaiIdText.setText(user != null ? user.getIdCardNumber() : null);
      ((NormalEditTextView) this.findCachedView(ViewIds.editName)).setText(this.profileData.getTitleNameDesc() + " " + this.profileData.getCustomerNameTh() + " " + this.profileData.getCustomerSurnameTh());
      ((NormalEditTextView) this.findCachedView(ViewIds.editBirthDate)).setText(this.profileData.getBirthDate());
      ((EditText) this.findCachedView(ViewIds.editAddress)).setText(this.profileData.getHomeAddressInfo().formatAddress());
      ((EditText) this.findCachedView(ViewIds.editWorkAddress)).setText(this.profileData.getOfficeAddressInfo().getOfficeDescription());
      EditText docAddressText;
      AddressInfo docAddress;
      // Document address order: home if flagged, otherwise office if flagged, otherwise the
      // general address. When both are flagged, home wins.
      if (this.profileData.getHomeAddressInfo().flagSendDoc) {
         docAddressText = (EditText) this.findCachedView(ViewIds.editDocAddress);
         docAddress = this.profileData.getHomeAddressInfo();
      } else if (this.profileData.getOfficeAddressInfo().flagSendDoc) {
         docAddressText = (EditText) this.findCachedView(ViewIds.editDocAddress);
         docAddress = this.profileData.getOfficeAddressInfo();
      } else {
         docAddressText = (EditText) this.findCachedView(ViewIds.editDocAddress);
         docAddress = this.profileData.getAddressInfo();
      }
      docAddressText.setText(docAddress.formatAddress());

      ((NormalEditTextView) this.findCachedView(ViewIds.editPhone)).setText(this.profileData.getMobileInfo().getMobileNumber());
   }

   /**
    * Rejects null, which keeps profileData safe for populateFields and for the intent extra.
    */
   public final void setProfileData(PersonalInfo profileData) {
      Intrinsics.checkNotNullParameter(profileData, "<set-?>");
      this.profileData = profileData;
   }

   @Override
   public void setupViews() {
      ILEditProfileActivity activity = this;
      ((Button) this.findCachedView(ViewIds.buttonBack)).setOnClickListener(view -> onBackClicked(activity, view));
      ((FrameLayout) this.findCachedView(ViewIds.flConfirm)).setOnClickListener(view -> onConfirmClicked(activity, view));
      // first two characters must be letters, the rest digits
      ((NormalEditTextView) this.findCachedView(ViewIds.editLaserID)).addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
            Intrinsics.checkNotNullParameter(editable, "et");
            // Trimmed first, so surrounding spaces don't count toward the length that picks the
            // rule.
            String text = StringsKt.trim(editable.toString()).toString();
            int length = text.length();
            if (1 <= length && length < 3) {
               Pattern pattern = Pattern.compile("[a-zA-Z]");
               Intrinsics.checkNotNullExpressionValue(pattern, "compile(\"[a-zA-Z]\")");
               String lastChar = text.substring(length - 1, length);
               Intrinsics.checkNotNullExpressionValue(lastChar, "this as java.lang.String\u2026ing(startIndex, endIndex)");
               Matcher matcher = pattern.matcher(lastChar);
               Intrinsics.checkNotNullExpressionValue(matcher, "p.matcher(s.substring(length-1, length))");
               if (!matcher.matches()) {
                  int currentLength = text.length();
                  // A lone bad character clears the field; otherwise just the last character is
                  // removed.
                  if (currentLength > 1) {
                     EditText laserIdText = (NormalEditTextView) ILEditProfileActivity.this.findCachedView(ViewIds.editLaserID);
                     String shortened = text.substring(0, currentLength - 1);
                     Intrinsics.checkNotNullExpressionValue(shortened, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                     laserIdText.setText(shortened);
                  } else {
                     ((NormalEditTextView) ILEditProfileActivity.this.findCachedView(ViewIds.editLaserID)).setText("");
                  }
               }
            } else if (length > 2) {
               Pattern pattern = Pattern.compile("[0-9]");
               Intrinsics.checkNotNullExpressionValue(pattern, "compile(\"[0-9]\")");
               int lastIndex = length - 1;
               String lastChar = text.substring(lastIndex, length);
               Intrinsics.checkNotNullExpressionValue(lastChar, "this as java.lang.String\u2026ing(startIndex, endIndex)");
               Matcher matcher = pattern.matcher(lastChar);
               Intrinsics.checkNotNullExpressionValue(matcher, "p.matcher(s.substring(length-1, length))");
               if (!matcher.matches()) {
                  EditText laserIdText = (NormalEditTextView) ILEditProfileActivity.this.findCachedView(ViewIds.editLaserID);
                  String shortened = text.substring(0, lastIndex);
                  Intrinsics.checkNotNullExpressionValue(shortened, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                  laserIdText.setText(shortened);
               }
            }

            // Puts the caret back at the end after any setText above, so typing continues after
            // the kept text.
            int editLaserID = ViewIds.editLaserID;
            ((NormalEditTextView) ILEditProfileActivity.this.findCachedView(editLaserID)).setSelection(((NormalEditTextView) ILEditProfileActivity.this.findCachedView(editLaserID)).getText().length());
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Intrinsics.checkNotNullParameter(s, "arg0");
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            Intrinsics.checkNotNullParameter(s, "arg0");
         }
      });
      ((FrameLayout) this.findCachedView(ViewIds.flChange)).setOnClickListener(view -> onChangeClicked(activity, view));
      // Runs once, after the listeners are wired; a later setProfileData does not refresh what is
      // displayed.
      this.populateFields();
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // 111 is the request code from checkDopa, and -1 equals Activity.RESULT_OK. On that result
      // this screen reports OK to its own caller and closes.
      if (requestCode == 111 && resultCode == -1) {
         this.setResult(Activity.RESULT_OK);
         this.finish();
      }

   }
}
