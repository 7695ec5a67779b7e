package com.dormerex.core;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.ChangePasswordActivity;
import com.dormerex.android.umay.activitys.ConfirmEMCActivity;
import com.dormerex.android.umay.activitys.HomeActivity;
import com.dormerex.android.umay.activitys.LoadingUIActivity;
import com.dormerex.android.umay.activitys.OTPActivity;
import com.dormerex.android.umay.activitys.PinCodeActivity;
import com.mukesh.OtpView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Screen where the user enters an OTP; each submit method verifies the code for one flow
// and moves on to the next screen.
public final class OtpFragment extends ScreenFragment {
    /**
     * The mode picks "PIN" or "PASSWORD" in submitNewCredential and the target screen after
     * success.
     */
    public int mode = OTPActivity.Companion.getDefaultMode();
    public UserInfo user;
    /**
     * These fields start as empty strings, not null, so the request builders always receive a
     * value.
     */
    public String mobileNumber = "";
    public String refOtp = "";
    public String refNumber = "";
    public String username = "";
    public String consentDateTime = "";

    /**
     * One flag is shared by all the submit methods, so at most one OTP verification is in flight
     * per fragment. Each callback clears it in both onResponse and onFailure.
     */
    public boolean isSubmitting;

    public String accountId = "";

    public String dataType = "";

    public String channel = "";

    /**
     * Verifies the OTP for a due-date change. On status 1 it shows a two-choice dialog whose
     * outcome SubmitOtpDismiss handles.
     */
    public final void submitOtp(String otp) {
        // A second tap while a request is pending is dropped without any feedback.
        if (isSubmitting) {
            return;
        }
        isSubmitting = true;
        showLoading();
        ApiService.DefaultImpls.verifyOtpChangeDueDate(ApiClient2.instance.getApiService(),
                accountId, otp, refOtp, refNumber, mobileNumber,
                AppConfig.instance.getAppNameValue(), null, 64, null
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The flag is cleared before the status checks, so any later submit, such as the
                // one queued through refreshToken on a 403, gets past the isSubmitting guard.
                setSubmitting(false);
                dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        String json = response.body() != null ? response.body().string() : null;
                        // A missing body throws here and ends in the catch below. Loading is
                        // already dismissed and no dialog is shown.
                        Intrinsics.checkNotNull(json);
                        final JsonWrapper result = new JsonWrapper(json);

                        if (result.getIntOrDefault("status", 0) == 1) {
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
                            // A 403 error_code refreshes the token and then retries with the same
                            // code the user entered.
                            refreshToken(new SubmitOtpRetry(OtpFragment.this, otp));
                        } else {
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

    /**
     * Fetches the profile and opens either PIN creation or Home. There is no isSubmitting guard,
     * so each call sends a new request.
     */
    public final void loadUserProfile() {
        showLoading();
        ApiService.DefaultImpls.getProfile(ApiClient2.instance.getApiService(), null, 1, null)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        dismissLoading();
                        if (response.isSuccessful()) {
                            final AppConfig theme = AppConfig.instance;
                            // The timestamp is stored for every HTTP-successful response, before
                            // the status check. A reply with status other than 1 still updates it.
                            theme.setLastUpdate(new Date().getTime());
                            try {
                                String json = response.body() != null ? response.body().string() : null;
                                Intrinsics.checkNotNull(json);
                                final JsonWrapper result = new JsonWrapper(json);
                                if (result.getIntOrDefault("status", 0) == 1) {
                                    // The "data" field is decrypted before parsing. user_info and
                                    // esb_user_data are nested objects inside the decrypted JSON.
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
                                    // Only userId is set on construction. Thai id, card number,
                                    // PIN and Thai name are filled in just below.
                                    final UserInfo userInfo = new UserInfo(userId, null, null, null, null, null, null, null, null, null, false, 2046, null);

                                    theme.setUserId(userId);
                                    // The ESB data is stored here and read back below for the
                                    // Dream Plus status.
                                    theme.setEsbUserData(new EsbUserDao(esbJson));
                                    theme.setShowDigit(isShowDigit);
                                    userInfo.setThaiId(thaiId);
                                    userInfo.setCardNumber(cardNumber);
                                    userInfo.setPin(pinCode);
                                    userInfo.setCustomerNameTh(cusNameTh);

                                    // Without a PIN yet the user has to create one first.
                                    final Intent intent;
                                    // The PIN is trimmed first, so a PIN made only of whitespace
                                    // counts as missing and the user is sent to create one.
                                    if (StringsKt.trim((CharSequence) pinCode).toString().length() == 0) {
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

                                    // String.hashCode of a one-character string is that
                                    // character's code: "N" is 78, "P" is 80 and "Y" is 89. The
                                    // equals checks still decide the match. Any other status
                                    // leaves the Dream Plus flag as it was.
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

                                    // The next screen starts only after the Dream Plus flag is
                                    // set, so Home reads the updated value.
                                    startActivity(intent);
                                    // -1 is Activity.RESULT_OK, which tells the caller the OTP
                                    // step succeeded. finish removes this screen from the back
                                    // stack.
                                    getActivity().setResult(-1);
                                    getActivity().finish();
                                } else {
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

    /**
     * Verifies the e-consent OTP for the "MOB" channel with the stored consent time. On success it
     * sends the attachment types.
     */
    public final void requestMobileOtp(String otp) {
        if (isSubmitting) {
            return;
        }
        isSubmitting = true;
        showLoading();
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
                            // The reference number from the reply is stored on the profile before
                            // the attachment list is sent.
                            AppConfig.instance.getUserProfile().setRefNo(dataJson.getStringOrDefault("refNo", ""));

                            // Names of the attachment types that have at least one file.
                            ArrayList<String> arrayList = new ArrayList<>();
                            // Only types whose file collection is non-null and non-empty are
                            // listed. A type mapped to null or an empty list is left out.
                            Iterator iterator = AppConfig.instance.getCachedFiles().keySet().iterator();

                            while(iterator.hasNext()) {
                                String name = (String)iterator.next();
                                Collection<File> fileCollection = (Collection)AppConfig.instance.getCachedFiles().get(name);
                                boolean isEmpty = fileCollection == null || fileCollection.isEmpty();
                                if (!isEmpty) {
                                    arrayList.add(name);
                                }
                            }

                            // Joins with "," and no prefix, postfix or limit (-1). For example,
                            // types A and C with files and B with none give "A,C".
                            String attachmentTypes = CollectionsKt.joinToString(arrayList, ",", "", "", -1, "...", null);
                            // The argument is the comma-joined names of attachment types holding
                            // files. An empty string means no type has files.
                            callSetMobile(OtpFragment.this, attachmentTypes);
                        } else if (result.getIntOrDefault("error_code", 0) == 403) {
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

    /**
     * Verifies the OTP for the bank-details flow and opens ConfirmEMCActivity with the decrypted
     * bank fields.
     */
    public final void submitBankDetails(String otp) {
        // Without a user, nothing is sent and no loading indicator appears.
        if (user == null) {
            return;
        }

        if (isSubmitting) {
            return;
        }

        isSubmitting = true;
        showLoading();

        ApiService.DefaultImpls.verifyOtpEMC(ApiClient2.instance.getApiService(),
                StringsKt.replace(user.getIdNumber(), "-", "", false),
                user.getReferenceCode(), mobileNumber, refOtp, otp, channel,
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
                            intent.putExtra("channel", OtpFragment.this.getSessionToken());
                            intent.putExtra("mobileNumber", OtpFragment.this.getMobileNumber());

                            startActivity(intent);
                            getActivity().setResult(-1);
                            getActivity().finish();

                        } else if (result.getIntOrDefault("error_code", 0) == 403) {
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

    /**
     * Verifies the OTP for forgot PIN or password and opens the matching screen to set a new one.
     */
    public final void submitNewCredential(String otp) {
        // Without a user, nothing is sent and no loading indicator appears.
        if (user == null) {
            return;
        }

        if (isSubmitting) {
            return;
        }

        isSubmitting = true;
        // Only the forgot-PIN mode sends "PIN". Every other mode sends "PASSWORD".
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
                            // The target screen is picked by the mode at response time. The
                            // forgot-PIN path passes the OTP references and username on to
                            // PinCodeActivity.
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
                            getActivity().setResult(-1);
                            getActivity().finish();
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

    public final int getLayoutId() {
        return R.layout.activity_otp;
    }

    /**
     * Verifies the NCB OTP. On success it hands timing limits to LoadingUIActivity.
     */
    public final void startLoadingRetry(String otp) {
        if (isSubmitting) {
            return;
        }

        isSubmitting = true;
        showLoading();
        ApiService.DefaultImpls.verifyOtpNcb(ApiClient2.instance.getApiService(),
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
                                    // When the decrypted data omits these keys, the defaults are 5
                                    // for timePeriod and 3 for maxRetry.
                                    final int timePeriod = dataJson.getIntOrDefault("timePeriod", 5);
                                    final int maxRetry = dataJson.getIntOrDefault("maxRetry", 3);
                                    final Intent intent = new Intent(getActivity(), LoadingUIActivity.class);
                                    intent.putExtra("maxRetry", maxRetry);
                                    intent.putExtra("timePeriod", timePeriod);
                                    // Request code 111 tags the LoadingUIActivity result. This
                                    // screen then finishes with RESULT_OK.
                                    getActivity().startActivityForResult(intent, 111);
                                    getActivity().setResult(-1);
                                    getActivity().finish();
                                } else if (result.getIntOrDefault("error_code", 0) == 403) {
                                    refreshToken(new StartLoadingRetry(OtpFragment.this, otp));
                                } else {
                                    // Only a 501 status inside the "errors" object takes this
                                    // path. Every other failure shows the server's Thai message.
                                    if (result.getObject("errors").getIntOrDefault("status", 0) == 501) {
                                        FragmentActivity host = OtpFragment.this.getActivity();
                                        // The fragment may be detached by the time the response
                                        // arrives. In that case the broadcast is skipped but the
                                        // dialog is still requested.
                                        if (host != null) {
                                            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(host);
                                            Intent intent = new Intent("CAPTURE_IL_NCB");
                                            // LocalBroadcastManager delivers "CAPTURE_IL_NCB" only
                                            // to receivers registered in this app's process.
                                            broadcastManager.sendBroadcast(intent);
                                        }

                                        String message = result.getStringOrDefault("friendly_msg_th", "");
                                        // The dialog's only action opens Home with the current
                                        // user and finishes this screen with RESULT_OK.
                                        ScreenFragment.showMessageDialog(OtpFragment.this, message, "กลับสู่เมนูหลัก", () -> {
                                            Intent intent = new Intent(getActivity(), HomeActivity.class);
                                            intent.putExtra("user", getUserInfo(OtpFragment.this));
                                            startActivity(intent);
                                            getActivity().setResult(-1);
                                            getActivity().finish();
                                        }, false, 8, null);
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

}
