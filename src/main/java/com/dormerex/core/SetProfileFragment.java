/*
 * Collects a username, password and email for a new account, checks them locally, then chains
 * network calls that end in a PIN setup screen. A confirm tap runs validateInput, then a Wi-Fi
 * check, then copies the trimmed fields into the shared user object. Next it finds a mobile
 * number: either updateMobileNumber followed by requestMobileNumber, or loadMobileNumber. Both
 * routes pass the number to registerUser, which calls completeRegistration when the server reports
 * status 1. Any failure along the way stops the chain with a dialog built from the response or
 * from AppConfig's notice text.
 */
package com.dormerex.core;

import android.app.Activity;
import android.content.Context;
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

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.HomeActivity;
import com.dormerex.android.umay.activitys.PinCodeActivity;
import com.dormerex.android.umay.views.NormalEditTextView;
import com.dormerex.android.umay.views.NormalTextView;

import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.xml.sax.InputSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes its state from the argument bundle in onCreate and reaches its views through
 * findCachedView. Because of that, the view-touching methods only work between onViewCreated and
 * onDestroyView.
 */
public final class SetProfileFragment extends ScreenFragment {
   public static final Companion Companion = new Companion();
   public static String sharedKey = "snuf";
   /**
    * Maps each layout id to its looked-up view; findCachedView fills it and clearViews empties it
    * when the view hierarchy is destroyed.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();
   public UserInfo user;
   /**
    * Set from the "refNumber" argument and sent unchanged as a registerUser parameter.
    */
   public String refNumber = "";
   /**
    * A non-empty value makes setupViews prefill the username field and lock it; the same rule
    * applies to email.
    */
   public String username = "";
   public String email = "";

   /**
    * Finishes the whole host activity rather than popping only this fragment.
    */
   public static final void onBackClicked(SetProfileFragment fragment, View view) {
      fragment.requireActivity().finish();
   }

   /**
    * Nothing happens unless validateInput passes. With Wi-Fi on, the user is only offered the
    * Wi-Fi settings screen and no request is sent. Otherwise the flow continues only when
    * invokeService returns false.
    */
   public static final void onConfirmClicked(SetProfileFragment fragment, View view) {
      if (fragment.validateInput()) {
         NetworkChecker networkChecker = NetworkChecker.INSTANCE;
         if (networkChecker.isWifiEnabled(fragment.requireActivity())) {
            String message = fragment.getString(R.string.text_close_wifi);
            fragment.showSelectDialog(message, () -> openWifiSettings(fragment));
         } else if (!fragment.invokeService("ScreenProtect", "Register", "CreateUser")) {
            // The values stored here are trimmed exactly as validateInput trimmed them, so what
            // was checked is what gets registered.
            fragment.user.setUsername(StringsKt.trim(((NormalEditTextView) fragment.findCachedView(R.id.editUser)).getText().toString()).toString());
            fragment.user.setPassword(StringsKt.trim(((NormalEditTextView) fragment.findCachedView(R.id.editPass)).getText().toString()).toString());
            fragment.user.setEmail(StringsKt.trim(((NormalEditTextView) fragment.findCachedView(R.id.editEmail)).getText().toString()).toString());
            DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
            Context context = fragment.requireContext();
            // Picks how the mobile number is obtained. One route is the two-step XML exchange
            // keyed by the device id; the other is a single JSON call.
            if (deviceInfo.hasTrueSimOperator(context)) {
               fragment.updateMobileNumber();
            } else {
               fragment.loadMobileNumber();
            }
         }
      }

   }

   /**
    * Launches the system Wi-Fi settings screen by its intent action string, with request code 0.
    */
   public static final void openWifiSettings(SetProfileFragment fragment) {
      Intent intent = new Intent("android.settings.WIFI_SETTINGS");
      fragment.startActivityForResult(intent, 0);
   }

   /**
    * Second step of the XML route. It sends the token from updateMobileNumber and reads the number
    * from the first X-msisdn element of the reply. It dismisses the loading indicator that
    * updateMobileNumber showed before it either registers or shows a dialog.
    */
   public final void requestMobileNumber(String token) {
      ApiClient2.instance.getApiService().checkMsisdnTrue(token).enqueue(new Callback<ResponseBody>() {
         @Override
         public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> apiResponse) {
            SetProfileFragment.this.dismissLoading();
            if (!apiResponse.isSuccessful()) {
               SetProfileFragment.this.showFinishingDialog(AppConfig.instance.getNoticeText(), false);
               return;
            }
            try {
               // The body is read fully into a string before parsing; a null body throws here and
               // lands in the catch below.
               String result = Objects.requireNonNull(apiResponse.body()).string();
               DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
               // Entity references in the reply stay as reference nodes and are not replaced by
               // their text.
               factory.setExpandEntityReferences(false);
               DocumentBuilder builder = factory.newDocumentBuilder();
               InputSource inputSource = new InputSource();
               inputSource.setCharacterStream(new StringReader(result));
               // If the tag is absent, item(0) returns null and getTextContent throws. The catch
               // then turns that into the notice dialog instead of a crash.
               String mobileNumber = builder.parse(inputSource).getElementsByTagName("X-msisdn").item(0).getTextContent();
               SetProfileFragment.this.registerUser(mobileNumber);
            } catch (Exception exception) {
               exception.printStackTrace();
               SetProfileFragment.this.showFinishingDialog(AppConfig.instance.getNoticeText(), false);
            }
         }

         @Override
         public void onFailure(Call<ResponseBody> apiCall, Throwable throwable) {
            // A transport failure gets the same notice dialog as a non-2xx reply.
            SetProfileFragment.this.dismissLoading();
            try {
               SetProfileFragment.this.showFinishingDialog(AppConfig.instance.getNoticeText(), false);
            } catch (Exception exception) {
               exception.printStackTrace();
            }
         }
      });
   }

   /**
    * Read by onCreateView to inflate the screen.
    */
   public final int getLayoutId() {
      return R.layout.activity_set_profile;
   }

   /**
    * First step of the XML route. It shows loading, posts the device's Android id as text/xml, and
    * hands the token-id from the reply to requestMobileNumber. Loading stays visible across both
    * calls, so it is dismissed here only on the error paths.
    */
   public final void updateMobileNumber() {
      this.showLoading();
      DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
      Context context = this.requireContext();
      // The id is placed into the XML as is, with no escaping.
      String request = "<UpdateMobileRequest>\n<uuid>" + deviceInfo.getAndroidId(context) + "</uuid>\n</UpdateMobileRequest>";
      RequestBody body = RequestBody.create(MediaType.parse("text/xml"), request);
      ApiManager.INSTANCE.getApiService().postRootBody(body).enqueue(new Callback<ResponseBody>() {
         @Override
         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // Dismisses loading before the dialog because requestMobileNumber, which would
            // normally dismiss it, is never reached on this path.
            if (!response.isSuccessful()) {
               SetProfileFragment.this.dismissLoading();
               SetProfileFragment.this.showFinishingDialog(AppConfig.instance.getNoticeText(), false);
               return;
            }
            try {
               String result = Objects.requireNonNull(response.body()).string();
               DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
               factory.setExpandEntityReferences(false);
               DocumentBuilder builder = factory.newDocumentBuilder();
               InputSource inputSource = new InputSource();
               inputSource.setCharacterStream(new StringReader(result));
               // Reads only the first token-id element; any later ones are ignored.
               String token = builder.parse(inputSource).getElementsByTagName("token-id").item(0).getTextContent();
               SetProfileFragment.this.requestMobileNumber(token);
            } catch (Exception exception) {
               exception.printStackTrace();
               SetProfileFragment.this.dismissLoading();
               SetProfileFragment.this.showFinishingDialog(AppConfig.instance.getNoticeText(), false);
            }
         }

         @Override
         public void onFailure(Call<ResponseBody> apiCall, Throwable throwable) {
            SetProfileFragment.this.dismissLoading();
            try {
               SetProfileFragment.this.showFinishingDialog(AppConfig.instance.getNoticeText(), false);
            } catch (Exception exception) {
               exception.printStackTrace();
            }
         }
      });
   }

   /**
    * JSON route for the mobile number. Status 1 leads to registerUser with the mobile_no field;
    * any other status shows the server's friendly_msg_th text.
    */
   public final void loadMobileNumber() {
      ApiClient.INSTANCE.getApiService().checkMsisdnPhp().enqueue(new Callback<ResponseBody>() {
         @Override
         public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> apiResponse) {
            // Dismissed before the result is examined, because registerUser shows its own loading
            // indicator.
            SetProfileFragment.this.dismissLoading();
            if (!apiResponse.isSuccessful()) {
               SetProfileFragment.this.showFinishingDialog(String.valueOf(AppConfig.instance.getNoticeText()), false);
            } else {
               try {
                  String result = Objects.requireNonNull(apiResponse.body()).string();
                  JsonWrapper json = new JsonWrapper(result);
                  // A missing status reads as 0 and is treated as a failure.
                  if (json.getIntOrDefault("status", 0) == 1) {
                     String decrypted = new Decryptor().decrypt(json.getString("data"));
                     // Falls back to the plain "data" value when it does not decrypt.
                     JsonWrapper data;
                     if (decrypted == null || decrypted.length() == 0) {
                        data = new JsonWrapper(json.getString("data"));
                     } else {
                        data = new JsonWrapper(decrypted);
                     }
                     // A missing mobile_no becomes an empty string, and registration still goes
                     // ahead with it.
                     String mobileNo = data.stringOrDefault("mobile_no", "");
                     SetProfileFragment.this.registerUser(mobileNo);
                  } else {
                     SetProfileFragment.this.showFinishingDialog(json.stringOrDefault("friendly_msg_th", ""), false);
                  }
               } catch (Exception exception) {
                  exception.printStackTrace();
                  SetProfileFragment.this.showFinishingDialog(AppConfig.instance.getNoticeText(), false);
               }
            }
         }

         @Override
         public void onFailure(Call<ResponseBody> apiCall, Throwable throwable) {
            SetProfileFragment.this.dismissLoading();
            try {
               SetProfileFragment.this.showFinishingDialog(AppConfig.instance.getNoticeText(), false);
            } catch (Exception exception) {
               exception.printStackTrace();
            }
         }
      });
   }

   /**
    * Logs in with the credentials just registered. On status 1 it stores the session tokens and
    * opens the PIN screen. The flow ends here with the host activity finished and RESULT_OK set,
    * so the caller can tell that registration completed.
    */
   public final void completeRegistration() {
      // Without the user object there are no credentials, so the method silently does nothing.
      if (this.user == null) {
         return;
      }

      this.showLoading();
      ApiService apiService = ApiClient2.instance.getApiService();
      String userName = this.user.getUsername();
      String password = this.user.getPassword();
      AppConfig config = AppConfig.instance;
      // The null argument with mask 64 leaves the last parameter at the service's default.
      ApiService.DefaultImpls.login(apiService, userName, password, config.getAppName(), config.getUserSecretKey(), config.getAccountKey(), config.getAuthToken(), null, 64, null).enqueue(new Callback<ResponseBody>() {
         @Override
         public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> apiResponse) {
            SetProfileFragment.this.dismissLoading();
            if (!apiResponse.isSuccessful()) {
               SetProfileFragment.this.showFinishingDialog(String.valueOf(AppConfig.instance.getNoticeText()), true);
            } else {
               try {
                  String result = Objects.requireNonNull(apiResponse.body()).string();
                  JsonWrapper json = new JsonWrapper(result);
                  if (json.getIntOrDefault("status", 0) == 1) {
                     String decrypted = new Decryptor().decrypt(json.getString("data"));
                     JsonWrapper data = new JsonWrapper(decrypted);
                     // The JSON keys for the token object and its fields come from string
                     // resources, not from literals in the code.
                     JSONObject tokens = data.getJSONObject(getString(R.string.token));
                     String accessToken = tokens.getString(getString(R.string.access_token));
                     String refreshToken = tokens.getString(getString(R.string.refresh_token));
                     String apiKey = data.stringOrDefault(getString(R.string.x_token), "");
                     SessionStore.INSTANCE.setAccessToken(accessToken);
                     SessionStore.INSTANCE.setApiKey(apiKey);
                     // The access token and API key are kept in SessionStore, while only the
                     // refresh token is saved through SessionManager with the activity as context.
                     SessionManager.INSTANCE.saveSession(Objects.requireNonNull(getActivity()), refreshToken);
                     // The hub's account tab loads the new customer's profile when it shows.
                     HomeActivity.Companion.setRefreshAccountOnResume(true);
                     // The PIN screen receives the filled-in user object with state 0 and
                     // isForgotPin false.
                     Intent intent = new Intent(getActivity(), PinCodeActivity.class);
                     intent.putExtra("user", user);
                     intent.putExtra("state", 0);
                     intent.putExtra("isForgotPin", false);
                     startActivity(intent);
                     // The result is set before finish so that it reaches whoever started the host
                     // activity.
                     Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK);
                     Objects.requireNonNull(getActivity()).finish();
                  } else {
                     // Unlike the registration steps, failures at this stage pass true as the
                     // dialog's second argument.
                     SetProfileFragment.this.showFinishingDialog(json.stringOrDefault("friendly_msg_th", ""), true);
                  }
               } catch (Exception exception) {
                  exception.printStackTrace();
                  SetProfileFragment.this.showFinishingDialog(AppConfig.instance.getNoticeText(), true);
               }
            }
         }

         @Override
         public void onFailure(Call<ResponseBody> apiCall, Throwable th) {
            SetProfileFragment.this.dismissLoading();
            try {
               SetProfileFragment.this.showFinishingDialog(AppConfig.instance.getNoticeText(), true);
            } catch (Exception exception) {
               exception.printStackTrace();
            }
         }
      });
   }

   /**
    * The lookaheads require at least one digit, one lowercase letter and one uppercase letter, and
    * forbid whitespace. The pattern itself needs only 3 characters; validateInput enforces the
    * 8–15 length first. For example, "Abc12345" matches, and "abc12345" fails for lack of an
    * uppercase letter.
    */
   public final boolean isPasswordValid(String password) {
      Pattern pattern = Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=\\S+$).{3,}");
      Matcher matcher = pattern.matcher(password);
      return matcher.matches();
   }

   /**
    * Accepts 6 to 15 ASCII letters or digits only. "user01" passes, and "user_01" fails on the
    * underscore even though its length is fine.
    */
   public final boolean isUsernameValid(String username) {
      Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{6,15}$");
      Matcher matcher = pattern.matcher(username);
      return matcher.matches();
   }

   /**
    * Registers the account with the trimmed credentials, the id card from the user object, the
    * auth token, refNumber and the given mobile number. Only status 1 moves on to
    * completeRegistration; every other outcome ends in a dialog.
    */
   public final void registerUser(String mobileNumber) {
      if (this.user == null) {
         return;
      }

      // Shown again here because every route that reaches this method has already dismissed the
      // earlier indicator.
      this.showLoading();
      ApiService apiService = ApiClient2.instance.getApiService();
      String userName = this.user.getUsername();
      String userEmail = this.user.getEmail();
      String password = this.user.getPassword();
      // The null argument with mask 128 leaves the last parameter at the service's default.
      ApiService.DefaultImpls.register(apiService, userName, password, userEmail, this.user.getIdCard(), AppConfig.instance.getAuthToken(), refNumber, mobileNumber, null, 128, null).enqueue(new Callback<ResponseBody>() {
         @Override
         public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> apiResponse) {
            SetProfileFragment.this.dismissLoading();
            if (!apiResponse.isSuccessful()) {
               SetProfileFragment.this.showFinishingDialog(String.valueOf(AppConfig.instance.getNoticeText()), false);
            } else {
               try {
                  String result = Objects.requireNonNull(apiResponse.body()).string();
                  JsonWrapper json = new JsonWrapper(result);
                  // A missing status reads as 0, so completeRegistration runs only on an explicit
                  // 1.
                  if (json.getIntOrDefault("status", 0) == 1) {
                     SetProfileFragment.this.completeRegistration();
                  } else {
                     SetProfileFragment.this.showFinishingDialog(json.stringOrDefault("friendly_msg_th", ""), false);
                  }
               } catch (Exception exception) {
                  exception.printStackTrace();
                  SetProfileFragment.this.showFinishingDialog(AppConfig.instance.getNoticeText(), false);
               }
            }
         }

         @Override
         public void onFailure(Call<ResponseBody> apiCall, Throwable th) {
            SetProfileFragment.this.dismissLoading();
            try {
               // A transport failure passes true to the dialog, while the other failures in this
               // method pass false.
               SetProfileFragment.this.showFinishingDialog(AppConfig.instance.getNoticeText(), true);
            } catch (Exception exception) {
               exception.printStackTrace();
            }
         }
      });
   }

   /**
    * Wires the back and confirm buttons and prefills the email and username passed in as
    * arguments. It also colors the start of the note text.
    */
   public final void setupViews() {
      ((Button) this.findCachedView(R.id.buttonBack)).setOnClickListener(view -> onBackClicked(this, view));
      ((FrameLayout) this.findCachedView(R.id.flConfirm)).setOnClickListener(view -> onConfirmClicked(this, view));
      boolean notEmpty;
      // A prefilled value is trimmed and the field disabled. The onConfirmClicked step that reads
      // the field then stores that same value.
      if (this.email.length() > 0) {
         notEmpty = true;
      } else {
         notEmpty = false;
      }

      if (notEmpty) {
         ((NormalEditTextView) this.findCachedView(R.id.editEmail)).setText(StringsKt.trim(this.email).toString());
         ((NormalEditTextView) this.findCachedView(R.id.editEmail)).setEnabled(false);
      }

      if (this.username.length() > 0) {
         notEmpty = true;
      } else {
         notEmpty = false;
      }

      if (notEmpty) {
         ((NormalEditTextView) this.findCachedView(R.id.editUser)).setText(StringsKt.trim(this.username).toString());
         ((NormalEditTextView) this.findCachedView(R.id.editUser)).setEnabled(false);
      }

      SpannableString note = new SpannableString(((NormalTextView) this.findCachedView(R.id.textNote)).getText());
      // Colors characters 0 to 10 with flag 33 (SPAN_EXCLUSIVE_INCLUSIVE), so the note text must
      // be at least 10 characters long or setSpan throws.
      note.setSpan(new ForegroundColorSpan(Color.parseColor("#e70286")), 0, 10, 33);
      ((NormalTextView) this.findCachedView(R.id.textNote)).setText(note, TextView.BufferType.SPANNABLE);
   }

   /**
    * Checks the fields in a fixed order: username empty, username length, username pattern,
    * password empty, password length, password pattern, confirmation match. It stops at the first
    * failure with a dialog and returns false. Each check re-reads and trims the field's current
    * text.
    */
   public final boolean validateInput() {
      boolean passwordLengthValid = true;
      boolean condition;

      // A username that is all spaces trims to length 0 and gets the username message.
      if (StringsKt.trim(((NormalEditTextView) this.findCachedView(R.id.editUser)).getText().toString()).toString().length() == 0) {
         condition = true;
      } else {
         condition = false;
      }

      if (condition) {
         String usernameMessage = "กรุณาระบุชื่อผู้ใช้งาน 6-15 ตัวอักษร โดยกำหนดเป็นภาษาอังกฤษและตัวเลข ห้ามอักขระพิเศษ";
         this.showFinishingDialog(usernameMessage, false);
         return false;
      } else {
         int length = StringsKt.trim(((NormalEditTextView) this.findCachedView(R.id.editUser)).getText().toString()).toString().length();
         // Accepts lengths 6 to 15, the same range the regex in isUsernameValid allows.
         if (6 <= length && length < 16) {
            condition = true;
         } else {
            condition = false;
         }

         // The length, pattern and empty checks all show the same username message, so the user
         // cannot tell which rule failed.
         if (!condition) {
            this.showFinishingDialog("กรุณาระบุชื่อผู้ใช้งาน 6-15 ตัวอักษร โดยกำหนดเป็นภาษาอังกฤษและตัวเลข ห้ามอักขระพิเศษ", false);
            return false;
         } else if (!this.isUsernameValid(StringsKt.trim(((NormalEditTextView) this.findCachedView(R.id.editUser)).getText().toString()).toString())) {
            this.showFinishingDialog("กรุณาระบุชื่อผู้ใช้งาน 6-15 ตัวอักษร โดยกำหนดเป็นภาษาอังกฤษและตัวเลข ห้ามอักขระพิเศษ", false);
            return false;
         } else {
            String passwordMessage = "กรุณาระบุรหัสผ่าน 8-15 ตัวอักษรโดยเป็นภาษาอังกฤษตัวใหญ่อย่างน้อย 1 ตัว และเป็นภาษาอังกฤษตัวเล็กอย่างน้อย 1 ตัว และตัวเลขอย่างน้อย 1 ตัว ห้ามเป็นอักขระพิเศษ";
            if (StringsKt.trim(((NormalEditTextView) this.findCachedView(R.id.editPass)).getText().toString()).toString().length() == 0) {
               condition = true;
            } else {
               condition = false;
            }

            if (condition) {
               this.showFinishingDialog("กรุณาระบุรหัสผ่าน 8-15 ตัวอักษรโดยเป็นภาษาอังกฤษตัวใหญ่อย่างน้อย 1 ตัว และเป็นภาษาอังกฤษตัวเล็กอย่างน้อย 1 ตัว และตัวเลขอย่างน้อย 1 ตัว ห้ามเป็นอักขระพิเศษ", false);
               return false;
            } else {
               // Accepts trimmed lengths 8 to 15. A 16-character password is rejected here even
               // though isPasswordValid has no upper bound.
               length = StringsKt.trim(((NormalEditTextView) this.findCachedView(R.id.editPass)).getText().toString()).toString().length();
               if (8 > length || length >= 16) {
                  passwordLengthValid = false;
               }

               // Length and character-mix failures share the same password message.
               if (!passwordLengthValid) {
                  this.showFinishingDialog(passwordMessage, false);
                  return false;
               } else if (!this.isPasswordValid(StringsKt.trim(((NormalEditTextView) this.findCachedView(R.id.editPass)).getText().toString()).toString())) {
                  this.showFinishingDialog(passwordMessage, false);
                  return false;
               } else if (!StringsKt.trim(((NormalEditTextView) this.findCachedView(R.id.editConfirmPass)).getText().toString()).toString().equals(StringsKt.trim(((NormalEditTextView) this.findCachedView(R.id.editPass)).getText().toString()).toString())) {
                  // Reached only when the password itself is valid. The confirmation is compared
                  // after trimming, so trailing spaces in either field do not matter.
                  this.showFinishingDialog("รหัสผ่านไม่ตรงกัน", false);
                  return false;
               } else {
                  return true;
               }
            }
         }
      }
   }

   @Override
   public void clearViews() {
      // Called from onDestroyView so that views from a destroyed layout are never returned after
      // the view is recreated.
      this.viewCache.clear();
   }

   // Looks up a view of the fragment's layout once and caches it by id.
   public View findCachedView(int id) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      // A null result is not cached, so a lookup made before the view exists, or for an id not in
      // the layout, is retried on the next call.
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         if (view == null) {
            return null;
         }

         // From here on, the id returns the same view object until clearViews runs.
         cache.put(id, view);
      }

      return view;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (this.getArguments() != null) {
         // getParcelable may yield null. In that case registerUser and completeRegistration return
         // early, but onConfirmClicked's setter calls need a non-null user.
         this.user = (UserInfo) this.requireArguments().getParcelable("user");
         String value = this.requireArguments().getString("refNumber");
         // Each string argument must be present. A missing or null one throws here during
         // creation, so newInstance2 must be given non-null strings.
         this.refNumber = Objects.requireNonNull(value);
         value = this.requireArguments().getString("username");
         this.username = Objects.requireNonNull(value);
         value = this.requireArguments().getString("email");
         this.email = Objects.requireNonNull(value);
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflated without attaching, because the fragment manager adds the view to the container
      // itself.
      return inflater.inflate(this.getLayoutId(), container, false);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Runs after the superclass call, so the cache is emptied when the old views are gone.
      this.clearViews();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // setupViews needs the view returned by onCreateView to be in place, because findCachedView
      // resolves ids through getView.
      this.setupViews();
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * Returns the public static field as it stands; the field is not final, so any code can
       * reassign it.
       */
      public final String getSharedKey() {
         return SetProfileFragment.sharedKey;
      }

      /**
       * Puts all four values into the argument bundle under the keys onCreate reads back, so the
       * state is restored when the system recreates the fragment.
       */
      public final SetProfileFragment newInstance2(UserInfo user, String refNumber, String username, String email) {
         SetProfileFragment fragment = new SetProfileFragment();
         Bundle arguments = new Bundle();
         arguments.putParcelable("user", user);
         arguments.putString("refNumber", refNumber);
         arguments.putString("username", username);
         arguments.putString("email", email);
         fragment.setArguments(arguments);
         return fragment;
      }
   }
}
