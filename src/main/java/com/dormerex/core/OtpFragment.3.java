package com.dormerex.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.dormerex.android.umay.activitys.HomeActivity;
import com.dormerex.android.umay.activitys.ILSelectVendorActivity;
import com.dormerex.android.umay.activitys.OTPActivity;
import com.dormerex.android.umay.views.NormalTextView;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This screen drives several OTP flows: request, resend, login, register, vendor and card
 * activation. Each call shows loading, posts asynchronously, and reports through a finishing
 * dialog.
 */
public final class OtpFragment extends ScreenFragment {
    /**
     * The mode selects the flow variant. It decides PIN or PASSWORD in verifyLogin, and login or
     * register in the register and signup requests.
     */
    public int mode = OTPActivity.Companion.getTypeDefault();
    /**
     * This is sent as-is by resendOtp and confirmOtp. Until something assigns it, those requests
     * send "".
     */
    public String mobileNumber = "";
    /**
     * This is sent by verifyLogin in every mode, but by the register and signup requests only in
     * login mode.
     */
    public String dataType = "";
    public UserInfo user;
    public PersonalInfo addressInfo = new PersonalInfo("", null, null, null, null, null, null, null, null, null, null, null, 4094, null);
    public AddressInfo addressData = new AddressInfo("", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false,
            false, false, -2, 3, null);
    public String channel = "";
    public boolean isSubmitting = false;

    public Map<Integer, View> viewCache40;

    // Requests an OTP for the user's mobile number and citizen id
    public final void requestOtp2() {
        final UserInfo currentUser = user;
        if (currentUser == null) return;

        showLoading();
        ApiService apiService = ApiClient2.Companion.getApiService();
        // Hyphens are stripped before sending, e.g. "081-234-5678" becomes "0812345678".
        String phoneNumber = StringsKt.replace(currentUser.getMobileNumber(), "-", "", false);
        String citizenId = currentUser.getCitizenId();
        String appName = ThemeManager.Companion.getAppNameValue();
        Call<ResponseBody> otpCall = ApiService.callsKt.requestOtpEMC(apiService, phoneNumber, citizenId, channel, appName, null, 16, null);
        otpCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> apiResponse) {
                // Loading is closed before parsing starts, so it is closed even when a step below
                // throws into the catch.
                dismissLoading();
                if (apiResponse.isSuccessful()) {
                    try {
                        // string() consumes the body, so it can be read only once. Both body()
                        // calls return the same object.
                        final String responseText = apiResponse.body() != null ? apiResponse.body().string() : null;
                        // A null body throws here and lands in the catch, which only logs. Loading
                        // is already closed, and no dialog is shown.
                        Intrinsics.checkNotNull(responseText);

                        JsonWrapper responseData = new JsonWrapper(responseText);
                        // A missing status reads as 0, so anything other than an explicit 1 takes
                        // the error branch.
                        int status = responseData.getIntOrDefault("status", 0);

                        if (status == 1) {
                            // The "data" field arrives encrypted. It has to be decrypted before it
                            // can be parsed as JSON holding mobileNumber and refOTP.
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
                            // A 403 is taken as an expired token: refresh it, then rerun the whole
                            // request, which shows its own loading and dialog. The return keeps
                            // this attempt from also showing an error dialog.
                            if (errorCode == 403) {
                                // refresh the token, then send the request again
                                refreshToken(() -> {
                                    requestOtp2();
                                    return Unit.INSTANCE;
                                });
                                return;
                            }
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
                // Network failures close loading and show the generic notice text from the theme.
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
     * Requests an OTP for the credential change identified by mode and dataType, and on success
     * stores the new user name returned.
     */
    public final void verifyLogin() {
        final UserInfo currentUser = user;
        if (currentUser == null) return;

        // The credential type sent is "PIN" only when mode is the secondary type. Every other mode
        // sends "PASSWORD".
        final String password = mode == OTPActivity.Companion.getTypeSecondary() ? "PIN" : "PASSWORD";

        showLoading();
        ApiService apiService = ApiClient2.Companion.getApiService();
        String userId = currentUser.getLoginName();
        String pwd = currentUser.getPassword();

        String appName = ThemeManager.Companion.getAppNameValue();

        // Unlike the other OTP requests, this flow has no 403 token refresh. A 403 goes to the
        // generic message branch.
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
                            setUserName(resultRequest.getString("userName")); // new user name
                            // save new user name
                            UserInfo userInfo = getUserInfo(OtpFragment.this);
                            Intrinsics.checkNotNull(userInfo);
                            // This overwrites the stored user's name with the userName returned by
                            // the server.
                            userInfo.setUsername(getUserName());
                            // binding view data
                            ((NormalTextView) findCachedViewById(ViewIds.textRef)).setText(getRefOtp());
                            ((NormalTextView) findCachedViewById(ViewIds.textOTP)).setText("123456");
                            callRefreshOtpView(OtpFragment.this);

                            message = "รหัส OTP ได้ถูกส่งไปยังหมายเลขของท่านแล้ว";
                        } else {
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
    public final void sendVendorOtp() {
        // Requests an OTP for the vendor contract flow. Its error dialogs pass false, the same as
        // its success dialog.
        showLoading();
        ApiService apiService = ApiClient2.Companion.getApiService();

        // This flow reads its inputs from the vendor selection screen's shared state rather than
        // from user, so it does not need the null-user guard used by the other requests.
        ILSelectVendorActivity.Companion info = ILSelectVendorActivity.Companion;
        // Each boolean flag is sent as an int: true becomes 1 and false becomes 0.
        int flagT = info.isFlagT() ? 1 : 0;
        int flagU = info.isFlagU() ? 1 : 0;
        int flagW = info.isFlagW() ? 1 : 0;
        int ncbFlag = info.isIlNcbFlag() ? 1 : 0;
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
                            // A 403 triggers a token refresh and a full rerun of sendVendorOtp.
                            // The return skips the dialog for this attempt.
                            if (json.getIntOrDefault("error_code", 0) == 403) {
                                // refresh the token, then send the request again
                                refreshToken(() -> {
                                    sendVendorOtp();
                                    return Unit.INSTANCE;
                                });
                                return;
                            }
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
    public final void requestRegisterOtp() {
        final UserInfo currentUser = user;
        if (currentUser == null) return;

        showLoading();
        ApiService apiService = ApiClient2.Companion.getApiService();

        String mobileNumber = StringsKt.replace(currentUser.getMobileNumber(), "-", "", false);
        // The citizen id sent is the user's login name, and onesignalId is taken from
        // getPassword(). These field pairings must stay as they are for this request.
        String citizenId = currentUser.getLoginName();
        String onesignalId = currentUser.getPassword();
        String appName = ThemeManager.Companion.getAppNameValue();
        // The typeQuaternary mode is the login flow. Every other mode is treated as registration.
        String action = mode == OTPActivity.Companion.getTypeQuaternary() ? "login" : "register";
        // This local shadows the dataType field, hence the explicit OtpFragment.this. The field's
        // value is sent only in login mode; registration sends "".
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
                            // A success response here also carries refNumber and email, which are
                            // stored alongside mobileNumber and refOTP.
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

    /**
     * Same inputs as requestRegisterOtp but posted to the register endpoint.
     */
    public final void requestSignupOtp() {
        final UserInfo currentUser = user;
        if (currentUser == null) return;

        showLoading();
        ApiService apiService = ApiClient2.Companion.getApiService();

        String mobileNumber = StringsKt.replace(currentUser.getMobileNumber(), "-", "", false);
        String citizenId = currentUser.getLoginName();
        String onesignalId = currentUser.getPassword();
        String appName = ThemeManager.Companion.getAppNameValue();
        String action = mode == OTPActivity.Companion.getTypeQuaternary() ? "login" : "register";
        String dataType = mode == OTPActivity.Companion.getTypeQuaternary() ? OtpFragment.this.dataType : "";

        // The arguments are built exactly as in requestRegisterOtp. Only the endpoint differs:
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

    /**
     * Asks the server to reissue an OTP to the stored mobileNumber.
     */
    public final void resendOtp() {
        // The guard only checks that a user is set. The request itself uses the mobileNumber
        // field.
        if (user == null) return;

        showLoading();
        ApiService apiService = ApiClient2.Companion.getApiService();
        String appName = ThemeManager.Companion.getAppNameValue();
        // The mobileNumber field is sent as it stands, with no hyphen stripping. It starts as ""
        // until something assigns it.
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
                            // A 403 refreshes the token and reruns resendOtp from the start. The
                            // return keeps this attempt from showing a second dialog.
                            if (errorCode == 403) {
                                // refresh the token, then send the request again
                                refreshToken(() -> {
                                    resendOtp();
                                    return Unit.INSTANCE;
                                });
                                return;
                            }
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

    /**
     * Activates a card with the stored mobile number, then opens the home screen after the user
     * confirms.
     */
    public final void confirmOtp() {
        final UserInfo currentUser = user;
        if (currentUser == null) return;

        showLoading();
        ApiService apiService = ApiClient2.Companion.getApiService();
        // The card number sent is taken from the user's getPassword() value.
        String cardNumber = currentUser.getPassword();
        String appName = ThemeManager.Companion.getAppNameValue();
        // The mobileNumber field is sent unchanged, alongside the card number.
        final Call<ResponseBody> confirmOtp = ApiService.callsKt.saveActivateCard(apiService, cardNumber, mobileNumber, appName, null, 8, null);
        confirmOtp.enqueue(new Callback<ResponseBody>() {
            // opens the home screen with the user and closes the current activity
            public static final void navigateHome(OtpFragment fragment) {
                Intent intent = new Intent(fragment.getActivity(), HomeActivity.class);
                intent.putExtra("user", getUserInfo(fragment));
                fragment.startActivity(intent);
                Activity activity = fragment.getActivity();
                Intrinsics.checkNotNull(activity);
                // The result is set to RESULT_OK before finish(), so the caller of the host
                // activity receives it once the activity closes.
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
                            // On success the user only navigates home after confirming this
                            // dialog. There is no automatic redirect.
                            ScreenFragment.showActionDialog(
                                that, "เปิดใช้งานบัตรสำเร็จ", "ตกลง",
                                () -> navigateHome(that), false, 8, null
                            );
                            // The return keeps the success path from falling through to the
                            // finishing dialog below.
                            return;
                        }
                        else {
                            int errorCode = jsonWrapper.getIntOrDefault("error_code", 0);
                            // A 403 refreshes the token and reruns confirmOtp. The return skips
                            // the error dialog for this attempt.
                            if (errorCode == 403) {
                                // refresh the token, then send the request again
                                refreshToken(() -> {
                                    confirmOtp();
                                    return Unit.INSTANCE;
                                });
                                return;
                            } else {
                                message = jsonWrapper.getStringOrDefault("friendly_msg_th", "");
                            }
                        }
                        // Only the non-403 error path reaches this line. message then holds the
                        // server's friendly_msg_th, or "" when that field is absent.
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

}
