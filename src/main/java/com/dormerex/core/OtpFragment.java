package com.dormerex.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.OTPActivity;
import com.dormerex.android.umay.activitys.PinCodeActivity;
import com.dormerex.android.umay.views.NormalTextView;
import com.mukesh.OtpView;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import kotlin.Unit;
import kotlin.text.StringsKt;
import okhttp3.ResponseBody;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen that requests and confirms a six-digit OTP. The value of mode picks the request call used
 * on resend and the submit call used on confirm.
 */
public final class OtpFragment extends ScreenFragment {
    public static final OtpFragment.Companion Companion = new OtpFragment.Companion(null);
    /**
     * Static, so every instance of this fragment reads and writes the same value.
     */
    public static String otpFlow = "otpf";
    public boolean isSubmitting;
    public UserInfo user;
    public Map<Integer, View> viewCache;
    /**
     * Starts as the default type, so resend and confirm use the default request and submit until a
     * caller sets another mode.
     */
    public int mode = OTPActivity.Companion.getTypeDefault();
    public String mobileNumber = "";
    public String refOtp = "";
    public String refNumber = "";
    public String username = "";
    public String contactEmail = "";
    public String consentDateTime = "";
    public String accountId = "";
    public String accessToken = "";
    public String dataType = "";
    public PersonalInfo addressInfo = new PersonalInfo("", null, null, null, null, null, null, null, null, null, null, null, 4094, null);
    public AddressInfo addressData = new AddressInfo("", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false,
            false, false, -2, 3, null);
    public String channel = "";

    public OtpFragment() {
        viewCache = new LinkedHashMap<>();
    }

    /**
     * The static access$ methods below only forward to the instance method of the same name, for
     * callers that reach the fragment through these bridges.
     */
    public static final void access$requestActivateCardOtp(OtpFragment fragment) {
        fragment.requestActivateCardOtp();
    }

    public static final void access$requestCardOtp(OtpFragment fragment) {
        fragment.requestCardOtp();
    }

    public static final void access$requestDataCheckOtp(OtpFragment fragment) {
        fragment.requestDataCheckOtp();
    }

    public static final void access$requestCardlessOtp(OtpFragment fragment) {
        fragment.requestCardlessOtp();
    }

    public static final void access$requestChangeDataOtp(OtpFragment fragment) {
        fragment.requestChangeDataOtp();
    }

    public static final void access$requestChangeDueOtp(OtpFragment fragment) {
        fragment.requestChangeDueOtp();
    }

    public static final void access$requestStateFourteenOtp(OtpFragment fragment) {
        fragment.requestStateFourteenOtp();
    }

    public static final void access$requestChangeMobileFromNumberOtp(OtpFragment fragment) {
        fragment.requestChangeMobileFromNumberOtp();
    }

    public static final void access$requestChangeMobileFromNumberTypeOtp(OtpFragment fragment, boolean flag) {
        fragment.requestChangeMobileFromNumberTypeOtp(flag);
    }

    public static final void access$requestEmcOtp(OtpFragment fragment) {
        fragment.requestEmcOtp();
    }

    public static final void access$requestIlMobileOtp(OtpFragment fragment) {
        fragment.requestIlMobileOtp();
    }

    // Applies the default value (false) when bit 0 of the mask is set.
    public static void requestChangeMobileFromNumberTypeOtp$default(OtpFragment fragment, boolean flag, int mask, Object marker) {
        fragment.requestChangeMobileFromNumberTypeOtp((mask & 1) != 0 ? false : flag);
    }

    public static final void access$requestReissueOtp(OtpFragment fragment) {
        fragment.requestReissueOtp();
    }

    public static final void access$prepareScreen(OtpFragment fragment) {
        fragment.prepareScreen();
    }

    public static final void access$prepareOtpInput(OtpFragment fragment) {
        fragment.prepareOtpInput();
    }

    public static final void access$refreshOtpView(OtpFragment fragment) {
        fragment.refreshOtpView();
    }

    public static final void access$startCountdown(OtpFragment fragment) {
        fragment.startCountdown();
    }

    public static final void access$submitOtp(OtpFragment fragment, String otp) {
        fragment.submitOtp(otp);
    }

    public static final void access$submitCardlessOtp(OtpFragment fragment, String otp) {
        fragment.submitCardlessOtp(otp);
    }

    public static final void access$submitChangeDataOtp(OtpFragment fragment, String otp) {
        fragment.submitChangeDataOtp(otp);
    }

    public static final void access$submitStateFourteenOtp(OtpFragment fragment, String otp) {
        fragment.submitStateFourteenOtp(otp);
    }

    public static final void access$submitChangeMobileFromNumberOtp(OtpFragment fragment, String otp) {
        fragment.submitChangeMobileFromNumberOtp(otp);
    }

    public static final void access$submitChangeMobileFromNumberTypeOtp(OtpFragment fragment, String otp) {
        fragment.submitChangeMobileFromNumberTypeOtp(otp);
    }

    public static final void access$submitCardOtp(OtpFragment fragment, String otp) {
        fragment.submitCardOtp(otp);
    }

    public static final void access$submitActivateCardOtp(OtpFragment fragment, String otp) {
        fragment.submitActivateCardOtp(otp);
    }

    public static final void access$submitChangeDueOtp(OtpFragment fragment, String otp) {
        fragment.submitChangeDueOtp(otp);
    }

    public static final void access$submitDataCheckOtp(OtpFragment fragment, String otp) {
        fragment.submitDataCheckOtp(otp);
    }

    public static final void access$submitEmcOtp(OtpFragment fragment, String otp) {
        fragment.submitEmcOtp(otp);
    }

    public static final void access$submitIlMobileOtp(OtpFragment fragment, String otp) {
        fragment.submitIlMobileOtp(otp);
    }

    public static final void access$submitReissueOtp(OtpFragment fragment, String otp) {
        fragment.submitReissueOtp(otp);
    }

    /**
     * Closes the whole host activity, not just this fragment.
     */
    public static final void onCloseClick(OtpFragment fragment, View view) {
        fragment.requireActivity().finish();
    }

    public static final void onResendClick(OtpFragment fragment, View view) {
        int currentMode = fragment.mode;
        OTPActivity.Companion types = OTPActivity.Companion;
        // Modes outside this list ask the user to turn off Wi-Fi first.
        if (currentMode != types.getTypeEmc() && fragment.mode != types.getTypeActivateCard()
                && fragment.mode != types.getTypeReissue() && fragment.mode != types.getTypeActivateCardOtp()
                && fragment.mode != types.getTypeCardless() && fragment.mode != types.getTypeChangeMobileFromNumber()
                && fragment.mode != types.getTypeChangeMobileFromNumberType() && fragment.mode != types.getTypeStateFourteen()
                && fragment.mode != types.getTypeDataCheck()) {
            NetworkChecker checker = NetworkChecker.INSTANCE;
            FragmentActivity activity = fragment.requireActivity();
            if (checker.isConnected(activity)) {
                String text = fragment.getString(R.string.text_close_wifi);
                fragment.showSelectDialog(text, () -> openWifiSettingsForResend(fragment));
                // Nothing is resent on this path. The dialog's action only opens Wi-Fi settings,
                // so the user has to tap resend again afterwards.
                return;
            }
        }
        ((OtpView) fragment.findCachedView(ViewIds.otpView)).setText("");
        // Primary and secondary share one request. The state-fifteen to state-twenty group and
        // change-mobile share requestChangeDataOtp. A mode matching no branch does nothing.
        int m = fragment.mode;
        if (m == types.getTypeLogin()) {
            fragment.requestLoginOtp();
        } else if (m == types.getTypeDefault()) {
            fragment.requestDefaultOtp();
        } else if (m == types.getTypePrimary() || m == types.getTypeSecondary()) {
            fragment.requestPrimaryOtp();
        } else if (m == types.getTypeEmc()) {
            fragment.requestEmcOtp();
        } else if (m == types.getTypeActivateCard()) {
            fragment.requestActivateCardOtp();
        } else if (m == types.getTypeReissue()) {
            fragment.requestReissueOtp();
        } else if (m == types.getTypeDataCheck()) {
            fragment.requestDataCheckOtp();
        } else if (m == types.getTypeActivateCardOtp()) {
            fragment.requestCardOtp();
        } else if (m == types.getTypeCardless()) {
            fragment.requestCardlessOtp();
        } else if (m == types.getTypeChangeMobileFromNumber()) {
            fragment.requestChangeMobileFromNumberOtp();
        } else if (m == types.getTypeChangeMobileFromNumberType()) {
            // Bit 0 of the mask is set, so the flag passed here is ignored and false is used.
            requestChangeMobileFromNumberTypeOtp$default(fragment, false, 1, null);
        } else if (m == types.getTypeStateFourteen()) {
            fragment.requestStateFourteenOtp();
        } else if (m == types.getTypeStateFifteen() || m == types.getTypeChangeMobile()
                || m == types.getTypeStateNineteen() || m == types.getTypeStateTwenty()
                || m == types.getTypeStateSixteen() || m == types.getTypeStateSeventeen()
                || m == types.getTypeStateEighteen()) {
            fragment.requestChangeDataOtp();
        } else if (m == types.getTypeChangeDue()) {
            fragment.requestChangeDueOtp();
        } else if (m == types.getTypeIlMobile()) {
            fragment.requestIlMobileOtp();
        }
    }

    public static final void openWifiSettingsForResend(OtpFragment fragment) {
        // Request code 0; the action string is the platform's Wi-Fi settings screen.
        fragment.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 0);
    }

    public static final void access$clearOtpInput(OtpFragment fragment) {
        fragment.clearOtpInput();
    }

    public static final void onConfirmClick(OtpFragment fragment, View view) {
        int currentMode = fragment.mode;
        OTPActivity.Companion types = OTPActivity.Companion;
        // Modes outside this list ask the user to turn off Wi-Fi first.
        if (currentMode != types.getTypeEmc() && fragment.mode != types.getTypeActivateCard()
                && fragment.mode != types.getTypeReissue() && fragment.mode != types.getTypeActivateCardOtp()
                && fragment.mode != types.getTypeCardless() && fragment.mode != types.getTypeChangeMobileFromNumber()
                && fragment.mode != types.getTypeChangeMobileFromNumberType() && fragment.mode != types.getTypeStateFourteen()
                && fragment.mode != types.getTypeDataCheck()) {
            NetworkChecker checker = NetworkChecker.INSTANCE;
            FragmentActivity activity = fragment.requireActivity();
            if (checker.isConnected(activity)) {
                String text = fragment.getString(R.string.text_close_wifi);
                fragment.showSelectDialog(text, () -> openWifiSettingsForConfirm(fragment));
                return;
            }
        }
        // Confirm applies the same Wi-Fi rule as resend, and the dialog path returns before any
        // OTP is read.
        int otpViewId = ViewIds.otpView;
        Editable text = ((OtpView) fragment.findCachedView(otpViewId)).getText();
        // Throws NullPointerException if the OTP view has no text object, before the length check
        // runs.
        Objects.requireNonNull(text);
        // Only exactly six characters are submitted. Shorter input gets the dialog below; the
        // view's own limit decides whether longer input can occur.
        if (text.length() == 6) {
            int m = fragment.mode;
            // Where invokeService is called, a true result skips the submit and only false lets
            // the OTP go out. The default, primary, activate-card, reissue, data-check and
            // card-OTP modes submit without that call.
            if (m == types.getTypeLogin()) {
                if (!fragment.invokeService("ScreenProtect", "Login", "ConfirmOTP")) {
                    fragment.submitLoginOtp(String.valueOf(((OtpView) fragment.findCachedView(otpViewId)).getText()));
                }
            } else if (m == types.getTypeDefault()) {
                fragment.submitDefaultOtp(String.valueOf(((OtpView) fragment.findCachedView(otpViewId)).getText()));
            } else if (m == types.getTypePrimary() || m == types.getTypeSecondary()) {
                fragment.submitPrimaryOtp(String.valueOf(((OtpView) fragment.findCachedView(otpViewId)).getText()));
            } else if (m == types.getTypeEmc()) {
                if (!fragment.invokeService("ScreenProtect", "EMC", "ConfirmOTP")) {
                    fragment.submitEmcOtp(String.valueOf(((OtpView) fragment.findCachedView(otpViewId)).getText()));
                }
            } else if (m == types.getTypeActivateCard()) {
                fragment.submitActivateCardOtp(String.valueOf(((OtpView) fragment.findCachedView(otpViewId)).getText()));
            } else if (m == types.getTypeReissue()) {
                fragment.submitReissueOtp(String.valueOf(((OtpView) fragment.findCachedView(otpViewId)).getText()));
            } else if (m == types.getTypeDataCheck()) {
                fragment.submitDataCheckOtp(String.valueOf(((OtpView) fragment.findCachedView(otpViewId)).getText()));
            } else if (m == types.getTypeActivateCardOtp()) {
                fragment.submitCardOtp(String.valueOf(((OtpView) fragment.findCachedView(otpViewId)).getText()));
            } else if (m == types.getTypeCardless()) {
                if (!fragment.invokeService("ScreenProtect", "Cardless", "ConfirmOTP")) {
                    fragment.submitCardlessOtp(String.valueOf(((OtpView) fragment.findCachedView(otpViewId)).getText()));
                }
            } else if (m == types.getTypeChangeMobileFromNumber()) {
                if (!fragment.invokeService("ScreenProtect", "ChangeData", "ConfirmOTP")) {
                    fragment.submitChangeMobileFromNumberOtp(String.valueOf(((OtpView) fragment.findCachedView(otpViewId)).getText()));
                }
            } else if (m == types.getTypeChangeMobileFromNumberType()) {
                if (!fragment.invokeService("ScreenProtect", "ChangeData", "ConfirmOTP")) {
                    fragment.submitChangeMobileFromNumberTypeOtp(String.valueOf(((OtpView) fragment.findCachedView(otpViewId)).getText()));
                }
            } else if (m == types.getTypeStateFourteen()) {
                if (!fragment.invokeService("ScreenProtect", "ChangeData", "ConfirmOTP")) {
                    fragment.submitStateFourteenOtp(String.valueOf(((OtpView) fragment.findCachedView(otpViewId)).getText()));
                }
            } else {
                // Each mode in this group runs the ChangeData check and returns on true. On false,
                // control falls through to the shared submitChangeDataOtp call at the end.
                if (m == types.getTypeStateFifteen()) {
                    if (fragment.invokeService("ScreenProtect", "ChangeData", "ConfirmOTP")) {
                        return;
                    }
                } else if (m == types.getTypeStateSeventeen()) {
                    if (fragment.invokeService("ScreenProtect", "ChangeData", "ConfirmOTP")) {
                        return;
                    }
                } else if (m == types.getTypeStateEighteen()) {
                    if (fragment.invokeService("ScreenProtect", "ChangeData", "ConfirmOTP")) {
                        return;
                    }
                } else if (m == types.getTypeStateNineteen()) {
                    if (fragment.invokeService("ScreenProtect", "ChangeData", "ConfirmOTP")) {
                        return;
                    }
                } else if (m == types.getTypeStateTwenty()) {
                    if (fragment.invokeService("ScreenProtect", "ChangeData", "ConfirmOTP")) {
                        return;
                    }
                } else if (m == types.getTypeChangeMobile()) {
                    if (fragment.invokeService("ScreenProtect", "ChangeData", "ConfirmOTP")) {
                        return;
                    }
                } else if (m == types.getTypeStateSixteen()) {
                    if (fragment.invokeService("ScreenProtect", "ChangeData", "ConfirmOTP")) {
                        return;
                    }
                } else {
                    // Change-due and IL-mobile each return here before reaching the shared
                    // change-data submit. A mode matching none of the branches ends at the return
                    // below without submitting.
                    if (m != types.getTypeStateNineteen()) {
                        if (m == types.getTypeChangeDue()) {
                            if (!fragment.invokeService("ScreenProtect", "ChangeDue", "ConfirmOTP")) {
                                fragment.submitChangeDueOtp(String.valueOf(((OtpView) fragment.findCachedView(otpViewId)).getText()));
                            }
                            return;
                        }
                        if (m == types.getTypeIlMobile() && !fragment.invokeService("ScreenProtect", "ILMobile", "ConfirmOTP")) {
                            fragment.submitIlMobileOtp(String.valueOf(((OtpView) fragment.findCachedView(otpViewId)).getText()));
                        }
                        return;
                    }
                    if (fragment.invokeService("ScreenProtect", "ChangeData", "ConfirmOTP")) {
                        return;
                    }
                }
                // Reached from the change-data group of modes, and only after their check returned
                // false.
                fragment.submitChangeDataOtp(String.valueOf(((OtpView) fragment.findCachedView(otpViewId)).getText()));
            }
        } else {
            fragment.showFinishingDialog("กรุณาระบุรหัส 6 หลัก", false);
        }
    }

    public static final void access$stopCountdown(OtpFragment fragment) {
        fragment.stopCountdown();
    }

    public static final void openWifiSettingsForConfirm(OtpFragment fragment) {
        fragment.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 0);
    }

    public static final void access$continueLogin(OtpFragment fragment) {
        fragment.continueLogin();
    }

    public static final String access$getOtpFlow$cp() {
        return otpFlow;
    }

    public static final int access$getMode$p(OtpFragment fragment) {
        return fragment.mode;
    }

    public static final UserInfo access$getUser$p(OtpFragment fragment) {
        return fragment.user;
    }

    public static final void access$loginWithOtp(OtpFragment fragment, String otp) {
        fragment.loginWithOtp(otp);
    }

    /**
     * Verifies a login OTP against the session's login id and key. On success it stores the
     * returned tokens and either opens the PIN screen or continues login here.
     */
    public final void loginWithOtp(String otp) {
        showLoading();
        ApiService service = ApiClient.INSTANCE.getService();
        AppSession session = AppSession.INSTANCE;
        ApiService.DefaultImpls.verifyLoginOtp(service, otp, session.getLoginId(), session.getLoginKey(), null, 8, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Loading is hidden first, so every outcome below leaves the spinner off.
                OtpFragment.this.hideLoading();
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        String bodyText;
                        if (body != null) {
                            bodyText = body.string();
                        } else {
                            bodyText = null;
                        }
                        Objects.requireNonNull(bodyText);
                        JsonData json = new JsonData(bodyText);
                        // A status of 1 means success. The payload under "data" is encrypted and
                        // has to be decrypted before its token fields can be read.
                        if (json.getIntOrDefault("status", 0) == 1) {
                            String decrypted = new DataCipher().decrypt(json.getString("data"));
                            JsonData data = new JsonData(decrypted);
                            // Token key names come from string resources, so the JSON keys change
                            // with those resources.
                            String accessTokenValue = data.getString(OtpFragment.this.getString(R.string.access_token));
                            String refreshToken = data.getString(OtpFragment.this.getString(R.string.refresh_token));
                            String xTokenKey = OtpFragment.this.getString(R.string.x_token);
                            String xToken = data.getStringOrDefault(xTokenKey, "");
                            // An empty or missing x-token leaves any previously stored x-token in
                            // place.
                            if (xToken.length() > 0) {
                                TokenStore.INSTANCE.setXToken(xToken);
                            }
                            TokenStore.INSTANCE.setAccessToken(accessTokenValue);
                            UserPreferences preferences = UserPreferences.INSTANCE;
                            FragmentActivity activity = OtpFragment.this.getActivity();
                            Objects.requireNonNull(activity);
                            // Throws if the fragment is no longer attached. Here that exception is
                            // caught and printed below, and the login stops silently.
                            preferences.saveRefreshToken(activity, refreshToken);
                            AppSession session = AppSession.INSTANCE;
                            // A saved PIN and user lead to the PIN screen; otherwise login continues here.
                            if (StringsKt.trim((CharSequence) session.getPin()).toString().length() > 0 && session.getUser() != null) {
                                // The countdown is stopped on both branches before leaving this
                                // screen.
                                OtpFragment.access$stopCountdown(OtpFragment.this);
                                Intent intent = new Intent(OtpFragment.this.getActivity(), PinCodeActivity.class);
                                intent.putExtra("user", OtpFragment.access$getUser$p(OtpFragment.this));
                                intent.putExtra("state", 0);
                                OtpFragment.this.startActivity(intent);
                                Activity current = OtpFragment.this.getActivity();
                                Objects.requireNonNull(current);
                                // -1 is RESULT_OK, set before finishing so the caller of the host
                                // activity sees success.
                                current.setResult(-1);
                                Activity host = OtpFragment.this.getActivity();
                                Objects.requireNonNull(host);
                                host.finish();
                            } else {
                                OtpFragment.access$stopCountdown(OtpFragment.this);
                                OtpFragment.access$continueLogin(OtpFragment.this);
                            }
                        } else {
                            // Any status other than 1 clears the PIN, the access token and the
                            // saved refresh token, but shows no message.
                            AppSession session = AppSession.INSTANCE;
                            session.setPin("");
                            session.setAccessToken("");
                            UserPreferences preferences = UserPreferences.INSTANCE;
                            FragmentActivity activity = OtpFragment.this.getActivity();
                            Objects.requireNonNull(activity);
                            preferences.saveRefreshToken(activity, "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx response also wipes the PIN and the tokens, then shows the
                    // session's error message.
                    AppSession session = AppSession.INSTANCE;
                    session.setPin("");
                    session.setAccessToken("");
                    UserPreferences preferences = UserPreferences.INSTANCE;
                    FragmentActivity activity = OtpFragment.this.getActivity();
                    // This check is outside the try, so a detached fragment makes it throw out of
                    // onResponse.
                    Objects.requireNonNull(activity);
                    preferences.saveRefreshToken(activity, "");
                    OtpFragment.this.showFinishingDialog(String.valueOf(session.getErrorMessage()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure shows the error but, unlike a non-2xx response, leaves the
                // PIN and tokens untouched.
                OtpFragment.this.hideLoading();
                try {
                    OtpFragment.this.showFinishingDialog(AppSession.INSTANCE.getErrorMessage(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager attaches the returned view.
        return inflater.inflate(getLayoutId(), group, false);
    }

    /**
     * Requests an OTP for card activation using the current user's username and account id.
     * Without a user it returns at once, with no loading shown and no message.
     */
    public final void requestActivateCardOtp() {
        if (this.user == null) {
            return;
        }
        showLoading();
        ApiService service = ApiClient.INSTANCE.getService();
        UserInfo currentUser = this.user;
        Objects.requireNonNull(currentUser);
        String userName = currentUser.getUsername();
        UserInfo sameUser = this.user;
        Objects.requireNonNull(sameUser);
        ApiService.DefaultImpls.requestCardActivationOtp(service, userName, sameUser.getAccountId(), AppSession.INSTANCE.getDeviceId(), null, 8, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    OtpFragment.this.hideLoading();
                    ScreenFragment screen;
                    String message;
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        String bodyText;
                        if (body != null) {
                            bodyText = body.string();
                        } else {
                            bodyText = null;
                        }
                        Objects.requireNonNull(bodyText);
                        JsonData json = new JsonData(bodyText);
                        // Uses getString, which throws JSONException when a key is missing. That
                        // exception reaches the catch below.
                        if (json.getIntOrDefault("status", 0) == 1) {
                            String decrypted = new DataCipher().decrypt(json.getString("data"));
                            JSONObject data = new JsonData(decrypted);
                            OtpFragment fragment = OtpFragment.this;
                            String mobile = data.getString("mobileNumber");
                            fragment.setMobileNumber(mobile);
                            OtpFragment refOtpTarget = OtpFragment.this;
                            String refOtpValue = data.getString("refOTP");
                            refOtpTarget.setRefOtp(refOtpValue);
                            OtpFragment refNumberTarget = OtpFragment.this;
                            String refNumberValue = data.getString("refNumber");
                            refNumberTarget.setRefNumber(refNumberValue);
                            ((NormalTextView) OtpFragment.this.findCachedView(ViewIds.textRef)).setText(OtpFragment.this.getRefText());
                            ((NormalTextView) OtpFragment.this.findCachedView(ViewIds.textOTP)).setText("123456");
                            // The countdown starts only after a successful request.
                            OtpFragment.access$startCountdown(OtpFragment.this);
                            OtpFragment.this.showFinishingDialog("\u0e23\u0e2b\u0e31\u0e2a OTP \u0e44\u0e14\u0e49\u0e16\u0e39\u0e01\u0e2a\u0e48\u0e07\u0e44\u0e1b\u0e22\u0e31\u0e07\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e02\u0e2d\u0e07\u0e17\u0e48\u0e32\u0e19\u0e41\u0e25\u0e49\u0e27",
                                    false);
                            return;
                        }
                        // Error code 403 hands a retry to handleSessionExpired. The retry calls
                        // this method again, which shows loading again. Unit is returned to
                        // satisfy the Kotlin function type.
                        if (json.getIntOrDefault("error_code", 0) == 403) {
                            OtpFragment fragment = OtpFragment.this;
                            fragment.handleSessionExpired(() -> {
                                fragment.requestActivateCardOtp();
                                return Unit.INSTANCE;
                            });
                            return;
                        }
                        screen = OtpFragment.this;
                        // Falls back to an empty string, so the dialog can appear with no text.
                        message = json.getStringOrDefault("friendly_msg_th", "");
                    } else {
                        screen = OtpFragment.this;
                        message = String.valueOf(AppSession.INSTANCE.getErrorMessage());
                    }
                    // Error dialogs in this method pass true, unlike requestCardOtp, which passes
                    // false for every dialog.
                    screen.showFinishingDialog(message, true);
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                OtpFragment.this.hideLoading();
                try {
                    OtpFragment.this.showFinishingDialog(AppSession.INSTANCE.getErrorMessage(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Rethrows checked exceptions without wrapping them.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    /**
     * Requests a card OTP by device id only, with no user check.
     */
    public final void requestCardOtp() {
        showLoading();
        ApiService.DefaultImpls.requestCardOtp(ApiClient.INSTANCE.getService(), AppSession.INSTANCE.getDeviceId(), null, 2, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                OtpFragment.this.hideLoading();
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        String bodyText;
                        if (body != null) {
                            bodyText = body.string();
                        } else {
                            bodyText = null;
                        }
                        Objects.requireNonNull(bodyText);
                        JsonData json = new JsonData(bodyText);
                        ScreenFragment screen;
                        String message;
                        if (json.getIntOrDefault("status", 0) == 1) {
                            String decrypted = new DataCipher().decrypt(json.getString("data"));
                            JsonData data = new JsonData(decrypted);
                            // Missing keys become empty strings here instead of throwing.
                            // refNumber is not updated, so it keeps whatever value it held before.
                            OtpFragment.this.setRefOtp(data.getStringOrDefault("refOTP", ""));
                            OtpFragment.this.setMobileNumber(data.getStringOrDefault("mobileNumber", ""));
                            ((NormalTextView) OtpFragment.this.findCachedView(ViewIds.textRef)).setText(OtpFragment.this.getRefText());
                            ((NormalTextView) OtpFragment.this.findCachedView(ViewIds.textOTP)).setText("123456");
                            // The countdown starts only when status is 1.
                            OtpFragment.access$startCountdown(OtpFragment.this);
                            screen = OtpFragment.this;
                            message = "\u0e23\u0e2b\u0e31\u0e2a OTP \u0e44\u0e14\u0e49\u0e16\u0e39\u0e01\u0e2a\u0e48\u0e07\u0e44\u0e1b\u0e22\u0e31\u0e07\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e02\u0e2d\u0e07\u0e17\u0e48\u0e32\u0e19\u0e41\u0e25\u0e49\u0e27";
                        } else {
                            // Error code 403 retries this same request through
                            // handleSessionExpired and skips the dialog.
                            if (json.getIntOrDefault("error_code", 0) == 403) {
                                OtpFragment fragment = OtpFragment.this;
                                fragment.handleSessionExpired(() -> {
                                    fragment.requestCardOtp();
                                    return Unit.INSTANCE;
                                });
                                return;
                            }
                            screen = OtpFragment.this;
                            message = json.getStringOrDefault("friendly_msg_th", "");
                        }
                        screen.showFinishingDialog(message, false);
                    } catch (Exception e) {}
                } else {
                    // A non-2xx response shows the session error message with the same false flag
                    // as the success message.
                    OtpFragment.this.showFinishingDialog(String.valueOf(AppSession.INSTANCE.getErrorMessage()), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                OtpFragment.this.hideLoading();
                try {
                    OtpFragment.this.showFinishingDialog(AppSession.INSTANCE.getErrorMessage(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
