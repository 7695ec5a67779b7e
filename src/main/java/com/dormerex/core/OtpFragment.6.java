package com.dormerex.core;

import android.app.Activity;
import android.os.Handler;
import android.widget.Button;
import com.dormerex.core.gj3;
import com.dormerex.core.wi3;
import com.dormerex.core.yi3;
import com.dormerex.core.z93;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.OTPActivity;
import com.dormerex.android.umay.views.NormalTextView;
import com.mukesh.OtpView;

import okhttp3.ResponseBody;

/**
 * Hosts one OTP entry screen for many flows. `mode` selects which argument keys are read and which
 * request is sent. Only `verifyOtp`, `activateCard` and `updateMobile` submit a code from here.
 */
public final class OtpFragment extends ScreenFragment {

    /**
     * Defaults to the cardless mode, so `readArguments` takes the cardless branch unless `mode` is
     * changed before it runs.
     */
    public int mode = OTPActivity.companion.getTypeCardless();
    public String mobileNumber = "";
    public String refOtp = "";
    public String refNumber = "";
    public String username = "";
    public String contactEmail = "";
    public String consentDateTime = "";
    public String transactionFileId = "";
    public String dataType = "";
    public String encryptedMobile = "";
    public String channel = "";
    public UserInfo user;
    /**
     * Guards the three submit methods against a second request while one is in flight. None of the
     * methods shown here set it back to false.
     */
    public boolean isSubmitting;

    /**
     * Submits the entered code together with `mobileNumber`, `refOtp` and `dataType`. On success
     * it sets the activity result and closes the activity. On a 403 `error_code` it refreshes the
     * session and calls itself again with the same code. That retry passes the `isSubmitting`
     * check again, so it only sends a request if the flag has been cleared by then.
     */
    public final void verifyOtp(final String otp) {
        // A repeated tap while a request is pending is dropped silently. No loading indicator is
        // shown and no call is made.
        if (this.isSubmitting) {
            return;
        }
        // Set before the call is built so that a second tap arriving during `showLoading` is
        // already blocked.
        this.isSubmitting = true;
        showLoading();
        wi3<ResponseBody> call = ApiService.apiServiceCallsKt.verifyOTPChangeTelephoneStep2(ApiClient2.instance.getApiService(), this.mobileNumber, this.refOtp, otp, this.dataType, ThemeManager.instance.getAppNameValue(), null, 32, null);
        call.k(new yi3<ResponseBody>() {
            @Override
            public void a(wi3<ResponseBody> apiCall, gj3<ResponseBody> response) {
                String str;
                // Loading is cleared before the body is read, so every later branch, including the
                // silent parse failure, starts with no spinner showing.
                setLoadingState(false);
                dismissLoading();
                if (response.e()) {
                    try {
                        final ResponseBody responseBody = response.a();
                        if (responseBody != null) {
                            str = responseBody.string();
                        } else {
                            str = null;
                        }
                        z93.b(str);
                        JsonWrapper jsonWrapper = new JsonWrapper(str);
                        // `status` is checked before `error_code`, so a body with `status` 1
                        // counts as success even if it also carries 403. A missing `status` reads
                        // as 0 and falls through to the error checks.
                        if (jsonWrapper.getInt("status", 0) == 1) {
                            final LoadingDialog2 loadingDialog2 = new LoadingDialog2(getHostActivity(), R.style.AppTheme);
                            loadingDialog2.setMessage("ส่งข้อมูลสำเร็จ");
                            loadingDialog2.show();
                            // The success message stays up for 3000 ms before the activity is
                            // closed.
                            new Handler().postDelayed(() -> dismissIfShowing(loadingDialog2, OtpFragment.this), 3000L);
                            return;
                        } else if (jsonWrapper.getInt("error_code", 0) == 403) {
                            // Refresh the session, then submit the same OTP again
                            refreshToken(() -> verifyOtp(otp));
                            return;
                        } else {
                            ((OtpView) findCachedView(ViewIds.otpView)).setText("");
                            // The input was cleared just above, so after the message the user
                            // types a fresh code rather than editing the rejected one.
                            OtpFragment otpFragment = OtpFragment.this;
                            if (jsonWrapper.getInt("api_code", 0) != 202) {
                                otpFragment = OtpFragment.this;
                            }
                            // A missing `friendly_msg_th` gives an empty message rather than an
                            // exception.
                            otpFragment.showFinishingDialog(jsonWrapper.getString("friendly_msg_th", ""), false);
                            return;
                        }
                    } catch (Exception e) {
                        // Any exception while reading or parsing the body ends here with no dialog
                        // and no log. The screen is left with loading dismissed and the input
                        // unchanged.
                        return;
                    }
                } else {
                    OtpFragment otpFragment2 = OtpFragment.this;
                    // When `e()` is false, the body is not read at all and the theme's notice text
                    // is shown instead.
                    otpFragment2.showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), false);
                }
            }

            @Override
            public void b(wi3<ResponseBody> apiCall, Throwable throwable) {
                // Same teardown as the response path, so loading is never left showing after a
                // failed call.
                setLoadingState(false);
                dismissLoading();
                try {
                    showFinishingDialog(ThemeManager.instance.getNoticeText(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Finishes the activity only if the dialog is still showing when the 3000 ms delay
            // ends. If it was dismissed earlier, the activity stays open and no result is set.
            public static final void dismissIfShowing(LoadingDialog2 loadingDialog2, OtpFragment otpFragment) {
                if (loadingDialog2.isShowing()) {
                    loadingDialog2.dismiss();
                    Activity hostActivity2 = otpFragment.getHostActivity();
                    z93.b(hostActivity2);
                    // -1 is `Activity.RESULT_OK`, which is set before `finish` so that the caller
                    // receives it.
                    hostActivity2.setResult(-1);
                    Activity hostActivity3 = otpFragment.getHostActivity();
                    z93.b(hostActivity3);
                    hostActivity3.finish();
                }
            }
        });
    }

    public final String getContactEmail() {
        return this.contactEmail;
    }

    /**
     * Submits the code with `refOtp` only; `mobileNumber` and `refNumber` are not sent. It follows
     * the same success, 403-retry and error branches as `verifyOtp`. It differs in that the
     * success path finishes without setting a result, and the transport and `e()` failure dialogs
     * pass `true`.
     */
    public final void activateCard(final String otp) {
        if (this.isSubmitting) {
            return;
        }
        this.isSubmitting = true;
        showLoading();
        wi3<ResponseBody> call = ApiService.apiServiceCallsKt.createPinVerifyOTP(ApiClient2.instance.getApiService(), this.refOtp, otp, ThemeManager.instance.getAppNameValue(), null, 8, null);
        call.k(new yi3<ResponseBody>() {
            @Override
            public void a(wi3<ResponseBody> apiCall, gj3<ResponseBody> response) {
                String str;
                setLoadingState(false);
                dismissLoading();
                if (response.e()) {
                    try {
                        final ResponseBody responseBody = response.a();
                        if (responseBody != null) {
                            str = responseBody.string();
                        } else {
                            str = null;
                        }
                        z93.b(str);
                        JsonWrapper jsonWrapper = new JsonWrapper(str);
                        if (jsonWrapper.getInt("status", 0) == 1) {
                            // The screen name is changed before the success dialog is built, so it
                            // is recorded even if the delayed close never happens.
                            OtpFragment.this.setScreenName("Activate Card เปิดใช้งานบัตรสำเร็จ");
                            LoadingDialog2 loadingDialog2 = new LoadingDialog2(getHostActivity(), R.style.AppTheme);
                            loadingDialog2.setMessage("เปิดใช้งานบัตรสำเร็จ");
                            loadingDialog2.show();
                            new Handler().postDelayed(() -> dismissIfShowing(loadingDialog2, OtpFragment.this), 3000L);
                            return;
                        } else if (jsonWrapper.getInt("error_code", 0) == 403) {
                            // Refresh the session, then submit the same OTP again
                            refreshToken(() -> activateCard(otp));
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
                    // `true` here, while the business-error branch above passes `false`. Keep the
                    // two distinct when changing either path.
                    otpFragment2.showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), true);
                }
            }

            @Override
            public void b(wi3<ResponseBody> apiCall, Throwable throwable) {
                setLoadingState(false);
                dismissLoading();
                try {
                    showFinishingDialog(ThemeManager.instance.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Unlike the `verifyOtp` version, no result is set, so the caller receives whatever
            // result the activity already had.
            public static final void dismissIfShowing(LoadingDialog2 loadingDialog2, OtpFragment otpFragment) {
                if (loadingDialog2.isShowing()) {
                    loadingDialog2.dismiss();
                    Activity hostActivity2 = otpFragment.getHostActivity();
                    z93.b(hostActivity2);
                    // Runs only while the dialog is still showing; the same rule as in
                    // `verifyOtp`.
                    hostActivity2.finish();
                }
            }
        });
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    /**
     * Sends the code with `refOtp`, `refNumber` and `mobileNumber`. On success it hands over to
     * `callRequestCardless` instead of closing the screen.
     */
    public final void updateMobile(final String otp) {
        UserInfo userInfo = this.user;
        // With no `user`, it returns before the `isSubmitting` check and before loading is shown,
        // so a tap does nothing visible.
        if (userInfo == null) {
            return;
        }
        if (this.isSubmitting) {
            return;
        }
        this.isSubmitting = true;
        showLoading();
        wi3<ResponseBody> call = ApiService.apiServiceCallsKt.verifyOtpActivateCard(ApiClient2.instance.getApiService(), otp, this.refOtp, this.refNumber, this.mobileNumber, ThemeManager.instance.getAppNameValue(), null, 32, null);
        call.k(new yi3<ResponseBody>() {
            @Override
            public void a(wi3<ResponseBody> apiCall, gj3<ResponseBody> response) {
                String str;
                setLoadingState(false);
                dismissLoading();
                if (response.e()) {
                    try {
                        final ResponseBody responseBody = response.a();
                        if (responseBody != null) {
                            str = responseBody.string();
                        } else {
                            str = null;
                        }
                        z93.b(str);
                        JsonWrapper jsonWrapper = new JsonWrapper(str);
                        if (jsonWrapper.getInt("status", 0) == 1) {
                            // No dialog and no activity result here; what happens next depends
                            // entirely on `callRequestCardless`.
                            OtpFragment.callRequestCardless(OtpFragment.this);
                        } else if (jsonWrapper.getInt("error_code", 0) == 403) {
                            // Refresh the session, then submit the same OTP again
                            refreshToken(() -> updateMobile(otp));
                        } else {
                            // Unlike the other two submit methods, the OTP input is not cleared on
                            // a business error, so the rejected code stays in the field.
                            showFinishingDialog(jsonWrapper.getString("friendly_msg_th", ""), false);
                        }
                    } catch (Exception e) {
                        // Parse failures are printed here, whereas the other two submit methods
                        // drop them silently.
                        e.printStackTrace();
                    }
                } else {
                    OtpFragment otpFragment = OtpFragment.this;
                    otpFragment.showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), true);
                }
            }

            @Override
            public void b(wi3<ResponseBody> apiCall, Throwable throwable) {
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

    // Reads the arguments of the current OTP mode; when one is missing, a new OTP is requested instead
    public final void readArguments() {
        // Each mode reads a fixed set of argument keys into the fields, fills the reference text
        // and sets up input. Any exception in the try block, whether from a read or a view lookup,
        // runs that mode's fallback request instead of setting up input. Fields assigned before
        // the failing step keep their new values; fields a mode never reads keep their previous
        // values, which start as "". A mode that matches no branch does nothing, so the input is
        // never set up.
        int currentMode = this.mode;
        OTPActivity.Companion companion = OTPActivity.companion;
        // The mode constants are compared in this order, so if two getters returned the same
        // value, only the first matching branch would run.
        if (currentMode == companion.getTypeActivateCardOtp()) {
            try {
                String string = getArgumentBundle().getString("mobileNumber");
                z93.b(string);
                this.mobileNumber = string;
                String string2 = getArgumentBundle().getString("refOTP");
                z93.b(string2);
                this.refOtp = string2;
                String string3 = getArgumentBundle().getString("refNumber");
                z93.b(string3);
                this.refNumber = string3;
                String string4 = getArgumentBundle().getString("username");
                z93.b(string4);
                this.username = string4;
                // This second read of `"username"` overwrites the value just assigned with the
                // same key, so `username` ends up with the same value either way.
                String string5 = getArgumentBundle().getString("username");
                z93.b(string5);
                this.username = string5;
                String string6 = getArgumentBundle().getString("email");
                z93.b(string6);
                this.contactEmail = string6;
                String string7 = getArgumentBundle().getString("encryptMobile");
                z93.b(string7);
                this.encryptedMobile = string7;
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                // Input is set up last, only after every required key was read and both text views
                // were filled.
                setupOtpInput();
            } catch (Exception exception) {
                // This mode falls back to `requestRefOtp`. The other fallbacks differ per mode, so
                // moving keys between branches also changes which request a missing key triggers.
                requestRefOtp();
            }
        } else if (currentMode == companion.getTypeCardless()) {
            try {
                String string8 = getArgumentBundle().getString("mobileNumber");
                z93.b(string8);
                this.mobileNumber = string8;
                String string9 = getArgumentBundle().getString("refOTP");
                z93.b(string9);
                this.refOtp = string9;
                String string10 = getArgumentBundle().getString("refNumber");
                z93.b(string10);
                this.refNumber = string10;
                String string11 = getArgumentBundle().getString("username");
                z93.b(string11);
                this.username = string11;
                String string12 = getArgumentBundle().getString("email");
                z93.b(string12);
                this.contactEmail = string12;
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception exception) {
                requestOtp2();
            }
        } else if (currentMode == companion.getTypeUserEncryptedMobile()) {
            try {
                String string13 = getArgumentBundle().getString("mobileNumber");
                z93.b(string13);
                this.mobileNumber = string13;
                String string14 = getArgumentBundle().getString("refOTP");
                z93.b(string14);
                this.refOtp = string14;
                String string15 = getArgumentBundle().getString("refNumber");
                z93.b(string15);
                this.refNumber = string15;
                String string16 = getArgumentBundle().getString("username");
                z93.b(string16);
                this.username = string16;
                String string17 = getArgumentBundle().getString("encryptMobile");
                z93.b(string17);
                this.encryptedMobile = string17;
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception exception2) {
                requestOtp();
            }
        } else if (currentMode == companion.getTypeUserRefNumber()) {
            try {
                String string18 = getArgumentBundle().getString("mobileNumber");
                z93.b(string18);
                this.mobileNumber = string18;
                String string19 = getArgumentBundle().getString("refOTP");
                z93.b(string19);
                this.refOtp = string19;
                String string20 = getArgumentBundle().getString("refNumber");
                z93.b(string20);
                this.refNumber = string20;
                String string21 = getArgumentBundle().getString("username");
                z93.b(string21);
                this.username = string21;
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception exception3) {
                requestOtp();
            }
        } else if (this.mode == companion.getTypeChangeMobile()) {
            try {
                String string22 = getArgumentBundle().getString("mobileNumber");
                z93.b(string22);
                this.mobileNumber = string22;
                String string23 = getArgumentBundle().getString("refOTP");
                z93.b(string23);
                this.refOtp = string23;
                String string24 = getArgumentBundle().getString("channel");
                z93.b(string24);
                this.channel = string24;
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception exception4) {
                // The change-mobile mode falls back to `verifyLogin`, not to an OTP request like
                // the other modes.
                verifyLogin();
            }
        } else if (this.mode == companion.getTypeRefOtp()) {
            try {
                String string25 = getArgumentBundle().getString("mobileNumber");
                z93.b(string25);
                this.mobileNumber = string25;
                String string26 = getArgumentBundle().getString("refOTP");
                z93.b(string26);
                this.refOtp = string26;
                String string27 = getArgumentBundle().getString("refNumber");
                z93.b(string27);
                this.refNumber = string27;
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception e2) {
                requestRefOtpSilently();
            }
        } else if (this.mode == companion.getTypeRegister()) {
            try {
                String string28 = getArgumentBundle().getString("mobileNumber");
                z93.b(string28);
                this.mobileNumber = string28;
                String string29 = getArgumentBundle().getString("refOTP");
                z93.b(string29);
                this.refOtp = string29;
                String string30 = getArgumentBundle().getString("refNumber");
                z93.b(string30);
                this.refNumber = string30;
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception exception5) {
                requestRegisterOtp();
            }
        } else if (this.mode == companion.getTypeConsent()) {
            try {
                // In this mode the back button is hidden only after all four keys were read. A
                // missing key therefore leaves it visible while `requestOtpForAccount` runs.
                String string31 = getArgumentBundle().getString("mobileNumber");
                z93.b(string31);
                this.mobileNumber = string31;
                String string32 = getArgumentBundle().getString("refOTP");
                z93.b(string32);
                this.refOtp = string32;
                String string33 = getArgumentBundle().getString("consentDateTime");
                z93.b(string33);
                this.consentDateTime = string33;
                String string34 = getArgumentBundle().getString("transactionFileId");
                z93.b(string34);
                this.transactionFileId = string34;
                ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(8);
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception exception6) {
                requestOtpForAccount();
            }
        } else if (this.mode == companion.getTypePhoneOtp()) {
            try {
                String string35 = getArgumentBundle().getString("mobileNumber");
                z93.b(string35);
                this.mobileNumber = string35;
                String string36 = getArgumentBundle().getString("refOTP");
                z93.b(string36);
                this.refOtp = string36;
                ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(8);
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception exception7) {
                requestOtpByPhone();
            }
        } else if (this.mode == companion.getTypeMobileOtp()) {
            try {
                String string37 = getArgumentBundle().getString("mobileNumber");
                z93.b(string37);
                this.mobileNumber = string37;
                String string38 = getArgumentBundle().getString("refOTP");
                z93.b(string38);
                this.refOtp = string38;
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception exception8) {
                requestMobileOtp();
            }
        } else if (this.mode == companion.getTypeEmailOtp()) {
            try {
                String string39 = getArgumentBundle().getString("mobileNumber");
                z93.b(string39);
                this.mobileNumber = string39;
                String string40 = getArgumentBundle().getString("email");
                z93.b(string40);
                this.contactEmail = string40;
                String string41 = getArgumentBundle().getString("refOTP");
                z93.b(string41);
                this.refOtp = string41;
                String string42 = getArgumentBundle().getString("dataType");
                z93.b(string42);
                this.dataType = string42;
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                // The email OTP mode is the only one that calls `setupEmailOtp` instead of
                // `setupOtpInput`.
                setupEmailOtp();
            } catch (Exception exception9) {
                requestEmailVerification();
            }
        } else if (this.mode == companion.getTypeEmailNoBack()) {
            try {
                String string43 = getArgumentBundle().getString("mobileNumber");
                z93.b(string43);
                this.mobileNumber = string43;
                String string44 = getArgumentBundle().getString("email");
                z93.b(string44);
                this.contactEmail = string44;
                String string45 = getArgumentBundle().getString("refOTP");
                z93.b(string45);
                this.refOtp = string45;
                String string46 = getArgumentBundle().getString("dataType");
                z93.b(string46);
                this.dataType = string46;
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(8);
                // The back button is hidden after the text views are filled, so a failed text view
                // lookup leaves it visible, unlike the modes that hide it first.
                setupOtpInput();
            } catch (Exception e3) {
                requestOtpByEmail$default(this, false, 1, null);
            }
        } else if (this.mode == companion.getTypeEmailData()) {
            try {
                String string47 = getArgumentBundle().getString("mobileNumber");
                z93.b(string47);
                this.mobileNumber = string47;
                String string48 = getArgumentBundle().getString("email");
                z93.b(string48);
                this.contactEmail = string48;
                String string49 = getArgumentBundle().getString("refOTP");
                z93.b(string49);
                this.refOtp = string49;
                String string50 = getArgumentBundle().getString("dataType");
                z93.b(string50);
                this.dataType = string50;
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception exception10) {
                requestEmailDataOtp();
            }
        } else if (this.mode == companion.getTypeTransactionFile()) {
            try {
                String string51 = getArgumentBundle().getString("mobileNumber");
                z93.b(string51);
                this.mobileNumber = string51;
                String string52 = getArgumentBundle().getString("refOTP");
                z93.b(string52);
                this.refOtp = string52;
                String string53 = getArgumentBundle().getString("transactionFileId");
                z93.b(string53);
                this.transactionFileId = string53;
                ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(8);
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
                // This return has no effect on the flow, because nothing follows the if/else
                // chain.
                return;
            } catch (Exception exception11) {
                // Every mode from here down shares `resendOtp` as its fallback. Which fields that
                // call uses depends on which keys were assigned before the failure, because
                // nothing here resets them.
                resendOtp();
            }
        } else if (this.mode == companion.getTypeConfirmRequest()) {
            try {
                String string54 = getArgumentBundle().getString("mobileNumber");
                z93.b(string54);
                this.mobileNumber = string54;
                String string55 = getArgumentBundle().getString("refOTP");
                z93.b(string55);
                this.refOtp = string55;
                ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(8);
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception e4) {
                resendOtp();
            }
        } else if (this.mode == companion.getTypeConfirmUpdate()) {
            try {
                String string56 = getArgumentBundle().getString("mobileNumber");
                z93.b(string56);
                this.mobileNumber = string56;
                String string57 = getArgumentBundle().getString("refOTP");
                z93.b(string57);
                this.refOtp = string57;
                ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(8);
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception e5) {
                resendOtp();
            }
        } else if (this.mode == companion.getTypeConfirmReset()) {
            try {
                String string58 = getArgumentBundle().getString("mobileNumber");
                z93.b(string58);
                this.mobileNumber = string58;
                String string59 = getArgumentBundle().getString("refOTP");
                z93.b(string59);
                this.refOtp = string59;
                ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(8);
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception e6) {
                resendOtp();
            }
        } else if (this.mode == companion.getTypeConfirmCancel()) {
            try {
                String string60 = getArgumentBundle().getString("mobileNumber");
                z93.b(string60);
                this.mobileNumber = string60;
                String string61 = getArgumentBundle().getString("refOTP");
                z93.b(string61);
                this.refOtp = string61;
                ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(8);
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception e7) {
                resendOtp();
            }
        } else if (this.mode == companion.getTypeConfirmApprove()) {
            try {
                String string62 = getArgumentBundle().getString("mobileNumber");
                z93.b(string62);
                this.mobileNumber = string62;
                String string63 = getArgumentBundle().getString("refOTP");
                z93.b(string63);
                this.refOtp = string63;
                ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(8);
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception e8) {
                resendOtp();
            }
        } else if (this.mode == companion.getTypeConfirmSubmit()) {
            try {
                String string64 = getArgumentBundle().getString("mobileNumber");
                z93.b(string64);
                this.mobileNumber = string64;
                String string65 = getArgumentBundle().getString("refOTP");
                z93.b(string65);
                this.refOtp = string65;
                ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(8);
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception e9) {
                resendOtp();
            }
        } else if (this.mode == companion.getTypeChangeMobileFromNumber()) {
            // `transactionFileId` is read first in this mode, so it is the only field already
            // updated when `mobileNumber` or `refOTP` is missing.
            try {
                String string66 = getArgumentBundle().getString("transactionFileId");
                z93.b(string66);
                this.transactionFileId = string66;
                String string67 = getArgumentBundle().getString("mobileNumber");
                z93.b(string67);
                this.mobileNumber = string67;
                String string68 = getArgumentBundle().getString("refOTP");
                z93.b(string68);
                this.refOtp = string68;
                ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(8);
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception exception12) {
                resendOtp();
            }
        } else if (this.mode == companion.getTypeResult()) {
            try {
                String string69 = getArgumentBundle().getString("mobileNumber");
                z93.b(string69);
                this.mobileNumber = string69;
                String string70 = getArgumentBundle().getString("refOTP");
                z93.b(string70);
                this.refOtp = string70;
                ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(8);
                ((NormalTextView) findCachedView(ViewIds.textRef)).setText(this.refOtp);
                ((NormalTextView) findCachedView(ViewIds.textOTP)).setText("123456");
                setupOtpInput();
            } catch (Exception e10) {
                resendOtp();
            }
        }
    }
}
