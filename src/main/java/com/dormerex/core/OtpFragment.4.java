package com.dormerex.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.HomeActivity;
import com.dormerex.android.umay.activitys.OTPActivity;
import com.dormerex.android.umay.activitys.RequestLimitActivity;
import com.dormerex.android.umay.views.NormalTextView;
import com.mukesh.OtpView;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

/**
 * OTP screen that shows the masked mobile number or email and sends the reissue, salary, OTP and
 * consent requests. Each handler retries itself after a 403 error code.
 */
public final class OtpFragment extends ScreenFragment {

    public boolean isSubmitting;
    public UserInfo user;
    public Map<Integer, View> viewCache;
    /**
     * Decides the title in onViewCreated and which remark maskMobileNumber shows.
     */
    public int mode = OTPActivity.Companion.getTypeDefault();
    public String mobileNumber = "";
    public String refOtp = "";
    public String refNumber = "";
    public String username = "";
    public String contactEmail = "";
    public String accountId = "";

    public final void submitReissue() {
        if (user == null) {
            return;
        }

        showLoading();
        ApiService.DefaultImpls.saveReissue(ApiClient.INSTANCE.getApiService(), ThemeManager.INSTANCE.getAppNameValue(), null, 2, null).enqueue(new Callback<ResponseBody>() {
            // The flag is set before HomeActivity starts. The result -1 is Activity.RESULT_OK, so
            // the caller sees success after finish().
            public static final void navigateToHome(final OtpFragment fragment) {
                HomeActivity.Companion.setDreamPlusEnabled(true);
                Intent intent = new Intent(fragment.getActivity(), HomeActivity.class);
                intent.putExtra("user", OtpFragment.getUserInfo(fragment));
                fragment.startActivity(intent);
                Activity activity = fragment.getActivity();
                activity.setResult(-1);
                Activity activity2 = fragment.getActivity();
                activity2.finish();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The spinner is removed before any dialog or navigation path.
                dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        String responseData = body != null ? body.string() : null;
                        // A missing body throws here. The catch below only logs it, so no dialog
                        // is shown and the user stays on this screen.
                        Objects.requireNonNull(responseData);
                        JsonWrapper jsonObject = new JsonWrapper(responseData);
                        // getInt falls back to 0, so a missing status is never treated as success.
                        if (jsonObject.getInt("status", 0) == 1) {
                            final OtpFragment fragment = OtpFragment.this;
                            ScreenFragment.showConfirmDialog(fragment, "ทำรายการสำเร็จ", "ตกลง", () -> navigateToHome(fragment), false, 8, null);
                        } else if (jsonObject.getInt("error_code", 0) == 403) {
                            // The retry re-runs the whole method, including the null check on user
                            // and showLoading.
                            final OtpFragment fragment = OtpFragment.this;
                            // retry once the token has been refreshed
                            fragment.refreshToken(() -> fragment.submitReissue());
                        } else {
                            // A missing message yields an empty dialog text.
                            OtpFragment.this.showFinishingDialog(jsonObject.getString("friendly_msg_th", ""), true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // HTTP-level failures show the generic notice text, not a server message.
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

    public final void setSubmitting(boolean submitting) {
        isSubmitting = submitting;
    }

    public final void maskContactEmail() {
        try {
            StringBuilder masked = new StringBuilder(contactEmail);
            int end = StringUtils.indexOf(contactEmail, "@", 0, false, 6, null) - 1;
            // keep the first character and the one just before '@'
            for (int i = 1; i < end; i++) {
                masked.setCharAt(i, 'x');
            }

            NormalTextView textMobile = (NormalTextView) findCachedView(ViewIds.textMobile);
            textMobile.setText(masked.toString());
        } catch (Exception e) {
        }

        // Runs in its own try, so the title and remarks still switch to the email wording when
        // masking fails.
        try {
            NormalTextView textTitle = (NormalTextView) findCachedView(ViewIds.textTitle);
            textTitle.setText("กรุณาใส่รหัส OTP ที่ได้รับจากอีเมล");

            LinearLayout textRemarkContainer = (LinearLayout) findCachedView(ViewIds.textRemark);
            // 0 is View.VISIBLE and 8 is View.GONE, showing the email remark and hiding the mobile
            // one.
            textRemarkContainer.setVisibility(0);

            NormalTextView textRemarkToMobile = (NormalTextView) findCachedView(ViewIds.textRemarkToMobile);
            textRemarkToMobile.setVisibility(8);

            NormalTextView textRemarkToEmail = (NormalTextView) findCachedView(ViewIds.textRemarkToEmail);
            textRemarkToEmail.setVisibility(0);
        } catch (Exception e) {
        }
    }

    public final void setContactEmail(String value) {
        contactEmail = value;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupClickListeners();
        readArguments();

        // Only the change-mobile-from-number mode says the code went to email; every other mode
        // says it went to the number. mode is read after readArguments() has run.
        String title = mode == OTPActivity.Companion.getTypeChangeMobileFromNumber()
                ? "รหัส OTP ได้ถูกส่งไปยังอีเมลของท่านแล้ว"
                : "รหัส OTP ได้ถูกส่งไปยังหมายเลขของท่านแล้ว";
        showFinishingDialog(title, false);
    }

    public final void maskMobileNumber() {
        try {
            // Needs at least 7 characters, or substring throws and the catch below skips the title
            // and remark too. For "0812345678" this shows "081 XXX X678", hiding the four digits
            // at positions 3 to 6.
            String start = mobileNumber.substring(0, 3);
            String end = mobileNumber.substring(7);

            String maskedNumber = start + " XXX X" + end;

            NormalTextView textMobile = (NormalTextView) findCachedView(ViewIds.textMobile);
            textMobile.setText(maskedNumber);

            NormalTextView textTitle = (NormalTextView) findCachedView(ViewIds.textTitle);
            textTitle.setText("กรุณาใส่รหัส OTP ที่ได้รับจากหมายเลขโทรศัพท์");

            OTPActivity.Companion companion = OTPActivity.Companion;
            // Only these modes show the remark with the mobile wording. Every other mode hides the
            // whole remark container.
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
                remarkContainer.setVisibility(0);

                NormalTextView remarkToMobile = (NormalTextView) findCachedView(ViewIds.textRemarkToMobile);
                remarkToMobile.setVisibility(0);

                NormalTextView remarkToEmail = (NormalTextView) findCachedView(ViewIds.textRemarkToEmail);
                remarkToEmail.setVisibility(8);
            } else {
                LinearLayout remarkContainer = (LinearLayout) findCachedView(ViewIds.textRemark);
                remarkContainer.setVisibility(8);
            }
        } catch (Exception e) {
        }
    }

    public final void setMobileNumber(String number) {
        mobileNumber = number;
    }

    @Override
    public void clearViews() {
        // Assumes viewCache has been assigned; it is never set here.
        viewCache.clear();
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

    public final void submitSalary(String otp) {
        showLoading();

        ApiService apiService = ApiClient.INSTANCE.getApiService();
        // Read when the call is made; a retry reads the field again.
        String accountId = this.accountId;
        ThemeManager themeManager = ThemeManager.INSTANCE;

        String employerName = themeManager.getUserProfile().getFirstName() + " " + themeManager.getUserProfile().getLastName();
        String businessId = themeManager.getUserProfile().getBusinessId();
        String pageLimit = themeManager.getPageLimit();
        // Sends "02" when debug is enabled, otherwise "01".
        String type = themeManager.isDebugEnabled() ? "02" : "01";
        String appName = themeManager.getAppNameValue();

        ApiService.DefaultImpls.updateSalary(apiService, accountId, employerName, businessId, otp, pageLimit, type, appName, null, 128, null)
                .enqueue(new Callback<ResponseBody>() {
                    // Finishes only if the dialog is still showing, so an activity whose dialog
                    // was already dismissed is left open.
                    public static final void dismissAndFinish(LoadingDialog2 loadingDialog, OtpFragment fragment) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                            Activity activity = fragment.getActivity();
                            activity.setResult(-1);
                            Activity activity2 = fragment.getActivity();
                            activity2.finish();
                        }
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        dismissLoading();
                        ThemeManager manager = ThemeManager.INSTANCE;
                        // Cached files are cleared on every response, success or not, and
                        // onFailure clears them too.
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
                                    // Leaves the confirmation visible for 5 seconds before the
                                    // activity closes.
                                    handler.postDelayed(() -> dismissAndFinish(dialog, fragment), 5000L);
                                } else if (jsonObject.getInt("error_code", 0) == 403) {
                                    OtpFragment fragment = OtpFragment.this;
                                    // retry once the token has been refreshed
                                    fragment.refreshToken(() -> fragment.submitSalary(otp));
                                } else {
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

    public final void verifyOtp(String otp) {
        // Ignores a second submit while a verification request is in flight; both callbacks reset
        // the flag, so every request clears it exactly once.
        if (isSubmitting) return;
        isSubmitting = true;
        showLoading();

        ApiService apiService = ApiClient.INSTANCE.getApiService();
        // Captured when the call is made. A retry after a token refresh reads the field again, so
        // it sends whatever value it holds then.
        String refOtp = this.refOtp;
        ThemeManager themeManager = ThemeManager.INSTANCE;

        String cardNumber = themeManager.getSessionHandler().getCardNumber();
        // Dashes are removed and the ends trimmed, so "1234-5678" is sent as "12345678".
        String strippedCard = StringUtils.trim(JvmStringUtils.replace(cardNumber, "-", "", false, 4, null)).toString();
        String appName = themeManager.getAppNameValue();

        ApiService.DefaultImpls.verifyOtpCardLess(apiService, otp, refOtp, strippedCard, appName, null, 16, null)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The busy flag is cleared before any branch runs, so the retry that
                        // follows a token refresh passes the guard in verifyOtp instead of
                        // returning at once.
                        setSubmitting(false);
                        dismissLoading();

                        if (response.isSuccessful()) {
                            try {
                                ResponseBody body = response.body();
                                String responseData = body != null ? body.string() : null;
                                Objects.requireNonNull(responseData);
                                JsonWrapper jsonObject = new JsonWrapper(responseData);

                                if (jsonObject.getInt("status", 0) == 1) {
                                    Activity activity = getActivity();
                                    activity.setResult(-1);
                                    Activity activity2 = getActivity();
                                    activity2.finish();
                                } else if (jsonObject.getInt("error_code", 0) == 403) {
                                    OtpFragment fragment = OtpFragment.this;
                                    // retry once the token has been refreshed
                                    fragment.refreshToken(() -> fragment.verifyOtp(otp));
                                } else {
                                    OtpView otpInput = (OtpView) findCachedView(ViewIds.otpView);
                                    // Clears the entered code, so a rejected OTP must be typed
                                    // again.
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

    public final void checkConsentAndOpenRequestLimit() {
        showLoading();
        ApiService apiService = ApiClient.INSTANCE.getApiService();
        String appName = ThemeManager.INSTANCE.getAppNameValue();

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

                        if (jsonObject.getInt("status", 0) == 1) {
                            // The contact details arrive encrypted in "data" and are decrypted,
                            // then parsed as JSON.
                            String decrypted = new Decryptor().decrypt(jsonObject.getString("data"));
                            JsonWrapper data = new JsonWrapper(decrypted);

                            String email = data.getString("email", "");
                            String mobile = data.getString("mobileNumber", "");

                            Intent intent = new Intent(getActivity(), RequestLimitActivity.class);
                            intent.putExtra("email", email);
                            intent.putExtra("mobileNumber", mobile);

                            // Starts RequestLimitActivity before finishing this one, passing ""
                            // for any contact field missing from the decrypted data.
                            startActivity(intent);

                            Activity activity = getActivity();
                            activity.setResult(-1);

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
                // A transport failure only removes the spinner; no message is shown.
                dismissLoading();
            }
        });
    }

}
