package com.dormerex.core;

import android.content.Intent;
import com.dormerex.android.umay.activitys.OTPActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment behind the OTP screen. Every request method follows the same flow: treat status 1 as
 * success, pass the "data" field through Decryptor().d, read refOTP from the resulting JSON and
 * show it in textRef. Otherwise, error_code 403 is answered with a token refresh and any other
 * error shows friendly_msg_th.
 */
public final class OtpFragment extends ScreenFragment {
    /**
     * Guard against overlapping submissions. Only requestAddressOtp, requestOtpForAccount,
     * requestEmailVerification and requestOtpAndNavigate check and set it, and each clears it in
     * both onResponse and onFailure.
     */
    public boolean isSubmitting;
    public int mode = OTPActivity.Companion.getTypeDefault();
    public String mobileNumber = "";
    public String username = "";
    public String contactEmail = "";
    public String dataType = "";
    public String accountId = "";
    public String accessToken = "";
    public String extraData = "";

    /**
     * Resends the e-consent OTP with the app name and device info. It has no re-entry guard, so
     * repeated calls issue repeated requests.
     */
    public final void requestOtp() {
        showLoading();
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
                                // optInt defaults to 0, so a body without "status" or with a
                                // non-numeric one counts as a failure. Only exactly 1 is success.
                                if (result.optInt("status", 0) == 1) {
                                    // getString throws JSONException when "data" is absent, so a
                                    // success status without payload goes to the catch and skips
                                    // the view updates.
                                    String decryptedData = new Decryptor().d(result.getString("data"));
                                    JsonWrapper jsonData = new JsonWrapper(decryptedData);
                                    // optString yields "" when refOTP is missing, so this flow
                                    // still updates the view with an empty reference. Flows that
                                    // use getString go to the catch instead.
                                    setRefOtp(jsonData.optString("refOTP", ""));
                                    ((NormalTextView) findCachedView(ViewIds.textRef)).setText(getRefOtp());
                                    ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                                    OtpFragment.callRefreshOtpView(OtpFragment.this);
                                    message = "รหัส OTP ได้ถูกส่งไปยังหมายเลขของท่านแล้ว";
                                    showFinishingDialog(message, false);
                                } else {
                                    if (result.optInt("error_code", 0) == 403) {
                                        // Loading was already dismissed above. Each request method
                                        // hands refreshToken its own retry class bound to this
                                        // fragment.
                                        OtpFragment.this.refreshToken(new RequestOtpTokenRetry(OtpFragment.this));
                                    } else {
                                        message = result.optString("friendly_msg_th", "");
                                        showFinishingDialog(message, false);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            // String.valueOf turns a null notice text into the literal "null". The
                            // onFailure path passes the value unchanged.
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
        // Runs after the base class has torn down the view, and drops the cached view lookups.
        clearViews();
    }

    /**
     * The card number is stripped of hyphens and then trimmed, e.g. "1234-5678 " becomes
     * "12345678". This method has no re-entry guard.
     */
    public final void requestOtpByPhone() {
        showLoading();
        ApiService.DefaultImpls.requestOtpCardLess(
                ApiClient2.Companion.getApiService(),
                StringUtils2.trim(StringUtils.replace(AppConfig.INSTANCE.getSessionHandler().getCardNumber(), "-", "", false, 4, null)).toString(),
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
                                    String decryptedData = new Decryptor().d(result.getString("data"));
                                    JSONObject jsonData = new JsonWrapper(decryptedData);
                                    setRefOtp(jsonData.getString("refOTP"));
                                    ((NormalTextView) findCachedView(ViewIds.textRef)).setText(getRefOtp());
                                    ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                                    // The mobile number from the response replaces the field.
                                    // requestEmailVerification and requestOtpAndNavigate later
                                    // send that field.
                                    setMobileNumber(jsonData.getString("mobileNumber"));
                                    OtpFragment.callRefreshOtpView(OtpFragment.this);
                                    message = "รหัส OTP ได้ถูกส่งไปยังหมายเลขของท่านแล้ว";
                                    showFinishingDialog(message, false);
                                } else {
                                    if (result.optInt("error_code", 0) == 403) {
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
                            // Only this flow passes true to showFinishingDialog, and only for
                            // non-2xx responses and transport failures. Success and
                            // server-reported errors pass false.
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

    /**
     * Requests an OTP for accountId, with the path segment chosen from mode. Repeated calls are
     * ignored while one is in flight.
     */
    public final void requestAddressOtp() {
        if (isSubmitting) return;
        isSubmitting = true;
        showLoading();
        // Path segment for the kind of data being changed
        String dataType = "senddoc/address";
        // Maps mode to the path segment. Fourteen gives "home/address", fifteen "office/address",
        // sixteen "tel/home" and seventeen "tel/office". Eighteen and nineteen keep
        // "senddoc/address", and every other mode falls through to "info".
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

        // The local dataType shadows the field of the same name, so the field keeps whatever value
        // it had before this call.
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
                        // The flag is cleared before anything else, so every outcome reopens the
                        // guard, including the 403 branch. A retry that calls this method again
                        // after the token refresh is therefore not stopped by the early return.
                        setSubmitting(false);
                        dismissLoading();
                        String message;
                        if (response.isSuccessful()) {
                            try {
                                String responseBody = response.body() != null ? response.body().string() : null;
                                JsonWrapper result = new JsonWrapper(responseBody);
                                if (result.optInt("status", 0) == 1) {
                                    String decryptedData = new Decryptor().d(result.getString("data"));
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
     * Requests an OTP through requestOtpChangeDue and stores both mobileNumber and refOTP from the
     * response. It has no re-entry guard.
     */
    public final void requestMobileOtp() {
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
                                    String decryptedData = new Decryptor().d(result.getString("data"));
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

    /**
     * Sends contactEmail and accessToken. Unlike the other methods it never calls showLoading or
     * dismissLoading.
     */
    public final void requestOtpForAccount() {
        if (isSubmitting) return;
        isSubmitting = true;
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
                        // Cleared first, as in requestAddressOtp, so every outcome reopens the
                        // guard.
                        setSubmitting(false);
                        String message;
                        if (response.isSuccessful()) {
                            try {
                                String responseBody = response.body() != null ? response.body().string() : null;
                                JsonWrapper result = new JsonWrapper(responseBody);
                                if (result.optInt("status", 0) == 1) {
                                    String decryptedData = new Decryptor().d(result.getString("data"));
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

    /**
     * Sends mobileNumber and accessToken through requestOtpChangeTelephone. On success it stores
     * email from the response, calls callRequestEmc instead of callRefreshOtpView and shows a
     * different confirmation message from the other flows.
     */
    public final void requestEmailVerification() {
        if (isSubmitting) return;
        isSubmitting = true;
        showLoading();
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
                        // Cleared first so every outcome, including the 403 refresh, reopens the
                        // guard.
                        setSubmitting(false);
                        dismissLoading();
                        String message;
                        if (response.isSuccessful()) {
                            try {
                                String responseBody = response.body() != null ? response.body().string() : null;
                                JsonWrapper result = new JsonWrapper(responseBody);
                                if (result.optInt("status", 0) == 1) {
                                    String decryptedData = new Decryptor().d(result.getString("data"));
                                    JsonWrapper jsonData = new JsonWrapper(decryptedData);
                                    OtpFragment.this.setEmail(jsonData.optString("email", ""));
                                    OtpFragment.this.setRefOtp(jsonData.optString("refOTP", ""));
                                    ((NormalTextView) findCachedView(ViewIds.textRef)).setText(OtpFragment.this.getRefOtp());
                                    ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                                    OtpFragment.callRequestEmc(OtpFragment.this);
                                    message = "รหัส OTP ได้ถูกส่งไปยังอีเมลของท่านแล้ว";
                                    showFinishingDialog(message, false);
                                } else {
                                    if (result.optInt("error_code", 0) == 403) {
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
     * showRetry chooses between handing off to a new OTPActivity (true) and updating this screen
     * (false). It also decides whether errors offer a retry dialog or a finishing dialog.
     */
    public final void requestOtpAndNavigate(boolean showRetry) {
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
                        // Cleared first so a retry started from the dialog or after the token
                        // refresh passes the guard.
                        setSubmitting(false);
                        dismissLoading();
                        String message;
                        if (response.isSuccessful()) {
                            try {
                                String responseBody = response.body() != null ? response.body().string() : null;
                                JsonWrapper result = new JsonWrapper(responseBody);
                                if (result.optInt("status", 0) == 1) {
                                    String decryptedData = new Decryptor().d(result.getString("data"));
                                    JsonWrapper jsonData = new JsonWrapper(decryptedData);
                                    setRefOtp(jsonData.optString("refOTP", ""));
                                    // With showRetry the screen hands off instead of updating
                                    // itself. It opens a new OTPActivity carrying the reference
                                    // and contact details, then finishes the current activity with
                                    // -1 (Activity.RESULT_OK). The return skips the text updates
                                    // and dialog of the in-place path.
                                    if (showRetry) {
                                        // getActivity() is null once the fragment is detached.
                                        // requireNonNull then throws NullPointerException, which
                                        // lands in the catch below.
                                        Intent intent = new Intent(Objects.requireNonNull(getActivity()), OTPActivity.class);
                                        intent.putExtra("refOTP", getRefOtp());
                                        intent.putExtra("user", getUserInfo(OtpFragment.this));
                                        intent.putExtra("mobileNumber", getMobileNumber());
                                        intent.putExtra("email", getEmail());
                                        intent.putExtra("dataType", getOtpRef());
                                        // The new screen is opened with the change-mobile type
                                        // rather than this fragment's mode.
                                        intent.putExtra("type", OTPActivity.Companion.getTypeChangeMobileFromNumberType());
                                        startActivity(intent);
                                        Objects.requireNonNull(getActivity()).setResult(-1);
                                        Objects.requireNonNull(getActivity()).finish();
                                        return;
                                    }
                                    ((NormalTextView) findCachedView(ViewIds.textRef)).setText(getRefOtp());
                                    ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                                    OtpFragment.callRefreshOtpView(OtpFragment.this);
                                    message = "รหัส OTP ได้ถูกส่งไปยังหมายเลขของท่านแล้ว";
                                    showFinishingDialog(message, false);
                                } else {
                                    // The 403 check comes before showRetry, so an expired token
                                    // always goes to refreshToken, even in hand-off mode.
                                    if (result.optInt("error_code", 0) == 403) {
                                        OtpFragment.this.refreshToken(new RequestOtpAndNavigateTokenRetry(OtpFragment.this));
                                    } else if (showRetry) {
                                        // The retry action passes true to callRetryRequest, so a
                                        // repeated attempt stays in hand-off mode.
                                        ScreenFragment.showRetryDialog(OtpFragment.this, result.optString("friendly_msg_th", ""), "ลองอีกครั้ง",
                                                () -> OtpFragment.callRetryRequest(OtpFragment.this, true), false, 8, null);
                                    } else {
                                        message = result.optString("friendly_msg_th", "");
                                        showFinishingDialog(message, false);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            if (showRetry) {
                                String msg = AppConfig.INSTANCE.getNoticeText();
                                ScreenFragment.showRetryDialog(OtpFragment.this, msg, "ลองอีกครั้ง",
                                        () -> OtpFragment.callRetryRequest(OtpFragment.this, true), false, 8, null);
                                // Returning here keeps the finishing dialog below from appearing
                                // alongside the retry dialog.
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
                                ScreenFragment.showRetryDialog(OtpFragment.this, msg, "ลองอีกครั้ง",
                                        () -> OtpFragment.callRetryRequest(OtpFragment.this, true), false, 8, null);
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
}
