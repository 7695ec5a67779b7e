/*
 * Runs a six-digit OTP screen for many account flows, and the int mode field picks which request
 * and verify calls run. onCreate reads the user, the type and the address and personal data from
 * the arguments that Companion.newInstance builds. readArguments then fills refOtp, mobileNumber
 * and the related fields for the current mode, or asks the server for a fresh code when a required
 * key is missing. The resend link and the confirm frame go through onResendClick and
 * onConfirmClick to the request or submit method for the mode. Each call is enqueued with
 * Retrofit, decrypts "data" with Decryptor on status 1, in most flows retries through refreshToken
 * on error_code 403, and otherwise shows friendly_msg_th. The shared isSubmitting flag blocks
 * overlapping calls, a 60-second CountDownTimer locks the resend link after each new code, and a
 * verified code usually opens the next activity or a follow-up call before the host finishes.
 */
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
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.dormerex.android.umay.activitys.ChangePasswordActivity;
import com.dormerex.android.umay.activitys.ConfirmEMCActivity;
import com.dormerex.android.umay.activitys.HomeActivity;
import com.dormerex.android.umay.activitys.ILSelectVendorActivity;
import com.dormerex.android.umay.activitys.LoadingUIActivity;
import com.dormerex.android.umay.activitys.RequestLimitActivity;
import com.dormerex.android.umay.activitys.SetNewUserActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// Screen where the user enters an OTP; each submit method verifies the code for one flow
// and moves on to the next screen.
/**
 * Screen that requests and confirms a six-digit OTP. The value of mode picks the request call used
 * on resend and the submit call used on confirm.
 *
 * Fragment behind the OTP screen. Every request method follows the same flow: treat status 1 as
 * success, pass the "data" field through Decryptor().d, read refOTP from the resulting JSON and
 * show it in textRef. Otherwise, error_code 403 is answered with a token refresh and any other
 * error shows friendly_msg_th.
 *
 * This screen drives several OTP flows: request, resend, login, register, vendor and card
 * activation. Each call shows loading, posts asynchronously, and reports through a finishing
 * dialog.
 *
 * OTP screen that shows the masked mobile number or email and sends the reissue, salary, OTP and
 * consent requests. Each handler retries itself after a 403 error code.
 *
 * Screen state for OTP entry. The fields start with defaults, and onCreate replaces only user,
 * mode, addressData and personalData from the fragment arguments.
 */
public final class OtpFragment extends ScreenFragment {
    /**
     * Static entry point. Callers build the fragment through Companion.newInstance, which writes
     * the argument keys that onCreate and readArguments read back. getTag returns otpFlow.
     */
    public static final OtpFragment.Companion Companion = new OtpFragment.Companion();
    /**
     * Tag text that getOtpFlow, getTagName and Companion.getTag all return. The field is public
     * and not final, so assigning it changes what all three return.
     */
    public static String otpFlow = "otpf";
    /**
     * Shared in-flight guard. Each submit method whose name ends in Otp, and also
     * requestChangeDataOtp, requestOtpForAccount, requestChangeMobileFromNumberOtp and
     * requestChangeMobileFromNumberTypeOtp, returns at once while it is true. Their callbacks
     * clear it as the first step of both onResponse and onFailure. One pending call of any of
     * these therefore silently ignores a tap that would start another one.
     */
    public boolean isSubmitting;
    /**
     * The Parcelable "user" argument from onCreate, or null when there are no arguments. Many
     * request and submit methods return at once, with no loading and no message, while it is null.
     * loginWithOtp clears its PIN when the token exchange is refused.
     */
    public UserInfo user;
    /**
     * Views memoized by id for findCachedView. clearViews empties it from onDestroyView, so a
     * recreated layout is not served views from the destroyed one.
     */
    public Map<Integer, View> viewCache;
    /**
     * Starts as the default type, so resend and confirm use the default request and submit until a
     * caller sets another mode.
     * Decides the title in onViewCreated and which remark maskMobileNumber shows.
     */
    public int mode = OTPActivity.Companion.getTypeDefault();
    /**
     * Mobile number from the "mobileNumber" argument, or from the last successful request reply.
     * Most verify calls send it. maskMobileNumber shows it and needs at least seven characters.
     */
    public String mobileNumber = "";
    /**
     * Reference of the code now on screen. It is shown in textRef, and getRefText returns it.
     * Every submit...Otp call sends it, and every successful request reply replaces it.
     */
    public String refOtp = "";
    /**
     * Second reference, sent by the login, register, reissue, activate-card, change-due and
     * forgot-password verify calls. Among the requests, only the activate-card, forgot-password,
     * login, register and reissue replies assign it. readArguments reads it only in the modes that
     * have a "refNumber" key in their branch.
     */
    public String refNumber = "";
    /**
     * Passed on to SetNewUserActivity, and to PinCodeActivity on forgot-PIN.
     * verifyOtpForgotPassword sends it. requestPrimaryOtp overwrites it from the reply's
     * "userName" and copies it into user.
     */
    public String username = "";
    /**
     * E-mail from the "email" argument or from a request reply. maskContactEmail masks it for
     * display, and requestOtpForAccount and submitEmailOtp send it.
     */
    public String contactEmail = "";
    /**
     * Filled from "consentDateTime" only in data-check mode, and sent only by submitDataCheckOtp.
     */
    public String consentDateTime = "";
    /** The "transactionFileId" argument. */
    public String accountId = "";
    /** The "dataType" argument, sent as data_type by the e-mail and mobile change calls. */
    public String accessToken = "";
    /** The "encryptMobile" argument, sent as mobile by the login, register and forgot-password requests. */
    public String dataType = "";
    /** The "personalData" argument. */
    public PersonalInfo addressInfo = new PersonalInfo("", null, null, null, null, null, null, null, null, null, null, null, 4094, null);
    /**
     * Input for address changes, replaced from the "addressData" argument in onCreate.
     * submitChangeDataOtp reads the address, telephone and office fields from it, depending on
     * mode. The default built here stays in place when the argument is missing.
     */
    public AddressInfo addressData = new AddressInfo("", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false,
            false, false, -2, 3, null);
    /**
     * Channel from the "channel" argument, assigned only in the EMC branch of readArguments.
     * requestEmcOtp and submitEmcOtp send it, and it is passed on to ConfirmEMCActivity.
     */
    public String channel = "";

    /**
     * Only the view cache needs building. Every other field starts from its declared default, and
     * onCreate and readArguments replace the values from the arguments.
     */
    public OtpFragment() {
        viewCache = new LinkedHashMap<>();
    }

    /**
     * The static methods below only forward to the instance method of the same name, for
     * callers that reach the fragment through these bridges.
     */
    public static final void requestActivateCardOtp(OtpFragment fragment) {
        // Each bridge takes the fragment explicitly, so callers holding only a reference can
        // trigger the flow. This one requests the activation code with the user's ID card number
        // and birth date.
        fragment.requestActivateCardOtp();
    }

    public static final void requestCardOtp(OtpFragment fragment) {
        // Requests a PIN-creation code that needs only the device id; see requestCardOtp.
        fragment.requestCardOtp();
    }

    public static final void requestDataCheckOtp(OtpFragment fragment) {
        // Resends the consent code used in data-check mode.
        fragment.requestDataCheckOtp();
    }

    public static final void requestCardlessOtp(OtpFragment fragment) {
        // Requests a cardless code for the card number held by the session handler.
        fragment.requestCardlessOtp();
    }

    public static final void requestChangeDataOtp(OtpFragment fragment) {
        // Requests an address or data change code; the path segment is chosen from mode inside
        // requestChangeDataOtp.
        fragment.requestChangeDataOtp();
    }

    public static final void requestChangeDueOtp(OtpFragment fragment) {
        // Requests a due-date change code; only the app name is sent.
        fragment.requestChangeDueOtp();
    }

    public static final void requestStateFourteenOtp(OtpFragment fragment) {
        // State fourteen shares the data change request, so this ends in requestChangeDataOtp.
        fragment.requestStateFourteenOtp();
    }

    public static final void requestChangeMobileFromNumberOtp(OtpFragment fragment) {
        // Step one of the change-mobile flow, which delivers the code to the e-mail address.
        fragment.requestChangeMobileFromNumberOtp();
    }

    public static final void requestChangeMobileFromNumberTypeOtp(OtpFragment fragment, boolean flag) {
        // Step two of the change-mobile flow; flag becomes showRetry and decides whether a success
        // opens a new OTP screen.
        fragment.requestChangeMobileFromNumberTypeOtp(flag);
    }

    public static final void requestEmcOtp(OtpFragment fragment) {
        // Requests an EMC code with the card number, user.amount and channel.
        fragment.requestEmcOtp();
    }

    public static final void requestIlMobileOtp(OtpFragment fragment) {
        // Requests an IL contract code with the vendor flags of ILSelectVendorActivity.
        fragment.requestIlMobileOtp();
    }

    // Applies the default value (false) when bit 0 of the mask is set.
    public static void requestChangeMobileFromNumberTypeOtp$default(OtpFragment fragment, boolean flag, int mask, Object marker) {
        // Worked example: onResendClick calls it with flag false and mask 1, so 1 & 1 is not zero
        // and false is passed. With mask 0 the caller's flag would pass through unchanged.
        fragment.requestChangeMobileFromNumberTypeOtp((mask & 1) != 0 ? false : flag);
    }

    public static final void requestReissueOtp(OtpFragment fragment) {
        // Requests a new reissue code for the current mobileNumber field.
        fragment.requestReissueOtp();
    }

    public static final void prepareScreen(OtpFragment fragment) {
        // Named prepareScreen, but it only runs readArguments, which also starts input setup or a
        // fallback request.
        fragment.readArguments();
    }

    public static final void prepareOtpInput(OtpFragment fragment) {
        // Masks the mobile number and starts the resend countdown.
        fragment.setupOtpInput();
    }

    public static final void refreshOtpView(OtpFragment fragment) {
        // Clears the typed code, then masks and restarts the countdown.
        fragment.refreshOtpView();
    }

    public static final void startCountdown(OtpFragment fragment) {
        // Starts or restarts the 60-second resend lock.
        fragment.startCountdown();
    }

    public static final void submitOtp(OtpFragment fragment, String otp) {
        // Forwards to submitChangeDueOtp, the same target as the submitChangeDueOtp bridge below,
        // so both names verify a due-date change.
        fragment.submitChangeDueOtp(otp);
    }

    public static final void submitCardlessOtp(OtpFragment fragment, String otp) {
        // Verifies the cardless code with refOtp and the session card number.
        fragment.submitCardlessOtp(otp);
    }

    public static final void submitChangeDataOtp(OtpFragment fragment, String otp) {
        // Verifies an address, telephone, document or personal data change with the fields chosen
        // by mode.
        fragment.submitChangeDataOtp(otp);
    }

    public static final void submitStateFourteenOtp(OtpFragment fragment, String otp) {
        // State fourteen verification shares submitChangeDataOtp with the other change modes.
        fragment.submitStateFourteenOtp(otp);
    }

    public static final void submitChangeMobileFromNumberOtp(OtpFragment fragment, String otp) {
        // Verifies the step-one e-mail code of the change-mobile flow.
        fragment.submitChangeMobileFromNumberOtp(otp);
    }

    public static final void submitChangeMobileFromNumberTypeOtp(OtpFragment fragment, String otp) {
        // Verifies the step-two code of the change-mobile flow.
        fragment.submitChangeMobileFromNumberTypeOtp(otp);
    }

    public static final void submitCardOtp(OtpFragment fragment, String otp) {
        // Verifies the PIN-creation code with refOtp only.
        fragment.submitCardOtp(otp);
    }

    public static final void submitActivateCardOtp(OtpFragment fragment, String otp) {
        // Verifies the activation code, then chains into confirmOtp.
        fragment.submitActivateCardOtp(otp);
    }

    public static final void submitChangeDueOtp(OtpFragment fragment, String otp) {
        // Verifies the due-date change code and shows the follow-up ActionDialog on success.
        fragment.submitChangeDueOtp(otp);
    }

    public static final void submitDataCheckOtp(OtpFragment fragment, String otp) {
        // Verifies the consent code, then chains into the salary update.
        fragment.submitDataCheckOtp(otp);
    }

    public static final void submitEmcOtp(OtpFragment fragment, String otp) {
        // Verifies the EMC code and opens ConfirmEMCActivity on success.
        fragment.submitEmcOtp(otp);
    }

    public static final void submitIlMobileOtp(OtpFragment fragment, String otp) {
        // Verifies the IL contract code and opens LoadingUIActivity on success.
        fragment.submitIlMobileOtp(otp);
    }

    public static final void submitReissueOtp(OtpFragment fragment, String otp) {
        // Verifies the reissue code, then chains into submitReissue.
        fragment.submitReissueOtp(otp);
    }

    public static final void onCloseClick(OtpFragment fragment, View view) {
        // Back button handler. It finishes the host activity without setting a result, so the
        // starter gets the activity's default result.
        fragment.requireActivity().finish();
    }

    public static final void onResendClick(OtpFragment fragment, View view) {
        // Resend handler, wired to textRequestOTP in setupClickListeners. Nine modes skip the
        // connectivity check: EMC, activate card, reissue, activate-card OTP, cardless, both
        // change-mobile steps, state fourteen and data check. onConfirmClick repeats the same
        // list, so a mode added to or removed from one list has to change in the other as well.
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
            // A true result from isConnected stops the resend. A select dialog shows the
            // text_close_wifi string, and its action opens the system Wi-Fi settings through
            // openWifiSettingsForResend. The typed code is not cleared on this path, and no
            // request is sent.
            if (checker.isConnected(activity)) {
                String text = fragment.getString(R.string.text_close_wifi);
                fragment.showSelectDialog(text, () -> openWifiSettingsForResend(fragment));
                return;
            }
        }
        ((OtpView) fragment.findCachedView(ViewIds.otpView)).setText("");
        // Primary and secondary share one request. The state-fifteen to state-twenty group and
        // the other address modes share requestChangeDataOtp. A mode matching no branch does nothing.
        int m = fragment.mode;
        // A code is cleared only once the connectivity gate has passed, so it never lands between
        // a cleared input and no request.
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
            // Goes through the $default bridge with mask 1, which forces showRetry to false. The
            // step-two code is therefore re-sent on this same screen instead of opening a new
            // OTPActivity.
            requestChangeMobileFromNumberTypeOtp$default(fragment, false, 1, null);
        } else if (m == types.getTypeStateFourteen()) {
            fragment.requestStateFourteenOtp();
        } else if (m == types.getTypeStateFifteen()
                || m == types.getTypeStateNineteen() || m == types.getTypeStateTwenty()
                || m == types.getTypeStateSixteen() || m == types.getTypeStateSeventeen()
                || m == types.getTypeStateEighteen()) {
            fragment.requestChangeDataOtp();
        } else if (m == types.getTypeChangeMobile()) {
            // Change-mobile mode resends through requestOtpForAccount, which posts
            // requestOtpChangeEmail with contactEmail and accessToken. It is the only request here
            // that shows no loading indicator.
            fragment.requestOtpForAccount();
        } else if (m == types.getTypeChangeDue()) {
            fragment.requestChangeDueOtp();
        } else if (m == types.getTypeIlMobile()) {
            fragment.requestIlMobileOtp();
        }
    }

    public static final void openWifiSettingsForResend(OtpFragment fragment) {
        // Opens the system Wi-Fi settings by action string, with request code 0; the resend itself
        // is not repeated from this callback.
        fragment.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 0);
    }

    public static final void clearOtpInput(OtpFragment fragment) {
        // Empties the OtpView, and does nothing when the view cannot be found.
        fragment.clearOtpInput();
    }

    /**
     * Confirm handler, wired to flConfirm. It applies the same connectivity gate as onResendClick,
     * then checks the code length, then dispatches to the submit method for mode.
     */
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
            // Same prompt as in onResendClick. Nothing is submitted, and the typed code stays in
            // the input so the user can confirm again after changing networks.
            if (checker.isConnected(activity)) {
                String text = fragment.getString(R.string.text_close_wifi);
                fragment.showSelectDialog(text, () -> openWifiSettingsForConfirm(fragment));
                return;
            }
        }
        int otpViewId = ViewIds.otpView;
        Editable text = ((OtpView) fragment.findCachedView(otpViewId)).getText();
        // getText may return null, and requireNonNull turns that into an immediate
        // NullPointerException instead of a failure later in the length check.
        Objects.requireNonNull(text);
        // Only exactly six characters go on. Five or seven both fall to the else branch at the
        // end, which shows a fixed Thai prompt through showFinishingDialog with false and submits
        // nothing.
        if (text.length() == 6) {
            int m = fragment.mode;
            if (m == types.getTypeLogin()) {
                // invokeService is called with "ScreenProtect", a flow name and "ConfirmOTP", and
                // only a false result lets the submit run. A true result skips the submit
                // entirely, and no dialog is shown from here.
                if (!fragment.invokeService("ScreenProtect", "Login", "ConfirmOTP")) {
                    fragment.submitLoginOtp(String.valueOf(((OtpView) fragment.findCachedView(otpViewId)).getText()));
                }
            } else if (m == types.getTypeDefault()) {
                // Default, primary and secondary, activate-card, reissue, data-check and
                // activate-card-OTP modes submit straight away, without the invokeService gate.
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
                // For the state fifteen to twenty modes, each branch returns only when
                // invokeService is true. Otherwise it drops out of this chain to the shared
                // submitChangeDataOtp call at its end. Example: in state seventeen with
                // invokeService false, no return is hit and submitChangeDataOtp runs with the
                // typed code.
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
                    // Change-mobile mode verifies the e-mail code with submitEmailOtp, then
                    // returns whatever the gate said, so it never reaches the shared
                    // submitChangeDataOtp tail.
                    if (!fragment.invokeService("ScreenProtect", "ChangeData", "ConfirmOTP")) {
                        fragment.submitEmailOtp(String.valueOf(((OtpView) fragment.findCachedView(otpViewId)).getText()));
                    }
                    return;
                } else if (m == types.getTypeStateSixteen()) {
                    if (fragment.invokeService("ScreenProtect", "ChangeData", "ConfirmOTP")) {
                        return;
                    }
                } else {
                    if (m != types.getTypeStateNineteen()) {
                        // Change-due and IL-mobile each use their own gate name and return after
                        // their own submit. A mode that no earlier branch matched also returns
                        // here without sending anything.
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
                // Shared tail for the state fifteen to twenty modes whose invokeService call
                // returned false.
                fragment.submitChangeDataOtp(String.valueOf(((OtpView) fragment.findCachedView(otpViewId)).getText()));
            }
        } else {
            // The Thai prompt text is fixed here, and the flag false is passed to
            // showFinishingDialog.
            fragment.showFinishingDialog("กรุณาระบุรหัส 6 หลัก", false);
        }
    }

    public static final void stopCountdown(OtpFragment fragment) {
        // Cancels the timer and restores the resend label when one was captured.
        fragment.stopCountdown();
    }

    public static final void openWifiSettingsForConfirm(OtpFragment fragment) {
        // Same Wi-Fi settings launch as openWifiSettingsForResend, reached from the confirm
        // prompt.
        fragment.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 0);
    }

    public static final void continueLogin(OtpFragment fragment) {
        // Loads the profile and routes to the PIN or home screen.
        fragment.continueLogin();
    }

    public static final String getOtpFlow() {
        // Returns the shared otpFlow tag.
        return otpFlow;
    }

    public static final int getMode(OtpFragment fragment) {
        // Reads mode for code that only holds the fragment reference.
        return fragment.mode;
    }

    public static final UserInfo userOf(OtpFragment fragment) {
        // Returns user, which may be null; the PIN branch of loginWithOtp passes it on as the
        // "user" extra.
        return fragment.user;
    }

    public static final void loginWithOtp(OtpFragment fragment, String otp) {
        // Runs the token exchange for the given value.
        fragment.loginWithOtp(otp);
    }

    /**
     * Trades the refresh token of a verified login OTP for the session's tokens. On success it stores the
     * returned tokens and either opens the PIN screen or continues login here.
     */
    public final void loginWithOtp(String otp) {
        // The otp parameter goes in as the first argument of the refreshToken API call.
        // callSubmitOtpLogin supplies it: submitLoginOtp passes the decrypted refresh_token of its
        // verify reply, and submitDefaultOtp passes ThemeManager's device id.
        showLoading();
        ApiService service = ApiClient.INSTANCE.getService();
        // ThemeManager supplies the app name and the user secret key that go with the token.
        ThemeManager session = ThemeManager.INSTANCE;
        ApiService.DefaultImpls.refreshToken(service, otp, session.getAppName(), session.getUserSecretKey(), null, 8, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Loading is hidden before any branch, so the silent branches below, a non-1
                // status and a parse failure, leave no spinner behind.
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
                        // A null body fails here and lands in the catch, which only prints the
                        // stack trace. A successful HTTP reply without a body therefore leaves the
                        // screen as it was.
                        Objects.requireNonNull(bodyText);
                        JsonWrapper json = new JsonWrapper(bodyText);
                        if (json.getIntOrDefault("status", 0) == 1) {
                            String decrypted = new Decryptor().decrypt(json.getString("data"));
                            JsonWrapper data = new JsonWrapper(decrypted);
                            // Key names come from string resources. The access and refresh token
                            // keys are read with getString, and only the x token is optional, with
                            // an empty default.
                            String accessTokenValue = data.getString(OtpFragment.this.getString(R.string.access_token));
                            String refreshToken = data.getString(OtpFragment.this.getString(R.string.refresh_token));
                            String xTokenKey = OtpFragment.this.getString(R.string.x_token);
                            String xToken = data.getStringOrDefault(xTokenKey, "");
                            // An empty x token leaves the stored API key as it was, and only a
                            // non-empty one replaces it.
                            if (xToken.length() > 0) {
                                SessionStore.setApiKey(xToken);
                            }
                            // The access token is stored in SessionStore and the refresh token
                            // through SessionManager before any navigation starts.
                            SessionStore.setAccessToken(accessTokenValue);
                            SessionManager preferences = SessionManager.INSTANCE;
                            FragmentActivity activity = OtpFragment.this.getActivity();
                            Objects.requireNonNull(activity);
                            preferences.saveRefreshToken(activity, refreshToken);
                            UserInfo pinUser = OtpFragment.this.user;
                            // A saved PIN and user lead to the PIN screen; otherwise login continues here.
                            if (pinUser != null && pinUser.getPin() != null && StringsKt.trim((CharSequence) pinUser.getPin()).toString().length() > 0) {
                                // The countdown is stopped before leaving, so its timer stops
                                // updating the resend label of a finishing screen. Example: a user
                                // PIN of " 1234 " trims to four characters and goes to
                                // PinCodeActivity with state 0, while a PIN of only spaces goes to
                                // continueLogin.
                                OtpFragment.stopCountdown(OtpFragment.this);
                                Intent intent = new Intent(OtpFragment.this.getActivity(), PinCodeActivity.class);
                                intent.putExtra("user", OtpFragment.userOf(OtpFragment.this));
                                intent.putExtra("state", 0);
                                OtpFragment.this.startActivity(intent);
                                Activity current = OtpFragment.this.getActivity();
                                Objects.requireNonNull(current);
                                // RESULT_OK is set before finish, so the activity that started the
                                // host receives it.
                                current.setResult(Activity.RESULT_OK);
                                Activity host = OtpFragment.this.getActivity();
                                Objects.requireNonNull(host);
                                host.finish();
                            } else {
                                OtpFragment.stopCountdown(OtpFragment.this);
                                OtpFragment.continueLogin(OtpFragment.this);
                            }
                        } else {
                            // Any status other than 1 empties the user's PIN, ThemeManager's
                            // access token and the saved refresh token. No dialog is shown, so the
                            // user stays on the OTP screen with loading hidden.
                            ThemeManager session = ThemeManager.INSTANCE;
                            if (OtpFragment.this.user != null) OtpFragment.this.user.setPin("");
                            session.setAccessToken("");
                            SessionManager preferences = SessionManager.INSTANCE;
                            FragmentActivity activity = OtpFragment.this.getActivity();
                            Objects.requireNonNull(activity);
                            preferences.saveRefreshToken(activity, "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // An HTTP error does the same reset as a refused status, then shows
                    // ThemeManager's error message with the flag true.
                    ThemeManager session = ThemeManager.INSTANCE;
                    if (OtpFragment.this.user != null) OtpFragment.this.user.setPin("");
                    session.setAccessToken("");
                    SessionManager preferences = SessionManager.INSTANCE;
                    FragmentActivity activity = OtpFragment.this.getActivity();
                    Objects.requireNonNull(activity);
                    preferences.saveRefreshToken(activity, "");
                    OtpFragment.this.showFinishingDialog(String.valueOf(session.getErrorMessage()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                OtpFragment.this.hideLoading();
                try {
                    // A transport failure keeps the stored tokens and the PIN, and only shows the
                    // error message.
                    OtpFragment.this.showFinishingDialog(ThemeManager.INSTANCE.getErrorMessage(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // Inflates the layout from getLayoutId without attaching it; the returned view is what
        // getView and findCachedView later search.
        return inflater.inflate(getLayoutId(), group, false);
    }

    /**
     * Requests an OTP for card activation with the current user's ID card number and birth date.
     * Without a user it returns at once, with no loading shown and no message.
     */
    public final void requestActivateCardOtp() {
        if (this.user == null) {
            return;
        }
        // Sends the user's ID card number, birth date and ThemeManager's device id. The reply
        // supplies the mobile number and both references shown afterwards.
        showLoading();
        ApiService service = ApiClient.INSTANCE.getService();
        UserInfo currentUser = this.user;
        Objects.requireNonNull(currentUser);
        String idCard = currentUser.getIdCardNumber();
        UserInfo sameUser = this.user;
        Objects.requireNonNull(sameUser);
        ApiService.DefaultImpls.requestOtpActivateCard(service, idCard, sameUser.getBirthDate(), ThemeManager.INSTANCE.getDeviceId(), null, 8, null).enqueue(new Callback<ResponseBody>() {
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
                        JsonWrapper json = new JsonWrapper(bodyText);
                        // On status 1, mobileNumber, refOTP and refNumber are all required through
                        // JSONObject.getString. A missing one throws into the catch below, which
                        // shows the error message. Any field already assigned before it keeps its
                        // new value.
                        if (json.getIntOrDefault("status", 0) == 1) {
                            String decrypted = new Decryptor().decrypt(json.getString("data"));
                            JSONObject data = new JsonWrapper(decrypted);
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
                            // Only the countdown restarts here. Unlike callRefreshOtpView, the
                            // typed code is not cleared and the mobile number is not masked again.
                            OtpFragment.startCountdown(OtpFragment.this);
                            OtpFragment.this.showFinishingDialog("\u0e23\u0e2b\u0e31\u0e2a OTP \u0e44\u0e14\u0e49\u0e16\u0e39\u0e01\u0e2a\u0e48\u0e07\u0e44\u0e1b\u0e22\u0e31\u0e07\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e02\u0e2d\u0e07\u0e17\u0e48\u0e32\u0e19\u0e41\u0e25\u0e49\u0e27",
                                    false);
                            return;
                        }
                        // A 403 goes to handleSessionExpired, which forwards to refreshToken. The
                        // retry reruns this whole method, including its null-user check and
                        // loading indicator.
                        if (json.getIntOrDefault("error_code", 0) == 403) {
                            OtpFragment fragment = OtpFragment.this;
                            fragment.handleSessionExpired(() -> {
                                fragment.requestActivateCardOtp();
                                return Unit.INSTANCE;
                            });
                            return;
                        }
                        screen = OtpFragment.this;
                        message = json.getStringOrDefault("friendly_msg_th", "");
                    } else {
                        screen = OtpFragment.this;
                        message = String.valueOf(ThemeManager.INSTANCE.getErrorMessage());
                    }
                    // A status that is neither 1 nor 403 shows friendly_msg_th, defaulting to ""
                    // when absent, with the flag true. An HTTP error shows ThemeManager's error
                    // message the same way.
                    screen.showFinishingDialog(message, true);
                } catch (Exception e) {
                    // A parsing failure also shows ThemeManager's error message, so this request
                    // always ends with a dialog.
                    e.printStackTrace();
                    OtpFragment.this.showFinishingDialog(String.valueOf(ThemeManager.INSTANCE.getErrorMessage()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                OtpFragment.this.hideLoading();
                try {
                    OtpFragment.this.showFinishingDialog(ThemeManager.INSTANCE.getErrorMessage(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks for a PIN-creation code with only the device id. refOTP and mobileNumber in the reply
     * are optional and default to "".
     */
    public final void requestCardOtp() {
        showLoading();
        ApiService.DefaultImpls.createPinRequestOTP(ApiClient.INSTANCE.getService(), ThemeManager.INSTANCE.getDeviceId(), null, 2, null).enqueue(new Callback<ResponseBody>() {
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
                        // A null body or bad JSON throws into the empty catch further down, so no
                        // dialog appears and loading is already hidden.
                        Objects.requireNonNull(bodyText);
                        JsonWrapper json = new JsonWrapper(bodyText);
                        ScreenFragment screen;
                        String message;
                        if (json.getIntOrDefault("status", 0) == 1) {
                            String decrypted = new Decryptor().decrypt(json.getString("data"));
                            JsonWrapper data = new JsonWrapper(decrypted);
                            OtpFragment.this.setRefOtp(data.getStringOrDefault("refOTP", ""));
                            OtpFragment.this.setMobileNumber(data.getStringOrDefault("mobileNumber", ""));
                            ((NormalTextView) OtpFragment.this.findCachedView(ViewIds.textRef)).setText(OtpFragment.this.getRefText());
                            ((NormalTextView) OtpFragment.this.findCachedView(ViewIds.textOTP)).setText("123456");
                            OtpFragment.startCountdown(OtpFragment.this);
                            screen = OtpFragment.this;
                            message = "\u0e23\u0e2b\u0e31\u0e2a OTP \u0e44\u0e14\u0e49\u0e16\u0e39\u0e01\u0e2a\u0e48\u0e07\u0e44\u0e1b\u0e22\u0e31\u0e07\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e02\u0e2d\u0e07\u0e17\u0e48\u0e32\u0e19\u0e41\u0e25\u0e49\u0e27";
                        } else {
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
                        // The success message, friendly_msg_th and the HTTP error message here all
                        // pass false, while requestActivateCardOtp passes true for its errors.
                        screen.showFinishingDialog(message, false);
                    } catch (Exception e) {}
                } else {
                    OtpFragment.this.showFinishingDialog(String.valueOf(ThemeManager.INSTANCE.getErrorMessage()), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                OtpFragment.this.hideLoading();
                try {
                    OtpFragment.this.showFinishingDialog(ThemeManager.INSTANCE.getErrorMessage(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Needs the inflated layout. Each findCachedView result is cast and used without a null check,
     * so a call before the view exists throws a NullPointerException. onViewCreated calls it
     * first, before readArguments.
     */
    public final void setupClickListeners() {
        // 8 is the underline paint flag
        ((NormalTextView) findCachedView(ViewIds.textRequestOTP)).setPaintFlags(((NormalTextView) findCachedView(ViewIds.textRequestOTP)).getPaintFlags() | 8);
        ((Button) findCachedView(ViewIds.buttonBack)).setOnClickListener(v -> OtpFragment.onCloseClick(this, v));
        ((NormalTextView) findCachedView(ViewIds.textRequestOTP)).setOnClickListener(v -> OtpFragment.onResendClick(this, v));
        ((FrameLayout) findCachedView(ViewIds.flConfirm)).setOnClickListener(v -> OtpFragment.onConfirmClick(this, v));
    }

    /**
     * Checks viewCache first, then getView().findViewById. A missing root or an unknown id returns
     * null and caches nothing, so a later call searches again. Only views that were found are
     * stored. Example: before onCreateView, getView is null and every lookup returns null.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View v = map.get(id);
        if (v == null) {
            View root = getView();
            v = root == null ? null : root.findViewById(id);
            if (v != null) {
                map.put(id, v);
            }
        }
        return v;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments every field keeps its declared default. mode then stays at
        // OTPActivity's default type.
        if (getArguments() != null) {
            this.user = (UserInfo) requireArguments().getParcelable("user");
            // Bundle.getInt returns 0 when "type" is absent. A bundle without it therefore sets
            // mode to 0 instead of keeping the default type.
            this.mode = requireArguments().getInt("type");
            // addressData is read before personalData inside one try. If addressData is missing,
            // requireNonNull throws before personalData is read, and both keep their defaults even
            // when personalData was given. A missing personalData alone leaves only addressInfo at
            // its default.
            try {
                Parcelable address = requireArguments().getParcelable("addressData");
                Objects.requireNonNull(address);
                this.addressData = (AddressInfo) address;
                Parcelable personal = requireArguments().getParcelable("personalData");
                Objects.requireNonNull(personal);
                this.addressInfo = (PersonalInfo) personal;
            } catch (Exception e) {
                // keep the default data when it is missing
            }
        }
    }

    public final void submitLoginOtp(String otpCode) {
        // Returns silently without a user, or while another call is in flight. The flag is set
        // before enqueue, so a second confirm tap is ignored until a callback clears it.
        if (this.user == null) {
            return;
        }
        if (this.isSubmitting) {
            return;
        }
        this.isSubmitting = true;
        // Sends the typed code with refOtp, refNumber, mobileNumber and the app name. These values
        // come from the arguments or from the last request reply.
        showLoading();
        // 32 is the default-argument mask of the request call
        Call<ResponseBody> call = ApiService.DefaultImpls.verifyOtpLogin(ApiClient.INSTANCE.getApiService(), otpCode, this.refOtp, this.refNumber, this.mobileNumber, ThemeManager.INSTANCE.getAppNameValue(), null, 32, null);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> apiResponse) {
                // isSubmitting is cleared before any branch, so a parse failure below still leaves
                // confirm usable.
                OtpFragment.this.setSubmitting(false);
                OtpFragment.this.dismissLoading();
                if (apiResponse.isSuccessful()) {
                    try {
                        ResponseBody body = apiResponse.body();
                        String string;
                        if (body != null) {
                            string = body.string();
                        } else {
                            string = null;
                        }
                        Objects.requireNonNull(string);
                        JsonWrapper jsonObjectWrapper = new JsonWrapper(string);
                        if (jsonObjectWrapper.getInt("status", 0) == 1) {
                            // In new-user mode a successful code moves on to SetNewUserActivity
                            // and closes the host. Every other mode continues with
                            // callSubmitOtpLogin using the refresh token of the reply.
                            if (OtpFragment.getOtpMode(OtpFragment.this) == OTPActivity.Companion.getTypeNewUser()) {
                                Intent intent = new Intent(OtpFragment.this.getActivity(), SetNewUserActivity.class);
                                intent.putExtra("user", OtpFragment.getUser(OtpFragment.this));
                                intent.putExtra("refNumber", OtpFragment.this.getRefNumber());
                                intent.putExtra("username", OtpFragment.this.getUsername());
                                intent.putExtra("email", OtpFragment.this.getEmail());
                                OtpFragment.this.startActivity(intent);
                                Activity activity = OtpFragment.this.getActivity();
                                Objects.requireNonNull(activity);
                                activity.setResult(Activity.RESULT_OK);
                                Activity activity2 = OtpFragment.this.getActivity();
                                Objects.requireNonNull(activity2);
                                activity2.finish();
                            } else {
                                // The reply's data is decrypted, and its refresh_token goes
                                // through callSubmitOtpLogin to loginWithOtp, which exchanges it
                                // for the session tokens.
                                OtpFragment.callSubmitOtpLogin(OtpFragment.this, new JsonWrapper(new Decryptor().decrypt(jsonObjectWrapper.getString("data"))).getString("refresh_token"));
                            }
                        } else {
                            ((OtpView) OtpFragment.this.findCachedView(ViewIds.otpView)).setText("");
                            ScreenFragment fragment;
                            String message;
                            // Both api_code branches show the same friendly_msg_th with false. The
                            // OtpView was already cleared, so the user types the code again.
                            if (jsonObjectWrapper.getInt("api_code", 0) == 202) {
                                fragment = OtpFragment.this;
                                message = jsonObjectWrapper.getString("friendly_msg_th", "");
                            } else {
                                fragment = OtpFragment.this;
                                message = jsonObjectWrapper.getString("friendly_msg_th", "");
                            }
                            fragment.showFinishingDialog(message, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // An HTTP error shows ThemeManager's notice text with true and keeps the typed
                    // code, because the clearing happens only in the refused-status branch.
                    OtpFragment.this.showFinishingDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> apiCall, Throwable th) {
                OtpFragment.this.setSubmitting(false);
                OtpFragment.this.dismissLoading();
                try {
                    OtpFragment.this.showFinishingDialog(ThemeManager.INSTANCE.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same guards and reply handling as submitLoginOtp. The difference is that the code is checked
     * by verifyOtpRegister.
     */
    public final void submitDefaultOtp(String otpCode) {
        if (this.user == null) {
            return;
        }
        if (this.isSubmitting) {
            return;
        }
        this.isSubmitting = true;
        showLoading();
        Call<ResponseBody> vfres = ApiService.DefaultImpls.verifyOtpRegister(ApiClient.INSTANCE.getApiService(), otpCode, this.refOtp, this.refNumber, this.mobileNumber, ThemeManager.INSTANCE.getAppNameValue(), null, 32, null);
        vfres.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> apiResponse) {
                OtpFragment.this.setSubmitting(false);
                OtpFragment.this.dismissLoading();
                if (apiResponse.isSuccessful()) {
                    try {
                        ResponseBody body = apiResponse.body();
                        String string;
                        if (body != null) {
                            string = body.string();
                        } else {
                            string = null;
                        }
                        Objects.requireNonNull(string);
                        JsonWrapper jsonObjectWrapper = new JsonWrapper(string);
                        if (jsonObjectWrapper.getInt("status", 0) == 1) {
                            // In new-user mode this continues to SetNewUserActivity with user,
                            // refNumber, username and email, then reports RESULT_OK and finishes,
                            // as in submitLoginOtp.
                            if (OtpFragment.getOtpMode(OtpFragment.this) == OTPActivity.Companion.getTypeNewUser()) {
                                Intent intent = new Intent(OtpFragment.this.getActivity(), SetNewUserActivity.class);
                                intent.putExtra("user", OtpFragment.getUser(OtpFragment.this));
                                intent.putExtra("refNumber", OtpFragment.this.getRefNumber());
                                intent.putExtra("username", OtpFragment.this.getUsername());
                                intent.putExtra("email", OtpFragment.this.getEmail());
                                OtpFragment.this.startActivity(intent);
                                Activity activity = OtpFragment.this.getActivity();
                                Objects.requireNonNull(activity);
                                activity.setResult(Activity.RESULT_OK);
                                Activity activity2 = OtpFragment.this.getActivity();
                                Objects.requireNonNull(activity2);
                                activity2.finish();
                            } else {
                                // Other modes call loginWithOtp through callSubmitOtpLogin with
                                // ThemeManager's device id, not with a value from this reply.
                                OtpFragment.callSubmitOtpLogin(OtpFragment.this, ThemeManager.INSTANCE.getDeviceId());
                            }
                        } else {
                            ((OtpView) OtpFragment.this.findCachedView(ViewIds.otpView)).setText("");
                            ScreenFragment fragment;
                            String message;
                            if (jsonObjectWrapper.getInt("api_code", 0) == 202) {
                                fragment = OtpFragment.this;
                                message = jsonObjectWrapper.getString("friendly_msg_th", "");
                            } else {
                                fragment = OtpFragment.this;
                                message = jsonObjectWrapper.getString("friendly_msg_th", "");
                            }
                            fragment.showFinishingDialog(message, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    OtpFragment.this.showFinishingDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> apiCall, Throwable th) {
                OtpFragment.this.setSubmitting(false);
                OtpFragment.this.dismissLoading();
                try {
                    OtpFragment.this.showFinishingDialog(ThemeManager.INSTANCE.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * deviceId holds the typed code. onConfirmClick and the submitReissueOtp bridge pass the
     * OtpView text, and it is sent as the first argument of verifyOtpReissue.
     */
    public final void submitReissueOtp(String deviceId) {
        if (this.user == null) {
            return;
        }
        if (this.isSubmitting) {
            return;
        }
        this.isSubmitting = true;
        showLoading();
        Call<ResponseBody> vfres = ApiService.DefaultImpls.verifyOtpReissue(ApiClient.INSTANCE.getApiService(), deviceId, this.refOtp, this.refNumber, this.mobileNumber, ThemeManager.INSTANCE.getAppNameValue(), null, 32, null);
        vfres.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> apiResponse) {
                OtpFragment.this.setSubmitting(false);
                OtpFragment.this.dismissLoading();
                if (apiResponse.isSuccessful()) {
                    try {
                        ResponseBody body = apiResponse.body();
                        String string;
                        if (body != null) {
                            string = body.string();
                        } else {
                            string = null;
                        }
                        Objects.requireNonNull(string);
                        JsonWrapper jsonObjectWrapper = new JsonWrapper(string);
                        if (jsonObjectWrapper.getInt("status", 0) == 1) {
                            // A verified code chains straight into submitReissue through
                            // callRequestChangeData. That call saves the reissue with its own
                            // loading and dialogs, while this screen stays open.
                            OtpFragment.callRequestChangeData(OtpFragment.this);
                        } else if (jsonObjectWrapper.getInt("error_code", 0) == 403) {
                            // refresh the token, then try again
                            OtpFragment fragment = OtpFragment.this;
                            fragment.refreshToken(() -> fragment.submitReissueOtp(deviceId));
                        } else {
                            OtpFragment.this.showFinishingDialog(jsonObjectWrapper.getString("friendly_msg_th", ""), false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // An HTTP error uses ThemeManager's notice text with true.
                    OtpFragment.this.showFinishingDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> apiCall, Throwable th) {
                OtpFragment.this.setSubmitting(false);
                OtpFragment.this.dismissLoading();
                try {
                    OtpFragment.this.showFinishingDialog(ThemeManager.INSTANCE.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are wired before readArguments, so back, resend and confirm work even when
        // readArguments falls back to a network request.
        setupClickListeners();
        // readArguments either fills the fields and starts the countdown, or requests a fresh code
        // when a key is missing. The title dialog below is shown in both cases, and a fallback
        // request shows its own dialog when it returns.
        readArguments();

        // The e-mail wording is chosen only for the change-mobile-from-number mode, which is also
        // the only mode that readArguments sets up through setupEmailOtp.
        String title = mode == OTPActivity.Companion.getTypeChangeMobileFromNumber()
                ? "รหัส OTP ได้ถูกส่งไปยังอีเมลของท่านแล้ว"
                : "รหัส OTP ได้ถูกส่งไปยังหมายเลขของท่านแล้ว";
        showFinishingDialog(title, false);
    }

    public final void maskContactEmail() {
        // Masking and the title and remark updates sit in separate try blocks, so a failure in one
        // does not skip the other.
        try {
            StringBuilder masked = new StringBuilder(contactEmail);
            int end = StringsKt.indexOf((CharSequence) contactEmail, "@", 0, false) - 1;
            // keep the first character and the one just before '@'
            for (int i = 1; i < end; i++) {
                masked.setCharAt(i, 'x');
            }

            NormalTextView textMobile = (NormalTextView) findCachedView(ViewIds.textMobile);
            textMobile.setText(masked.toString());
        } catch (Exception e) {
        }

        // Switches the title to the e-mail wording, shows the textRemark block, and inside it
        // shows only the e-mail remark.
        try {
            NormalTextView textTitle = (NormalTextView) findCachedView(ViewIds.textTitle);
            textTitle.setText("กรุณาใส่รหัส OTP ที่ได้รับจากอีเมล");

            LinearLayout textRemarkContainer = (LinearLayout) findCachedView(ViewIds.textRemark);
            textRemarkContainer.setVisibility(View.VISIBLE);

            NormalTextView textRemarkToMobile = (NormalTextView) findCachedView(ViewIds.textRemarkToMobile);
            textRemarkToMobile.setVisibility(View.GONE);

            NormalTextView textRemarkToEmail = (NormalTextView) findCachedView(ViewIds.textRemarkToEmail);
            textRemarkToEmail.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    public final void maskMobileNumber() {
        try {
            // Keeps the first three characters and everything from index 7 on. Example:
            // "0812345678" gives "081" + " XXX X" + "678" = "081 XXX X678". A number shorter than
            // seven characters throws, and the shared catch then also skips the title and remark
            // updates below.
            String start = mobileNumber.substring(0, 3);
            String end = mobileNumber.substring(7);

            String maskedNumber = start + " XXX X" + end;

            NormalTextView textMobile = (NormalTextView) findCachedView(ViewIds.textMobile);
            textMobile.setText(maskedNumber);

            NormalTextView textTitle = (NormalTextView) findCachedView(ViewIds.textTitle);
            textTitle.setText("กรุณาใส่รหัส OTP ที่ได้รับจากหมายเลขโทรศัพท์");

            OTPActivity.Companion companion = OTPActivity.Companion;
            // Modes whose code goes to the mobile number show textRemark with only the mobile
            // remark visible. Every other mode hides the whole remark block, so remarks left over
            // from a previous mode do not stay visible.
            boolean matchesMobileMode = (mode == companion.getTypeChangeMobileFromNumberType())
                    || (mode == companion.getTypeStateFourteen())
                    || (mode == companion.getTypeChangeMobile())
                    || (mode == companion.getTypeStateThirteen())
                    || (mode == companion.getTypeStateFifteen())
                    || (mode == companion.getTypeStateSixteen())
                    || (mode == companion.getTypeStateSeventeen())
                    || (mode == companion.getTypeStateEighteen())
                    || (mode == companion.getTypeStateNineteen());

            if (matchesMobileMode) {
                LinearLayout remarkContainer = (LinearLayout) findCachedView(ViewIds.textRemark);
                remarkContainer.setVisibility(View.VISIBLE);

                NormalTextView remarkToMobile = (NormalTextView) findCachedView(ViewIds.textRemarkToMobile);
                remarkToMobile.setVisibility(View.VISIBLE);

                NormalTextView remarkToEmail = (NormalTextView) findCachedView(ViewIds.textRemarkToEmail);
                remarkToEmail.setVisibility(View.GONE);
            } else {
                LinearLayout remarkContainer = (LinearLayout) findCachedView(ViewIds.textRemark);
                remarkContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void clearViews() {
        // Called from onDestroyView after stopCountdown, so the resend view is looked up before
        // the cache goes away.
        viewCache.clear();
    }

    public final void setSubmitting(boolean submitting) {
        // Callbacks call this to release the guard, and setLoadingState forwards here too.
        isSubmitting = submitting;
    }

    public final void setContactEmail(String value) {
        contactEmail = value;
    }

    public final void setMobileNumber(String number) {
        mobileNumber = number;
    }

    public final void setRefNumber(String number) {
        refNumber = number;
    }

    public final void setRefOtp(String otp) {
        refOtp = otp;
    }

    public final void setUsername(String name) {
        username = name;
    }

    public final void submitReissue() {
        // Reached after a verified reissue code through callRequestChangeData, and returns
        // silently without a user.
        if (user == null) {
            return;
        }

        showLoading();
        // Saves the reissue with only the app name; no code or reference is sent.
        ApiService.DefaultImpls.saveReissue(ApiClient.INSTANCE.getApiService(), ThemeManager.INSTANCE.getAppNameValue(), null, 2, null).enqueue(new Callback<ResponseBody>() {
            // Sets HomeActivity's DreamPlus flag to true, opens HomeActivity with the user, then
            // reports RESULT_OK and finishes the host.
            public static final void navigateToHome(final OtpFragment fragment) {
                HomeActivity.Companion.setDreamPlusEnabled(true);
                Intent intent = new Intent(fragment.getActivity(), HomeActivity.class);
                intent.putExtra("user", OtpFragment.getUserInfo(fragment));
                fragment.startActivity(intent);
                Activity activity = fragment.getActivity();
                activity.setResult(Activity.RESULT_OK);
                Activity activity2 = fragment.getActivity();
                activity2.finish();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        String responseData = body != null ? body.string() : null;
                        Objects.requireNonNull(responseData);
                        JsonWrapper jsonObject = new JsonWrapper(responseData);
                        if (jsonObject.getInt("status", 0) == 1) {
                            final OtpFragment fragment = OtpFragment.this;
                            // Navigation waits for the confirm dialog's button, so the host stays
                            // open until the user acknowledges the success.
                            fragment.showConfirmDialog("ทำรายการสำเร็จ", "ตกลง", () -> navigateToHome(fragment));
                        } else if (jsonObject.getInt("error_code", 0) == 403) {
                            final OtpFragment fragment = OtpFragment.this;
                            // retry once the token has been refreshed
                            fragment.refreshToken(() -> fragment.submitReissue());
                        } else {
                            // Other statuses show friendly_msg_th with true. A parsing failure is
                            // only printed.
                            OtpFragment.this.showFinishingDialog(jsonObject.getString("friendly_msg_th", ""), true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    OtpFragment.this.showFinishingDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoading();
                try {
                    OtpFragment.this.showFinishingDialog(ThemeManager.INSTANCE.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void submitSalary(String otp) {
        // The otp parameter receives the comma-joined attachment type names from
        // submitDataCheckOtp through callSetMobile, and sends them as updateSalary's otp argument.
        // No isSubmitting guard applies here.
        showLoading();

        ApiService apiService = ApiClient.INSTANCE.getApiService();
        String accountId = this.accountId;
        ThemeManager themeManager = ThemeManager.INSTANCE;

        // employerName joins the stored profile's first and last names with one space. The
        // mobileNumber local is the profile's number, not the field.
        String employerName = themeManager.getUserProfile().getFirstName() + " " + themeManager.getUserProfile().getLastName();
        String mobileNumber = themeManager.getUserProfile().getMobileNumber();
        int pageLimit = themeManager.getPageLimit();
        // Type code "02" when ThemeManager reports debug enabled, "01" otherwise.
        String type = themeManager.isDebugEnabled() ? "02" : "01";
        String appName = themeManager.getAppNameValue();

        ApiService.DefaultImpls.updateSalary(apiService, accountId, employerName, mobileNumber, otp, pageLimit, type, appName, null, 128, null)
                .enqueue(new Callback<ResponseBody>() {
                    // Finishes the host with RESULT_OK only if the dialog is still showing when
                    // the delay ends. A dialog the user already dismissed leaves the host open.
                    public static final void dismissAndFinish(LoadingDialog2 loadingDialog, OtpFragment fragment) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                            Activity activity = fragment.getActivity();
                            activity.setResult(Activity.RESULT_OK);
                            Activity activity2 = fragment.getActivity();
                            activity2.finish();
                        }
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        dismissLoading();
                        ThemeManager manager = ThemeManager.INSTANCE;
                        // cachedFiles is emptied on every response and failure before the body is
                        // looked at. A 403 retry or an error reply therefore also drops the
                        // collected files, although the retry resends the same type string.
                        manager.getCachedFiles().clear();
                        if (response.isSuccessful()) {
                            try {
                                ResponseBody body = response.body();
                                String responseData = body != null ? body.string() : null;
                                Objects.requireNonNull(responseData);
                                JsonWrapper jsonObject = new JsonWrapper(responseData);

                                if (jsonObject.getInt("status", 0) == 1) {
                                    setScreenName("บันทึกให้ความยินยอมตรวจสอบข้อมูลเครดิต");
                                    LoadingDialog2 dialog = new LoadingDialog2(getActivity(), R.style.AppTheme);
                                    dialog.setMessage("บันทึกการให้ความยินยอมตรวจสอบข้อมูลเครดิตของท่านที่อัลบั้มรูปเรียบร้อยแล้ว");
                                    dialog.show();

                                    Handler handler = new Handler();
                                    OtpFragment fragment = OtpFragment.this;
                                    // Success keeps the LoadingDialog2 message on screen for 5000
                                    // ms before dismissAndFinish runs.
                                    handler.postDelayed(() -> dismissAndFinish(dialog, fragment), 5000L);
                                } else if (jsonObject.getInt("error_code", 0) == 403) {
                                    OtpFragment fragment = OtpFragment.this;
                                    // retry once the token has been refreshed
                                    fragment.refreshToken(() -> fragment.submitSalary(otp));
                                } else {
                                    // Other statuses show friendly_msg_th with true. Parsing
                                    // failures are swallowed by the empty catch, so the user sees
                                    // nothing.
                                    showFinishingDialog(jsonObject.getString("friendly_msg_th", ""), true);
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            showFinishingDialog(String.valueOf(manager.getNoticeText()), true);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dismissLoading();
                        ThemeManager manager = ThemeManager.INSTANCE;
                        manager.getCachedFiles().clear();
                        try {
                            showFinishingDialog(manager.getNoticeText(), true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public final void submitCardlessOtp(String otp) {
        // No user check here; the card number comes from ThemeManager's session handler instead.
        if (isSubmitting) return;
        isSubmitting = true;
        showLoading();

        ApiService apiService = ApiClient.INSTANCE.getApiService();
        String refOtp = this.refOtp;
        ThemeManager themeManager = ThemeManager.INSTANCE;

        String cardNumber = themeManager.getSessionHandler().getCardNumber();
        // Example: "1234-5678-9012-3456" loses its dashes and any surrounding spaces, becoming
        // "1234567890123456". requestCardlessOtp builds the number the same way.
        String strippedCard = StringsKt.trim((CharSequence) StringsKt.replace(cardNumber, "-", "", false)).toString();
        String appName = themeManager.getAppNameValue();

        ApiService.DefaultImpls.verifyOtpCardLess(apiService, otp, refOtp, strippedCard, appName, null, 16, null)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        setSubmitting(false);
                        dismissLoading();

                        if (response.isSuccessful()) {
                            try {
                                ResponseBody body = response.body();
                                String responseData = body != null ? body.string() : null;
                                Objects.requireNonNull(responseData);
                                JsonWrapper jsonObject = new JsonWrapper(responseData);

                                // A verified code only reports RESULT_OK and finishes; no next
                                // screen is opened from here.
                                if (jsonObject.getInt("status", 0) == 1) {
                                    Activity activity = getActivity();
                                    activity.setResult(Activity.RESULT_OK);
                                    Activity activity2 = getActivity();
                                    activity2.finish();
                                } else if (jsonObject.getInt("error_code", 0) == 403) {
                                    OtpFragment fragment = OtpFragment.this;
                                    // retry once the token has been refreshed
                                    fragment.refreshToken(() -> fragment.submitCardlessOtp(otp));
                                } else {
                                    // The OtpView is cleared before the message, so a rejected
                                    // code has to be typed again. Both api_code branches show the
                                    // same friendly_msg_th with false.
                                    OtpView otpInput = (OtpView) findCachedView(ViewIds.otpView);
                                    otpInput.setText("");

                                    if (jsonObject.getInt("api_code", 0) == 202) {
                                        showFinishingDialog(jsonObject.getString("friendly_msg_th", ""), false);
                                    } else {
                                        showFinishingDialog(jsonObject.getString("friendly_msg_th", ""), false);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            // An HTTP error shows the notice text with true. Parsing failures go
                            // to the empty catch, so no dialog appears.
                            showFinishingDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), true);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        setSubmitting(false);
                        dismissLoading();
                        try {
                            showFinishingDialog(ThemeManager.INSTANCE.getNoticeText(), true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reached from the change-due success dialog through SubmitOtpDismiss.onConfirm.
     */
    public final void checkConsentAndOpenRequestLimit() {
        showLoading();
        ApiService apiService = ApiClient.INSTANCE.getApiService();
        String appName = ThemeManager.INSTANCE.getAppNameValue();

        // Sends the fixed value "001" with the app name.
        ApiService.DefaultImpls.checkEConsent(apiService, "001", appName, null, 4, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        String responseData = body != null ? body.string() : null;
                        Objects.requireNonNull(responseData);
                        JsonWrapper jsonObject = new JsonWrapper(responseData);

                        // On status 1 the decrypted email and mobileNumber, each defaulting to "",
                        // are handed to RequestLimitActivity. The host then reports RESULT_OK and
                        // finishes.
                        if (jsonObject.getInt("status", 0) == 1) {
                            String decrypted = new Decryptor().decrypt(jsonObject.getString("data"));
                            JsonWrapper data = new JsonWrapper(decrypted);

                            String email = data.getString("email", "");
                            String mobile = data.getString("mobileNumber", "");

                            Intent intent = new Intent(getActivity(), RequestLimitActivity.class);
                            intent.putExtra("email", email);
                            intent.putExtra("mobileNumber", mobile);

                            startActivity(intent);

                            Activity activity = getActivity();
                            activity.setResult(Activity.RESULT_OK);

                            Activity activity2 = getActivity();
                            activity2.finish();
                        } else if (jsonObject.getInt("error_code", 0) == 403) {
                            OtpFragment fragment = OtpFragment.this;
                            // retry once the token has been refreshed
                            fragment.refreshToken(() -> fragment.checkConsentAndOpenRequestLimit());
                        } else {
                            showFinishingDialog(jsonObject.getString("friendly_msg_th", ""), false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showFinishingDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure only hides loading; no dialog is shown.
                dismissLoading();
            }
        });
    }

    // Reads the arguments of the current OTP mode; when one is missing, a new OTP is requested instead
    public final void readArguments() {
        int currentMode = this.mode;
        OTPActivity.Companion companion = OTPActivity.Companion;
        // Every branch follows one pattern: read the required keys in order, pass each through
        // checkNotNull (which throws on null), then set textRef and textOTP and start input.
        // newInstance stores null values too, so a caller that passes null for any key here
        // triggers the fallback request, just as a missing key does.
        if (currentMode == companion.getTypeLogin()) {
            try {
                String string = getArgumentBundle().getString("mobileNumber");
                Intrinsics.checkNotNull(string);
                // Fields assigned before a later key fails keep their new values, and the fallback
                // request's reply replaces only the fields that it sets.
                this.mobileNumber = string;
                String string2 = getArgumentBundle().getString("refOTP");
                Intrinsics.checkNotNull(string2);
                this.refOtp = string2;
                String string3 = getArgumentBundle().getString("refNumber");
                Intrinsics.checkNotNull(string3);
                this.refNumber = string3;
                String string4 = getArgumentBundle().getString("username");
                Intrinsics.checkNotNull(string4);
                this.username = string4;
                String string5 = getArgumentBundle().getString("username");
                Intrinsics.checkNotNull(string5);
                this.username = string5;
                String string6 = getArgumentBundle().getString("email");
                Intrinsics.checkNotNull(string6);
                this.contactEmail = string6;
                String string7 = getArgumentBundle().getString("encryptMobile");
                Intrinsics.checkNotNull(string7);
                // encryptMobile goes into the dataType field. requestLoginOtp and
                // requestDefaultOtp send it only in quaternary mode, and requestPrimaryOtp always
                // sends it.
                this.dataType = string7;
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                // setupOtpInput masks mobileNumber and starts the resend countdown. If either view
                // lookup above returned null, the NullPointerException also lands in the catch and
                // runs requestLoginOtp.
                setupOtpInput();
            } catch (Exception exception) {
                // This mode falls back to `requestLoginOtp`. The other fallbacks differ per mode, so
                // moving keys between branches also changes which request a missing key triggers.
                requestLoginOtp();
            }
        } else if (currentMode == companion.getTypeRegister()) {
            try {
                String string8 = getArgumentBundle().getString("mobileNumber");
                Intrinsics.checkNotNull(string8);
                this.mobileNumber = string8;
                String string9 = getArgumentBundle().getString("refOTP");
                Intrinsics.checkNotNull(string9);
                this.refOtp = string9;
                String string10 = getArgumentBundle().getString("refNumber");
                Intrinsics.checkNotNull(string10);
                this.refNumber = string10;
                String string11 = getArgumentBundle().getString("username");
                Intrinsics.checkNotNull(string11);
                this.username = string11;
                String string12 = getArgumentBundle().getString("email");
                Intrinsics.checkNotNull(string12);
                this.contactEmail = string12;
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                // Register reads the same keys as login except encryptMobile, and falls back to
                // requestDefaultOtp.
                setupOtpInput();
            } catch (Exception exception) {
                requestDefaultOtp();
            }
        } else if (currentMode == companion.getTypePassword() || currentMode == companion.getTypePin()) {
            try {
                String string13 = getArgumentBundle().getString("mobileNumber");
                Intrinsics.checkNotNull(string13);
                this.mobileNumber = string13;
                String string14 = getArgumentBundle().getString("refOTP");
                Intrinsics.checkNotNull(string14);
                this.refOtp = string14;
                String string15 = getArgumentBundle().getString("refNumber");
                Intrinsics.checkNotNull(string15);
                this.refNumber = string15;
                String string16 = getArgumentBundle().getString("username");
                Intrinsics.checkNotNull(string16);
                this.username = string16;
                String string17 = getArgumentBundle().getString("encryptMobile");
                Intrinsics.checkNotNull(string17);
                this.dataType = string17;
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception exception2) {
                // Password and PIN modes fall back to requestPrimaryOtp, which sends the user's ID
                // card, birth date and dataType.
                requestPrimaryOtp();
            }
        } else if (currentMode == companion.getTypeActivateCard()) {
            try {
                String string18 = getArgumentBundle().getString("mobileNumber");
                Intrinsics.checkNotNull(string18);
                this.mobileNumber = string18;
                String string19 = getArgumentBundle().getString("refOTP");
                Intrinsics.checkNotNull(string19);
                this.refOtp = string19;
                String string20 = getArgumentBundle().getString("refNumber");
                Intrinsics.checkNotNull(string20);
                this.refNumber = string20;
                String string21 = getArgumentBundle().getString("username");
                Intrinsics.checkNotNull(string21);
                this.username = string21;
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception exception3) {
                // Activation falls back to requestActivateCardOtp, which does nothing when there
                // is no user.
                requestActivateCardOtp();
            }
        } else if (this.mode == companion.getTypeEmc()) {
            try {
                String string22 = getArgumentBundle().getString("mobileNumber");
                Intrinsics.checkNotNull(string22);
                this.mobileNumber = string22;
                String string23 = getArgumentBundle().getString("refOTP");
                Intrinsics.checkNotNull(string23);
                this.refOtp = string23;
                String string24 = getArgumentBundle().getString("channel");
                Intrinsics.checkNotNull(string24);
                // channel is assigned only here; in every other mode it stays at its default.
                this.channel = string24;
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception exception4) {
                // The EMC mode asks for a new OTP for the card and amount of the user it was given,
                // like the other modes.
                requestEmcOtp();
            }
        } else if (this.mode == companion.getTypeReissue()) {
            try {
                String string25 = getArgumentBundle().getString("mobileNumber");
                Intrinsics.checkNotNull(string25);
                this.mobileNumber = string25;
                String string26 = getArgumentBundle().getString("refOTP");
                Intrinsics.checkNotNull(string26);
                this.refOtp = string26;
                String string27 = getArgumentBundle().getString("refNumber");
                Intrinsics.checkNotNull(string27);
                this.refNumber = string27;
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception e2) {
                // Reissue falls back to requestReissueOtp, which sends whatever mobileNumber holds
                // at that moment.
                requestReissueOtp();
            }
        } else if (this.mode == companion.getTypeRegister()) {
            // Register is read by the branch further up, so this branch is not reached.
            try {
                String string28 = getArgumentBundle().getString("mobileNumber");
                Intrinsics.checkNotNull(string28);
                this.mobileNumber = string28;
                String string29 = getArgumentBundle().getString("refOTP");
                Intrinsics.checkNotNull(string29);
                this.refOtp = string29;
                String string30 = getArgumentBundle().getString("refNumber");
                Intrinsics.checkNotNull(string30);
                this.refNumber = string30;
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception exception5) {
                requestDefaultOtp();
            }
        } else if (this.mode == companion.getTypeDataCheck()) {
            try {
                // In this mode the back button is hidden only after all four keys were read. A
                // missing key therefore leaves it visible while `requestDataCheckOtp` runs.
                String string31 = getArgumentBundle().getString("mobileNumber");
                Intrinsics.checkNotNull(string31);
                this.mobileNumber = string31;
                String string32 = getArgumentBundle().getString("refOTP");
                Intrinsics.checkNotNull(string32);
                this.refOtp = string32;
                String string33 = getArgumentBundle().getString("consentDateTime");
                Intrinsics.checkNotNull(string33);
                this.consentDateTime = string33;
                String string34 = getArgumentBundle().getString("transactionFileId");
                Intrinsics.checkNotNull(string34);
                this.accountId = string34;
                ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(View.GONE);
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception exception6) {
                // The fallback resend needs only the app name and device info, so a missing
                // consentDateTime leaves that field at its previous value for submitDataCheckOtp.
                requestDataCheckOtp();
            }
        } else if (this.mode == companion.getTypeActivateCardOtp()) {
            try {
                String string35 = getArgumentBundle().getString("mobileNumber");
                Intrinsics.checkNotNull(string35);
                this.mobileNumber = string35;
                String string36 = getArgumentBundle().getString("refOTP");
                Intrinsics.checkNotNull(string36);
                this.refOtp = string36;
                ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(View.GONE);
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception exception7) {
                // The activate-card-OTP fallback requests a code with only the device id.
                requestCardOtp();
            }
        } else if (this.mode == companion.getTypeCardless()) {
            try {
                String string37 = getArgumentBundle().getString("mobileNumber");
                Intrinsics.checkNotNull(string37);
                this.mobileNumber = string37;
                String string38 = getArgumentBundle().getString("refOTP");
                Intrinsics.checkNotNull(string38);
                this.refOtp = string38;
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception exception8) {
                // The cardless fallback reads the card number from the session handler.
                requestCardlessOtp();
            }
        } else if (this.mode == companion.getTypeChangeMobileFromNumber()) {
            try {
                String string39 = getArgumentBundle().getString("mobileNumber");
                Intrinsics.checkNotNull(string39);
                this.mobileNumber = string39;
                String string40 = getArgumentBundle().getString("email");
                Intrinsics.checkNotNull(string40);
                this.contactEmail = string40;
                String string41 = getArgumentBundle().getString("refOTP");
                Intrinsics.checkNotNull(string41);
                this.refOtp = string41;
                String string42 = getArgumentBundle().getString("dataType");
                Intrinsics.checkNotNull(string42);
                this.accessToken = string42;
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                // Step one of the change-mobile flow. The code goes to the e-mail address, so
                // setupEmailOtp masks contactEmail instead of the mobile number, and the
                // "dataType" key fills accessToken.
                setupEmailOtp();
            } catch (Exception exception9) {
                requestChangeMobileFromNumberOtp();
            }
        } else if (this.mode == companion.getTypeChangeMobileFromNumberType()) {
            try {
                String string43 = getArgumentBundle().getString("mobileNumber");
                Intrinsics.checkNotNull(string43);
                this.mobileNumber = string43;
                String string44 = getArgumentBundle().getString("email");
                Intrinsics.checkNotNull(string44);
                this.contactEmail = string44;
                String string45 = getArgumentBundle().getString("refOTP");
                Intrinsics.checkNotNull(string45);
                this.refOtp = string45;
                String string46 = getArgumentBundle().getString("dataType");
                Intrinsics.checkNotNull(string46);
                this.accessToken = string46;
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(View.GONE);
                // The step-two screen that requestChangeMobileFromNumberTypeOtp opens with these
                // same keys. It hides the back button and masks the mobile number.
                setupOtpInput();
            } catch (Exception e3) {
                // The fallback passes false, so its success refreshes this screen instead of
                // opening another step-two screen.
                requestChangeMobileFromNumberTypeOtp(false);
            }
        } else if (this.mode == companion.getTypeChangeMobile()) {
            try {
                String string47 = getArgumentBundle().getString("mobileNumber");
                Intrinsics.checkNotNull(string47);
                this.mobileNumber = string47;
                String string48 = getArgumentBundle().getString("email");
                Intrinsics.checkNotNull(string48);
                this.contactEmail = string48;
                String string49 = getArgumentBundle().getString("refOTP");
                Intrinsics.checkNotNull(string49);
                this.refOtp = string49;
                String string50 = getArgumentBundle().getString("dataType");
                Intrinsics.checkNotNull(string50);
                this.accessToken = string50;
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                // Change-mobile mode reads the same four keys as the change-mobile steps, but
                // masks the mobile number through setupOtpInput.
                setupOtpInput();
            } catch (Exception exception10) {
                requestOtpForAccount();
            }
        } else if (this.mode == companion.getTypeChangeDue()) {
            try {
                String string51 = getArgumentBundle().getString("mobileNumber");
                Intrinsics.checkNotNull(string51);
                this.mobileNumber = string51;
                String string52 = getArgumentBundle().getString("refOTP");
                Intrinsics.checkNotNull(string52);
                this.refOtp = string52;
                String string53 = getArgumentBundle().getString("transactionFileId");
                Intrinsics.checkNotNull(string53);
                this.accountId = string53;
                ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(View.GONE);
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
                return;
            } catch (Exception exception11) {
                // Every mode from here down falls back to its OTP request. Which fields that
                // call uses depends on which keys were assigned before the failure, because
                // nothing here resets them.
                requestChangeDueOtp();
            }
        } else if (this.mode == companion.getTypeHomeAddress()) {
            // The address, telephone and document modes each read only mobileNumber and refOTP,
            // hide the back button, and fall back to requestChangeDataOtp, which picks its path
            // segment from mode.
            try {
                String string54 = getArgumentBundle().getString("mobileNumber");
                Intrinsics.checkNotNull(string54);
                this.mobileNumber = string54;
                String string55 = getArgumentBundle().getString("refOTP");
                Intrinsics.checkNotNull(string55);
                this.refOtp = string55;
                ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(View.GONE);
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception e4) {
                requestChangeDataOtp();
            }
        } else if (this.mode == companion.getTypeOfficeAddress()) {
            try {
                String string56 = getArgumentBundle().getString("mobileNumber");
                Intrinsics.checkNotNull(string56);
                this.mobileNumber = string56;
                String string57 = getArgumentBundle().getString("refOTP");
                Intrinsics.checkNotNull(string57);
                this.refOtp = string57;
                ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(View.GONE);
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception e5) {
                requestChangeDataOtp();
            }
        } else if (this.mode == companion.getTypeHomeTel()) {
            try {
                String string58 = getArgumentBundle().getString("mobileNumber");
                Intrinsics.checkNotNull(string58);
                this.mobileNumber = string58;
                String string59 = getArgumentBundle().getString("refOTP");
                Intrinsics.checkNotNull(string59);
                this.refOtp = string59;
                ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(View.GONE);
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception e6) {
                requestChangeDataOtp();
            }
        } else if (this.mode == companion.getTypeOfficeTel()) {
            try {
                String string60 = getArgumentBundle().getString("mobileNumber");
                Intrinsics.checkNotNull(string60);
                this.mobileNumber = string60;
                String string61 = getArgumentBundle().getString("refOTP");
                Intrinsics.checkNotNull(string61);
                this.refOtp = string61;
                ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(View.GONE);
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception e7) {
                requestChangeDataOtp();
            }
        } else if (this.mode == companion.getTypeDocHome()) {
            try {
                String string62 = getArgumentBundle().getString("mobileNumber");
                Intrinsics.checkNotNull(string62);
                this.mobileNumber = string62;
                String string63 = getArgumentBundle().getString("refOTP");
                Intrinsics.checkNotNull(string63);
                this.refOtp = string63;
                ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(View.GONE);
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception e8) {
                requestChangeDataOtp();
            }
        } else if (this.mode == companion.getTypeDocOffice()) {
            try {
                String string64 = getArgumentBundle().getString("mobileNumber");
                Intrinsics.checkNotNull(string64);
                this.mobileNumber = string64;
                String string65 = getArgumentBundle().getString("refOTP");
                Intrinsics.checkNotNull(string65);
                this.refOtp = string65;
                ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(View.GONE);
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception e9) {
                requestChangeDataOtp();
            }
        } else if (this.mode == companion.getTypeChangeName()) {
            try {
                String string66 = getArgumentBundle().getString("transactionFileId");
                Intrinsics.checkNotNull(string66);
                // Change-name mode also needs transactionFileId, which becomes accountId and is
                // sent by requestChangeDataOtp and submitChangeDataOtp.
                this.accountId = string66;
                String string67 = getArgumentBundle().getString("mobileNumber");
                Intrinsics.checkNotNull(string67);
                this.mobileNumber = string67;
                String string68 = getArgumentBundle().getString("refOTP");
                Intrinsics.checkNotNull(string68);
                this.refOtp = string68;
                ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(View.GONE);
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception exception12) {
                requestChangeDataOtp();
            }
        } else if (this.mode == companion.getTypeIlContract()) {
            try {
                String string69 = getArgumentBundle().getString("mobileNumber");
                Intrinsics.checkNotNull(string69);
                this.mobileNumber = string69;
                String string70 = getArgumentBundle().getString("refOTP");
                Intrinsics.checkNotNull(string70);
                this.refOtp = string70;
                ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(View.GONE);
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception e10) {
                // The IL contract fallback uses requestIlMobileOtp, the same request that
                // onResendClick runs in IL-mobile mode.
                requestIlMobileOtp();
            }
        }
    }

    public final void submitChangeMobileFromNumberTypeOtp(final String otp) {
        // Step-two verify. It sends mobileNumber, refOtp, the typed code, accessToken (from the
        // "dataType" argument) and the app name.
        if (this.isSubmitting) {
            return;
        }
        this.isSubmitting = true;
        showLoading();
        Call<ResponseBody> call = ApiService.apiServiceCallsKt.verifyOTPChangeTelephoneStep2(ApiClient2.instance.getApiService(), this.mobileNumber, this.refOtp, otp, this.accessToken, ThemeManager.instance.getAppNameValue(), null, 32, null);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> response) {
                String str;
                // setLoadingState(false) clears isSubmitting, exactly as setSubmitting(false)
                // does.
                setLoadingState(false);
                dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        final ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            str = responseBody.string();
                        } else {
                            str = null;
                        }
                        Intrinsics.checkNotNull(str);
                        JsonWrapper jsonWrapper = new JsonWrapper(str);
                        if (jsonWrapper.getInt("status", 0) == 1) {
                            // Success shows a LoadingDialog2. 3000 ms later, dismissIfShowing
                            // reports RESULT_OK and finishes the host, provided the dialog is
                            // still up.
                            final LoadingDialog2 loadingDialog2 = new LoadingDialog2(getHostActivity(), R.style.AppTheme);
                            loadingDialog2.setMessage("ส่งข้อมูลสำเร็จ");
                            loadingDialog2.show();
                            new Handler().postDelayed(() -> dismissIfShowing(loadingDialog2, OtpFragment.this), 3000L);
                            return;
                        } else if (jsonWrapper.getInt("error_code", 0) == 403) {
                            // Refresh the session, then submit the same OTP again
                            refreshToken(() -> submitChangeMobileFromNumberTypeOtp(otp));
                            return;
                        } else {
                            ((OtpView) findCachedView(ViewIds.otpView)).setText("");
                            OtpFragment otpFragment = OtpFragment.this;
                            if (jsonWrapper.getInt("api_code", 0) != 202) {
                                otpFragment = OtpFragment.this;
                            }
                            otpFragment.showFinishingDialog(jsonWrapper.getString("friendly_msg_th", ""), false);
                            return;
                        }
                    } catch (Exception e) {
                        // A parsing failure returns silently, with loading already hidden.
                        return;
                    }
                } else {
                    OtpFragment otpFragment2 = OtpFragment.this;
                    // When `isSuccessful()` is false, the body is not read at all and the theme's notice text
                    // is shown instead.
                    otpFragment2.showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> apiCall, Throwable throwable) {
                setLoadingState(false);
                dismissLoading();
                try {
                    // This flow passes false on both HTTP and transport errors, while the other
                    // verify calls pass true.
                    showFinishingDialog(ThemeManager.instance.getNoticeText(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Finishes only when the dialog is still showing, so a dialog closed earlier by the
            // user leaves the host open.
            public static final void dismissIfShowing(LoadingDialog2 loadingDialog2, OtpFragment otpFragment) {
                if (loadingDialog2.isShowing()) {
                    loadingDialog2.dismiss();
                    Activity hostActivity2 = otpFragment.getHostActivity();
                    Intrinsics.checkNotNull(hostActivity2);
                    hostActivity2.setResult(Activity.RESULT_OK);
                    Activity hostActivity3 = otpFragment.getHostActivity();
                    Intrinsics.checkNotNull(hostActivity3);
                    hostActivity3.finish();
                }
            }
        });
    }

    /**
     * Submits the code with `refOtp` only; `mobileNumber` and `refNumber` are not sent. It follows
     * the same success, 403-retry and error branches as `verifyOtp`. It differs in that the
     * success path finishes without setting a result, and the transport and `isSuccessful()` failure dialogs
     * pass `true`.
     */
    public final void submitCardOtp(final String otp) {
        if (this.isSubmitting) {
            return;
        }
        this.isSubmitting = true;
        showLoading();
        // Only refOtp, the code and the app name are sent, and the reply's data is never
        // decrypted.
        Call<ResponseBody> call = ApiService.apiServiceCallsKt.createPinVerifyOTP(ApiClient2.instance.getApiService(), this.refOtp, otp, ThemeManager.instance.getAppNameValue(), null, 8, null);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> response) {
                String str;
                setLoadingState(false);
                dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        final ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            str = responseBody.string();
                        } else {
                            str = null;
                        }
                        Intrinsics.checkNotNull(str);
                        JsonWrapper jsonWrapper = new JsonWrapper(str);
                        if (jsonWrapper.getInt("status", 0) == 1) {
                            OtpFragment.this.setScreenName("Activate Card เปิดใช้งานบัตรสำเร็จ");
                            LoadingDialog2 loadingDialog2 = new LoadingDialog2(getHostActivity(), R.style.AppTheme);
                            loadingDialog2.setMessage("เปิดใช้งานบัตรสำเร็จ");
                            loadingDialog2.show();
                            // After 3000 ms, dismissIfShowing closes the dialog and finishes the
                            // host without a result.
                            new Handler().postDelayed(() -> dismissIfShowing(loadingDialog2, OtpFragment.this), 3000L);
                            return;
                        } else if (jsonWrapper.getInt("error_code", 0) == 403) {
                            // Refresh the session, then submit the same OTP again
                            refreshToken(() -> submitCardOtp(otp));
                            return;
                        } else {
                            ((OtpView) findCachedView(ViewIds.otpView)).setText("");
                            OtpFragment otpFragment = OtpFragment.this;
                            if (jsonWrapper.getInt("api_code", 0) != 202) {
                                otpFragment = OtpFragment.this;
                            }
                            otpFragment.showFinishingDialog(jsonWrapper.getString("friendly_msg_th", ""), false);
                            return;
                        }
                    } catch (Exception e) {
                        return;
                    }
                } else {
                    OtpFragment otpFragment2 = OtpFragment.this;
                    // An HTTP error shows the notice text with true, and a parsing failure returns
                    // silently.
                    otpFragment2.showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> apiCall, Throwable throwable) {
                setLoadingState(false);
                dismissLoading();
                try {
                    showFinishingDialog(ThemeManager.instance.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Unlike the other dismissIfShowing, this one does not call setResult before finish.
            public static final void dismissIfShowing(LoadingDialog2 loadingDialog2, OtpFragment otpFragment) {
                if (loadingDialog2.isShowing()) {
                    loadingDialog2.dismiss();
                    Activity hostActivity2 = otpFragment.getHostActivity();
                    Intrinsics.checkNotNull(hostActivity2);
                    hostActivity2.finish();
                }
            }
        });
    }

    public final void submitActivateCardOtp(final String otp) {
        UserInfo userInfo = this.user;
        if (userInfo == null) {
            return;
        }
        if (this.isSubmitting) {
            return;
        }
        this.isSubmitting = true;
        showLoading();
        // Sends the code with refOtp, refNumber, mobileNumber and the app name.
        Call<ResponseBody> call = ApiService.apiServiceCallsKt.verifyOtpActivateCard(ApiClient2.instance.getApiService(), otp, this.refOtp, this.refNumber, this.mobileNumber, ThemeManager.instance.getAppNameValue(), null, 32, null);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> response) {
                String str;
                setLoadingState(false);
                dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        final ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            str = responseBody.string();
                        } else {
                            str = null;
                        }
                        Intrinsics.checkNotNull(str);
                        JsonWrapper jsonWrapper = new JsonWrapper(str);
                        if (jsonWrapper.getInt("status", 0) == 1) {
                            // A verified code chains into confirmOtp through callRequestCardless,
                            // which saves the activation and shows its own dialogs.
                            OtpFragment.callRequestCardless(OtpFragment.this);
                        } else if (jsonWrapper.getInt("error_code", 0) == 403) {
                            // Refresh the session, then submit the same OTP again
                            refreshToken(() -> submitActivateCardOtp(otp));
                        } else {
                            // Other statuses show friendly_msg_th with false without clearing the
                            // OtpView, so the rejected code stays in the input.
                            showFinishingDialog(jsonWrapper.getString("friendly_msg_th", ""), false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    OtpFragment otpFragment = OtpFragment.this;
                    otpFragment.showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> apiCall, Throwable throwable) {
                setLoadingState(false);
                dismissLoading();
                try {
                    showFinishingDialog(ThemeManager.instance.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final String getContactEmail() {
        return this.contactEmail;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final void submitChangeDueOtp(String otp) {
        if (isSubmitting) {
            return;
        }
        isSubmitting = true;
        showLoading();
        // Sends accountId (the transactionFileId argument), the code, refOtp, refNumber and
        // mobileNumber, with AppConfig's app name.
        ApiService.DefaultImpls.verifyOtpChangeDue(ApiClient2.instance.getApiService(),
                accountId, otp, refOtp, refNumber, mobileNumber,
                AppConfig.instance.getAppNameValue(), null, 64, null
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                setSubmitting(false);
                dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        String json = response.body() != null ? response.body().string() : null;
                        Intrinsics.checkNotNull(json);
                        final JsonWrapper result = new JsonWrapper(json);

                        if (result.getIntOrDefault("status", 0) == 1) {
                            // Success shows an ActionDialog instead of finishing. SubmitOtpDismiss
                            // handles its two actions: home on dismiss, the consent check on
                            // confirm. A null dialog shows nothing, and the host stays open.
                            ActionDialog d = showActionDialog(
                                    "\u0e1a\u0e23\u0e34\u0e29\u0e31\u0e17\u0e2f\u0e44\u0e14\u0e49\u0e23\u0e31\u0e1a\u0e04\u0e4d\u0e32\u0e02\u0e2d\u0e01\u0e32\u0e23\u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19\u0e41\u0e1b\u0e25\u0e07\u0e27\u0e31\u0e19\u0e0a\u0e4d\u0e32\u0e23\u0e30\u0e02\u0e2d\u0e07\u0e17\u0e48\u0e32\u0e19\u0e40\u0e23\u0e35\u0e22\u0e1a\u0e23\u0e49\u0e2d\u0e22\u0e41\u0e25\u0e49\u0e27 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e23\u0e2d\u0e01\u0e32\u0e23\u0e41\u0e08\u0e49\u0e07\u0e1c\u0e25\u0e1c\u0e48\u0e32\u0e19\u0e17\u0e32\u0e07 Umay+ Application\n\u0e17\u0e48\u0e32\u0e19\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e2a\u0e48\u0e07\u0e40\u0e2d\u0e01\u0e2a\u0e32\u0e23\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e22\u0e37\u0e48\u0e19\u0e02\u0e2d\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e27\u0e07\u0e40\u0e07\u0e34\u0e19\u0e14\u0e49\u0e27\u0e22\u0e2b\u0e23\u0e37\u0e2d\u0e44\u0e21\u0e48",
                                    "",
                                    "\u0e01\u0e25\u0e31\u0e1a\u0e2a\u0e39\u0e48\u0e2b\u0e19\u0e49\u0e32\u0e2b\u0e25\u0e31\u0e01",
                                    "\u0e02\u0e2d\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e27\u0e07\u0e40\u0e07\u0e34\u0e19",
                                    new SubmitOtpDismiss(OtpFragment.this)
                            );
                            if (d != null) {
                                d.show();
                            }
                        } else if (result.getIntOrDefault("error_code", 0) == 403) {
                            // SubmitOtpRetry reruns submitChangeDueOtp with the same code after
                            // the refresh.
                            refreshToken(new SubmitOtpRetry(OtpFragment.this, otp));
                        } else {
                            // Other statuses show AppConfig's notice text instead of
                            // friendly_msg_th, and the typed code stays in the input.
                            showFinishingDialog(String.valueOf(AppConfig.instance.getNoticeText()), false);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showFinishingDialog(String.valueOf(AppConfig.instance.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                setSubmitting(false);
                dismissLoading();
                try {
                    showFinishingDialog(AppConfig.instance.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public final void continueLogin() {
        showLoading();
        // Runs after loginWithOtp when the user has no saved PIN. It loads the profile to decide
        // whether login ends on PinCodeActivity or HomeActivity.
        ApiService.DefaultImpls.getProfile(ApiClient2.instance.getApiService(), null, 1, null)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        dismissLoading();
                        if (response.isSuccessful()) {
                            final AppConfig theme = AppConfig.instance;
                            // lastUpdate is stamped with the current time on any successful HTTP
                            // reply, before the status is checked.
                            theme.setLastUpdate(new Date().getTime());
                            try {
                                String json = response.body() != null ? response.body().string() : null;
                                Intrinsics.checkNotNull(json);
                                final JsonWrapper result = new JsonWrapper(json);
                                if (result.getIntOrDefault("status", 0) == 1) {
                                    String data = new Decryptor().decrypt(result.getString("data"));
                                    final JsonWrapper dataJson = new JsonWrapper(data);
                                    final JsonWrapper userInfoJson = dataJson.getObject(getString(R.string.user_info));
                                    final JsonWrapper esbJson = dataJson.getObject(getString(R.string.esb_user_data));
                                    String userId = userInfoJson.getStringOrDefault(getString(R.string.user_id), "");
                                    String thaiId = userInfoJson.getStringOrDefault(getString(R.string.thai_id), "");
                                    int isShowDigit = userInfoJson.getIntOrDefault(getString(R.string.is_show_digit), 0);
                                    String cardNumber = userInfoJson.getStringOrDefault(getString(R.string.card_number), "");
                                    String cusNameTh = userInfoJson.getStringOrDefault(getString(R.string.cus_name_th), "");
                                    String pinCode = userInfoJson.getStringOrDefault(getString(R.string.pin), "");
                                    // A new UserInfo is built from the profile's user id, and the
                                    // other values are set one by one below. Values the profile
                                    // lacks become "" or 0 through the defaults above.
                                    final UserInfo userInfo = new UserInfo(userId, null, null, null, null, null, null, null, null, null, false, 2046, null);

                                    theme.setUserId(userId);
                                    theme.setEsbUserData(new EsbUserDao(esbJson));
                                    theme.setShowDigit(isShowDigit);
                                    userInfo.setThaiId(thaiId);
                                    userInfo.setCardNumber(cardNumber);
                                    userInfo.setPin(pinCode);
                                    userInfo.setCustomerNameTh(cusNameTh);

                                    // Without a PIN yet the user has to create one first.
                                    final Intent intent;
                                    if (StringsKt.trim((CharSequence) pinCode).toString().length() == 0) {
                                        // Example: a PIN of "" or "   " trims to length 0 and
                                        // opens PinCodeActivity with state 0; any other PIN opens
                                        // HomeActivity.
                                        intent = new Intent(getActivity(), PinCodeActivity.class);
                                        intent.putExtra("user", userInfo);
                                        intent.putExtra("state", 0);
                                    } else {
                                        intent = new Intent(getActivity(), HomeActivity.class);
                                        intent.putExtra("user", userInfo);
                                    }

                                    EsbUserDao esbUser = theme.getEsbUserData();
                                    Intrinsics.checkNotNull(esbUser);
                                    String str = esbUser.getDreamPlusStatus();

                                    // A one-character String's hashCode is its char code, so 78,
                                    // 80 and 89 are the hashes of "N", "P" and "Y", and equals
                                    // confirms each match. "N" turns DreamPlus off, "P" and "Y"
                                    // turn it on, and any other status leaves the flag as it was.
                                    switch (str.hashCode()) {
                                        case 78:
                                            if (str.equals("N")) {
                                                HomeActivity.Companion.setDreamPlusEnabled(false);
                                            }
                                            break;
                                        case 80:
                                            if (str.equals("P")) {
                                                HomeActivity.Companion.setDreamPlusEnabled(true);
                                            }
                                            break;
                                        case 89:
                                            if (str.equals("Y")) {
                                                HomeActivity.Companion.setDreamPlusEnabled(true);
                                            }
                                            break;
                                    }

                                    startActivity(intent);
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                } else {
                                    // A refused status shows friendly_msg_th with true. A parsing
                                    // failure, including a null DreamPlus status, is only printed.
                                    showFinishingDialog(result.getStringOrDefault("friendly_msg_th", ""), true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            showFinishingDialog(String.valueOf(AppConfig.instance.getNoticeText()), true);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dismissLoading();
                        try {
                            showFinishingDialog(AppConfig.instance.getNoticeText(), true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public final void submitDataCheckOtp(String otp) {
        if (isSubmitting) {
            return;
        }
        isSubmitting = true;
        showLoading();
        // Verifies the consent code. It sends mobileNumber, refOtp, an empty third value, the
        // code, channel "MOB", consentDateTime and the app name.
        ApiService.DefaultImpls.verifyOtpEConsent(ApiClient2.instance.getApiService(),
                mobileNumber, refOtp, "", otp, "MOB", consentDateTime,
                AppConfig.instance.getAppNameValue(), null, 128, null
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                setSubmitting(false);
                dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        String json = response.body() != null ? response.body().string() : null;
                        Intrinsics.checkNotNull(json);
                        final JsonWrapper result = new JsonWrapper(json);

                        if (result.getIntOrDefault("status", 0) == 1) {
                            String data = new Decryptor().decrypt(result.getString("data"));
                            final JsonWrapper dataJson = new JsonWrapper(data);
                            // The reply's refNo is stored on AppConfig's user profile before the
                            // salary update runs.
                            AppConfig.instance.getUserProfile().setRefNo(dataJson.getStringOrDefault("refNo", ""));

                            // Names of the attachment types that have at least one file.
                            ArrayList<String> arrayList = new ArrayList<>();
                            Iterator iterator = AppConfig.instance.getCachedFiles().keySet().iterator();

                            while(iterator.hasNext()) {
                                String name = (String)iterator.next();
                                Collection<File> fileCollection = (Collection)AppConfig.instance.getCachedFiles().get(name);
                                boolean isEmpty = fileCollection == null || fileCollection.isEmpty();
                                if (!isEmpty) {
                                    arrayList.add(name);
                                }
                            }

                            // Example: cachedFiles {A: [f1], B: [], C: [f2, f3]} gives "A,C", in
                            // keySet order, and limit -1 means nothing is truncated. callSetMobile
                            // passes the string to submitSalary, which sends it as updateSalary's
                            // otp argument.
                            String attachmentTypes = CollectionsKt.joinToString(arrayList, ",", "", "", -1, "...", null);
                            callSetMobile(OtpFragment.this, attachmentTypes);
                        } else if (result.getIntOrDefault("error_code", 0) == 403) {
                            // RequestMobileOtpRetry reruns submitDataCheckOtp with the same code.
                            refreshToken(new RequestMobileOtpRetry(OtpFragment.this, otp));
                        } else {
                            ((OtpView) findCachedView(ViewIds.otpView)).setText("");
                            if (result.getIntOrDefault("api_code", 0) == 202) {
                                showFinishingDialog(result.getStringOrDefault("friendly_msg_th", ""), false);
                            } else {
                                showFinishingDialog(result.getStringOrDefault("friendly_msg_th", ""), false);
                            }
                        }
                    } catch (Exception e) {
                        // Errors are ignored here.
                    }
                } else {
                    // An HTTP error shows the notice text with true. Parsing failures are dropped
                    // without a dialog.
                    showFinishingDialog(String.valueOf(AppConfig.instance.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                setSubmitting(false);
                dismissLoading();
                try {
                    showFinishingDialog(AppConfig.instance.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final String getRefNumber() {
        return refNumber;
    }

    public final void submitEmcOtp(String otp) {
        if (user == null) {
            return;
        }

        if (isSubmitting) {
            return;
        }

        isSubmitting = true;
        showLoading();

        // Sends the user's card number without dashes, user.amount, mobileNumber, refOtp, the
        // code, channel and the app name.
        ApiService.DefaultImpls.verifyOtpEMC(ApiClient2.instance.getApiService(),
                StringsKt.replace(user.getCardNumber(), "-", "", false),
                user.amount, mobileNumber, refOtp, otp, channel,
                AppConfig.instance.getAppNameValue(), null, 128, null
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                setSubmitting(false);
                dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        String json = response.body() != null ? response.body().string() : null;
                        Intrinsics.checkNotNull(json);
                        final JsonWrapper result = new JsonWrapper(json);
                        if (result.getIntOrDefault("status", 0) == 1) {
                            String data = new Decryptor().decrypt(result.getString("data"));
                            final JsonWrapper dataJson = new JsonWrapper(data);
                            // Bank fields are read with resource-string keys and default to "", so
                            // a reply that lacks one still opens ConfirmEMCActivity.
                            final String bankCode = dataJson.getStringOrDefault(getString(R.string.bankCode), "");
                            final String bankName = dataJson.getStringOrDefault(getString(R.string.bankName), "");
                            final String receiveDate = dataJson.getStringOrDefault(getString(R.string.receiveDate), "");
                            final String bankAccountNumber = dataJson.getStringOrDefault(getString(R.string.bankAccountNumber), "");
                            final String refDocumentNumber = dataJson.getStringOrDefault(getString(R.string.refDocumentNumber), "");

                            Intent intent = new Intent(getActivity(), ConfirmEMCActivity.class);
                            intent.putExtra("user", getUserInfo(OtpFragment.this));
                            intent.putExtra("bankCode", bankCode);
                            intent.putExtra("bankName", bankName);
                            intent.putExtra("receiveDate", receiveDate);
                            intent.putExtra("bankAccountNumber", bankAccountNumber);
                            intent.putExtra("refDocumentNumber", refDocumentNumber);
                            intent.putExtra("channel", OtpFragment.this.channel);
                            intent.putExtra("mobileNumber", OtpFragment.this.getMobileNumber());

                            startActivity(intent);
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();

                        } else if (result.getIntOrDefault("error_code", 0) == 403) {
                            // SubmitBankDetailsRetry reruns submitEmcOtp with the same code.
                            refreshToken(new SubmitBankDetailsRetry(OtpFragment.this, otp));
                        } else {
                            ((OtpView) OtpFragment.this.findCachedView(ViewIds.otpView)).setText("");
                            if (result.getIntOrDefault("api_code", 0) == 202) {
                                showFinishingDialog(result.getStringOrDefault("friendly_msg_th", ""), false);
                            } else {
                                showFinishingDialog(result.getStringOrDefault("friendly_msg_th", ""), false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showFinishingDialog(String.valueOf(AppConfig.instance.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                setSubmitting(false);
                dismissLoading();
                try {
                    showFinishingDialog(AppConfig.instance.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final String getRefOtp() {
        return refOtp;
    }

    public final void submitPrimaryOtp(String otp) {
        if (user == null) {
            return;
        }

        if (isSubmitting) {
            return;
        }

        isSubmitting = true;
        // getForgotPinMode selects "PIN" and every other mode "PASSWORD". requestPrimaryOtp makes
        // the same choice, but compares mode with getTypeSecondary instead.
        String type = mode == OTPActivity.Companion.getForgotPinMode() ? "PIN" : "PASSWORD";
        showLoading();
        ApiService.DefaultImpls.verifyOtpForgotPassword(ApiClient2.instance.getApiService(),
                otp, refOtp, refNumber, mobileNumber,
                AppConfig.instance.getAppNameValue(), type, username, null, 128, null
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                setSubmitting(false);
                dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        String json = response.body() != null ? response.body().string() : null;
                        Intrinsics.checkNotNull(json);
                        final JsonWrapper result = new JsonWrapper(json);
                        if (result.getIntOrDefault("status", 0) == 1) {
                            final Intent intent;
                            // Forgot-PIN continues to PinCodeActivity with isForgotPin, both
                            // references and the username. Any other mode opens
                            // ChangePasswordActivity with only the user.
                            if (getOtpMode(OtpFragment.this) == OTPActivity.Companion.getForgotPinMode()) {
                                intent = new Intent(getActivity(), PinCodeActivity.class);
                                intent.putExtra("user", getUserInfo(OtpFragment.this));
                                intent.putExtra("state", 0);
                                intent.putExtra("isForgotPin", true);
                                intent.putExtra("refOTP", OtpFragment.this.getRefOtp());
                                intent.putExtra("refNumber", OtpFragment.this.getRefNumber());
                                intent.putExtra("username", OtpFragment.this.getUsername());
                            } else {
                                intent = new Intent(getActivity(), ChangePasswordActivity.class);
                                intent.putExtra("user", getUserInfo(OtpFragment.this));
                            }
                            startActivity(intent);
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            ((OtpView) OtpFragment.this.findCachedView(ViewIds.otpView)).setText("");
                            // There is no 403 branch here: every status other than 1 clears the
                            // OtpView and shows friendly_msg_th with false.
                            if (result.getIntOrDefault("api_code", 0) == 202) {
                                showFinishingDialog(result.getStringOrDefault("friendly_msg_th", ""), false);
                            } else {
                                showFinishingDialog(result.getStringOrDefault("friendly_msg_th", ""), false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showFinishingDialog(String.valueOf(AppConfig.instance.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                setSubmitting(false);
                dismissLoading();
                try {
                    showFinishingDialog(AppConfig.instance.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final int getLayoutId() {
        return R.layout.activity_otp;
    }

    public final void submitIlMobileOtp(String otp) {
        if (isSubmitting) {
            return;
        }

        isSubmitting = true;
        showLoading();
        // Sends only refOtp, the code and the app name.
        ApiService.DefaultImpls.verifyOtpILContract(ApiClient2.instance.getApiService(),
                refOtp, otp, AppConfig.instance.getAppNameValue(), null, 8, null)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        setSubmitting(false);
                        dismissLoading();
                        if (response.isSuccessful()) {
                            try {
                                String json = response.body() != null ? response.body().string() : null;
                                Intrinsics.checkNotNull(json);
                                final JsonWrapper result = new JsonWrapper(json);
                                if (result.getIntOrDefault("status", 0) == 1) {
                                    String data = new Decryptor().decrypt(result.getString("data"));
                                    final JsonWrapper dataJson = new JsonWrapper(data);
                                    // timePeriod and maxRetry default to 5 and 3 when the reply
                                    // omits them, and both are handed to LoadingUIActivity.
                                    final int timePeriod = dataJson.getIntOrDefault("timePeriod", 5);
                                    final int maxRetry = dataJson.getIntOrDefault("maxRetry", 3);
                                    final Intent intent = new Intent(getActivity(), LoadingUIActivity.class);
                                    intent.putExtra("maxRetry", maxRetry);
                                    intent.putExtra("timePeriod", timePeriod);
                                    // LoadingUIActivity is started for result with request code
                                    // 111 from the host, which then reports RESULT_OK and finishes
                                    // straight away.
                                    getActivity().startActivityForResult(intent, 111);
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                } else if (result.getIntOrDefault("error_code", 0) == 403) {
                                    refreshToken(new StartLoadingRetry(OtpFragment.this, otp));
                                } else {
                                    // An errors.status of 501 sends the local broadcast
                                    // CAPTURE_IL_NCB, but only while an activity is attached. It
                                    // then offers a confirm dialog that opens HomeActivity and
                                    // finishes. Any other refused status only shows
                                    // friendly_msg_th.
                                    if (result.getObject("errors").getIntOrDefault("status", 0) == 501) {
                                        FragmentActivity host = OtpFragment.this.getActivity();
                                        if (host != null) {
                                            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(host);
                                            Intent intent = new Intent("CAPTURE_IL_NCB");
                                            broadcastManager.sendBroadcast(intent);
                                        }

                                        String message = result.getStringOrDefault("friendly_msg_th", "");
                                        showConfirmDialog(message, "กลับสู่เมนูหลัก", () -> {
                                            Intent intent = new Intent(getActivity(), HomeActivity.class);
                                            intent.putExtra("user", getUserInfo(OtpFragment.this));
                                            startActivity(intent);
                                            getActivity().setResult(Activity.RESULT_OK);
                                            getActivity().finish();
                                        });
                                    } else {
                                        showFinishingDialog(result.getStringOrDefault("friendly_msg_th", ""), false);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            showFinishingDialog(String.valueOf(AppConfig.instance.getNoticeText()), true);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        setSubmitting(false);
                        dismissLoading();
                        try {
                            showFinishingDialog(AppConfig.instance.getNoticeText(), true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public final String getUsername() {
        return username;
    }

    public final void requestDataCheckOtp() {
        showLoading();
        // Resends the consent code with the app name and DeviceInfo's details, with no
        // isSubmitting guard.
        ApiClient2.Companion.getApiService()
                .resendEConsentOtp(AppConfig.INSTANCE.getAppNameValue(), DeviceInfo.INSTANCE.buildDeviceInfo())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        dismissLoading();
                        String message;
                        if (response.isSuccessful()) {
                            try {
                                String responseBody = response.body() != null ? response.body().string() : null;
                                JsonWrapper result = new JsonWrapper(responseBody);
                                if (result.optInt("status", 0) == 1) {
                                    String decryptedData = new Decryptor().decrypt(result.getString("data"));
                                    JsonWrapper jsonData = new JsonWrapper(decryptedData);
                                    // Only refOTP is updated, defaulting to "". mobileNumber keeps
                                    // its argument value for the masked display.
                                    setRefOtp(jsonData.optString("refOTP", ""));
                                    ((NormalTextView) findCachedView(ViewIds.textRef)).setText(getRefOtp());
                                    ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                                    // callRefreshOtpView clears the typed code, masks mobileNumber
                                    // again and restarts the countdown.
                                    OtpFragment.callRefreshOtpView(OtpFragment.this);
                                    message = "รหัส OTP ได้ถูกส่งไปยังหมายเลขของท่านแล้ว";
                                    showFinishingDialog(message, false);
                                } else {
                                    if (result.optInt("error_code", 0) == 403) {
                                        // RequestOtpTokenRetry reruns requestDataCheckOtp after
                                        // the refresh.
                                        OtpFragment.this.refreshToken(new RequestOtpTokenRetry(OtpFragment.this));
                                    } else {
                                        message = result.optString("friendly_msg_th", "");
                                        showFinishingDialog(message, false);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            String msg = String.valueOf(AppConfig.INSTANCE.getNoticeText());
                            showFinishingDialog(msg, false);
                        }
                    }

                    @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dismissLoading();
                        try {
                            String msg = AppConfig.INSTANCE.getNoticeText();
                            OtpFragment.this.showFinishingDialog(msg, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled before clearViews empties the cache. stopCountdown can then
        // restore the label, and the timer, which holds the resend view directly, cannot tick
        // after the layout is gone.
        stopCountdown();
        clearViews();
    }

    public final void requestCardlessOtp() {
        showLoading();
        // Requests the cardless code for the session card number, with dashes removed and trimmed
        // as in submitCardlessOtp.
        ApiService.DefaultImpls.requestOtpCardLess(
                ApiClient2.Companion.getApiService(),
                StringsKt.trim((CharSequence) StringsKt.replace(AppConfig.INSTANCE.getSessionHandler().getCardNumber(), "-", "", false)).toString(),
                AppConfig.INSTANCE.getAppNameValue(),
                null,
                4,
                null)
                .enqueue(new Callback<ResponseBody>() {
                    @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        dismissLoading();
                        String message;
                        if (response.isSuccessful()) {
                            try {
                                String responseBody = response.body() != null ? response.body().string() : null;
                                JsonWrapper result = new JsonWrapper(responseBody);
                                if (result.optInt("status", 0) == 1) {
                                    String decryptedData = new Decryptor().decrypt(result.getString("data"));
                                    JSONObject jsonData = new JsonWrapper(decryptedData);
                                    // refOTP and mobileNumber are both required through plain
                                    // getString. A missing one throws into the catch, which only
                                    // prints, after the earlier field has already been set.
                                    setRefOtp(jsonData.getString("refOTP"));
                                    ((NormalTextView) findCachedView(ViewIds.textRef)).setText(getRefOtp());
                                    ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                                    setMobileNumber(jsonData.getString("mobileNumber"));
                                    OtpFragment.callRefreshOtpView(OtpFragment.this);
                                    message = "รหัส OTP ได้ถูกส่งไปยังหมายเลขของท่านแล้ว";
                                    showFinishingDialog(message, false);
                                } else {
                                    if (result.optInt("error_code", 0) == 403) {
                                        // RequestOtpByPhoneTokenRetry reruns requestCardlessOtp.
                                        OtpFragment.this.refreshToken(new RequestOtpByPhoneTokenRetry(OtpFragment.this));
                                    } else {
                                        message = result.optString("friendly_msg_th", "");
                                        showFinishingDialog(message, false);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {     
                            String msg = String.valueOf(AppConfig.INSTANCE.getNoticeText());
                            // HTTP and transport errors pass true in this request.
                            showFinishingDialog(msg, true);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dismissLoading();
                        try {
                            String msg = AppConfig.INSTANCE.getNoticeText();
                            OtpFragment.this.showFinishingDialog(msg, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public final void requestChangeDataOtp() {
        // Shares isSubmitting with the submit methods. A resend is ignored while a verify is
        // pending, and the other way round.
        if (isSubmitting) return;
        isSubmitting = true;
        showLoading();
        // Path segment for the kind of data being changed
        String dataType = "senddoc/address";
        if (mode == OTPActivity.Companion.getTypeStateFourteen()) {
            dataType = "home/address";
        } else if (mode == OTPActivity.Companion.getTypeStateSixteen()) {
            dataType = "tel/home";
        } else if (mode == OTPActivity.Companion.getTypeStateFifteen()) {
            dataType = "office/address";
        } else if (mode == OTPActivity.Companion.getTypeStateSeventeen()) {
            dataType = "tel/office";
        } else if (mode != OTPActivity.Companion.getTypeStateEighteen() && mode != OTPActivity.Companion.getTypeStateNineteen()) {
            dataType = "info";
        }

        // accountId is sent with the path segment. readArguments assigns it only in the
        // change-due, data-check and change-name modes.
        ApiService.DefaultImpls.requestOtpChangeAddress(
                ApiClient2.Companion.getApiService(),
                dataType,
                accountId,
                AppConfig.INSTANCE.getAppNameValue(),
                null,
                8,
                null)
                .enqueue(new Callback<ResponseBody>() {
                    @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        setSubmitting(false);
                        dismissLoading();
                        String message;
                        if (response.isSuccessful()) {
                            try {
                                String responseBody = response.body() != null ? response.body().string() : null;
                                JsonWrapper result = new JsonWrapper(responseBody);
                                if (result.optInt("status", 0) == 1) {
                                    String decryptedData = new Decryptor().decrypt(result.getString("data"));
                                    JSONObject jsonData = new JsonWrapper(decryptedData);
                                    setRefOtp(jsonData.getString("refOTP"));
                                    ((NormalTextView) findCachedView(ViewIds.textRef)).setText(getRefOtp());
                                    ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                                    setMobileNumber(jsonData.getString("mobileNumber"));
                                    OtpFragment.callRefreshOtpView(OtpFragment.this);
                                    message = "รหัส OTP ได้ถูกส่งไปยังหมายเลขของท่านแล้ว";
                                    showFinishingDialog(message, false);
                                } else {
                                    if (result.optInt("error_code", 0) == 403) {
                                        // RequestAddressOtpTokenRetry reruns requestChangeDataOtp.
                                        // isSubmitting was cleared above, so the retry passes its
                                        // own guard.
                                        OtpFragment.this.refreshToken(new RequestAddressOtpTokenRetry(OtpFragment.this));
                                    } else {
                                        message = result.optString("friendly_msg_th", "");
                                        showFinishingDialog(message, false);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            String msg = String.valueOf(AppConfig.INSTANCE.getNoticeText());
                            showFinishingDialog(msg, false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        setSubmitting(false);
                        dismissLoading();
                        try {
                            String msg = AppConfig.INSTANCE.getNoticeText();
                            OtpFragment.this.showFinishingDialog(msg, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Needs only the app name; the reply supplies mobileNumber and refOTP. No isSubmitting guard
     * applies.
     */
    public final void requestChangeDueOtp() {
        showLoading();
        ApiService.DefaultImpls.requestOtpChangeDue(
                ApiClient2.Companion.getApiService(),
                AppConfig.INSTANCE.getAppNameValue(),
                null,
                2,
                null)
                .enqueue(new Callback<ResponseBody>() {
                    @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        dismissLoading();
                        String message;
                        if (response.isSuccessful()) {
                            try {
                                String responseBody = response.body() != null ? response.body().string() : null;
                                JsonWrapper result = new JsonWrapper(responseBody);
                                if (result.optInt("status", 0) == 1) {
                                    String decryptedData = new Decryptor().decrypt(result.getString("data"));
                                    JSONObject jsonData = new JsonWrapper(decryptedData);
                                    setMobileNumber(jsonData.getString("mobileNumber"));
                                    setRefOtp(jsonData.getString("refOTP"));
                                    ((NormalTextView) findCachedView(ViewIds.textRef)).setText(getRefOtp());
                                    ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                                    OtpFragment.callRefreshOtpView(OtpFragment.this);
                                    message = "รหัส OTP ได้ถูกส่งไปยังหมายเลขของท่านแล้ว";
                                    showFinishingDialog(message, false);
                                } else {
                                    if (result.optInt("error_code", 0) == 403) {
                                        // RequestMobileOtpTokenRetry reruns requestChangeDueOtp.
                                        OtpFragment.this.refreshToken(new RequestMobileOtpTokenRetry(OtpFragment.this));
                                    } else {
                                        message = result.optString("friendly_msg_th", "");
                                        showFinishingDialog(message, false);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {     
                            String msg = String.valueOf(AppConfig.INSTANCE.getNoticeText());
                            showFinishingDialog(msg, false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dismissLoading();
                        try {
                            String msg = AppConfig.INSTANCE.getNoticeText();
                            OtpFragment.this.showFinishingDialog(msg, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public final void requestOtpForAccount() {
        if (isSubmitting) return;
        // This request neither shows nor hides a loading indicator, and only isSubmitting guards
        // it.
        isSubmitting = true;
        // Posts requestOtpChangeEmail with contactEmail and accessToken, the value of the
        // "dataType" argument.
        ApiService.DefaultImpls.requestOtpChangeEmail(
                ApiClient2.Companion.getApiService(),
                contactEmail,
                accessToken,
                AppConfig.INSTANCE.getAppNameValue(),
                null,
                8,
                null)
                .enqueue(new Callback<ResponseBody>() {
                    @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        setSubmitting(false);
                        String message;
                        if (response.isSuccessful()) {
                            try {
                                String responseBody = response.body() != null ? response.body().string() : null;
                                JsonWrapper result = new JsonWrapper(responseBody);
                                if (result.optInt("status", 0) == 1) {
                                    String decryptedData = new Decryptor().decrypt(result.getString("data"));
                                    JSONObject jsonData = new JsonWrapper(decryptedData);
                                    setRefOtp(jsonData.getString("refOTP"));
                                    ((NormalTextView) findCachedView(ViewIds.textRef)).setText(getRefOtp());
                                    ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                                    // The reply's mobileNumber replaces the field, and
                                    // callRefreshOtpView masks it for display.
                                    setMobileNumber(jsonData.getString("mobileNumber"));
                                    OtpFragment.callRefreshOtpView(OtpFragment.this);
                                    message = "รหัส OTP ได้ถูกส่งไปยังหมายเลขของท่านแล้ว";
                                    showFinishingDialog(message, false);
                                } else {
                                    if (result.optInt("error_code", 0) == 403) {
                                        // RequestOtpForAccountTokenRetry reruns
                                        // requestOtpForAccount.
                                        OtpFragment.this.refreshToken(new RequestOtpForAccountTokenRetry(OtpFragment.this));
                                    } else {
                                        message = result.optString("friendly_msg_th", "");
                                        showFinishingDialog(message, false);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            String msg = String.valueOf(AppConfig.INSTANCE.getNoticeText());
                            showFinishingDialog(msg, false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        setSubmitting(false);
                        try {
                            String msg = AppConfig.INSTANCE.getNoticeText();
                            OtpFragment.this.showFinishingDialog(msg, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public final void requestChangeMobileFromNumberOtp() {
        if (isSubmitting) return;
        isSubmitting = true;
        showLoading();
        // Step one: sends mobileNumber and accessToken with the app name. The reply carries the
        // e-mail address that is then masked.
        ApiService.DefaultImpls.requestOtpChangeTelephone(
                ApiClient2.Companion.getApiService(),
                mobileNumber,
                accessToken,
                AppConfig.INSTANCE.getAppNameValue(),
                null,
                8,
                null)
                .enqueue(new Callback<ResponseBody>() {
                    @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        setSubmitting(false);
                        dismissLoading();
                        String message;
                        if (response.isSuccessful()) {
                            try {
                                String responseBody = response.body() != null ? response.body().string() : null;
                                JsonWrapper result = new JsonWrapper(responseBody);
                                if (result.optInt("status", 0) == 1) {
                                    String decryptedData = new Decryptor().decrypt(result.getString("data"));
                                    JsonWrapper jsonData = new JsonWrapper(decryptedData);
                                    // email and refOTP are optional and default to "".
                                    // callRequestEmc clears the input and masks the new
                                    // contactEmail before the countdown restarts.
                                    OtpFragment.this.setEmail(jsonData.optString("email", ""));
                                    OtpFragment.this.setRefOtp(jsonData.optString("refOTP", ""));
                                    ((NormalTextView) findCachedView(ViewIds.textRef)).setText(OtpFragment.this.getRefOtp());
                                    ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                                    OtpFragment.callRequestEmc(OtpFragment.this);
                                    message = "รหัส OTP ได้ถูกส่งไปยังอีเมลของท่านแล้ว";
                                    showFinishingDialog(message, false);
                                } else {
                                    if (result.optInt("error_code", 0) == 403) {
                                        // RequestEmailVerificationTokenRetry reruns
                                        // requestChangeMobileFromNumberOtp.
                                        OtpFragment.this.refreshToken(new RequestEmailVerificationTokenRetry(OtpFragment.this));
                                    } else {
                                        message = result.optString("friendly_msg_th", "");
                                        showFinishingDialog(message, false);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            String msg = String.valueOf(AppConfig.INSTANCE.getNoticeText());
                            showFinishingDialog(msg, false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        setSubmitting(false);
                        dismissLoading();
                        try {
                            String msg = AppConfig.INSTANCE.getNoticeText();
                            OtpFragment.this.showFinishingDialog(msg, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests the step-two code. With showRetry true (the step-one success dialog or a retry
     * button), success opens a new OTPActivity in step-two mode and errors offer a retry dialog.
     * With false (resend or the readArguments fallback), success refreshes this screen and errors
     * show plain dialogs.
     */
    public final void requestChangeMobileFromNumberTypeOtp(boolean showRetry) {
        if (isSubmitting) return;
        isSubmitting = true;
        showLoading();
        ApiService.DefaultImpls.requestOtpChangeTelephoneStep2(
                ApiClient2.Companion.getApiService(),
                mobileNumber,
                accessToken,
                AppConfig.INSTANCE.getAppNameValue(),
                null,
                8,
                null)
                .enqueue(new Callback<ResponseBody>() {
                    @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        setSubmitting(false);
                        dismissLoading();
                        String message;
                        if (response.isSuccessful()) {
                            try {
                                String responseBody = response.body() != null ? response.body().string() : null;
                                JsonWrapper result = new JsonWrapper(responseBody);
                                if (result.optInt("status", 0) == 1) {
                                    String decryptedData = new Decryptor().decrypt(result.getString("data"));
                                    JsonWrapper jsonData = new JsonWrapper(decryptedData);
                                    setRefOtp(jsonData.optString("refOTP", ""));
                                    // The new OTPActivity gets refOTP, user, mobileNumber, email,
                                    // accessToken as "dataType" and the step-two type, the keys
                                    // that readArguments reads in that mode. This host then
                                    // reports RESULT_OK and finishes.
                                    if (showRetry) {
                                        Intent intent = new Intent(Objects.requireNonNull(getActivity()), OTPActivity.class);
                                        intent.putExtra("refOTP", getRefOtp());
                                        intent.putExtra("user", getUserInfo(OtpFragment.this));
                                        intent.putExtra("mobileNumber", getMobileNumber());
                                        intent.putExtra("email", getEmail());
                                        intent.putExtra("dataType", getOtpRef());
                                        intent.putExtra("type", OTPActivity.Companion.getTypeChangeMobileFromNumberType());
                                        startActivity(intent);
                                        Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK);
                                        Objects.requireNonNull(getActivity()).finish();
                                        return;
                                    }
                                    ((NormalTextView) findCachedView(ViewIds.textRef)).setText(getRefOtp());
                                    ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                                    OtpFragment.callRefreshOtpView(OtpFragment.this);
                                    message = "รหัส OTP ได้ถูกส่งไปยังหมายเลขของท่านแล้ว";
                                    showFinishingDialog(message, false);
                                } else {
                                    if (result.optInt("error_code", 0) == 403) {
                                        // RequestOtpAndNavigateTokenRetry works showRetry out
                                        // again from mode instead of reusing the value of this
                                        // call.
                                        OtpFragment.this.refreshToken(new RequestOtpAndNavigateTokenRetry(OtpFragment.this));
                                    } else if (showRetry) {
                                        // The retry button calls callRetryRequest with true, so
                                        // the retried call keeps the hand-off to a new screen.
                                        showConfirmDialog(result.optString("friendly_msg_th", ""), "ลองอีกครั้ง",
                                                () -> OtpFragment.callRetryRequest(OtpFragment.this, true));
                                    } else {
                                        message = result.optString("friendly_msg_th", "");
                                        showFinishingDialog(message, false);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            // An HTTP error with showRetry offers the retry dialog instead of the
                            // plain notice dialog.
                            if (showRetry) {
                                String msg = AppConfig.INSTANCE.getNoticeText();
                                showConfirmDialog(msg, "ลองอีกครั้ง",
                                        () -> OtpFragment.callRetryRequest(OtpFragment.this, true));
                                return;
                            }
                            String msg = String.valueOf(AppConfig.INSTANCE.getNoticeText());
                            showFinishingDialog(msg, false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        setSubmitting(false);
                        dismissLoading();
                        try {
                            if (showRetry) {
                                String msg = AppConfig.INSTANCE.getNoticeText();
                                showConfirmDialog(msg, "ลองอีกครั้ง",
                                        () -> OtpFragment.callRetryRequest(OtpFragment.this, true));
                            } else {
                                String msg = AppConfig.INSTANCE.getNoticeText();
                                OtpFragment.this.showFinishingDialog(msg, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // Requests an OTP for the user's mobile number and citizen id
    public final void requestEmcOtp() {
        final UserInfo currentUser = user;
        if (currentUser == null) return;

        showLoading();
        ApiService apiService = ApiClient2.Companion.getApiService();
        // phoneNumber holds the user's card number with dashes removed, and citizenId holds
        // user.amount. Both are sent with the app name and channel.
        String phoneNumber = StringsKt.replace(currentUser.getCardNumber(), "-", "", false);
        String citizenId = currentUser.amount;
        String appName = ThemeManager.Companion.getAppNameValue();
        Call<ResponseBody> otpCall = ApiService.callsKt.requestOtpEMC(apiService, phoneNumber, citizenId, appName, channel, null, 16, null);
        otpCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> apiResponse) {
                dismissLoading();
                if (apiResponse.isSuccessful()) {
                    try {
                        final String responseText = apiResponse.body() != null ? apiResponse.body().string() : null;
                        Intrinsics.checkNotNull(responseText);

                        JsonWrapper responseData = new JsonWrapper(responseText);
                        int status = responseData.getIntOrDefault("status", 0);

                        if (status == 1) {
                            String decryptedData = new Decryptor().decrypt(responseData.getString("data"));
                            final JSONObject dataJsonObject = new JsonWrapper(decryptedData);
                            setMobileNumber(dataJsonObject.getString("mobileNumber")); // get phone number
                            setRefOtp(dataJsonObject.getString("refOTP")); // get ref otp code
                            // binding view data
                            ((NormalTextView) findCachedViewById(ViewIds.textRef)).setText(getRefOtp());
                            ((NormalTextView) findCachedViewById(ViewIds.textOTP)).setText("123456");
                            callRefreshOtpView(OtpFragment.this);
                            showFinishingDialog("รหัส OTP ได้ถูกส่งไปยังหมายเลขของท่านแล้ว", false);
                        }
                        else {
                            int errorCode = responseData.getIntOrDefault("error_code", 0);
                            // A 403 refreshes the session and reruns requestEmcOtp, which reads
                            // user and channel again.
                            if (errorCode == 403) {
                                // refresh the token, then send the request again
                                refreshToken(() -> {
                                    requestEmcOtp();
                                    return Unit.INSTANCE;
                                });
                                return;
                            }
                            // Other statuses show friendly_msg_th with true.
                            showFinishingDialog(responseData.getStringOrDefault("friendly_msg_th", ""), true);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showFinishingDialog(String.valueOf(ThemeManager.Companion.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoading();
                try {
                    showFinishingDialog(ThemeManager.Companion.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void requestPrimaryOtp() {
        final UserInfo currentUser = user;
        if (currentUser == null) return;

        // getTypeSecondary selects "PIN", every other mode "PASSWORD".
        final String password = mode == OTPActivity.Companion.getTypeSecondary() ? "PIN" : "PASSWORD";

        showLoading();
        ApiService apiService = ApiClient2.Companion.getApiService();
        // userId and pwd hold the user's ID card and birth date. dataType, from the encryptMobile
        // argument, is sent too.
        String userId = currentUser.getIdCard();
        String pwd = currentUser.getBirthDate();

        String appName = ThemeManager.Companion.getAppNameValue();

        Call<ResponseBody> forgotPasswordCall = ApiService.callsKt.requestOtpForgotPassword(apiService, userId, pwd, appName, dataType, password, null, 32, null);
        forgotPasswordCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> apiResponse) {
                dismissLoading(); // close loading view
                if (apiResponse.isSuccessful()) {
                    try {
                        ResponseBody body = apiResponse.body();
                        final String responseText = body != null ? body.string() : null;
                        Intrinsics.checkNotNull(responseText);

                        final JsonWrapper response = new JsonWrapper(responseText);
                        int status = response.getIntOrDefault("status", 0);
                        String message = "";
                        String data;
                        if (status == 1) {
                            data = new Decryptor().decrypt(response.getString("data"));
                            JSONObject resultRequest = new JsonWrapper(data);

                            setMobileNumber(resultRequest.getString("mobileNumber")); // get phone number from response
                            setRefOtp(resultRequest.getString("refOTP")); // get ref-otp from response
                            setRefNumber(resultRequest.getString("refNumber")); // get ref-num from response
                            // The reply's userName replaces username and is copied into user, so
                            // later screens get the updated name.
                            setUserName(resultRequest.getString("userName")); // new user name
                            // save new user name
                            UserInfo userInfo = getUserInfo(OtpFragment.this);
                            Intrinsics.checkNotNull(userInfo);
                            userInfo.setUsername(getUserName());
                            // binding view data
                            ((NormalTextView) findCachedViewById(ViewIds.textRef)).setText(getRefOtp());
                            ((NormalTextView) findCachedViewById(ViewIds.textOTP)).setText("123456");
                            callRefreshOtpView(OtpFragment.this);

                            message = "รหัส OTP ได้ถูกส่งไปยังหมายเลขของท่านแล้ว";
                        } else {
                            // There is no 403 branch here: any other status shows friendly_msg_th,
                            // and all statuses use false.
                            message = response.getStringOrDefault("friendly_msg_th", "");
                        }
                        // show pop-up dialog with message
                        showFinishingDialog(message, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showFinishingDialog(String.valueOf(ThemeManager.Companion.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoading();
                try {
                    showFinishingDialog(ThemeManager.Companion.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Request OTP for Vendor
    public final void requestIlMobileOtp() {
        showLoading();
        ApiService apiService = ApiClient2.Companion.getApiService();

        ILSelectVendorActivity.Companion info = ILSelectVendorActivity.Companion;
        // Each vendor flag becomes 1 or 0. Example: T true with U, W and NCB false sends 1, 0, 0,
        // 0.
        int flagT = info.getFlagT() ? 1 : 0;
        int flagU = info.getFlagU() ? 1 : 0;
        int flagW = info.getFlagW() ? 1 : 0;
        int ncbFlag = info.getIlNcbFlag() ? 1 : 0;
        String appName = ThemeManager.Companion.getAppNameValue();

        Call<ResponseBody> sendOtpCall = ApiService.callsKt.requestOtpILContract(apiService, flagT, flagU, flagW, ncbFlag, appName, null, 32, null);
        sendOtpCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> apiResponse) {
                dismissLoading();
                if (apiResponse.isSuccessful()) {
                    try {
                        final String responseText = apiResponse.body() != null ? apiResponse.body().string() : null;
                        Intrinsics.checkNotNull(responseText);

                        JsonWrapper json = new JsonWrapper(responseText);
                        String message = "";

                        if (json.getIntOrDefault("status", 0) == 1) {
                            String decryptedData = new Decryptor().decrypt(json.getString("data"));
                            final JSONObject dataJson = new JsonWrapper(decryptedData);
                            setMobileNumber(dataJson.getString("mobileNumber")); // returned phone number
                            setRefOtp(dataJson.getString("refOTP")); // returned ref-otp from response
                            // binding data with view
                            ((NormalTextView) findCachedViewById(ViewIds.textRef)).setText(getRefOtp());
                            ((NormalTextView) findCachedViewById(ViewIds.textOTP)).setText("123456");
                            callRefreshOtpView(OtpFragment.this);
                            message = "รหัส OTP ได้ถูกส่งไปยังหมายเลขของท่านแล้ว";

                        } else {
                            if (json.getIntOrDefault("error_code", 0) == 403) {
                                // refresh the token, then send the request again
                                refreshToken(() -> {
                                    requestIlMobileOtp();
                                    return Unit.INSTANCE;
                                });
                                return;
                            }
                            // Other statuses, and HTTP and transport errors, show their message
                            // with false.
                            message = json.getStringOrDefault("friendly_msg_th", "");
                        }

                        showFinishingDialog(message, false);
                    } catch (Exception ignored) {
                    }
                }
                else {
                    showFinishingDialog(String.valueOf(ThemeManager.Companion.getNoticeText()), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoading();
                try {
                    showFinishingDialog(ThemeManager.Companion.getNoticeText(), false);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // OTP code generation to login
    public final void requestLoginOtp() {
        final UserInfo currentUser = user;
        if (currentUser == null) return;

        showLoading();
        ApiService apiService = ApiClient2.Companion.getApiService();

        // This mobileNumber is a local that holds the card number without dashes; the field of the
        // same name is not sent.
        String mobileNumber = StringsKt.replace(currentUser.getCardNumber(), "-", "", false);
        // The card number, the citizen id and the birth date (sent in the onesignalId local) come
        // from the user the starting screen filled in.
        String citizenId = currentUser.getIdCard();
        String onesignalId = currentUser.getBirthDate();
        String appName = ThemeManager.Companion.getAppNameValue();
        // Only quaternary mode sends "login" together with dataType. Any other mode sends
        // "register" and an empty dataType.
        String action = mode == OTPActivity.Companion.getTypeQuaternary() ? "login" : "register";
        String dataType = mode == OTPActivity.Companion.getTypeQuaternary() ? OtpFragment.this.dataType : "";

        Call<ResponseBody> sendOtpCall = ApiService.callsKt.requestOtpLogin(apiService, mobileNumber, citizenId, onesignalId, appName, action, dataType, null, 64, null);
        sendOtpCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> apiResponse) {
                dismissLoading();
                if (apiResponse.isSuccessful()) {
                    try {
                        final String responseText = apiResponse.body() != null ? apiResponse.body().string() : null;
                        Intrinsics.checkNotNull(responseText);

                        final JsonWrapper response = new JsonWrapper(responseText);

                        if (response.getIntOrDefault("status", 0) == 1) {
                            final String decryptedData = new Decryptor().decrypt(response.getString("data"));
                            final JSONObject data = new JsonWrapper(decryptedData);
                            setMobileNumber(data.getString("mobileNumber")); // extract phone number from response
                            setRefOtp(data.getString("refOTP")); // extract otp from response
                            setRefNumber(data.getString("refNumber")); // extract Ref-num from response
                            // The reply's email is required here. A reply without it throws into
                            // the catch after mobileNumber and both references have been set.
                            setEmail(data.getString("email")); // extract email from response

                            // binding ref data with view
                            ((NormalTextView) findCachedViewById(ViewIds.textRef)).setText(getRefOtp());
                            ((NormalTextView) findCachedViewById(ViewIds.textOTP)).setText("123456");
                            callRefreshOtpView(OtpFragment.this);
                            // popup message
                            showFinishingDialog("รหัส OTP ได้ถูกส่งไปยังหมายเลขของท่านแล้ว", false);
                        }
                        else {
                            // There is no 403 branch; a refused status shows friendly_msg_th with
                            // true.
                            showFinishingDialog(response.getStringOrDefault("friendly_msg_th", ""), true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    showFinishingDialog(String.valueOf(ThemeManager.Companion.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoading();
                try {
                    showFinishingDialog(ThemeManager.Companion.getNoticeText(), true);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same inputs as requestLoginOtp but posted to the register endpoint.
     */
    public final void requestDefaultOtp() {
        // Same null-user guard, loading and reply handling as requestLoginOtp, also without a 403
        // retry.
        final UserInfo currentUser = user;
        if (currentUser == null) return;

        showLoading();
        ApiService apiService = ApiClient2.Companion.getApiService();

        String mobileNumber = StringsKt.replace(currentUser.getCardNumber(), "-", "", false);
        String citizenId = currentUser.getIdCard();
        String onesignalId = currentUser.getBirthDate();
        String appName = ThemeManager.Companion.getAppNameValue();
        String action = mode == OTPActivity.Companion.getTypeQuaternary() ? "login" : "register";
        String dataType = mode == OTPActivity.Companion.getTypeQuaternary() ? OtpFragment.this.dataType : "";

        // The arguments are built exactly as in requestLoginOtp. Only the endpoint differs:
        // requestOtpRegister instead of requestOtpLogin.
        Call<ResponseBody> sendOtpCall = ApiService.callsKt.requestOtpRegister(apiService, mobileNumber, citizenId, onesignalId, appName, action, dataType, null, 64, null);
        sendOtpCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> apiResponse) {
                dismissLoading();
                if (apiResponse.isSuccessful()) {
                    try {
                        final String responseText = apiResponse.body() != null ? apiResponse.body().string() : null;
                        Intrinsics.checkNotNull(responseText);

                        final JsonWrapper response = new JsonWrapper(responseText);

                        if (response.getIntOrDefault("status", 0) == 1) {
                            final String decryptedData = new Decryptor().decrypt(response.getString("data"));
                            final JSONObject data = new JsonWrapper(decryptedData);
                            setMobileNumber(data.getString("mobileNumber")); // extract phone number from response
                            setRefOtp(data.getString("refOTP")); // extract otp from response
                            setRefNumber(data.getString("refNumber")); // extract Ref-num from response
                            setEmail(data.getString("email")); // extract email from response

                            // binding ref data with view
                            ((NormalTextView) findCachedViewById(ViewIds.textRef)).setText(getRefOtp());
                            ((NormalTextView) findCachedViewById(ViewIds.textOTP)).setText("123456");
                            callRefreshOtpView(OtpFragment.this);
                            // popup message
                            showFinishingDialog("รหัส OTP ได้ถูกส่งไปยังหมายเลขของท่านแล้ว", false);
                        }
                        else {
                            showFinishingDialog(response.getStringOrDefault("friendly_msg_th", ""), true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    showFinishingDialog(String.valueOf(ThemeManager.Companion.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoading();
                try {
                    showFinishingDialog(ThemeManager.Companion.getNoticeText(), true);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void requestReissueOtp() {
        if (user == null) return;

        showLoading();
        ApiService apiService = ApiClient2.Companion.getApiService();
        String appName = ThemeManager.Companion.getAppNameValue();
        // Sends the current mobileNumber field with the app name. The reply replaces mobileNumber,
        // refOtp and refNumber.
        final Call<ResponseBody> resendOtp = ApiService.callsKt.requestOtpReissue(apiService, mobileNumber, appName, null, 4, null);
        resendOtp.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> apiResponse) {
                dismissLoading();
                if (apiResponse.isSuccessful()) {
                    try {
                        final String responseText = apiResponse.body() != null ? apiResponse.body().string() : null;
                        Intrinsics.checkNotNull(responseText);

                        final JsonWrapper jsonWrapper = new JsonWrapper(responseText);
                        final int status = jsonWrapper.getIntOrDefault("status", 0);

                        if (status == 1) {
                            // parse encrypted data from response
                            String decryptedData = new Decryptor().decrypt(jsonWrapper.getString("data"));
                            final JSONObject jsonData = new JsonWrapper(decryptedData);
                            setMobileNumber(jsonData.getString("mobileNumber")); // extract phone number
                            setRefOtp(jsonData.getString("refOTP")); // extract refOTP
                            setRefNumber(jsonData.getString("refNumber")); // extract refNumber
                            // binding the data with view
                            ((NormalTextView) findCachedViewById(ViewIds.textRef)).setText(getRefOtp());
                            ((NormalTextView) findCachedViewById(ViewIds.textOTP)).setText("123456");
                            callRefreshOtpView(OtpFragment.this);
                            // show message in pop-up
                            showFinishingDialog("รหัส OTP ได้ถูกส่งไปยังหมายเลขของท่านแล้ว", false);
                        }
                        else {
                            int errorCode = jsonWrapper.getIntOrDefault("error_code", 0);
                            if (errorCode == 403) {
                                // refresh the token, then send the request again
                                refreshToken(() -> {
                                    requestReissueOtp();
                                    return Unit.INSTANCE;
                                });
                                return;
                            }
                            // Refused statuses use true, while the HTTP and transport errors below
                            // use false.
                            showFinishingDialog(jsonWrapper.getStringOrDefault("friendly_msg_th", ""), true);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showFinishingDialog(String.valueOf(ThemeManager.Companion.getNoticeText()), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoading();
                try {
                    showFinishingDialog(ThemeManager.Companion.getNoticeText(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void confirmOtp() {
        // Runs after a verified activation code through callRequestCardless, and returns silently
        // without a user.
        final UserInfo currentUser = user;
        if (currentUser == null) return;

        showLoading();
        ApiService apiService = ApiClient2.Companion.getApiService();
        // saveActivateCard takes the user's birth date.
        String birthDate = currentUser.getBirthDate();
        String appName = ThemeManager.Companion.getAppNameValue();
        // The mobileNumber field is sent unchanged, alongside the birth date.
        final Call<ResponseBody> confirmOtp = ApiService.callsKt.saveActivateCard(apiService, birthDate, mobileNumber, appName, null, 8, null);
        confirmOtp.enqueue(new Callback<ResponseBody>() {
            // opens the home screen with the user and closes the current activity
            public static final void navigateHome(OtpFragment fragment) {
                // The card is active now: the hub's account tab offers the card's services, as after a reissue.
                HomeActivity.Companion.setDreamPlusEnabled(true);
                Intent intent = new Intent(fragment.getActivity(), HomeActivity.class);
                intent.putExtra("user", getUserInfo(fragment));
                fragment.startActivity(intent);
                Activity activity = fragment.getActivity();
                Intrinsics.checkNotNull(activity);
                activity.setResult(Activity.RESULT_OK);
                Activity currentActivity = fragment.getActivity();
                Intrinsics.checkNotNull(currentActivity);
                currentActivity.finish();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> apiResponse) {
                dismissLoading();
                if (apiResponse.isSuccessful()) {
                    try {
                        final String responseText = apiResponse.body() != null ? apiResponse.body().string() : null;
                        Intrinsics.checkNotNull(responseText);

                        final JsonWrapper jsonWrapper = new JsonWrapper(responseText);
                        final int status = jsonWrapper.getIntOrDefault("status", 0);
                        String message = "";

                        if (status == 1) {
                            final OtpFragment that = OtpFragment.this;
                            // Navigation waits for the user to acknowledge the success dialog.
                            that.showConfirmDialog(
                                "เปิดใช้งานบัตรสำเร็จ", "ตกลง",
                                () -> navigateHome(that)
                            );
                            return;
                        }
                        else {
                            int errorCode = jsonWrapper.getIntOrDefault("error_code", 0);
                            if (errorCode == 403) {
                                // refresh the token, then send the request again
                                refreshToken(() -> {
                                    // A 403 refreshes the session and reruns confirmOtp.
                                    confirmOtp();
                                    return Unit.INSTANCE;
                                });
                                return;
                            } else {
                                message = jsonWrapper.getStringOrDefault("friendly_msg_th", "");
                            }
                        }
                        showFinishingDialog(message, true);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showFinishingDialog(String.valueOf(ThemeManager.Companion.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoading();
                try {
                    showFinishingDialog(ThemeManager.Companion.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the profile silently, with no loading and no dialogs. On status 1 the decrypted data
     * becomes a ThemeItem, which is stored as app info in ThemeManager and saved through
     * SessionManager. Every failure is ignored or only printed.
     */
    public final void loadProfile() {
        ApiService.DefaultImpls.getProfile(ApiClient2.Companion.getApiService(), null, 1, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        JsonWrapper wrapper = new JsonWrapper(body.string());
                        if (wrapper.getIntOrDefault("status", 0) == 1) {
                            String result = new Decryptor().decrypt(wrapper.getString("data"));
                            JsonWrapper wrapper2 = new JsonWrapper(result);
                            ThemeManager themeManager = ThemeManager.INSTANCE;
                            ThemeItem userProfile = new ThemeItem(wrapper2);
                            themeManager.setAppInfo(userProfile);
                            SessionManager sessionManager = SessionManager.INSTANCE;
                            FragmentActivity activity = OtpFragment.this.getActivity();
                            sessionManager.saveAppInfo(activity, themeManager.getAppInfo());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    public final void submitEmailOtp(String otpCode) {
        if (this.isSubmitting) {
            return;
        }
        this.isSubmitting = true;
        showLoading();
        // Sends contactEmail, refOtp, the code, accessToken and ThemeManager's session token.
        ApiService.DefaultImpls.verifyOTPChangeEmail(ApiClient2.Companion.getApiService(), this.contactEmail, this.refOtp, otpCode, this.accessToken, ThemeManager.INSTANCE.getSessionToken(), null, 32, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                setSubmitting(false);
                dismissLoading();
                // An HTTP error returns right after its dialog, and the typed code is kept.
                if (!response.isSuccessful()) {
                    showFinishingDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), true);
                    return;
                }
                try {
                    ResponseBody body = response.body();
                    JsonWrapper json = new JsonWrapper(body.string());
                    if (json.getIntOrDefault("status", 0) == 1) {
                        OtpFragment fragment = OtpFragment.this;
                        // Success shows a titled dialog whose action reports RESULT_OK and
                        // finishes the host.
                        fragment.showTitledDialog("ระบบได้ส่ง E-mail Activate* แล้ว", "กรุณาเข้าไป คลิก \"ยืนยันอีเมล\" บน e-mail address ที่ท่านลงทะเบียนแจ้งเปลี่ยนใหม่ ก่อนเวลา 23.00 น. ภายในวันเดียวกัน โดยท่านสามารถค้นหาอีเมลจาก ชื่อผู้ส่ง noreply@service.example \n\n*หากไม่พบอีเมลใน inbox กรุณาตรวจสอบ junk mail\n**บริษัทฯ จะยกเลิกการเปลี่ยนแปลงข้อมูลทันที หากท่านไม่ได้คลิก \"ยืนยันอีเมล\" ภายในเวลาที่กำหนด", () -> {
                            fragment.requireActivity().setResult(Activity.RESULT_OK);
                            fragment.requireActivity().finish();
                        });
                        return;
                    }
                    if (json.getIntOrDefault("error_code", 0) == 403) {
                        OtpFragment fragment = OtpFragment.this;
                        // A 403 refreshes the session and reruns submitEmailOtp with the same
                        // code.
                        fragment.refreshToken(() -> fragment.submitEmailOtp(otpCode));
                        return;
                    }
                    ((OtpView) findCachedView(ViewIds.otpView)).setText("");
                    if (json.getIntOrDefault("api_code", 0) == 202) {
                        OtpFragment fragment2 = OtpFragment.this;
                        String string2 = json.getStringOrDefault("friendly_msg_th", "");
                        fragment2.showFinishingDialog(string2, false);
                        return;
                    }
                    OtpFragment fragment3 = OtpFragment.this;
                    String string3 = json.getStringOrDefault("friendly_msg_th", "");
                    fragment3.showFinishingDialog(string3, false);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                setSubmitting(false);
                dismissLoading();
                try {
                    showFinishingDialog(ThemeManager.INSTANCE.getNoticeText(), true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public final void submitChangeMobileFromNumberOtp(String otpCode) {
        if (this.isSubmitting) {
            return;
        }
        this.isSubmitting = true;
        showLoading();
        // Step-one verify: sends mobileNumber, refOtp, the code, accessToken and the session
        // token.
        ApiService.DefaultImpls.verifyOTPChangeTelephone(ApiClient2.Companion.getApiService(), this.mobileNumber, this.refOtp, otpCode, this.accessToken, ThemeManager.INSTANCE.getSessionToken(), null, 32, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                setSubmitting(false);
                dismissLoading();
                if (!response.isSuccessful()) {
                    showFinishingDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), true);
                    return;
                }
                try {
                    ResponseBody body = response.body();
                    JsonWrapper json = new JsonWrapper(body.string());
                    if (json.getIntOrDefault("status", 0) == 1) {
                        OtpFragment fragment = OtpFragment.this;
                        String string = fragment.getString(com.dormerex.android.umay.R.string.text_dialog_notify_send_otp_to_mobile);
                        OtpFragment fragment1 = OtpFragment.this;
                        // Closing the success dialog calls onMobileOtpDialogClosed with true,
                        // which requests the step-two code and, once it arrives, opens the next
                        // OTP screen.
                        fragment.showConfirmDialog(string, "ตกลง", () -> OtpFragment.onMobileOtpDialogClosed(fragment1, true));
                        return;
                    }
                    if (json.getIntOrDefault("error_code", 0) == 403) {
                        OtpFragment fragment = OtpFragment.this;
                        // A 403 refreshes the session and reruns this verify with the same code.
                        fragment.refreshToken(() -> fragment.submitChangeMobileFromNumberOtp(otpCode));
                        return;
                    }
                    ((OtpView) findCachedView(ViewIds.otpView)).setText("");
                    if (json.getIntOrDefault("api_code", 0) == 202) {
                        OtpFragment fragment2 = OtpFragment.this;
                        String string2 = json.getStringOrDefault("friendly_msg_th", "");
                        fragment2.showFinishingDialog(string2, false);
                        return;
                    }
                    OtpFragment fragment3 = OtpFragment.this;
                    String string3 = json.getStringOrDefault("friendly_msg_th", "");
                    fragment3.showFinishingDialog(string3, false);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                setSubmitting(false);
                dismissLoading();
                try {
                    showFinishingDialog(ThemeManager.INSTANCE.getNoticeText(), true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public final String getOtpRef() {

        // Holds the same value as getAccessToken. requestChangeMobileFromNumberTypeOtp sends it as
        // the "dataType" extra of the step-two screen.
        return this.accessToken;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final void submitChangeDataOtp(String otpCode) {
        boolean isEmpty;
        if (this.isSubmitting) {
            return;
        }
        this.isSubmitting = true;
        showLoading();
        // Keys of the attachment groups that hold at least one file
        ArrayList arrayList = new ArrayList();
        // Keeps only the tempFiles keys whose collection holds at least one file. Example: {X:
        // [f], Y: []} gives "X", and null or empty collections are skipped the same way.
        for (String next : ThemeManager.INSTANCE.getTempFiles().keySet()) {
            Collection<File> collection = (Collection) ThemeManager.INSTANCE.getTempFiles().get(next);
            if (collection != null && !collection.isEmpty()) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }
            if (!isEmpty) {
                arrayList.add(next);
            }
        }
        String keysString = CollectionsKt.joinToString(arrayList, ",", "", "", -1, "...", null);
        // apiPath starts as "info/otp/validate" and every field as null. Each branch below fills
        // only the fields its endpoint needs, and the rest are passed as null.
        String apiPath = "info/otp/validate";
        String buildingType = null;
        String buildingName = null;
        String moo = null;
        String road = null;
        String soi = null;
        String houseNo = null;
        String village = null;
        String floor = null;
        String subDistrict = null;
        String district = null;
        String province = null;
        String roomNo = null;
        String postalCode = null;
        String titleEnCode = null;
        String firstName = null;
        String lastName = null;
        String firstNameEn = null;
        String lastNameEn = null;
        String docType = null;
        String telNumber = null;
        String telExtension = null;
        String transferVia = null;
        String companyName = null;
        String department = null;
        String position = null;
        // The OTP mode decides the endpoint and which fields are sent
        if (this.mode == OTPActivity.Companion.getTypeHomeAddress()) {
            buildingType = this.addressData.getBuildingTypeCode();
            buildingName = this.addressData.getBuildingName();
            moo = this.addressData.getMoo();
            road = this.addressData.getRoad();
            soi = this.addressData.getSoi();
            houseNo = this.addressData.getAddressNumber();
            village = this.addressData.getVillageName();
            floor = this.addressData.getFloor();
            subDistrict = this.addressData.getTambolCode();
            district = this.addressData.getAmphurCode();
            province = this.addressData.getProvinceCode();
            roomNo = this.addressData.getRoomNo();
            postalCode = this.addressData.getZipCode();
            apiPath = "home/address/otp/verify";
        } else if (this.mode == OTPActivity.Companion.getTypeHomeTel()) {
            // Telephone modes send the number, the extension and getToNumber's value as
            // transferVia; the address fields stay null.
            telNumber = this.addressData.getTelephoneNumber();
            telExtension = this.addressData.getExtensionNumber();
            transferVia = this.addressData.getToNumber();
            apiPath = "tel/home/otp/verify";
        } else if (this.mode == OTPActivity.Companion.getTypeOfficeAddress()) {
            buildingType = this.addressData.getBuildingTypeCode();
            buildingName = this.addressData.getBuildingName();
            moo = this.addressData.getMoo();
            road = this.addressData.getRoad();
            soi = this.addressData.getSoi();
            houseNo = this.addressData.getAddressNumber();
            village = this.addressData.getVillageName();
            floor = this.addressData.getFloor();
            subDistrict = this.addressData.getTambolCode();
            district = this.addressData.getAmphurCode();
            province = this.addressData.getProvinceCode();
            roomNo = this.addressData.getRoomNo();
            postalCode = this.addressData.getZipCode();
            // The office address sends the same address fields as the home address, plus the
            // office name, department and office type code.
            companyName = this.addressData.getOfficeName();
            department = this.addressData.getDepartment();
            position = this.addressData.getOfficeTypeCode();
            apiPath = "office/address/otp/verify";
        } else {
            // Rest of the chain: office telephone gets the telephone fields and
            // "tel/office/otp/verify". Home documents send "H" and office documents "O" to
            // "senddoc/address/otp/verify", with only docType set. Any remaining mode sends the
            // full address plus the Thai and English names from addressInfo to
            // "info/otp/validate".
            if (this.mode != OTPActivity.Companion.getTypeOfficeTel()) {
                if (this.mode == OTPActivity.Companion.getTypeDocHome()) {
                    docType = "H";
                    apiPath = "senddoc/address/otp/verify";
                } else if (this.mode != OTPActivity.Companion.getTypeDocOffice()) {
                    buildingType = this.addressData.getBuildingTypeCode();
                    buildingName = this.addressData.getBuildingName();
                    moo = this.addressData.getMoo();
                    road = this.addressData.getRoad();
                    soi = this.addressData.getSoi();
                    houseNo = this.addressData.getAddressNumber();
                    village = this.addressData.getVillageName();
                    floor = this.addressData.getFloor();
                    subDistrict = this.addressData.getTambolCode();
                    district = this.addressData.getAmphurCode();
                    province = this.addressData.getProvinceCode();
                    roomNo = this.addressData.getRoomNo();
                    postalCode = this.addressData.getZipCode();
                    titleEnCode = this.addressInfo.getTitleNameCode();
                    firstName = this.addressInfo.getCustomerNameTh();
                    lastName = this.addressInfo.getCustomerSurnameTh();
                    firstNameEn = this.addressInfo.getCustomerNameEn();
                    lastNameEn = this.addressInfo.getCustomerSurnameEn();
                    apiPath = "info/otp/validate";
                } else {
                    docType = "O";
                    apiPath = "senddoc/address/otp/verify";
                }
            } else {
                telNumber = this.addressData.getTelephoneNumber();
                telExtension = this.addressData.getExtensionNumber();
                transferVia = this.addressData.getToNumber();
                apiPath = "tel/office/otp/verify";
            }
        }
        // The argument order follows the keys of verifyOTPChangeAddress. Many adjacent parameters are
        // Strings, so a swap would still compile.
        ApiService.DefaultImpls.verifyOTPChangeAddress(ApiClient2.Companion.getApiService(), apiPath, this.accountId, buildingType, buildingName, village, houseNo, floor, roomNo, moo, soi, road, subDistrict, district, province, postalCode, titleEnCode, firstName, lastName, firstNameEn, lastNameEn, docType, telNumber, transferVia, telExtension, position, companyName, department, this.refOtp, otpCode, keysString, ThemeManager.INSTANCE.getSessionToken(), null, Integer.MIN_VALUE, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                setSubmitting(false);
                dismissLoading();
                if (!response.isSuccessful()) {
                    showFinishingDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), true);
                    return;
                }
                try {
                    ResponseBody body = response.body();
                    JsonWrapper wrapper = new JsonWrapper(body.string());
                    if (wrapper.getIntOrDefault("status", 0) == 1) {
                        // tempFiles is emptied here only on success. Refused replies keep the
                        // attachments for another try, while onFailure empties them too.
                        ThemeManager.INSTANCE.getTempFiles().clear();
                        LoadingDialog2 dialog = new LoadingDialog2(getActivity(), com.dormerex.android.umay.R.style.AppTheme);
                        // The success message follows mode: home address, home telephone, office
                        // address, office telephone, either document mode, or otherwise personal
                        // data.
                        if (OtpFragment.getOtpMode(OtpFragment.this) == OTPActivity.Companion.getTypeHomeAddress()) {
                            dialog.setMessage("ระบบส่งคำขอเปลี่ยนแปลงที่อยู่ปัจจุบันของท่านเรียบร้อยแล้ว");
                        } else if (OtpFragment.getOtpMode(OtpFragment.this) == OTPActivity.Companion.getTypeHomeTel()) {
                            dialog.setMessage("ระบบส่งคำขอเปลี่ยนแปลงหมายเลขโทรศัพท์บ้านของท่านเรียบร้อยแล้ว");
                        } else if (OtpFragment.getOtpMode(OtpFragment.this) == OTPActivity.Companion.getTypeOfficeAddress()) {
                            dialog.setMessage("ระบบส่งคำขอเปลี่ยนแปลงที่อยู่สถานที่ทำงานของท่านเรียบร้อยแล้ว");
                        } else if (OtpFragment.getOtpMode(OtpFragment.this) == OTPActivity.Companion.getTypeOfficeTel()) {
                            dialog.setMessage("ระบบส่งคำขอเปลี่ยนแปลงหมายเลขโทรศัพท์สถานที่ทำงานของท่านเรียบร้อยแล้ว");
                        } else if (OtpFragment.getOtpMode(OtpFragment.this) == OTPActivity.Companion.getTypeDocHome() || OtpFragment.getOtpMode(OtpFragment.this) == OTPActivity.Companion.getTypeDocOffice()) {
                            dialog.setMessage("ระบบส่งคำขอเปลี่ยนแปลงสถานที่จัดส่งเอกสารของท่านเรียบร้อยแล้ว");
                        } else {
                            dialog.setMessage("ระบบส่งคำขอเปลี่ยนแปลงข้อมูลส่วนตัวของท่านเรียบร้อยแล้ว");
                        }
                        dialog.show();
                        Handler handler = new Handler();
                        // After 3000 ms the host finishes with RESULT_OK only if the dialog is
                        // still showing.
                        handler.postDelayed(() -> {
                            if(dialog.isShowing()){
                                dialog.dismiss();
                                requireActivity().setResult(Activity.RESULT_OK);
                                requireActivity().finish();
                            }

                        }, 3000L);
                        return;
                    }
                    if (wrapper.getIntOrDefault("error_code", 0) == 403) {
                        OtpFragment fragment = OtpFragment.this;
                        // A 403 refreshes the session and reruns submitChangeDataOtp, which
                        // collects the tempFiles keys again.
                        fragment.refreshToken(() -> fragment.submitChangeDataOtp(otpCode));
                        return;
                    }
                    ((OtpView) findCachedView(ViewIds.otpView)).setText("");
                    if (wrapper.getIntOrDefault("api_code", 0) == 202) {
                        OtpFragment fragment = OtpFragment.this;
                        String string = wrapper.getStringOrDefault("friendly_msg_th", "");
                        fragment.showFinishingDialog(string, false);
                        return;
                    }
                    OtpFragment fragment2 = OtpFragment.this;
                    String string2 = wrapper.getStringOrDefault("friendly_msg_th", "");
                    fragment2.showFinishingDialog(string2, false);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                setSubmitting(false);
                // A transport failure also empties tempFiles, so a later submit sends an empty
                // attachment list.
                ThemeManager.INSTANCE.getTempFiles().clear();
                dismissLoading();
                try {
                    showFinishingDialog(ThemeManager.INSTANCE.getNoticeText(), true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /*
     * The helpers below are called under these names by the methods above; each forwards to the
     * method that does the work.
     */

    public static final String getTagName() {
        // Companion.getTag reaches otpFlow through here.
        return otpFlow;
    }

    public static final int getOtpMode(OtpFragment fragment) {
        // Reads mode for the anonymous callbacks and dialogs.
        return fragment.mode;
    }

    public static final UserInfo getUserInfo(OtpFragment fragment) {
        // Same value as getUser, and may be null.
        return fragment.user;
    }

    public static final UserInfo getUser(OtpFragment fragment) {
        return fragment.user;
    }

    public final View findCachedViewById(int id) {
        // Alias of findCachedView, so it can return null in the same cases.
        return findCachedView(id);
    }

    public final Bundle getArgumentBundle() {
        // requireArguments throws IllegalStateException when there are no arguments. The catch
        // blocks in readArguments turn that into the mode's fallback request.
        return requireArguments();
    }

    public final FragmentActivity getHostActivity() {
        // getActivity is null once the fragment is detached; the dismissIfShowing helpers check
        // the result with checkNotNull.
        return getActivity();
    }

    public final void setLoadingState(boolean submitting) {
        // Only sets isSubmitting. Loading is hidden separately by dismissLoading.
        setSubmitting(submitting);
    }

    public final String getEmail() {
        // contactEmail under the name the request and submit code uses.
        return contactEmail;
    }

    public final void setEmail(String value) {
        // Replaces contactEmail, which maskContactEmail displays.
        contactEmail = value;
    }

    public final String getUserName() {
        // Same value as getUsername.
        return username;
    }

    public final void setUserName(String value) {
        // Replaces username; requestPrimaryOtp calls it before copying the name into user.
        username = value;
    }

    /** The reference shown in textRef. */
    public final String getRefText() {
        return refOtp;
    }

    /** An address, phone, document or name change, by mode (fourteen is the home address). */
    public final void requestStateFourteenOtp() {
        requestChangeDataOtp();
    }

    public final void submitStateFourteenOtp(String otp) {
        submitChangeDataOtp(otp);
    }

    /** The code was sent by SMS: shows the masked mobile number and starts the resend countdown. */
    public final void setupOtpInput() {
        maskMobileNumber();
        startCountdown();
    }

    /** The code was sent by e-mail: shows the masked e-mail and starts the resend countdown. */
    public final void setupEmailOtp() {
        maskContactEmail();
        startCountdown();
    }

    public final void clearOtpInput() {
        OtpView otpView = (OtpView) findCachedView(ViewIds.otpView);
        // The only OtpView clear that checks for null, so it does nothing when the view cannot be
        // found.
        if (otpView != null) {
            otpView.setText("");
        }
    }

    /** A new code was sent by SMS. */
    public final void refreshOtpView() {
        // Clears the typed code first, then masks the mobile number and restarts the countdown.
        clearOtpInput();
        setupOtpInput();
    }

    public static final void callRefreshOtpView(OtpFragment fragment) {
        // Most request handlers call this after a new code arrives.
        fragment.refreshOtpView();
    }

    /** A new code was sent to the e-mail address. */
    public static final void callRequestEmc(OtpFragment fragment) {
        fragment.clearOtpInput();
        fragment.setupEmailOtp();
    }

    /** Seconds before "request OTP again" can be tapped again. */
    public static final int RESEND_SECONDS = 60;
    /**
     * The running timer, or null. startCountdown replaces it, and stopCountdown and onFinish clear
     * it.
     */
    public CountDownTimer resendCountdown;
    /**
     * The original text of textRequestOTP. It is captured the first time startCountdown runs, so a
     * later run does not capture a label that already has the seconds appended.
     */
    public CharSequence resendLabel;

    /** Disables textRequestOTP and shows the seconds left on it until a new code may be asked for. */
    public final void startCountdown() {
        // Stopping first cancels any earlier timer, so back-to-back requests never leave two
        // timers writing to the same label.
        stopCountdown();
        final NormalTextView resend = (NormalTextView) findCachedView(ViewIds.textRequestOTP);
        // Without the resend view (before the layout exists or after it is gone) no timer is
        // started.
        if (resend == null) {
            return;
        }
        if (resendLabel == null) {
            resendLabel = resend.getText();
        }
        final CharSequence label = resendLabel;
        resend.setEnabled(false);
        // 60 ticks of 1000 ms each. The link stays disabled until onFinish or stopCountdown
        // enables it.
        resendCountdown = new CountDownTimer(RESEND_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisLeft) {
                // (millisLeft + 999) / 1000 rounds up. Example: 59400 ms left gives 60399 / 1000 =
                // 60, shown as "label (60)". 400 ms left gives 1.
                resend.setText(label + " (" + (millisLeft + 999L) / 1000L + ")");
            }

            @Override
            public void onFinish() {
                // Clearing the field first means a later stopCountdown has nothing to cancel.
                resendCountdown = null;
                resend.setEnabled(true);
                resend.setText(label);
            }
        }.start();
    }

    public final void stopCountdown() {
        if (resendCountdown != null) {
            resendCountdown.cancel();
            resendCountdown = null;
        }
        NormalTextView resend = (NormalTextView) findCachedView(ViewIds.textRequestOTP);
        // The view is re-enabled and the label restored only if a label was captured, so a call
        // before any countdown leaves the view untouched.
        if (resend != null && resendLabel != null) {
            resend.setEnabled(true);
            resend.setText(resendLabel);
        }
    }

    /** The code sent by e-mail was accepted: step 2 sends one by SMS, on a new OTP screen. */
    public static final void onMobileOtpDialogClosed(OtpFragment fragment, boolean handOff) {
        fragment.requestChangeMobileFromNumberTypeOtp(handOff);
    }

    public static final void callRetryRequest(OtpFragment fragment, boolean handOff) {
        // Target of the retry buttons in requestChangeMobileFromNumberTypeOtp, which always pass
        // true.
        fragment.requestChangeMobileFromNumberTypeOtp(handOff);
    }

    /** The activation code was accepted: saves the activation. */
    public static final void callRequestCardless(OtpFragment fragment) {
        fragment.confirmOtp();
    }

    /** The reissue code was accepted: saves the reissue. */
    public static final void callRequestChangeData(OtpFragment fragment) {
        fragment.submitReissue();
    }

    /** The consent code was accepted: sends the salary update with the uploaded file types. */
    public static final void callSetMobile(OtpFragment fragment, String fileTypes) {
        fragment.submitSalary(fileTypes);
    }

    /** The login code was accepted: exchanges it for the session tokens. */
    public static final void callSubmitOtpLogin(OtpFragment fragment, String value) {
        fragment.loginWithOtp(value);
    }

    /** Refreshes the session, then runs retry. */
    public final void refreshToken(Runnable retry) {
        // Wraps the runnable in a Retry and hands it to the refreshToken overload that accepts
        // one; Retry.hide is what reruns the work.
        refreshToken(new Retry(retry));
    }

    public final void refreshToken(Function0<Unit> retry) {
        // Adapts a Function0 by invoking it from the runnable; the Unit result is dropped.
        refreshToken(new Retry(retry::invoke));
    }

    public final void handleSessionExpired(Function0<Unit> retry) {
        // requestActivateCardOtp and requestCardOtp use this alias for their 403 retry.
        refreshToken(retry);
    }

    /** Runs the work again once the session was refreshed (hide); a failed refresh (show) ends it. */
    public static class Retry implements Toggleable {
        /**
         * The work to run again; subclasses fix it to one method of one fragment.
         */
        public final Runnable retry;

        public Retry(Runnable retry) {
            this.retry = retry;
        }

        @Override
        public void hide() {
            // hide runs the stored work, and show below does nothing.
            retry.run();
        }

        @Override
        public void show() {
        }
    }

    public static final class RequestOtpTokenRetry extends Retry {
        public RequestOtpTokenRetry(OtpFragment fragment) {
            // Reruns requestDataCheckOtp.
            super(fragment::requestDataCheckOtp);
        }
    }

    public static final class RequestOtpByPhoneTokenRetry extends Retry {
        public RequestOtpByPhoneTokenRetry(OtpFragment fragment) {
            // Reruns requestCardlessOtp.
            super(fragment::requestCardlessOtp);
        }
    }

    public static final class RequestAddressOtpTokenRetry extends Retry {
        public RequestAddressOtpTokenRetry(OtpFragment fragment) {
            // Reruns requestChangeDataOtp, which picks its path from mode again.
            super(fragment::requestChangeDataOtp);
        }
    }

    public static final class RequestMobileOtpTokenRetry extends Retry {
        public RequestMobileOtpTokenRetry(OtpFragment fragment) {
            // Reruns requestChangeDueOtp.
            super(fragment::requestChangeDueOtp);
        }
    }

    public static final class RequestOtpForAccountTokenRetry extends Retry {
        public RequestOtpForAccountTokenRetry(OtpFragment fragment) {
            // Reruns requestOtpForAccount.
            super(fragment::requestOtpForAccount);
        }
    }

    public static final class RequestEmailVerificationTokenRetry extends Retry {
        public RequestEmailVerificationTokenRetry(OtpFragment fragment) {
            // Reruns requestChangeMobileFromNumberOtp.
            super(fragment::requestChangeMobileFromNumberOtp);
        }
    }

    /** From the e-mail step the request hands off to a new screen; on the SMS step it stays. */
    public static final class RequestOtpAndNavigateTokenRetry extends Retry {
        public RequestOtpAndNavigateTokenRetry(OtpFragment fragment) {
            // Example: on the step-one screen (mode ChangeMobileFromNumber) the retry passes true
            // and hands off to a new screen; on the step-two screen it passes false and stays.
            super(() -> fragment.requestChangeMobileFromNumberTypeOtp(
                    fragment.mode != OTPActivity.Companion.getTypeChangeMobileFromNumberType()));
        }
    }

    public static final class SubmitOtpRetry extends Retry {
        public SubmitOtpRetry(OtpFragment fragment, String otp) {
            // Reruns submitChangeDueOtp with the same code.
            super(() -> fragment.submitChangeDueOtp(otp));
        }
    }

    public static final class RequestMobileOtpRetry extends Retry {
        public RequestMobileOtpRetry(OtpFragment fragment, String otp) {
            // Reruns submitDataCheckOtp with the same code.
            super(() -> fragment.submitDataCheckOtp(otp));
        }
    }

    public static final class SubmitBankDetailsRetry extends Retry {
        public SubmitBankDetailsRetry(OtpFragment fragment, String otp) {
            // Reruns submitEmcOtp with the same code.
            super(() -> fragment.submitEmcOtp(otp));
        }
    }

    public static final class StartLoadingRetry extends Retry {
        public StartLoadingRetry(OtpFragment fragment, String otp) {
            // Reruns submitIlMobileOtp with the same code.
            super(() -> fragment.submitIlMobileOtp(otp));
        }
    }

    /** After a due-date change: "back to home" (close) or "request more limit" (accept). */
    public static final class SubmitOtpDismiss implements ActionDialog.DialogListener {
        /**
         * The fragment whose actions this listener runs, kept for the life of the dialog.
         */
        public final OtpFragment fragment;

        public SubmitOtpDismiss(OtpFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onConfirm() {
            // Starts the consent check that can open RequestLimitActivity.
            fragment.checkConsentAndOpenRequestLimit();
        }

        @Override
        public void onDismiss() {
            // Opens HomeActivity with the user, then reports RESULT_OK and finishes the host.
            Intent intent = new Intent(fragment.getActivity(), HomeActivity.class);
            intent.putExtra("user", fragment.user);
            fragment.startActivity(intent);
            fragment.requireActivity().setResult(Activity.RESULT_OK);
            fragment.requireActivity().finish();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final String getTag() {
            // Returns otpFlow.
            return OtpFragment.getTagName();
        }

        /**
         * Every key is written even when its value is null, and readArguments treats a null string
         * as missing and falls back to a request. Field names differ from keys: transactionFileId
         * fills accountId, dataType fills accessToken, encryptMobile fills dataType, and
         * personalData fills addressInfo.
         */
        public final OtpFragment newInstance(UserInfo user, int type, String mobileNumber, String refOTP, String refNumber, String username,
                String email, String consentDateTime, String transactionFileId, String dataType, String encryptMobile,
                PersonalInfo personal, AddressInfo address, String channel) {
            OtpFragment fragment = new OtpFragment();
            Bundle args = new Bundle();
            args.putParcelable("user", user);
            // type becomes mode in onCreate and selects the branch taken in readArguments,
            // onResendClick and onConfirmClick.
            args.putInt("type", type);
            args.putString("mobileNumber", mobileNumber);
            args.putString("refOTP", refOTP);
            args.putString("refNumber", refNumber);
            args.putString("username", username);
            args.putString("email", email);
            args.putString("consentDateTime", consentDateTime);
            args.putString("transactionFileId", transactionFileId);
            args.putString("dataType", dataType);
            args.putString("encryptMobile", encryptMobile);
            args.putParcelable("personalData", personal);
            args.putParcelable("addressData", address);
            args.putString("channel", channel);
            // The arguments are attached before the fragment is returned, so onCreate can read
            // them.
            fragment.setArguments(args);
            return fragment;
        }
    }
}
