/*
 * Collects a 16-digit card number in four fields, a 13-digit ID number and a birth date. On "next"
 * it validates them and sends them to one of two OTP request endpoints, chosen by isLogin. The
 * arguments from newInstance set the mode, the expected ID and the username, and they can prefill
 * and lock the card fields. A success response with status 1 opens OTPActivity with request code
 * 112, and any other outcome shows a dialog. Views are looked up through a per-fragment cache that
 * clearViews empties when the view is destroyed.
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

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.dormerex.android.umay.activitys.OTPActivity;
import com.dormerex.android.umay.views.NormalEditTextView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RegisterFragment extends ScreenFragment implements DatePickerDialog.OnDateSetListener {

    public static final Companion Companion = new Companion(null);

    /**
     * Static and mutable. It is returned by getReferenceTag and by Companion.getReferenceTag.
     */
    public static String referenceTag = "ref";
    /**
     * Read from the "isLogin" argument in onViewCreated. It picks the endpoint, the "login" or
     * "register" mode string and the OTP type, and it decides whether the entered ID must match
     * idCardNumber.
     */
    public boolean isLogin;
    /**
     * 0 means no date has been picked. onNextClicked rejects 0, and showBirthDatePicker then opens
     * 16 years before today.
     */
    public long birthDateMillis;

    /**
     * Maps view ids to views already found in the current view hierarchy. It is filled lazily by
     * findCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public String username = "";

    /**
     * The ID expected in login mode. It is compared with the trimmed ID field before submitting.
     */
    public String idCardNumber = "";

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getReferenceTag() {
            return RegisterFragment.getReferenceTag();
        }

        /**
         * Stores the four values under the keys that onViewCreated reads back.
         */
        public final RegisterFragment newInstance(String cardNumber, String idCardNumber, String username, boolean isLogin) {
            RegisterFragment registerFragment = new RegisterFragment();
            Bundle bundle = new Bundle();
            bundle.putString("cardNumber", cardNumber);
            bundle.putString("idCardNumber", idCardNumber);
            bundle.putString("username", username);
            bundle.putBoolean("isLogin", isLogin);
            registerFragment.setArguments(bundle);
            return registerFragment;
        }
    }

    public RegisterFragment() {
        super();
    }

    public static final void openWifiSettings(RegisterFragment registerFragment) {
        // Request code 0 is not handled by onActivityResult, which only reacts to 112.
        registerFragment.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 0);
    }

    public static final String getReferenceTag() {
        return referenceTag;
    }

    public static final void onBackClicked(RegisterFragment registerFragment, View view) {
        // Finishes the host activity without setting a result.
        registerFragment.requireActivity().finish();
    }

    public static final void onBirthDateClicked(RegisterFragment registerFragment, View view) {
        registerFragment.showBirthDatePicker();
    }

    /**
     * The checks run in a fixed order: Wi-Fi off, total card length, ID length, birth date set,
     * then the ID match in login mode. The first check that fails shows a dialog and returns, so
     * nothing is sent.
     */
    public static final void onNextClicked(RegisterFragment registerFragment, View view) {
        NetworkChecker networkChecker = NetworkChecker.INSTANCE;
        FragmentActivity activity = registerFragment.requireActivity();
        // With Wi-Fi enabled, the user gets a dialog whose action opens the Wi-Fi settings.
        if (networkChecker.isWifiEnabled(activity)) {
            String string = registerFragment.getString(com.dormerex.android.umay.R.string.text_close_wifi);
            registerFragment.showSelectDialog(string, () -> openWifiSettings(registerFragment));
            return;
        }
        // Each field is trimmed and only the sum of the four lengths is checked. For example,
        // "1234", "5678", "9012" and "345" sum to 15 and are rejected.
        if (StringsKt.trim(((NormalEditTextView) registerFragment.findCachedView(ViewIds.editCardNumberOne)).getText().toString()).toString().length() + StringsKt.trim(((NormalEditTextView) registerFragment.findCachedView(ViewIds.editCardNumberTwo)).getText().toString()).toString().length() + StringsKt.trim(((NormalEditTextView) registerFragment.findCachedView(ViewIds.editCardNumberThree)).getText().toString()).toString().length() + StringsKt.trim(((NormalEditTextView) registerFragment.findCachedView(ViewIds.editCardNumberFour)).getText().toString()).toString().length() != 16) {
            registerFragment.showFinishingDialog("หมายเลขบัตรตัวอย่างไม่ถูกต้องกรุณาระบุหมายเลขบัตรตัวอย่าง 16 หลัก", false);
            return;
        }
        if (StringsKt.trim(((NormalEditTextView) registerFragment.findCachedView(ViewIds.editThaiID)).getText().toString()).toString().length() != 13) {
            registerFragment.showFinishingDialog("หมายเลขบัตรประชาชนไม่ถูกต้องกรุณาระบุหมายเลขบัตรประชาชน 13 หลัก", false);
            return;
        }
        if (registerFragment.birthDateMillis == 0) {
            registerFragment.showFinishingDialog("กรุณาระบุวันเกิด", false);
            return;
        }
        // Only in login mode must the trimmed ID equal the idCardNumber argument.
        if (!Intrinsics.areEqual(registerFragment.idCardNumber, StringsKt.trim(((NormalEditTextView) registerFragment.findCachedView(ViewIds.editThaiID)).getText().toString()).toString()) && registerFragment.isLogin) {
            String message = registerFragment.getString(com.dormerex.android.umay.R.string.text_id_not_found);
            registerFragment.showFinishingDialog(message, false);
            return;
        }
        // The first constructor argument is the current epoch time in milliseconds, as a decimal
        // string.
        UserInfo userInfoEntity = new UserInfo(String.valueOf(new Date().getTime()), null, null, null, null, null, null, null, null, null, false, 2046, null);
        userInfoEntity.setIdCard(StringsKt.trim(((NormalEditTextView) registerFragment.findCachedView(ViewIds.editThaiID)).getText().toString()).toString());
        // For example, 5 March 2000 becomes "05/03/2543", because getYear() returns 100, and 100 +
        // 1900 + 543 = 2543.
        Date date = new Date(registerFragment.birthDateMillis);
        // The year is written in the Buddhist calendar (+543).
        userInfoEntity.setBirthDate(new SimpleDateFormat("dd/MM/").format(date) + (date.getYear() + 1900 + 543));
        // The parts are joined with hyphens, such as "1234-5678-9012-3456". The submit methods
        // strip the hyphens again before sending.
        userInfoEntity.setCardNumber(StringsKt.trim(((NormalEditTextView) registerFragment.findCachedView(ViewIds.editCardNumberOne)).getText().toString()).toString() + "-" + StringsKt.trim(((NormalEditTextView) registerFragment.findCachedView(ViewIds.editCardNumberTwo)).getText().toString()).toString() + "-" + StringsKt.trim(((NormalEditTextView) registerFragment.findCachedView(ViewIds.editCardNumberThree)).getText().toString()).toString() + "-" + StringsKt.trim(((NormalEditTextView) registerFragment.findCachedView(ViewIds.editCardNumberFour)).getText().toString()).toString());
        // Both paths pass an empty mobile value.
        if (registerFragment.isLogin) {
            registerFragment.submitRegistration(userInfoEntity, "");
        } else {
            registerFragment.submitRegistrationAlt(userInfoEntity, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it. The fragment manager adds it to the
        // container.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    public final boolean isLoginMode() {
        return this.isLogin;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after the view is destroyed keeps findCachedView from returning views
        // of the old hierarchy.
        clearViews();
    }

    /**
     * Shows loading, then enqueues requestOtpLogin with the card number without hyphens, the ID,
     * the birth date string, the auth token, the mode string and mobile. Both callbacks dismiss
     * loading first. An HTTP success with status 1 opens OTPActivity. Any other status shows
     * friendly_msg_th. An HTTP failure, a parse error or a network failure shows the configured
     * notice text.
     */
    public final void submitRegistration(UserInfo userInfo, String mobile) {
        showLoading();
        ApiService apiService = ApiClient2.INSTANCE.getApiService();
        Intrinsics.checkNotNull(userInfo);
        ApiService.DefaultImpls.requestOtpLogin(apiService, StringsKt.replace(userInfo.getCardNumber(), "-", "", false), userInfo.getIdCard(), userInfo.getBirthDate(), AppConfig.instance.getAuthToken(), this.isLogin ? "login" : "register", mobile, null, 64, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                RegisterFragment.this.dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        String bodyText = body != null ? body.string() : null;
                        // A null body makes this throw. The catch below then falls through to the
                        // notice dialog.
                        Intrinsics.checkNotNull(bodyText);
                        JsonWrapper jsonWrapper = new JsonWrapper(bodyText);
                        if (jsonWrapper.getIntOrDefault("status", 0) == 1) {
                            // The "data" field is passed through Decryptor.decrypt and parsed as
                            // JSON. A missing key makes getString throw, which ends in the notice
                            // dialog.
                            JSONObject json = new JsonWrapper(new Decryptor().decrypt(jsonWrapper.getString("data")));
                            String mobileNumber = json.getString("mobileNumber");
                            String refOtp = json.getString("refOTP");
                            String refNumber = json.getString("refNumber");
                            String email = json.getString("email");
                            Intent intent = new Intent(RegisterFragment.this.getActivity(), OTPActivity.class);
                            intent.putExtra("refNumber", refNumber);
                            intent.putExtra("refOTP", refOtp);
                            intent.putExtra("mobileNumber", mobileNumber);
                            intent.putExtra("username", RegisterFragment.this.getUsername());
                            intent.putExtra("email", email);
                            // The extras carry the decrypted reference values, the user entered on
                            // this screen and the mobile value that was sent.
                            intent.putExtra("user", userInfo);
                            intent.putExtra("encryptMobile", mobile);
                            intent.putExtra("type", RegisterFragment.this.isLoginMode() ? OTPActivity.Companion.getTypeLogin() : OTPActivity.Companion.getTypeRegister());
                            ComponentActivity activity = RegisterFragment.this.getActivity();
                            Intrinsics.checkNotNull(activity);
                            // Started from the host activity with request code 112.
                            activity.startActivityForResult(intent, 112);
                            return;
                        }
                        // A status other than 1 shows the server's Thai message, or an empty text
                        // if the field is absent. The return skips the notice dialog below.
                        RegisterFragment.this.showFinishingDialog(jsonWrapper.getStringOrDefault("friendly_msg_th", ""), false);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached when the HTTP status is not successful or when reading or parsing the
                // body threw.
                RegisterFragment.this.showFinishingDialog(String.valueOf(AppConfig.instance.getNoticeText()), false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                RegisterFragment.this.dismissLoading();
                try {
                    RegisterFragment.this.showFinishingDialog(AppConfig.instance.getNoticeText(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Follows the same flow as submitRegistration but enqueues requestOtpRegister. onNextClicked
     * calls it when isLogin is false.
     */
    public final void submitRegistrationAlt(UserInfo userInfo, String mobile) {
        showLoading();
        ApiService apiService = ApiClient2.INSTANCE.getApiService();
        Intrinsics.checkNotNull(userInfo);
        ApiService.DefaultImpls.requestOtpRegister(apiService, StringsKt.replace(userInfo.getCardNumber(), "-", "", false), userInfo.getIdCard(), userInfo.getBirthDate(), AppConfig.instance.getAuthToken(), this.isLogin ? "login" : "register", mobile, null, 64, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                RegisterFragment.this.dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        String bodyText = body != null ? body.string() : null;
                        Intrinsics.checkNotNull(bodyText);
                        JsonWrapper jsonWrapper = new JsonWrapper(bodyText);
                        if (jsonWrapper.getIntOrDefault("status", 0) == 1) {
                            JSONObject json = new JsonWrapper(new Decryptor().decrypt(jsonWrapper.getString("data")));
                            String mobileNumber = json.getString("mobileNumber");
                            String refOtp = json.getString("refOTP");
                            String refNumber = json.getString("refNumber");
                            String email = json.getString("email");
                            Intent intent = new Intent(RegisterFragment.this.getActivity(), OTPActivity.class);
                            intent.putExtra("refNumber", refNumber);
                            intent.putExtra("refOTP", refOtp);
                            intent.putExtra("mobileNumber", mobileNumber);
                            intent.putExtra("username", RegisterFragment.this.getUsername());
                            intent.putExtra("email", email);
                            intent.putExtra("user", userInfo);
                            intent.putExtra("encryptMobile", mobile);
                            intent.putExtra("type", RegisterFragment.this.isLoginMode() ? OTPActivity.Companion.getTypeLogin() : OTPActivity.Companion.getTypeRegister());
                            ComponentActivity activity = RegisterFragment.this.getActivity();
                            Intrinsics.checkNotNull(activity);
                            activity.startActivityForResult(intent, 112);
                            return;
                        }
                        RegisterFragment.this.showFinishingDialog(jsonWrapper.getStringOrDefault("friendly_msg_th", ""), false);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                RegisterFragment.this.showFinishingDialog(String.valueOf(AppConfig.instance.getNoticeText()), false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                RegisterFragment.this.dismissLoading();
                try {
                    RegisterFragment.this.showFinishingDialog(AppConfig.instance.getNoticeText(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens at the picked date if there is one, otherwise at today's date minus 16 years. Fields
     * 1, 2 and 5 are YEAR, MONTH (0-based) and DAY_OF_MONTH. The dialog reports back through
     * onDateSet because this fragment is its listener.
     */
    public final void showBirthDatePicker() {
        Calendar calendar = Calendar.getInstance();
        if (this.birthDateMillis != 0) {
            calendar.setTime(new Date(this.birthDateMillis));
        } else {
            calendar.set(1, calendar.get(1) - 16);
        }
        DatePickerDialog.newInstance(this, calendar.get(1), calendar.get(2), calendar.get(5)).show(getParentFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run after the view exists, because findCachedView looks views up through getView().
        bindClickListeners();
        ((NormalEditTextView) findCachedView(ViewIds.editCardNumberOne)).setText("0000");
        ((NormalEditTextView) findCachedView(ViewIds.editCardNumberTwo)).setText("0000");
        ((NormalEditTextView) findCachedView(ViewIds.editCardNumberThree)).setText("0000");
        ((NormalEditTextView) findCachedView(ViewIds.editCardNumberFour)).setText("0000");
        // If the arguments are absent, checkNotNull throws and the catch keeps isLogin false.
        try {
            Bundle arguments = getArguments();
            Boolean isLoginArgument = arguments != null ? Boolean.valueOf(arguments.getBoolean("isLogin", false)) : null;
            Intrinsics.checkNotNull(isLoginArgument);
            this.isLogin = isLoginArgument;
        } catch (Exception ignored) {
            // Missing arguments keep the default mode.
        }
        // A missing ID or card number throws before any field changes. A non-empty card number
        // locks the four fields. The substrings need at least 16 characters, so an empty or
        // shorter number throws at the first short substring. The catch then also skips reading
        // the username, which stays "".
        try {
            String cardNumber = requireArguments().getString("cardNumber");
            String idCard = requireArguments().getString("idCardNumber");
            Intrinsics.checkNotNull(idCard);
            this.idCardNumber = idCard;
            Intrinsics.checkNotNull(cardNumber);
            if (cardNumber.length() > 0) {
                ((NormalEditTextView) findCachedView(ViewIds.editCardNumberOne)).setEnabled(false);
                ((NormalEditTextView) findCachedView(ViewIds.editCardNumberTwo)).setEnabled(false);
                ((NormalEditTextView) findCachedView(ViewIds.editCardNumberThree)).setEnabled(false);
                ((NormalEditTextView) findCachedView(ViewIds.editCardNumberFour)).setEnabled(false);
            }
            NormalEditTextView normalEditTextView = (NormalEditTextView) findCachedView(ViewIds.editCardNumberOne);
            String substring = cardNumber.substring(0, 4);
            normalEditTextView.setText(substring);
            NormalEditTextView normalEditTextView2 = (NormalEditTextView) findCachedView(ViewIds.editCardNumberTwo);
            String substring2 = cardNumber.substring(4, 8);
            normalEditTextView2.setText(substring2);
            NormalEditTextView normalEditTextView3 = (NormalEditTextView) findCachedView(ViewIds.editCardNumberThree);
            String substring3 = cardNumber.substring(8, 12);
            normalEditTextView3.setText(substring3);
            NormalEditTextView normalEditTextView4 = (NormalEditTextView) findCachedView(ViewIds.editCardNumberFour);
            String substring4 = cardNumber.substring(12, 16);
            normalEditTextView4.setText(substring4);
            String usernameArgument = requireArguments().getString("username");
            Intrinsics.checkNotNull(usernameArgument);
            this.username = usernameArgument;
        } catch (Exception ignored) {
            // Missing or short arguments leave the fields as they are.
        }
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(1, year);
        calendar.set(2, monthOfYear);
        calendar.set(5, dayOfMonth);
        this.birthDateMillis = calendar.getTime().getTime();
        Date date = new Date(this.birthDateMillis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/");
        // The year is shown in the Buddhist calendar (+543).
        ((NormalEditTextView) findCachedView(ViewIds.editBirthDate)).setText(simpleDateFormat.format(date) + (date.getYear() + 1900 + 543));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 112 is the code used to start OTPActivity, and -1 is Activity.RESULT_OK. Only that pair
        // finishes the host with RESULT_OK.
        if (requestCode == 112 && resultCode == -1) {
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        }
    }

    /**
     * A cache hit is returned directly. Otherwise the view is searched in getView() and cached
     * only when found. It returns null when the fragment has no view or the id is absent, and
     * nulls are not cached, so a later call retries the search.
     */
    public View findCachedView(int id) {
        View findViewById;
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 != null && (findViewById = view2.findViewById(id)) != null) {
            map.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return null;
    }

    public final int getLayoutResId() {
        return com.dormerex.android.umay.R.layout.activity_register;
    }

    public final String getUsername() {
        return this.username;
    }

    /**
     * Wires the back, birth date and next controls to the static handlers, passing this fragment
     * as the target.
     */
    public final void bindClickListeners() {
        final RegisterFragment registerFragment = this;
        ((Button) findCachedView(ViewIds.buttonBack)).setOnClickListener(view -> onBackClicked(registerFragment, view));
        ((NormalEditTextView) findCachedView(ViewIds.editBirthDate)).setOnClickListener(view -> onBirthDateClicked(registerFragment, view));
        ((FrameLayout) findCachedView(ViewIds.flNext)).setOnClickListener(view -> onNextClicked(registerFragment, view));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
}
