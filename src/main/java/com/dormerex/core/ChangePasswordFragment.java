/*
 * Runs a screen that sets a new password in one of two modes, chosen by whether a UserInfo arrived
 * in the arguments. With a user, the screen shows the username, and confirm calls the
 * forgot-password endpoint. On success it logs in again with the new password, stores the returned
 * tokens, loads the profile and opens PIN setup or home. Without a user, the screen shows an
 * old-password field, and confirm calls the change-password endpoint, finishing the activity on
 * success. Both paths pass validateInputs first, and a 403 error code starts a token refresh whose
 * listener re-runs the same call, while view lookups share viewCache.
 */
package com.dormerex.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.HomeActivity;
import com.dormerex.android.umay.activitys.MainMenuActivity;
import com.dormerex.android.umay.activitys.PinCodeActivity;
import com.dormerex.android.umay.views.NormalEditTextView;
import com.dormerex.android.umay.views.NormalTextView;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChangePasswordFragment extends ScreenFragment {

    public static final Companion Companion = new Companion();

    /**
     * Returned by getTagName and by Companion.getTag.
     */
    public static String tag = "cpw";

    /**
     * Filled from the "user" argument in onCreate. Null means change-password mode and non-null
     * means reset mode. setupViews, onBackClick, onConfirmClick, validateInputs and resetPassword
     * all branch on it.
     */
    public UserInfo user;

    // Views already looked up, keyed by id
    public Map<Integer, View> viewCache;

    public ChangePasswordFragment() {
        // Starts empty and is filled lazily by findViewByIdCached; onDestroyView clears it.
        viewCache = new LinkedHashMap<>();
    }

    /**
     * Called from onViewCreated, so the inflated layout is already attached and getView() is
     * non-null for the lookups. The casts assume the widget types used in activity_set_password.
     */
    public final void setupViews() {
        ChangePasswordFragment fragment = this;
        ((Button) findViewByIdCached(ViewIds.buttonBack)).setOnClickListener(view -> onBackClick(fragment, view));
        // Reset mode only fills in the username. Change-password mode hides the username row,
        // shows the old-password row and retitles the two password labels.
        if (this.user != null) {
            UserInfo user = this.user;
            Objects.requireNonNull(user);
            ((NormalTextView) findViewByIdCached(ViewIds.textUserName)).setText(user.getUsername());
        } else {
            ((LinearLayout) findViewByIdCached(ViewIds.llUsername)).setVisibility(View.GONE);
            ((LinearLayout) findViewByIdCached(ViewIds.llOldPass)).setVisibility(View.VISIBLE);
            ((NormalTextView) findViewByIdCached(ViewIds.textTitleNewPassword)).setText("รหัสผ่านใหม่");
            ((NormalTextView) findViewByIdCached(ViewIds.textTitleConfirmPassword)).setText("ยืนยันรหัสผ่านใหม่");
        }
        ((FrameLayout) findViewByIdCached(ViewIds.flConfirm)).setOnClickListener(view -> onConfirmClick(fragment, view));
    }

    /**
     * Waits 100 ms before logging in, on a Handler tied to the calling thread's looper. It
     * receives the same username and new password that resetPassword sent.
     */
    public static void postLogin(ChangePasswordFragment this$0, String username, String password) {
        new Handler().postDelayed(() -> loginAgain(this$0, username, password), 100L);
    }

    /**
     * Static bridge used by ChangePasswordRetryListener.hide to run the change-password call
     * again.
     */
    public static void changePassword(ChangePasswordFragment this$0) {
        this$0.changePassword();
    }

    /**
     * Static bridge used by ResetPasswordRetryListener.hide to run the reset call again.
     */
    public static void resetPassword(ChangePasswordFragment this$0) {
        this$0.resetPassword();
    }

    /**
     * Static bridge called from login's success path once the tokens are stored.
     */
    public static void getProfile(ChangePasswordFragment this$0) {
        this$0.getProfile();
    }

    public static String getTagName() {
        return tag;
    }

    /**
     * Static bridge reached through loginAgain after a successful reset.
     */
    public static final void login(ChangePasswordFragment changePasswordFragment, String str, String str2) {
        changePasswordFragment.login(str, str2);
    }

    /**
     * Does nothing without a user. The new password is re-read and trimmed from the field here, so
     * a retry after a token refresh sends whatever the field holds at that time. Validation has
     * already run in onConfirmClick.
     */
    public final void resetPassword() {
        if (this.user == null) {
            return;
        }
        Objects.requireNonNull(this.user);
        String username = this.user.getUsername();
        String newPassword = StringsKt.trim(((NormalEditTextView) findViewByIdCached(ViewIds.editPass)).getText().toString()).toString();
        showLoading();
        ApiService.DefaultImpls.forgotPassword(ApiClient.INSTANCE.getApiService(), username, newPassword, ThemeManager.instance.getAppNameValue(), null, 8, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ChangePasswordFragment.this.dismissLoading();
                // A non-2xx response skips parsing and shows the generic notice text with a
                // finishing dialog.
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        // A missing body leaves text null, so requireNonNull throws and the catch
                        // below shows the generic notice.
                        String text = body != null ? body.string() : null;
                        Objects.requireNonNull(text);
                        JsonWrapper jsonWrapper = new JsonWrapper(text);
                        // Status 1 shows a message, and its callback starts the delayed re-login
                        // with the captured credentials.
                        if (jsonWrapper.getInt("status", 0) == 1) {
                            ChangePasswordFragment changePasswordFragment = ChangePasswordFragment.this;
                            changePasswordFragment.showMessage("เปลี่ยนรหัสผ่านเรียบร้อยแล้ว กรุณาเข้าสู่ระบบใหม่อีกครั้ง", () -> postLogin(changePasswordFragment, username, newPassword));
                            return;
                        }
                        // Any error code other than 403 shows the server's friendly_msg_th. A
                        // missing error_code reads as 0, so it also lands here.
                        if (jsonWrapper.getInt("error_code", 0) != 403) {
                            ChangePasswordFragment.this.showFinishingDialog(jsonWrapper.getString("friendly_msg_th", ""), false);
                            return;
                        }
                        // Only 403 reaches this line. The listener calls resetPassword again after
                        // refreshToken uses it.
                        ChangePasswordFragment.this.refreshToken(new ResetPasswordRetryListener(ChangePasswordFragment.this));
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        // JSON or body-read failures end here with the theme's notice text.
                        ChangePasswordFragment.this.showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), true);
                        return;
                    }
                }
                ChangePasswordFragment.this.showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), true);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable th) {
                ChangePasswordFragment.this.dismissLoading();
                try {
                    // Transport failure. Any exception thrown while showing the dialog is only
                    // logged.
                    ChangePasswordFragment.this.showFinishingDialog(ThemeManager.instance.getNoticeText(), true);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs only after login has stored the access token, API key and refresh token. On success it
     * leaves this activity for PIN setup or home.
     */
    public final void getProfile() {
        showLoading();
        ApiService.DefaultImpls.getProfile(ApiClient.INSTANCE.getApiService(), null, 1, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ChangePasswordFragment.this.dismissLoading();
                if (response.isSuccessful()) {
                    ThemeManager themeManager = ThemeManager.instance;
                    // The timestamp is recorded for every 2xx response, before the body is parsed,
                    // even if status turns out not to be 1.
                    themeManager.setLastUpdate(new Date().getTime());
                    try {
                        ResponseBody body = response.body();
                        String text = body != null ? body.string() : null;
                        Objects.requireNonNull(text);
                        JsonWrapper jsonWrapper = new JsonWrapper(text);
                        if (jsonWrapper.getInt("status", 0) == 1) {
                            // The "data" field is decrypted and then parsed. Each key inside it is
                            // read from a string resource, not a literal.
                            JsonWrapper data = new JsonWrapper(new Decryptor().decrypt(jsonWrapper.getString("data")));
                            JsonWrapper userInfoJson = data.getJsonObject(ChangePasswordFragment.this.getString(R.string.user_info));
                            JsonWrapper esbUserJson = data.getJsonObject(ChangePasswordFragment.this.getString(R.string.esb_user_data));
                            String userId = userInfoJson.getString(ChangePasswordFragment.this.getString(R.string.user_id), "");
                            String thaiId = userInfoJson.getString(ChangePasswordFragment.this.getString(R.string.thai_id), "");
                            int showDigit = userInfoJson.getInt(ChangePasswordFragment.this.getString(R.string.is_show_digit), 0);
                            String cardNumber = userInfoJson.getString(ChangePasswordFragment.this.getString(R.string.card_number), "");
                            String customerName = userInfoJson.getString(ChangePasswordFragment.this.getString(R.string.cus_name_th), "");
                            String pin = userInfoJson.getString(ChangePasswordFragment.this.getString(R.string.pin), "");
                            // Only the user id goes into the constructor; the ID number, card, PIN
                            // and name are set just below.
                            UserInfo userInfo = new UserInfo(userId, null, null, null, null, null, null, null, null, null, false, 2046, null);
                            themeManager.setUserId(userId);
                            themeManager.setSessionHandler(new EsbUserDao(esbUserJson));
                            themeManager.setShowDigit(showDigit);
                            userInfo.setThaiId(thaiId);
                            userInfo.setCardNumber(cardNumber);
                            userInfo.setPin(pin);
                            userInfo.setCustomerName(customerName);
                            Intent intent;
                            // Users without a PIN are sent to set one first
                            if (StringsKt.trim(pin).toString().length() == 0) {
                                intent = new Intent(ChangePasswordFragment.this.getActivity(), PinCodeActivity.class);
                                intent.putExtra("user", userInfo);
                                intent.putExtra("state", 0);
                            } else {
                                intent = new Intent(ChangePasswordFragment.this.getActivity(), HomeActivity.class);
                                intent.putExtra("user", userInfo);
                            }
                            // Reads back the EsbUserDao stored a few lines up to get the card
                            // activation flag.
                            EsbUserDao esbUserDao = themeManager.getSessionHandler();
                            Objects.requireNonNull(esbUserDao);
                            String cardActivate = esbUserDao.getCardActivate();
                            // "N" clears the flag, and "P" or "Y" sets it. Any other value leaves
                            // the flag at whatever it already was.
                            if (cardActivate.equals("N")) {
                                HomeActivity.Companion.setDreamPlus(false);
                            } else if (cardActivate.equals("P") || cardActivate.equals("Y")) {
                                HomeActivity.Companion.setDreamPlus(true);
                            }
                            // Starts the next screen, then marks this activity RESULT_OK and
                            // finishes it.
                            ChangePasswordFragment.this.startActivity(intent);
                            Activity activity = ChangePasswordFragment.this.getActivity();
                            Objects.requireNonNull(activity);
                            activity.setResult(Activity.RESULT_OK);
                            Activity activity2 = ChangePasswordFragment.this.getActivity();
                            Objects.requireNonNull(activity2);
                            activity2.finish();
                        } else {
                            ChangePasswordFragment.this.showFinishingDialog(jsonWrapper.getString("friendly_msg_th", ""), true);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        ChangePasswordFragment.this.showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), true);
                    }
                } else {
                    ChangePasswordFragment.this.showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable th) {
                ChangePasswordFragment.this.dismissLoading();
                try {
                    ChangePasswordFragment.this.showFinishingDialog(ThemeManager.instance.getNoticeText(), true);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the credentials together with the app name, user secret key, account key and app-name
     * value held by ThemeManager.
     */
    public final void login(String username, String password) {
        showLoading();
        ApiService apiService = ApiClient.INSTANCE.getApiService();
        ThemeManager themeManager = ThemeManager.instance;
        ApiService.DefaultImpls.login(apiService, username, password, themeManager.getAppName(), themeManager.getUserSecretKey(), themeManager.getAccountKey(), themeManager.getAppNameValue(), null, 64, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ChangePasswordFragment.this.dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        String text = body != null ? body.string() : null;
                        Objects.requireNonNull(text);
                        JsonWrapper jsonWrapper = new JsonWrapper(text);
                        // Any status other than 1 stops here with the server's message, and no
                        // tokens are touched.
                        if (jsonWrapper.getInt("status", 0) != 1) {
                            ChangePasswordFragment.this.showFinishingDialog(jsonWrapper.getString("friendly_msg_th", ""), true);
                            return;
                        }
                        // The decrypted data holds a token object with the access and refresh
                        // tokens, plus a separate x-token that is stored as the API key.
                        JsonWrapper jsonWrapper2 = new JsonWrapper(new Decryptor().decrypt(jsonWrapper.getString("data")));
                        JsonWrapper tokenJson = jsonWrapper2.getJsonObject(ChangePasswordFragment.this.getString(R.string.token));
                        String accessToken = tokenJson.getString(ChangePasswordFragment.this.getString(R.string.access_token), "");
                        String refreshToken = tokenJson.getString(ChangePasswordFragment.this.getString(R.string.refresh_token), "");
                        String xToken = jsonWrapper2.getString(ChangePasswordFragment.this.getString(R.string.x_token), "");
                        SessionStore sessionStore = SessionStore.INSTANCE;
                        sessionStore.setApiKey(xToken);
                        sessionStore.setAccessToken(accessToken);
                        SessionManager sessionManager = SessionManager.INSTANCE;
                        FragmentActivity activity = ChangePasswordFragment.this.getActivity();
                        Objects.requireNonNull(activity);
                        // The refresh token is persisted through the activity, while the access
                        // token and API key stay in SessionStore. getProfile runs only after all
                        // three are saved.
                        sessionManager.saveRefreshToken(activity, refreshToken);
                        ChangePasswordFragment.getProfile(ChangePasswordFragment.this);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        ChangePasswordFragment.this.showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), true);
                    }
                } else {
                    ChangePasswordFragment.this.showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable th) {
                ChangePasswordFragment.this.dismissLoading();
                try {
                    ChangePasswordFragment.this.showFinishingDialog(ThemeManager.instance.getNoticeText(), true);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
    }

    /**
     * In reset mode it opens MainMenuActivity with the banner turned off. In both modes it then
     * finishes the host activity.
     */
    public static void onBackClick(ChangePasswordFragment this$0, View view) {
        if (this$0.user != null) {
            Intent intent = new Intent(this$0.getActivity(), MainMenuActivity.class);
            intent.putExtra("showBanner", false);
            this$0.startActivity(intent);
        }
        this$0.requireActivity().finish();
    }

    /**
     * The order is the invokeService check, the Wi-Fi check in reset mode, validation, and then
     * the call for the current mode.
     */
    public static void onConfirmClick(ChangePasswordFragment this$0, View view) {
        // A true result ends the click with no request and no validation.
        if (this$0.invokeService("ScreenProtect", "ForgotPassword", "ChangePassword")) {
            return;
        }
        if (this$0.user != null) {
            NetworkChecker networkChecker = NetworkChecker.INSTANCE;
            FragmentActivity requireActivity = this$0.requireActivity();
            // In reset mode, Wi-Fi being on blocks the request. The dialog's action only opens
            // Wi-Fi settings, so the user must tap confirm again afterwards.
            if (networkChecker.isWifiOn(requireActivity)) {
                String string = this$0.getString(R.string.text_close_wifi);
                this$0.showSelectDialog(string, () -> openWifiSettings(this$0));
                return;
            }
        }
        if (this$0.validateInputs()) {
            if (this$0.user == null) {
                this$0.changePassword();
            } else {
                this$0.resetPassword();
            }
        }
    }

    public static void openWifiSettings(ChangePasswordFragment this$0) {
        // Opens the system Wi-Fi settings screen with request code 0.
        this$0.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 0);
    }

    /**
     * Runs as the callback of the success message after a password change.
     */
    public static void finishActivity(ChangePasswordFragment this$0) {
        Activity activity = this$0.getActivity();
        Objects.requireNonNull(activity);
        activity.finish();
    }

    public static void loginAgain(ChangePasswordFragment this$0, String username, String password) {
        login(this$0, username, password);
    }

    /**
     * Sends the trimmed old and new passwords. The loading indicator stays up until either
     * callback dismisses it.
     */
    public final void changePassword() {
        showLoading();
        String oldPassword = StringsKt.trim(((NormalEditTextView) findViewByIdCached(ViewIds.editOldPass)).getText().toString()).toString();
        String newPassword = StringsKt.trim(((NormalEditTextView) findViewByIdCached(ViewIds.editPass)).getText().toString()).toString();
        ApiService.DefaultImpls.changePassword(ApiClient.INSTANCE.getApiService(), oldPassword, newPassword, ThemeManager.instance.getAppNameValue(), null, 8, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ChangePasswordFragment.this.dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        String text = body != null ? body.string() : null;
                        Objects.requireNonNull(text);
                        JsonWrapper jsonWrapper = new JsonWrapper(text);
                        if (jsonWrapper.getInt("status", 0) == 1) {
                            ChangePasswordFragment changePasswordFragment = ChangePasswordFragment.this;
                            changePasswordFragment.showMessage("เปลี่ยนรหัสผ่านเรียบร้อยแล้ว", () -> finishActivity(changePasswordFragment));
                        } else if (jsonWrapper.getInt("error_code", 0) == 403) {
                            ChangePasswordFragment.this.refreshToken(new ChangePasswordRetryListener(ChangePasswordFragment.this));
                        } else {
                            ChangePasswordFragment.this.showFinishingDialog(jsonWrapper.getString("friendly_msg_th", ""), false);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        ChangePasswordFragment.this.showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), true);
                    }
                } else {
                    ChangePasswordFragment.this.showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable th) {
                ChangePasswordFragment.this.dismissLoading();
                try {
                    ChangePasswordFragment.this.showFinishingDialog(ThemeManager.instance.getNoticeText(), true);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
    }

    /**
     * Checks run in order, and the first failure shows its message and returns false. For example,
     * "Abc12345" passes the length and pattern checks and then only has to match the confirm
     * field.
     */
    public final boolean validateInputs() {
        // The old password is only asked for when no user was handed in
        if (this.user == null && StringsKt.trim(((NormalEditTextView) findViewByIdCached(ViewIds.editOldPass)).getText().toString()).toString().length() == 0) {
            showFinishingDialog("กรุณาระบุรหัสผ่านเดิม", false);
            return false;
        }
        String newPassword = StringsKt.trim(((NormalEditTextView) findViewByIdCached(ViewIds.editPass)).getText().toString()).toString();
        if (newPassword.length() == 0) {
            showFinishingDialog("กรุณาระบุรหัสผ่านใหม่ 8-15 ตัวอักษรโดยเป็นภาษาอังกฤษตัวใหญ่อย่างน้อย 1 ตัว และเป็นภาษาอังกฤษตัวเล็กอย่างน้อย 1 ตัว และตัวเลขอย่างน้อย 1 ตัว ห้ามเป็นอักขระพิเศษ", false);
            return false;
        }
        // Accepts lengths 8 through 15. A 7-character or 16-character password fails here even if
        // it matches the pattern.
        if (newPassword.length() < 8 || newPassword.length() >= 16) {
            showFinishingDialog("กรุณาระบุรหัสผ่านใหม่ 8-15 ตัวอักษรโดยเป็นภาษาอังกฤษตัวใหญ่อย่างน้อย 1 ตัว และเป็นภาษาอังกฤษตัวเล็กอย่างน้อย 1 ตัว และตัวเลขอย่างน้อย 1 ตัว ห้ามเป็นอักขระพิเศษ", false);
            return false;
        }
        // The pattern check alone allows 3 or more characters, so the length window above is what
        // enforces 8–15.
        if (!isValidPassword(StringsKt.trim(((NormalEditTextView) findViewByIdCached(ViewIds.editPass)).getText().toString()).toString())) {
            showFinishingDialog("กรุณาระบุรหัสผ่านใหม่ 8-15 ตัวอักษรโดยเป็นภาษาอังกฤษตัวใหญ่อย่างน้อย 1 ตัว และเป็นภาษาอังกฤษตัวเล็กอย่างน้อย 1 ตัว และตัวเลขอย่างน้อย 1 ตัว ห้ามเป็นอักขระพิเศษ", false);
            return false;
        }
        String confirmPassword = StringsKt.trim(((NormalEditTextView) findViewByIdCached(ViewIds.editConfirmPass)).getText().toString()).toString();
        // Both sides are trimmed, so spaces at either end of the confirm field do not cause a
        // mismatch.
        if (confirmPassword.equals(StringsKt.trim(((NormalEditTextView) findViewByIdCached(ViewIds.editPass)).getText().toString()).toString())) {
            return true;
        }
        showFinishingDialog("รหัสผ่านไม่ตรงกัน", false);
        return false;
    }

    @Override
    public void clearViews() {
        viewCache.clear();
    }

    /**
     * Returns the cached view if present, otherwise looks it up under getView(). It gives null
     * when there is no root view or no view with that id.
     */
    public View findViewByIdCached(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(id);
                if (view != null) {
                    viewCache.put(id, view);
                    return view;
                }
            }
            // Misses are never cached, so a later call tries the lookup again.
            view = null;
        }
        return view;
    }

    public final boolean isValidPassword(String password) {
        // The lookaheads require at least one digit, one lowercase letter and one uppercase
        // letter, and no whitespace anywhere. ".{3,}" sets only a minimum length, so "Ab1" passes
        // while "ab12345678" fails for lack of an uppercase letter.
        Pattern compile = Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=\\S+$).{3,}");
        Matcher matcher = compile.matcher(password);
        return matcher.matches();
    }

    public final int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            try {
                // Any failure to read the parcelable is swallowed and leaves user null, which puts
                // the screen into change-password mode.
                this.user = (UserInfo) requireArguments().getParcelable("user");
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is inflated without attaching it; the fragment manager adds it to the
        // container.
        return inflater.inflate(getLayoutId(), viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache keeps views from the destroyed hierarchy from being returned when the
        // view is created again.
        clearViews();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Listeners and texts are set only after the view exists, because setupViews relies on
        // getView().
        setupViews();
    }

    public static final class Companion {
        public Companion() {
        }

        public final String getTag() {
            return ChangePasswordFragment.getTagName();
        }

        /**
         * Stores the user under "user" for onCreate to read back. Passing null gives a fragment in
         * change-password mode.
         */
        public final ChangePasswordFragment newInstance(UserInfo user) {
            ChangePasswordFragment fragment = new ChangePasswordFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("user", user);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
