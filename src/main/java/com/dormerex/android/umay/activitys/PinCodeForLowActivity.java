/*
 * Runs a six-digit PIN keypad screen whose mode comes from the "state" extra: 0 takes a new PIN, 1
 * asks for it again to confirm, and any other value checks the current PIN with the server.
 * setupViews copies the intent extras into fields and then calls initViews, which sets the prompts
 * and routes every key press through onKeypadClick into appendDigit. appendDigit builds the pin
 * string, redraws the dots and, on the sixth digit, either opens the confirmation screen, compares
 * and sends the PIN (changePinRequest, resetForgottenPin, loginWithPin), or checks it with
 * submitNewPin. Each request is a Retrofit enqueue whose callback shows a dialog or moves to the
 * next screen. The first PIN typed travels to the confirmation screen inside the UserInfo passed
 * as the "user" extra.
 */
package com.dormerex.android.umay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import retrofit2.Response;
import retrofit2.Call;
import com.dormerex.core.ApiClient2;
import com.dormerex.core.ApiService;
import retrofit2.Callback;
import com.dormerex.core.Decryptor;
import com.dormerex.core.DeviceInfo;
import com.dormerex.core.EsbUserDao;
import com.dormerex.core.JsonWrapper;
import com.dormerex.core.NetworkChecker;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;
import com.dormerex.core.ThemeManager;
import com.dormerex.core.SessionManager;
import com.dormerex.core.Toggleable;
import com.dormerex.core.UserInfo;
import com.dormerex.core.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.ResponseBody;

/**
 * Fields are filled from intent extras in setupViews and read by appendDigit and the network
 * callbacks. The static helpers below let anonymous callbacks and lambdas reach instance members.
 */
public final class PinCodeForLowActivity extends BaseActivity {
    /**
     * Holds the PIN typed in state 0 for the confirmation screen to compare against; appendDigit
     * requires it to be non-null in states 0 and 1, because checkNotNull throws otherwise.
     */
    public UserInfo user;
    /**
     * 0 means new-PIN entry, 1 means confirmation, and any other value means verification of the
     * current PIN; it defaults to 0 when the extra is absent.
     */
    public int state;
    public boolean isForgotPin;
    public boolean isChangePin;
    /**
     * Only passed on to HomeActivity after a successful verification.
     */
    public int notiSelectMenu;
    /**
     * Backs findCachedView, mapping view ids to views that have already been looked up.
     */
    public Map<Integer, View> viewCache;
    /**
     * Digits typed so far. It is cleared after a mismatch or a rejected PIN, and each change is
     * followed by updatePinDots.
     */
    public java.lang.String pin = "";
    public java.lang.String keyName = "key_name";
    /**
     * refOtp, refNumber and username come only from extras; they are forwarded to the confirmation
     * screen and sent by resetForgottenPin.
     */
    public java.lang.String refOtp = "";
    public java.lang.String refNumber = "";
    public java.lang.String username = "";
    /**
     * Current PIN in the change flow, placed in the extras by submitNewPin after a successful
     * check and sent as the first argument of changePinRequest.
     */
    public java.lang.String oldPin = "";

    /**
     * The cache must exist before any findCachedView call, so it is created here instead of in
     * setupViews.
     */
    public PinCodeForLowActivity() {
        super();
        this.viewCache = new LinkedHashMap<>();
    }

    /**
     * These static bridges only read a field or forward to an instance method, so callbacks and
     * lambdas can call them with the activity as argument.
     */
    public static final int getNotiSelectMenu(PinCodeForLowActivity pinCodeForLowActivity) {
        return pinCodeForLowActivity.notiSelectMenu;
    }

    public static final UserInfo getUser(PinCodeForLowActivity pinCodeForLowActivity) {
        return pinCodeForLowActivity.user;
    }

    public static final boolean isChangePin(PinCodeForLowActivity pinCodeForLowActivity) {
        return pinCodeForLowActivity.isChangePin;
    }

    public static final void setPinDisplay(PinCodeForLowActivity pinCodeForLowActivity, java.lang.String str) {
        pinCodeForLowActivity.updatePinDots(str);
    }

    public static final void retrySubmitNewPin(PinCodeForLowActivity pinCodeForLowActivity, java.lang.String str) {
        pinCodeForLowActivity.submitNewPin(str);
    }

    /**
     * The Wi-Fi gate is skipped in the change-PIN flow, and it blocks the delete key as well as
     * digits. The dialog's action opens Wi-Fi settings. flScan shares this listener but matches no
     * case, so a tap on it does nothing beyond the Wi-Fi check.
     */
    public static final void onKeypadClick(PinCodeForLowActivity pinCodeForLowActivity, View view) {
        Intrinsics.checkNotNullParameter(pinCodeForLowActivity, "this$0");
        // While a new PIN is being set, the keypad is blocked as long as Wi-Fi is connected
        if (pinCodeForLowActivity.state == 0 || pinCodeForLowActivity.state == 1) {
            if (!pinCodeForLowActivity.isChangePin && NetworkChecker.INSTANCE.isWifiConnected(pinCodeForLowActivity.getActivity())) {
                java.lang.String string = pinCodeForLowActivity.getString(R.string.text_close_wifi);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.text_close_wifi)");
                pinCodeForLowActivity.showInfoDialog(string, () -> openWifiSettings(pinCodeForLowActivity));
                return;
            }
        }
        switch (view.getId()) {
            // Delete is passed as -1, which appendDigit treats as a backspace; digit keys pass
            // their value 0 to 9.
            case R.id.flDel:
                pinCodeForLowActivity.appendDigit(-1);
                break;
            case R.id.flEight:
                pinCodeForLowActivity.appendDigit(8);
                break;
            case R.id.flFive:
                pinCodeForLowActivity.appendDigit(5);
                break;
            case R.id.flFour:
                pinCodeForLowActivity.appendDigit(4);
                break;
            case R.id.flNine:
                pinCodeForLowActivity.appendDigit(9);
                break;
            case R.id.flOne:
                pinCodeForLowActivity.appendDigit(1);
                break;
            case R.id.flSeven:
                pinCodeForLowActivity.appendDigit(7);
                break;
            case R.id.flSix:
                pinCodeForLowActivity.appendDigit(6);
                break;
            case R.id.flThree:
                pinCodeForLowActivity.appendDigit(3);
                break;
            case R.id.flTwo:
                pinCodeForLowActivity.appendDigit(2);
                break;
            case R.id.flZero:
                pinCodeForLowActivity.appendDigit(0);
                break;
        }
    }

    /**
     * Request code 0 is ignored by onActivityResult, so coming back from settings leaves this
     * screen unchanged.
     */
    public static final void openWifiSettings(PinCodeForLowActivity pinCodeForLowActivity) {
        Intrinsics.checkNotNullParameter(pinCodeForLowActivity, "this$0");
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        pinCodeForLowActivity.startActivityForResult(intent, 0);
    }

    /**
     * Outside the change flow this opens MainMenuActivity with showBanner set to false before
     * finishing. In the change flow it only finishes, returning to whatever started it.
     */
    public static final void onBackButtonClick(PinCodeForLowActivity pinCodeForLowActivity, View view) {
        Intrinsics.checkNotNullParameter(pinCodeForLowActivity, "this$0");
        if (!pinCodeForLowActivity.isChangePin) {
            Intent intent = new Intent(pinCodeForLowActivity.getActivity(), MainMenuActivity.class);
            intent.putExtra("showBanner", false);
            pinCodeForLowActivity.startActivity(intent);
        }
        pinCodeForLowActivity.finish();
    }

    /**
     * Request code 112 is matched in onActivityResult: if the forgot-password screen returns
     * RESULT_OK, this screen also finishes with RESULT_OK.
     */
    public static final void onForgotPinClick(PinCodeForLowActivity pinCodeForLowActivity, View view) {
        Intrinsics.checkNotNullParameter(pinCodeForLowActivity, "this$0");
        Intent intent = new Intent(pinCodeForLowActivity.getActivity(), ForgotPasswordActivity.class);
        intent.putExtra("isForgotPin", true);
        pinCodeForLowActivity.startActivityForResult(intent, 112);
    }

    /**
     * Used by the session-refresh callback to resend the same old and new PIN.
     */
    public static final void retryChangePin(PinCodeForLowActivity pinCodeForLowActivity, java.lang.String str, java.lang.String str2) {
        pinCodeForLowActivity.changePinRequest(str, str2);
    }

    /**
     * str is the current PIN and str2 the new one. The trailing (null, 8, null) follows Kotlin's
     * default-argument call form: mask 8 is bit 3, so the fourth parameter takes its default
     * value.
     */
    public final void changePinRequest(java.lang.String str, java.lang.String str2) {
        ApiService apiService = ApiClient2.instance.getApiService();
        ThemeManager themeManager = ThemeManager.instance;
        Call<ResponseBody> changePinCall = ApiService.ApiServiceCallsKt.changePin(apiService, str, str2, themeManager.getAppNameValue(), (java.lang.String) null, 8, (java.lang.Object) null);
        final PinCodeForLowActivity pinCodeForLowActivity = this;
        changePinCall.enqueue(new Callback<ResponseBody>() {
            public static final void finishAfterChange(PinCodeForLowActivity pinCodeForLowActivity) {
                Intrinsics.checkNotNullParameter(pinCodeForLowActivity, "this$0");
                pinCodeForLowActivity.finish();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Only a 2xx response is parsed. A status of 1 shows the success alert and
                // finishes; error_code 403 refreshes the session and retries; anything else shows
                // the server's friendly_msg_th. An exception while reading or parsing is only
                // printed, so no dialog appears.
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        java.lang.String simpleString = body != null ? body.string() : null;
                        Intrinsics.checkNotNull(simpleString);
                        JsonWrapper jSONObject = new JsonWrapper(simpleString);
                        if (jSONObject.optInt("status", 0) == 1) {
                            pinCodeForLowActivity.showAlert("เปลี่ยนรหัส PIN สำเร็จ", () -> finishAfterChange(pinCodeForLowActivity));
                        } else if (jSONObject.optInt("error_code", 0) == 403) {
                            // refreshSession signals completion through hide(), which resends the
                            // request with the same two PINs; show() does nothing.
                            pinCodeForLowActivity.refreshSession(new Toggleable() {
                                @Override
                                public void show() {
                                }

                                @Override
                                public void hide() {
                                    PinCodeForLowActivity.retryChangePin(pinCodeForLowActivity, str, str2);
                                }
                            });
                        } else {
                            java.lang.String optString = jSONObject.optString("friendly_msg_th", "");
                            pinCodeForLowActivity.showDialog(optString, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx response shows the generic notice text from ThemeManager.
                    pinCodeForLowActivity.showDialog(java.lang.String.valueOf(ThemeManager.instance.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                try {
                    // A transport failure, such as no connection, shows the same notice text.
                    pinCodeForLowActivity.showDialog(ThemeManager.instance.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the username, reference number and OTP reference received as extras, together with the
     * new PIN. Unlike changePinRequest, error_code 403 gets no session refresh here and falls
     * through to friendly_msg_th. Mask 32 is bit 5, so the sixth parameter takes its default.
     */
    public final void resetForgottenPin(java.lang.String str) {
        ApiService apiService = ApiClient2.instance.getApiService();
        java.lang.String str2 = this.username;
        java.lang.String str3 = this.refNumber;
        java.lang.String str4 = this.refOtp;
        String appNameValue = ThemeManager.instance.getAppNameValue();
        Call<ResponseBody> forgotPinCall = ApiService.ApiServiceCallsKt.forgotPin(apiService, str2, str3, str4, str, appNameValue, (java.lang.String) null, 32, (java.lang.Object) null);
        final PinCodeForLowActivity pinCodeForLowActivity = this;
        forgotPinCall.enqueue(new Callback<ResponseBody>() {
            // Runs when the success alert is dismissed. It sets RESULT_OK before finishing so a
            // caller waiting on request 112 also closes.
            public static final void openMainMenu(PinCodeForLowActivity pinCodeForLowActivity) {
                Intrinsics.checkNotNullParameter(pinCodeForLowActivity, "this$0");
                Intent intent = new Intent(pinCodeForLowActivity.getActivity(), MainMenuActivity.class);
                pinCodeForLowActivity.startActivity(intent);
                pinCodeForLowActivity.setResult(Activity.RESULT_OK);
                pinCodeForLowActivity.finish();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        java.lang.String simpleString = body != null ? body.string() : null;
                        Intrinsics.checkNotNull(simpleString);
                        JsonWrapper jSONObject = new JsonWrapper(simpleString);
                        if (jSONObject.optInt("status", 0) == 1) {
                            pinCodeForLowActivity.showAlert("เปลี่ยนรหัส PIN สำเร็จ", () -> openMainMenu(pinCodeForLowActivity));
                        } else {
                            java.lang.String optString = jSONObject.optString("friendly_msg_th", "");
                            pinCodeForLowActivity.showDialog(optString, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    pinCodeForLowActivity.showDialog(java.lang.String.valueOf(ThemeManager.instance.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                try {
                    pinCodeForLowActivity.showDialog(ThemeManager.instance.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Builds a 22-character reference: the AND prefix, the date (yyMMdd) and random characters
    public final java.lang.String generateRequestId() {
        java.lang.String string = getString(R.string.AND);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.AND)");
        java.lang.String format = new SimpleDateFormat("yyMMdd").format(new Date());
        java.lang.String string2 = getString(R.string.text_0_9_a_z);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.text_0_9_a_z)");
        Random random = new SecureRandom();
        // The random part fills what remains after the prefix and the six date characters. For
        // example, a 3-character prefix leaves 22 - 3 - 6 = 13 random characters. The prefix must
        // be at most 16 characters, since a negative capacity makes the StringBuilder constructor
        // throw.
        int length = 22 - string.length();
        int length2 = length - format.length();
        StringBuilder sb = new StringBuilder(length2);
        int i = 0;
        while (i < length2) {
            // Each character is drawn from the alphabet resource string with SecureRandom.
            // submitNewPin later requires the server to echo this value back as ref_id.
            sb.append(string2.charAt(random.nextInt(string2.length())));
            i++;
        }
        java.lang.String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "sb.toString()");
        return string + format + sb2;
    }

    /**
     * Sets the prompt text, screen title and the visibility of the back and forgot-PIN controls
     * from state, isChangePin and isForgotPin, then wires the listeners. The listeners are set in
     * every mode, even when their view is hidden.
     */
    public final void initViews() {
        java.lang.String str;
        int i = this.state;
        if (i != 0) {
            if (i != 1) {
                ((NormalTextView) findCachedView(ViewIds.textError)).setText("กรุณาระบุรหัส PIN 6 หลัก");
                // In verification mode the change flow shows the back button, while other flows
                // show the forgot-PIN link instead.
                if (this.isChangePin) {
                    ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(View.VISIBLE);
                    ((NormalTextView) findCachedView(ViewIds.textError)).setText("กรุณาระบุรหัส PIN ปัจจุบัน");
                } else {
                    ((FrameLayout) findCachedView(ViewIds.flForgotPin)).setVisibility(View.VISIBLE);
                    ((NormalTextView) findCachedView(ViewIds.textError)).setText("กรุณาระบุรหัส PIN 6 หลัก");
                }
                // The verification title is set for both branches above.
                setScreenName("เข้าสู่ระบบด้วยรหัส PIN");
            } else {
                ((NormalTextView) findCachedView(ViewIds.textError)).setText("ระบุรหัส PIN ซ้ำอีกครั้ง");
                ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(View.GONE);
                // The confirmation screen hides back by default and shows it only in the change or
                // forgot flows.
                if (this.isChangePin || this.isForgotPin) {
                    ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(View.VISIBLE);
                }
            }
        } else if (this.isChangePin) {
            ((NormalTextView) findCachedView(ViewIds.textError)).setText("กรุณาระบุรหัส PIN ใหม่ 6 หลัก");
            // State 0 in the change flow asks for the new PIN and always offers a back button.
            str = "เปลี่ยนรหัส PIN";
            setScreenName(str);
            ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(View.VISIBLE);
        } else {
            ((NormalTextView) findCachedView(ViewIds.textError)).setText("กรุณาระบุรหัส PIN 6 หลัก");
            // First-time PIN setup hides the back button, so the user can only leave by finishing
            // the PIN; the forgot flow keeps back visible.
            if (!this.isForgotPin) {
                setScreenName("ตั้งรหัส PIN");
                ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(View.GONE);
            } else {
                str = "ตั้งรหัส PIN ใหม่";
                setScreenName(str);
                ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(View.VISIBLE);
            }
        }
        // One listener serves all keypad keys; onKeypadClick tells them apart by view id.
        final View.OnClickListener onClickListener1 = view -> onKeypadClick(this, view);
        ((Button) findCachedView(ViewIds.buttonBack)).setOnClickListener(view -> onBackButtonClick(this, view));
        ((FrameLayout) findCachedView(ViewIds.flForgotPin)).setOnClickListener(view -> onForgotPinClick(this, view));
        ((FrameLayout) findCachedView(ViewIds.flOne)).setOnClickListener(onClickListener1);
        ((FrameLayout) findCachedView(ViewIds.flTwo)).setOnClickListener(onClickListener1);
        ((FrameLayout) findCachedView(ViewIds.flThree)).setOnClickListener(onClickListener1);
        ((FrameLayout) findCachedView(ViewIds.flFour)).setOnClickListener(onClickListener1);
        ((FrameLayout) findCachedView(ViewIds.flFive)).setOnClickListener(onClickListener1);
        ((FrameLayout) findCachedView(ViewIds.flSix)).setOnClickListener(onClickListener1);
        ((FrameLayout) findCachedView(ViewIds.flSeven)).setOnClickListener(onClickListener1);
        ((FrameLayout) findCachedView(ViewIds.flEight)).setOnClickListener(onClickListener1);
        ((FrameLayout) findCachedView(ViewIds.flNine)).setOnClickListener(onClickListener1);
        ((FrameLayout) findCachedView(ViewIds.flZero)).setOnClickListener(onClickListener1);
        ((FrameLayout) findCachedView(ViewIds.flDel)).setOnClickListener(onClickListener1);
        ((FrameLayout) findCachedView(ViewIds.flScan)).setOnClickListener(onClickListener1);
    }

    @Override 
    public int getLayoutId() {
        // The layout must contain every id used through ViewIds, or findCachedView returns null
        // and the casts and calls fail.
        return R.layout.activity_pin_code;
    }

    /**
     * Every dot is first reset to the outline shape, then the first str.length() dots are filled.
     * For example, "123" fills dots one to three, and any length of six or more fills all six.
     */
    public final void updatePinDots(java.lang.String str) {
        ((ImageView) findCachedView(ViewIds.pinSix)).setBackgroundResource(R.drawable.shape_ovel_stk_white);
        ((ImageView) findCachedView(ViewIds.pinFive)).setBackgroundResource(R.drawable.shape_ovel_stk_white);
        ((ImageView) findCachedView(ViewIds.pinFour)).setBackgroundResource(R.drawable.shape_ovel_stk_white);
        ((ImageView) findCachedView(ViewIds.pinThree)).setBackgroundResource(R.drawable.shape_ovel_stk_white);
        ((ImageView) findCachedView(ViewIds.pinTwo)).setBackgroundResource(R.drawable.shape_ovel_stk_white);
        ((ImageView) findCachedView(ViewIds.pinOne)).setBackgroundResource(R.drawable.shape_ovel_stk_white);
        if (str.length() >= 6) {
            ((ImageView) findCachedView(ViewIds.pinSix)).setBackgroundResource(R.drawable.shape_ovel_white);
        }
        if (str.length() >= 5) {
            ((ImageView) findCachedView(ViewIds.pinFive)).setBackgroundResource(R.drawable.shape_ovel_white);
        }
        if (str.length() >= 4) {
            ((ImageView) findCachedView(ViewIds.pinFour)).setBackgroundResource(R.drawable.shape_ovel_white);
        }
        if (str.length() >= 3) {
            ((ImageView) findCachedView(ViewIds.pinThree)).setBackgroundResource(R.drawable.shape_ovel_white);
        }
        if (str.length() >= 2) {
            ((ImageView) findCachedView(ViewIds.pinTwo)).setBackgroundResource(R.drawable.shape_ovel_white);
        }
        if (str.length() >= 1) {
            ((ImageView) findCachedView(ViewIds.pinOne)).setBackgroundResource(R.drawable.shape_ovel_white);
        }
    }

    public final void appendDigit(int i) {
        // Values 0 to 9 append a digit and -1 is a backspace; any other value only triggers the
        // final redraw.
        boolean z = i >= 0 && i < 10;
        if (z) {
            if (this.pin.length() > 6) {
                return;
            }
            java.lang.String str = this.pin + i;
            this.pin = str;
            // The mode's action runs only at the moment the sixth digit arrives.
            if (str.length() == 6) {
                // New-PIN entry stores the PIN in user and starts a confirmation screen in state 1
                // with all flow extras copied. API 23 and above use PinCodeActivity instead of
                // this class. finish() keeps this entry screen out of the back stack.
                if (this.state == 0) {
                    UserInfo userInfo = this.user;
                    Intrinsics.checkNotNull(userInfo);
                    userInfo.setPin(this.pin);
                    Intent intent = Build.VERSION.SDK_INT >= 23 ? new Intent(getActivity(), PinCodeActivity.class) : new Intent(getActivity(), PinCodeForLowActivity.class);
                    intent.putExtra("user", this.user);
                    intent.putExtra("state", 1);
                    intent.putExtra("isForgotPin", this.isForgotPin);
                    intent.putExtra("isChangePin", this.isChangePin);
                    intent.putExtra("refOTP", this.refOtp);
                    intent.putExtra("oldPin", this.oldPin);
                    intent.putExtra("refNumber", this.refNumber);
                    intent.putExtra("username", this.username);
                    startActivity(intent);
                    finish();
                } else if (this.state == 1) {
                    // The confirmation is compared with the PIN stored in user during state 0. In
                    // the change flow a match sends oldPin and the new PIN to the server.
                    if (this.isChangePin) {
                        UserInfo userInfo2 = this.user;
                        Intrinsics.checkNotNull(userInfo2);
                        if (userInfo2.getPin().equals(this.pin)) {
                            changePinRequest(this.oldPin, this.pin);
                        } else {
                            // On a mismatch only the typed digits are cleared; user still holds
                            // the first entry, so the user simply retypes the confirmation.
                            setPin("");
                            updatePinDots("");
                            showDialog("รหัส PIN ไม่ตรงกันกรุณาระบุรหัส PIN ใหม่อีกครั้ง", false);
                        }
                    } else {
                        UserInfo userInfo3 = this.user;
                        Intrinsics.checkNotNull(userInfo3);
                        if (userInfo3.getPin().equals(this.pin)) {
                            // A match in the forgot flow resets the PIN with the OTP data;
                            // otherwise the PIN is registered through loginWithPin.
                            if (this.isForgotPin) {
                                resetForgottenPin(this.pin);
                            } else {
                                loginWithPin(this.pin);
                            }
                        } else {
                            setPin("");
                            updatePinDots("");
                            showDialog("รหัส PIN ไม่ตรงกันกรุณาระบุรหัส PIN ใหม่อีกครั้ง", false);
                        }
                    }
                } else {
                    // Any state other than 0 or 1 sends the six digits for checking against the
                    // current PIN.
                    submitNewPin(this.pin);
                }
            }
        } else if (i == -1 && StringsKt.trim(this.pin).toString().length() > 0) {
            java.lang.String str2 = this.pin;
            java.lang.String substring = str2.substring(0, str2.length() - 1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            this.pin = substring;
        }
        // Runs after every key, including ignored values, so the dots always match pin.
        updatePinDots(this.pin);
    }

    public final void setPin(java.lang.String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.pin = str;
    }

    /**
     * Registers the PIN through the setPin endpoint, sending device information with it. From
     * appendDigit this runs only when isForgotPin is false, so the third argument is null on that
     * path.
     */
    public final void loginWithPin(java.lang.String str) {
        final PinCodeForLowActivity pinCodeForLowActivity = this;
        ApiClient2.instance.getApiService().setPin(str, DeviceInfo.INSTANCE.buildDeviceInfo(), this.isForgotPin ? "login" : null).enqueue(new Callback<ResponseBody>() {
            // Runs when the success alert is dismissed, passing the same user on to HomeActivity.
            public static final void openHome(PinCodeForLowActivity pinCodeForLowActivity) {
                Intrinsics.checkNotNullParameter(pinCodeForLowActivity, "this$0");
                Intent intent = new Intent(pinCodeForLowActivity.getActivity(), HomeActivity.class);
                intent.putExtra("user", PinCodeForLowActivity.getUser(pinCodeForLowActivity));
                pinCodeForLowActivity.startActivity(intent);
                pinCodeForLowActivity.finish();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        java.lang.String simpleString = body != null ? body.string() : null;
                        Intrinsics.checkNotNull(simpleString);
                        JsonWrapper jSONObject = new JsonWrapper(simpleString);
                        if (jSONObject.optInt("status", 0) == 1) {
                            pinCodeForLowActivity.showAlert("เข้าสู่ระบบสำเร็จ", () -> openHome(pinCodeForLowActivity));
                        } else {
                            java.lang.String optString = jSONObject.optString("friendly_msg_th", "");
                            pinCodeForLowActivity.showDialog(optString, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    pinCodeForLowActivity.showDialog(java.lang.String.valueOf(ThemeManager.instance.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                try {
                    pinCodeForLowActivity.showDialog(ThemeManager.instance.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Checks the typed PIN against the server. The generated request id sits in an ObjectRef so
     * the callback can compare it with the ref_id in the response. The change flag is sent only in
     * the change flow and is null otherwise; mask 8 defaults the fourth parameter.
     */
    public final void submitNewPin(java.lang.String str) {
        ObjectRef<java.lang.String> objectRef = new ObjectRef<>();
        objectRef.element = generateRequestId();
        ApiService apiService = ApiClient2.instance.getApiService();
        Boolean bool = null;
        if (this.isChangePin) {
            bool = Boolean.valueOf(this.isChangePin);
        }
        Call<ResponseBody> verifyPinCall = ApiService.ApiServiceCallsKt.verifyPin(apiService, str, bool, objectRef.element, (java.lang.String) null, 8, (java.lang.Object) null);
        final PinCodeForLowActivity pinCodeForLowActivity = this;
        verifyPinCall.enqueue(new Callback<ResponseBody>() {
            // Clears the stored PIN and saved token, marks the session as expired, and sends the
            // user back to LoginActivity.
            public static final void returnToLogin(PinCodeForLowActivity pinCodeForLowActivity) {
                Intrinsics.checkNotNullParameter(pinCodeForLowActivity, "this$0");
                UserInfo userInfo = PinCodeForLowActivity.getUser(pinCodeForLowActivity);
                Intrinsics.checkNotNull(userInfo);
                userInfo.setPin("");
                SessionManager themeTracker = SessionManager.INSTANCE;
                themeTracker.saveToken(pinCodeForLowActivity.getActivity(), "");
                themeTracker.setSessionExpired(pinCodeForLowActivity.getActivity(), true);
                pinCodeForLowActivity.startActivity(new Intent(pinCodeForLowActivity.getActivity(), LoginActivity.class));
                pinCodeForLowActivity.finish();
            }

            // Same steps as returnToLogin, used for the lockout reached through the undecrypted
            // error branch.
            public static final void returnToLoginOnFailure(PinCodeForLowActivity pinCodeForLowActivity) {
                Intrinsics.checkNotNullParameter(pinCodeForLowActivity, "this$0");
                UserInfo userInfo = PinCodeForLowActivity.getUser(pinCodeForLowActivity);
                Intrinsics.checkNotNull(userInfo);
                userInfo.setPin("");
                SessionManager themeTracker = SessionManager.INSTANCE;
                themeTracker.saveToken(pinCodeForLowActivity.getActivity(), "");
                themeTracker.setSessionExpired(pinCodeForLowActivity.getActivity(), true);
                pinCodeForLowActivity.startActivity(new Intent(pinCodeForLowActivity.getActivity(), LoginActivity.class));
                pinCodeForLowActivity.finish();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        java.lang.String simpleString = body != null ? body.string() : null;
                        Intrinsics.checkNotNull(simpleString);
                        JsonWrapper jSONObject = new JsonWrapper(simpleString);
                        if (jSONObject.optInt("status", 0) == 1) {
                            // With status 1 the "data" field is decrypted and parsed again. Its
                            // status, user_id and ref_id decide whether the PIN was accepted.
                            java.lang.String deciyptVariable = new Decryptor().decrypt(jSONObject.getString("data"));
                            JsonWrapper jSONObject3 = new JsonWrapper(deciyptVariable);
                            boolean optBoolean = jSONObject3.optBoolean("status", false);
                            java.lang.String optString3 = jSONObject3.optString("user_id", "");
                            java.lang.String optString4 = jSONObject3.optString("ref_id", "");
                            // Accept only an answer for this user and for the reference sent with the request
                            if (optBoolean && Intrinsics.areEqual(optString3, ThemeManager.instance.getAuthToken()) && Intrinsics.areEqual(optString4, objectRef.element)) {
                                // Outside the change flow, success goes to HomeActivity with the
                                // user and notiSelectMenu.
                                if (!PinCodeForLowActivity.isChangePin(pinCodeForLowActivity)) {
                                    Intent intent = new Intent(pinCodeForLowActivity.getActivity(), HomeActivity.class);
                                    intent.putExtra("user", PinCodeForLowActivity.getUser(pinCodeForLowActivity));
                                    intent.putExtra("notiSelectMenu", PinCodeForLowActivity.getNotiSelectMenu(pinCodeForLowActivity));
                                    pinCodeForLowActivity.startActivity(intent);
                                    pinCodeForLowActivity.finish();
                                    return;
                                }
                                // In the change flow a verified PIN opens new-PIN entry (state 0),
                                // with this PIN passed as oldPin and a fresh UserInfo holding only
                                // the session handler's id. The 2046 mask is 2^11 - 2, so bits 1
                                // to 10 default every parameter except the id.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    Intent intent2 = new Intent(pinCodeForLowActivity.getActivity(), PinCodeActivity.class);
                                    EsbUserDao sessionHandler = ThemeManager.instance.getSessionHandler();
                                    Intrinsics.checkNotNull(sessionHandler);
                                    String id = sessionHandler.getId();
                                    intent2.putExtra("user", new UserInfo(id, null, null, null, null, null, null, null, null, null, false, 2046, null));
                                    intent2.putExtra("state", 0);
                                    intent2.putExtra("oldPin", str);
                                    intent2.putExtra("isForgotPin", false);
                                    intent2.putExtra("isChangePin", true);
                                    pinCodeForLowActivity.startActivity(intent2);
                                    pinCodeForLowActivity.finish();
                                    return;
                                }
                                Intent intent3 = new Intent(pinCodeForLowActivity.getActivity(), PinCodeForLowActivity.class);
                                EsbUserDao sessionHandler2 = ThemeManager.instance.getSessionHandler();
                                Intrinsics.checkNotNull(sessionHandler2);
                                String id2 = sessionHandler2.getId();
                                intent3.putExtra("user", new UserInfo(id2, null, null, null, null, null, null, null, null, null, false, 2046, null));
                                intent3.putExtra("state", 0);
                                intent3.putExtra("oldPin", str);
                                intent3.putExtra("isForgotPin", false);
                                intent3.putExtra("isChangePin", true);
                                pinCodeForLowActivity.startActivity(intent3);
                                pinCodeForLowActivity.finish();
                                return;
                            }
                            // Any failed check clears the typed PIN and shows a message that
                            // depends on the flow.
                            pinCodeForLowActivity.setPin("");
                            PinCodeForLowActivity.setPinDisplay(pinCodeForLowActivity, "");
                            if (!PinCodeForLowActivity.isChangePin(pinCodeForLowActivity)) {
                                ((NormalTextView) pinCodeForLowActivity.findCachedView(ViewIds.textError)).setText("PIN ไม่ถูกต้อง");
                            } else {
                                ((NormalTextView) pinCodeForLowActivity.findCachedView(ViewIds.textError)).setText("กรุณาระบุรหัส PIN ปัจจุบันให้ถูกต้อง");
                            }
                            // The change flow never locks out. Otherwise a wrong_pin_count of 3 or
                            // more clears the auth token and session handler and forces a return
                            // to login; a missing count in the decrypted data defaults to 3 and so
                            // triggers the lockout.
                            if (PinCodeForLowActivity.isChangePin(pinCodeForLowActivity) || jSONObject3.optInt("wrong_pin_count", 3) < 3) {
                                return;
                            }
                            ThemeManager.instance.setAuthToken("");
                            ThemeManager.instance.setSessionHandler((EsbUserDao) null);
                            pinCodeForLowActivity.fetchFcmToken();
                            pinCodeForLowActivity.showAlert("รหัสผ่านไม่ตรงกันครบจำนวนที่กำหนด กรุณาล็อกอินใหม่อีกครั้งเพื่อทำการตั้งรหัส PIN", () -> returnToLogin(pinCodeForLowActivity));
                        } else {
                            // With a status other than 1, force_logout is checked first, then 403
                            // for a session refresh; any other answer counts as a wrong PIN.
                            if (jSONObject.optInt("force_logout", 0) == 1) {
                                pinCodeForLowActivity.logout();
                                pinCodeForLowActivity.fetchFcmToken();
                                return;
                            }
                            if (jSONObject.optInt("error_code", 0) == 403) {
                                pinCodeForLowActivity.refreshSession(new Toggleable() {
                                    @Override
                                    public void show() {
                                    }

                                    @Override
                                    public void hide() {
                                        // The retry calls submitNewPin again, which generates a
                                        // new request id for the resent PIN.
                                        PinCodeForLowActivity.retrySubmitNewPin(pinCodeForLowActivity, str);
                                    }
                                });
                                return;
                            }
                            pinCodeForLowActivity.setPin("");
                            PinCodeForLowActivity.setPinDisplay(pinCodeForLowActivity, "");
                            if (!PinCodeForLowActivity.isChangePin(pinCodeForLowActivity)) {
                                ((NormalTextView) pinCodeForLowActivity.findCachedView(ViewIds.textError)).setText("PIN ไม่ถูกต้อง");
                            } else {
                                ((NormalTextView) pinCodeForLowActivity.findCachedView(ViewIds.textError)).setText("กรุณาระบุรหัส PIN ปัจจุบันให้ถูกต้อง");
                            }
                            // Here a missing wrong_pin_count defaults to 0, so no lockout happens
                            // unless the server sends a count of 3 or more.
                            if (PinCodeForLowActivity.isChangePin(pinCodeForLowActivity) || jSONObject.optInt("wrong_pin_count", 0) < 3) {
                                return;
                            }
                            ThemeManager.instance.setAuthToken("");
                            ThemeManager.instance.setSessionHandler((EsbUserDao) null);
                            pinCodeForLowActivity.fetchFcmToken();
                            pinCodeForLowActivity.showAlert("รหัสผ่านไม่ตรงกันครบจำนวนที่กำหนด กรุณาล็อกอินใหม่อีกครั้งเพื่อทำการตั้งรหัส PIN", () -> returnToLoginOnFailure(pinCodeForLowActivity));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx response leaves the typed PIN in place and only shows the notice
                    // text.
                    pinCodeForLowActivity.showDialog(java.lang.String.valueOf(ThemeManager.instance.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                try {
                    pinCodeForLowActivity.showDialog(ThemeManager.instance.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each extra is read in its own try block, so a missing or wrongly typed extra leaves that
     * field at its default while the rest are still read. For absent string extras checkNotNull
     * throws, the exception is caught, and the field stays "".
     */
    @Override 
    public void setupViews() {
        if (getIntent().getExtras() != null) {
            try {
                Bundle extras = getIntent().getExtras();
                Intrinsics.checkNotNull(extras);
                this.state = extras.getInt("state", 0);
            } catch (Exception unused) {
            }
            try {
                Bundle extras2 = getIntent().getExtras();
                Intrinsics.checkNotNull(extras2);
                this.user = (UserInfo) extras2.getParcelable("user");
            } catch (Exception unused2) {
            }
            try {
                Bundle extras3 = getIntent().getExtras();
                Intrinsics.checkNotNull(extras3);
                this.isForgotPin = extras3.getBoolean("isForgotPin", false);
            } catch (Exception unused3) {
            }
            try {
                Bundle extras4 = getIntent().getExtras();
                Intrinsics.checkNotNull(extras4);
                this.isChangePin = extras4.getBoolean("isChangePin", false);
            } catch (Exception unused4) {
            }
            try {
                Bundle extras5 = getIntent().getExtras();
                Intrinsics.checkNotNull(extras5);
                java.lang.String string = extras5.getString("refOTP");
                Intrinsics.checkNotNull(string);
                this.refOtp = string;
            } catch (Exception unused5) {
            }
            try {
                Bundle extras6 = getIntent().getExtras();
                Intrinsics.checkNotNull(extras6);
                java.lang.String string2 = extras6.getString("oldPin");
                Intrinsics.checkNotNull(string2);
                this.oldPin = string2;
            } catch (Exception unused6) {
            }
            try {
                Bundle extras7 = getIntent().getExtras();
                Intrinsics.checkNotNull(extras7);
                java.lang.String string3 = extras7.getString("refNumber");
                Intrinsics.checkNotNull(string3);
                this.refNumber = string3;
            } catch (Exception unused7) {
            }
            try {
                Bundle extras8 = getIntent().getExtras();
                Intrinsics.checkNotNull(extras8);
                java.lang.String string4 = extras8.getString("username");
                Intrinsics.checkNotNull(string4);
                this.username = string4;
            } catch (Exception unused8) {
            }
            try {
                Bundle extras9 = getIntent().getExtras();
                Intrinsics.checkNotNull(extras9);
                // getInt returns 0 when the extra is absent.
                this.notiSelectMenu = extras9.getInt("notiSelectMenu");
            } catch (Exception unused9) {
            }
        }
        // initViews needs state and the flags already read, so it must run after the extras.
        initViews();
    }

    @Override 
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is RESULT_OK and 112 is the forgot-password request, so a successful PIN reset there
        // also closes this screen with RESULT_OK.
        if (i2 == -1 && i == 112) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    // Back navigation is disabled on this screen
    @Override 
    public void onBackPressed() {
    }

    /**
     * Lookups are cached by id. A null result is not cached, so the view is searched for again on
     * the next call. Callers cast and use the result directly, so a missing id ends in a
     * NullPointerException.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            view = findViewById;
            map.put(Integer.valueOf(i), findViewById);
        }
        return view;
    }
}
