/*
 * Drives the login screen: once the view exists, setupListeners wires the back, login, register
 * and forgot-password controls. A login tap with Wi-Fi on only shows a dialog; otherwise login
 * posts the trimmed credentials with keys from ThemeManager, decrypts the reply and stores tokens
 * in ThemeManager and SessionStore. A non-empty access token leads to fetchUserInfo, which loads
 * the profile and opens RegisterActivity with request code 113; an empty one opens
 * RegisterActivity with code 112. Session fields are reset on profile failures and when a code-113
 * result is not OK, and looked-up views stay cached until onDestroyView.
 */
package com.dormerex.core;

import android.app.Activity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.ForgotPasswordActivity;
import com.dormerex.android.umay.activitys.HomeActivity;
import com.dormerex.android.umay.activitys.MainMenuActivity;
import com.dormerex.android.umay.activitys.RegisterActivity;
import com.dormerex.android.umay.views.NormalEditTextView;
import com.dormerex.android.umay.views.NormalTextView;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;
import kotlin.text.StringsKt;

public final class LoginFragment extends ScreenFragment {
   /**
    * Views already found by findCachedView, keyed by resource id; emptied by clearViews.
    */
   public Map<Integer, View> viewCache;
   /**
    * Fixed tag returned by Companion.getTag; assigned in the static block.
    */
   public static String tag;
   public static final LoginFragment.Companion companion = new LoginFragment.Companion();

   public LoginFragment() {
      this.viewCache = new LinkedHashMap<>();
   }

   /**
    * Dialog action from onLoginClick: opens the system Wi-Fi settings with request code 0, which
    * onActivityResult ignores because it handles only 113.
    */
   public static final void openWifiSettingsForLogin(LoginFragment fragment) {
      fragment.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 0);
   }

   /**
    * Same Wi-Fi gate as onLoginClick; with Wi-Fi off, RegisterActivity is started from the host
    * activity with code 112 only when invokeService returns false for the register menu.
    */
   public static final void onRegisterClick(LoginFragment fragment, View view) {
      NetworkChecker checker = NetworkChecker.instance;
      FragmentActivity activity = fragment.requireActivity();
      if (checker.isWifiEnabled(activity)) {
         String message = fragment.getString(R.string.text_close_wifi);
         fragment.showSelectDialog(message, () -> openWifiSettingsForRegister(fragment));
      } else if (!fragment.invokeService("ScreenProtect", "Register", "OpenMenu")) {
         fragment.requireActivity().startActivityForResult(new Intent(fragment.getActivity(), RegisterActivity.class), 112);
      }
   }

   /**
    * Dialog action for the register path; it does the same as openWifiSettingsForLogin.
    */
   public static final void openWifiSettingsForRegister(LoginFragment fragment) {
      fragment.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 0);
   }

   /**
    * No Wi-Fi check here: ForgotPasswordActivity opens with code 112 whenever invokeService
    * returns false.
    */
   public static final void onForgotClick(LoginFragment fragment, View view) {
      if (!fragment.invokeService("ScreenProtect", "ForgotPassword", "OpenMenu")) {
         fragment.requireActivity().startActivityForResult(new Intent(fragment.getActivity(), ForgotPasswordActivity.class), 112);
      }
   }

   /**
    * Starts MainMenuActivity without its banner only when it is not already active, then finishes
    * the host activity in either case.
    */
   public static final void onBackClick(LoginFragment fragment, View view) {
      if (!MainMenuActivity.Companion.isMainMenuActive()) {
         Intent intent = new Intent(fragment.getActivity(), MainMenuActivity.class);
         intent.putExtra("showBanner", false);
         fragment.startActivity(intent);
      }

      fragment.requireActivity().finish();
   }

   /**
    * While Wi-Fi is enabled only a dialog is shown, whose action opens Wi-Fi settings; otherwise
    * both edit fields are read and trimmed, so " user1 " is sent as "user1".
    */
   public static final void onLoginClick(LoginFragment fragment, View view) {
      NetworkChecker checker = NetworkChecker.instance;
      FragmentActivity activity = fragment.requireActivity();
      if (checker.isWifiEnabled(activity)) {
         String message = fragment.getString(R.string.text_close_wifi);
         fragment.showSelectDialog(message, () -> openWifiSettingsForLogin(fragment));
      } else {
         fragment.login(StringsKt.trim(((NormalEditTextView) fragment.findCachedView(ViewIds.editUser)).getText().toString()).toString(),
               StringsKt.trim(((NormalEditTextView) fragment.findCachedView(ViewIds.editPass)).getText().toString()).toString());
      }
   }

   public final int getLayoutId() {
      return R.layout.activity_login;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      return inflater.inflate(this.getLayoutId(), container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Listeners are set here rather than in onCreateView because findCachedView relies on
      // getView, which is non-null only after onCreateView has returned.
      this.setupListeners();
   }

   public final void setupListeners() {
      // The register text is fetched several times below; after the first call each lookup is
      // served from viewCache, and OR-ing the flag keeps any paint flags already set.
      int textRegister = ViewIds.textRegister;
      // 8 underlines the register link
      ((NormalTextView) this.findCachedView(textRegister)).setPaintFlags(((NormalTextView) this.findCachedView(textRegister)).getPaintFlags() | 8);
      ((Button) this.findCachedView(ViewIds.buttonBack)).setOnClickListener(view -> onBackClick(this, view));
      ((FrameLayout) this.findCachedView(ViewIds.flLogin)).setOnClickListener(view -> onLoginClick(this, view));
      ((NormalTextView) this.findCachedView(textRegister)).setOnClickListener(view -> onRegisterClick(this, view));
      ((NormalTextView) this.findCachedView(ViewIds.textForgot)).setOnClickListener(view -> onForgotClick(this, view));
   }

   /**
    * Shows loading, then sends the credentials with the app name, user secret key, account key and
    * app name value from ThemeManager; the call is enqueued, so the callback runs later and has to
    * dismiss loading on every path.
    */
   public final void login(String username, String password) {
      this.showLoading();
      ApiService api = ApiClient2.instance.getApiService();
      ThemeManager manager = ThemeManager.instance;
      ApiService.DefaultImpls.login(api, username, password, manager.getAppName(), manager.getUserSecretKey(),
            manager.getAccountKey(), manager.getAppNameValue(), null, 64, null).enqueue(new Callback<ResponseBody>() {
         @Override
         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            LoginFragment.this.dismissLoading();
            // Unsuccessful HTTP responses skip parsing and fall through to the generic error
            // message at the end.
            if (response.isSuccessful()) {
               try {
                  ResponseBody body = response.body();
                  String json;
                  if (body != null) {
                     json = body.string();
                  } else {
                     json = null;
                  }
                  // A missing body throws here; the catch logs it and control falls through to the
                  // generic error message, as for any parse or decryption failure.
                  Objects.requireNonNull(json);
                  JsonWrapper result = new JsonWrapper(json);
                  int status = result.readInt("status", 0);
                  // Only status 1 counts as success; a missing status reads as 0 and leads to the
                  // server message below.
                  if (status == 1) {
                     // The payload is encrypted under data; once decrypted it holds a token object
                     // with access and refresh tokens, a top-level x-token and esb_user_data, with
                     // most key names taken from string resources.
                     String decrypted = new Decryptor().decrypt(result.getString("data"));
                     JsonWrapper data = new JsonWrapper(decrypted);
                     String tokenKey = LoginFragment.this.getString(R.string.token);
                     JsonWrapper token = data.readObject(tokenKey);
                     String accessTokenKey = LoginFragment.this.getString(R.string.access_token);
                     String accessToken = token.readString(accessTokenKey, "");
                     String refreshTokenKey = LoginFragment.this.getString(R.string.refresh_token);
                     String refreshToken = token.readString(refreshTokenKey, "");
                     String xTokenKey = LoginFragment.this.getString(R.string.x_token);
                     String xToken = data.readString(xTokenKey, "");
                     ThemeManager themeManager = ThemeManager.instance;
                     // Tokens are stored before the branch below, so ThemeManager holds them even
                     // when the access token turns out empty.
                     themeManager.setRefreshToken(refreshToken);
                     themeManager.setAccessToken(accessToken);
                     JsonWrapper esbUserData = data.readObject("esb_user_data");
                     EsbUserDao esbUser = new EsbUserDao(esbUserData);
                     SessionStore store = SessionStore.instance;
                     store.setXToken(xToken);
                     // An access token of only whitespace counts as empty: "  " trims to length 0
                     // and takes the registration path.
                     if (StringsKt.trim(accessToken).toString().length() > 0) {
                        store.setToken(accessToken);
                        // The parsed ESB user and the typed username are passed on so the profile
                        // step can fill the registration extras.
                        LoginFragment.this.fetchUserInfo(esbUser, username);
                        return;
                     }

                     // No access token yet: the account still has to be registered
                     store.setToken("");
                     Intent intent = new Intent(LoginFragment.this.getActivity(), RegisterActivity.class);
                     // Dashes are stripped from the card number, so "1234-5678" is sent as
                     // "12345678".
                     intent.putExtra("cardNumber", StringsKt.replace(esbUser.getCardNumber(), "-", "", false));
                     intent.putExtra("idCardNumber", esbUser.getIdCardNumber());
                     intent.putExtra("username", username);
                     intent.putExtra("isLogin", false);
                     // Started from the host activity with request code 112, which this fragment's
                     // onActivityResult does not handle.
                     LoginFragment.this.requireActivity().startActivityForResult(intent, 112);
                     return;
                  }

                  // Status other than 1: shows the server's friendly_msg_th text, or an empty
                  // message if that key is absent.
                  LoginFragment.this.showMessage(result.readString("friendly_msg_th", ""), false);
                  return;
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            LoginFragment.this.showMessage(String.valueOf(ThemeManager.instance.getErrorMessage()), false);
         }

         @Override
         public void onFailure(Call<ResponseBody> call, Throwable t) {
            // Loading is dismissed first; the message call sits in a try so an exception while
            // showing it is only logged.
            LoginFragment.this.dismissLoading();

            try {
               LoginFragment.this.showMessage(ThemeManager.instance.getErrorMessage(), false);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      });
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      SessionManager sessionManager = SessionManager.instance;
      FragmentActivity activity = this.requireActivity();
      // Applies the window settings once the activity exists.
      sessionManager.configureWindow(activity, true);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only request code 113, used by fetchUserInfo, is handled; codes 0 and 112 pass through
      // untouched.
      if (requestCode == 113) {
         // -1 equals Activity.RESULT_OK: success is passed on as the host activity's result and
         // the login screen closes.
         if (resultCode == -1) {
            this.requireActivity().setResult(Activity.RESULT_OK);
            this.requireActivity().finish();
         } else {
            // Any other result, including cancel, wipes the user id, the ESB user and all four
            // tokens, the same reset the profile failure paths perform.
            ThemeManager manager = ThemeManager.instance;
            manager.setUserId("");
            manager.setEsbUser(null);
            SessionStore store = SessionStore.instance;
            store.setToken("");
            store.setXToken("");
            manager.setRefreshToken("");
            manager.setAccessToken("");
         }
      }
   }

   @Override
   public void clearViews() {
      this.viewCache.clear();
   }

   // Looks a view up once and keeps it by id until the view is destroyed.
   public View findCachedView(int id) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      // Misses are not cached, so a lookup before the view exists or for an absent id returns null
      // and is tried again on the next call.
      if (view == null) {
         View root = this.getView();
         if (root != null) {
            view = root.findViewById(id);
            if (view != null) {
               cache.put(id, view);
            }
         } else {
            view = null;
         }
      }

      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing here drops references to the destroyed hierarchy, so a recreated view is looked
      // up fresh instead of returning old views.
      this.clearViews();
   }

   /**
    * Second step after a successful login: fetches the profile, stores the user id, ESB user and
    * show-digit value in ThemeManager, and opens RegisterActivity with isLogin true and request
    * code 113.
    */
   public final void fetchUserInfo(EsbUserDao loginUser, String username) {
      this.showLoading();
      ApiService.DefaultImpls.getProfile(ApiClient2.instance.getApiService(), null, 1, null).enqueue(new Callback<ResponseBody>() {
         @Override
         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            LoginFragment.this.dismissLoading();
            if (response.isSuccessful()) {
               ThemeManager manager = ThemeManager.instance;
               // lastUpdate is set before parsing, so it changes on any successful HTTP response
               // even when the status check later fails.
               manager.setLastUpdate(new Date().getTime());
               try {
                  ResponseBody body = response.body();
                  String json;
                  if (body != null) {
                     json = body.string();
                  } else {
                     json = null;
                  }
                  Objects.requireNonNull(json);
                  JsonWrapper result = new JsonWrapper(json);
                  if (result.readInt("status", 0) == 1) {
                     String decrypted = new Decryptor().decrypt(result.getString("data"));
                     JsonWrapper data = new JsonWrapper(decrypted);
                     String userInfoKey = LoginFragment.this.getString(R.string.user_info);
                     JsonWrapper userInfoData = data.readObject(userInfoKey);
                     String esbUserKey = LoginFragment.this.getString(R.string.esb_user_data);
                     JsonWrapper esbUserData = data.readObject(esbUserKey);
                     String userIdKey = LoginFragment.this.getString(R.string.user_id);
                     String userId = userInfoData.readString(userIdKey, "");
                     String thaiIdKey = LoginFragment.this.getString(R.string.thai_id);
                     String thaiId = userInfoData.readString(thaiIdKey, "");
                     String showDigitKey = LoginFragment.this.getString(R.string.is_show_digit);
                     int showDigit = userInfoData.readInt(showDigitKey, 0);
                     String cardNumberKey = LoginFragment.this.getString(R.string.card_number);
                     String cardNumber = userInfoData.readString(cardNumberKey, "");
                     String nameKey = LoginFragment.this.getString(R.string.cus_name_th);
                     String nameTh = userInfoData.readString(nameKey, "");
                     String pinKey = LoginFragment.this.getString(R.string.pin);
                     String pin = userInfoData.readString(pinKey, "");
                     UserInfo userInfo = new UserInfo(userId, null, null, null, null, null, null, null, null, null, false, 2046, null);
                     manager.setUserId(userId);
                     // This replaces the ESB user from the login reply with the profile's; the
                     // intent extras below still come from loginUser.
                     manager.setEsbUser(new EsbUserDao(esbUserData));
                     manager.setShowDigit(showDigit);
                     userInfo.setThaiId(thaiId);
                     userInfo.setCardNumber(cardNumber);
                     userInfo.setPin(pin);
                     userInfo.setNameTh(nameTh);
                     SessionManager sessionManager = SessionManager.instance;
                     FragmentActivity activity = LoginFragment.this.getActivity();
                     Objects.requireNonNull(activity);
                     // The stored user is read back through getSessionHandler; a null there
                     // throws, and the catch shows the generic error without resetting the
                     // session.
                     EsbUserDao storedUser = manager.getSessionHandler();
                     Objects.requireNonNull(storedUser);
                     sessionManager.storeIdCardNumber(activity, storedUser.getIdCardNumber());
                     EsbUserDao currentUser = manager.getSessionHandler();
                     Objects.requireNonNull(currentUser);
                     String status = currentUser.getStatus();
                     // Each case still checks equals, so only the exact strings N, P and Y change
                     // the flag: N clears it, P and Y set it, and any other status leaves it as it
                     // was.
                     switch (status.hashCode()) {
                        case 78:
                           if (status.equals("N")) {
                              HomeActivity.Companion.setActivated(false);
                           }
                           break;
                        case 80:
                           if (status.equals("P")) {
                              HomeActivity.Companion.setActivated(true);
                           }
                           break;
                        case 89:
                           if (status.equals("Y")) {
                              HomeActivity.Companion.setActivated(true);
                           }
                           break;
                     }

                     Intent intent = new Intent(LoginFragment.this.getActivity(), RegisterActivity.class);
                     // Extras come from the ESB user of the login reply, with dashes stripped as
                     // on the registration path.
                     intent.putExtra("cardNumber", StringsKt.replace(loginUser.getCardNumber(), "-", "", false));
                     intent.putExtra("idCardNumber", loginUser.getIdCardNumber());
                     intent.putExtra("username", username);
                     intent.putExtra("isLogin", true);
                     // Request code 113 routes the outcome to onActivityResult, which either
                     // finishes with RESULT_OK or resets the session.
                     LoginFragment.this.requireActivity().startActivityForResult(intent, 113);
                  } else {
                     // Status other than 1: the session is reset before the server's
                     // friendly_msg_th text is shown.
                     manager.setUserId("");
                     manager.setEsbUser(null);
                     SessionStore store = SessionStore.instance;
                     store.setToken("");
                     store.setXToken("");
                     manager.setRefreshToken("");
                     manager.setAccessToken("");
                     LoginFragment.this.showMessage(result.readString("friendly_msg_th", ""), false);
                  }
               } catch (Exception e) {
                  e.printStackTrace();
                  LoginFragment.this.showMessage(String.valueOf(ThemeManager.instance.getErrorMessage()), false);
               }
            } else {
               // HTTP error: the same session reset, but followed by the generic error message.
               ThemeManager manager = ThemeManager.instance;
               manager.setUserId("");
               manager.setEsbUser(null);
               SessionStore store = SessionStore.instance;
               store.setToken("");
               store.setXToken("");
               manager.setRefreshToken("");
               manager.setAccessToken("");
               LoginFragment.this.showMessage(String.valueOf(manager.getErrorMessage()), false);
            }
         }

         @Override
         public void onFailure(Call<ResponseBody> call, Throwable t) {
            // A network failure resets the session before loading is dismissed; only the UI calls
            // are wrapped in try.
            ThemeManager manager = ThemeManager.instance;
            manager.setUserId("");
            manager.setEsbUser(null);
            SessionStore store = SessionStore.instance;
            store.setToken("");
            store.setXToken("");
            manager.setRefreshToken("");
            manager.setAccessToken("");

            try {
               LoginFragment.this.dismissLoading();
               LoginFragment.this.showMessage(manager.getErrorMessage(), false);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      });
   }

   static {
      tag = "linf";
   }

   public static final class Companion {
      public Companion() {
      }

      public final String getTag() {
         return LoginFragment.tag;
      }

      public final LoginFragment newInstance() {
         // Built with an empty arguments Bundle, so getArguments is non-null from the start.
         LoginFragment fragment = new LoginFragment();
         fragment.setArguments(new Bundle());
         return fragment;
      }
   }
}
