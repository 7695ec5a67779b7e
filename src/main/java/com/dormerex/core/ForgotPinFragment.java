/*
 * Screen that collects a 13-character ID card number and a birth date, then requests a one-time
 * password for resetting either a PIN or a password, chosen by the isForgotPin argument. onCreate
 * reads that argument, and onViewCreated binds the back, birth-date and confirm clicks. The date
 * picker writes birthDateMillis and the displayed date. Confirm checks network state and input,
 * then requestOtp sends the call asynchronously; on status 1 it decrypts the reply and starts
 * OTPActivity with request code 111. Views are looked up through viewCache, which is emptied when
 * the view is destroyed.
 */
package com.dormerex.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.fragment.app.FragmentManager;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.OTPActivity;
import com.dormerex.android.umay.views.NormalEditTextView;

import java.text.DateFormat;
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

public final class ForgotPinFragment extends ScreenFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Zero means no date has been picked yet. showDatePicker and onConfirmClick both rely on
     * onDateSet having stored the chosen day here.
     */
    public long birthDateMillis;
    /**
     * False unless the arguments carry isForgotPin true. It selects PIN over PASSWORD and sets the
     * OTP screen type.
     */
    public boolean isForgotPin;
    /**
     * Maps view ids to views found under getView() and holds them only while the view hierarchy
     * exists.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static String TAG = "fgpf";

    public static final Companion Companion = new Companion(null);

    public static final String getFragmentTag() {
        return TAG;
    }

    /**
     * Static accessor so the anonymous Callback in requestOtp can read isForgotPin.
     */
    public static final boolean isPinMode(ForgotPinFragment forgotPinFragment) {
        return forgotPinFragment.isForgotPin;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(this.getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Listeners are bound here rather than in onCreateView because findCachedView needs
        // getView() to be set.
        this.bindListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears cached views so a recreated view hierarchy is not served stale views.
        this.clearViews();
    }

    public final void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // With a stored date the picker reopens on it; otherwise it opens on today's month and
        // day, sixteen years back.
        if (this.birthDateMillis != 0L) {
            calendar.setTime(new Date(this.birthDateMillis));
        } else {
            int defaultYear = calendar.get(Calendar.YEAR) - 16;
            calendar.set(Calendar.YEAR, defaultYear);
        }

        // Month is Calendar's zero-based index, which the picker takes as is and hands back to
        // onDateSet.
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        // Uses this fragment's parent fragment manager; the picker is an androidx
        // DialogFragment.
        FragmentManager fragmentManager = this.getParentFragmentManager();
        dpd.show(fragmentManager, "Datepickerdialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            this.isForgotPin = this.requireArguments().getBoolean("isForgotPin");
        }
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int month, int dayOfMonth) {
        // Calendar starts from now, so the stored millis keep the current time of day along with
        // the picked date.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        this.birthDateMillis = calendar.getTime().getTime();
        Date date = new Date(this.birthDateMillis);
        // Only day and month come from the pattern; the year is appended separately. Example:
        // month index 2 and day 5 print 05/03/ before the year.
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/");
        // Year shown in the Buddhist calendar (Gregorian + 543).
        ((NormalEditTextView) this.findCachedView(ViewIds.editBirthDate)).setText(dateFormat.format(date) + (date.getYear() + 1900 + 543));
    }

    /**
     * Returns the cached view, or looks it up under getView() and caches it. It returns null when
     * the fragment has no view or the id is absent, and null results are not cached, so later
     * calls look again.
     */
    public View findCachedView(int viewId) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(viewId);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            View found = root.findViewById(viewId);
            if (found == null) {
                return null;
            }

            cache.put(viewId, found);
            view = found;
        }

        return view;
    }

    public final int getLayoutId() {
        return R.layout.activity_forgot;
    }

    /**
     * Must run once the view exists. The three casts assume the layout holds a Button, a
     * NormalEditTextView and a FrameLayout under these ids.
     */
    public final void bindListeners() {
        ForgotPinFragment fragment = this;
        ((Button) this.findCachedView(ViewIds.buttonBack)).setOnClickListener(view -> onBackClick(fragment, view));
        ((NormalEditTextView) this.findCachedView(ViewIds.editBirthDate)).setOnClickListener(view -> onBirthDateClick(fragment, view));
        ((FrameLayout) this.findCachedView(ViewIds.flConfirm)).setOnClickListener(view -> onConfirmClick(fragment, view));
    }

    public static final void onBackClick(ForgotPinFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Back closes the hosting activity, not just this fragment.
        this$0.requireActivity().finish();
    }

    public static final void onBirthDateClick(ForgotPinFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showDatePicker();
    }

    public static final void onConfirmClick(ForgotPinFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String message;
        // When NetworkChecker reports the network available, only a dialog is shown, and its
        // action opens Wi-Fi settings; no input is checked.
        if (NetworkChecker.instance.isAvailable(this$0.requireActivity())) {
            message = this$0.getString(R.string.text_close_wifi);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.text_close_wifi)");
            this$0.showSelectDialog(message, () -> openWifiSettingsFirst(this$0));
        } else {
            String idCard = StringsKt.trim(((NormalEditTextView) this$0.findCachedView(ViewIds.editThaiID)).getText().toString()).toString();
            String birthDateText = StringsKt.trim(((NormalEditTextView) this$0.findCachedView(ViewIds.editBirthDate)).getText().toString()).toString();

            // Validation order: the ID must be exactly 13 characters after trimming, then the
            // birth date field must be non-empty. Each failure picks a message that is shown at
            // the end.
            if (idCard.length() == 13) {
                if (birthDateText.length() > 0) {
                    UserInfo userInfo = new UserInfo("", null, null, null, null, null, null, null, null, null, false, 2046, null);
                    userInfo.setIdCard(idCard);
                    // The birth date that is sent is rebuilt from birthDateMillis in the same
                    // dd/MM/ plus Buddhist-year form, not read from the field's text.
                    Date parsedBirthDate = new Date(this$0.birthDateMillis);
                    DateFormat dateFormatter = new SimpleDateFormat("dd/MM/");
                    // getYear() counts from 1900, so adding 1900 restores the Gregorian year
                    // before 543 is added.
                    userInfo.setBirthDate(dateFormatter.format(parsedBirthDate) + (parsedBirthDate.getYear() + 1900 + 543));
                    Context unsafeContext = (Context) this$0.requireContext();
                    String warningMessage;
                    // The network is checked a second time, now with requireContext(). An
                    // available network again leads only to the Wi-Fi dialog.
                    if (NetworkChecker.instance.isAvailable(unsafeContext)) {
                        warningMessage = this$0.getString(R.string.text_close_wifi);
                        Intrinsics.checkNotNullExpressionValue(warningMessage, "getString(R.string.text_close_wifi)");
                        this$0.showSelectDialog(warningMessage, () -> openWifiSettingsSecond(this$0));
                    } else if (this$0.isForgotPin) {
                        // Both branches send an empty encrypted mobile, because mask bit 4 makes
                        // requestOtpDefault substitute an empty string for the null.
                        requestOtpDefault(this$0, "PIN", userInfo, null, 4, null);
                    } else {
                        this$0.requestOtp("PASSWORD", userInfo, "");
                    }
                    // Returns so that the validation dialog below is shown only when a check
                    // failed.
                    return;
                }

                message = "กรุณาระบุวันเกิด";
            } else {
                message = "หมายเลขบัตรประชาชนไม่ถูกต้องกรุณาระบุหมายเลขบัตรประชาชน 13 หลัก";
            }

            // false is passed for every validation message, unlike the request errors in
            // requestOtp, which pass true.
            this$0.showFinishingDialog(message, false);
        }
    }

    public static final void openWifiSettingsFirst(ForgotPinFragment this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Both Wi-Fi actions start the system settings screen with request code 0.
        this$0.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 0);
    }

    public static final void openWifiSettingsSecond(ForgotPinFragment this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 0);
    }

    /**
     * @param type One of <code>PIN</code> or <code>PASSWORD</code>
     * @param user <code>UserInfo</code>
     * @param encryptedMobile value passed on as <code>encryptMobile</code>
     */
    public final void requestOtp(String type, final UserInfo user, final String encryptedMobile) {
        // The loading indicator shown here is dismissed first thing in both onResponse and
        // onFailure.
        this.showLoading();
        ApiService apiService = ApiClient2.instance.getApiService();
        String idCard = user.getIdCard();
        String birthDate = user.getBirthDate();
        String authToken = ThemeManager.instance.getAuthToken();

        // The call carries the ID card, the birth date, the auth token from ThemeManager, the
        // encrypted mobile and the type.
        Call<ResponseBody> call = ApiService.DefaultImpls.requestOtpForgotPassword(
                apiService,
                idCard,
                birthDate,
                authToken,
                encryptedMobile,
                type,
                null, 32, null
        );

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        ResponseBody responseBody = response.body();
                        // A ResponseBody can be read only once. A null body makes checkNotNull
                        // throw, and the catch below absorbs it.
                        String string = responseBody != null ? responseBody.string() : null;
                        Intrinsics.checkNotNull(string);
                        JsonWrapper jsonObject = new JsonWrapper(string);
                        // status defaults to 0 when absent. Any value other than 1 shows the
                        // server's friendly_msg_th text, or an empty string if that is missing.
                        int status = jsonObject.getIntOrDefault("status", 0);
                        if (status == 1) {
                            Decryptor decryptor = new Decryptor();
                            // The data field is decrypted to a JSON string holding mobileNumber,
                            // refOTP, refNumber and userName; getString throws if any of them is
                            // missing.
                            String decryptedString = decryptor.decrypt((String) jsonObject.getString("data"));
                            JSONObject data = new JsonWrapper(decryptedString);
                            String mobileNumber = data.getString("mobileNumber");
                            String refOTP = data.getString("refOTP");
                            String refNumber = data.getString("refNumber");
                            String username = data.getString("userName");

                            Intrinsics.checkNotNull(user);
                            Intrinsics.checkNotNullExpressionValue(username, "username");
                            // The username is stored on user as well as sent as its own extra, so
                            // OTPActivity receives it both ways.
                            user.setUsername(username);

                            Intent intent = new Intent(getActivity(), OTPActivity.class);
                            intent.putExtra("user", user);
                            intent.putExtra("username", username);
                            intent.putExtra("refNumber", refNumber);
                            intent.putExtra("refOTP", refOTP);
                            intent.putExtra("mobileNumber", mobileNumber);
                            intent.putExtra("encryptMobile", encryptedMobile);
                            intent.putExtra("type", isPinMode(ForgotPinFragment.this) ? OTPActivity.Companion
                                    .getTypePin() : OTPActivity.Companion.getTypePassword());

                            ComponentActivity activity = getActivity();
                            Intrinsics.checkNotNull(activity);
                            // Started from the activity, so the result for request code 111 is
                            // delivered to the activity rather than to this fragment.
                            activity.startActivityForResult(intent, 111);
                        } else {
                            showFinishingDialog(jsonObject.getStringOrDefault("friendly_msg_th", ""), false);
                        }

                    } catch (Exception e) {
                        // Any parsing, decryption or null-check failure ends here with only a
                        // stack trace, after the loading indicator has already been dismissed.
                        e.printStackTrace();
                    }
                } else {
                    // Unsuccessful HTTP responses show ThemeManager's notice text and pass true,
                    // unlike the validation dialogs.
                    showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                dismissLoading();
                try {
                    // Network or conversion failures show the same notice text with true.
                    showFinishingDialog(ThemeManager.instance.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public static final class Companion {
        public Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns TAG, which starts as fgpf.
         */
        public final String getTag() {
            return ForgotPinFragment.getFragmentTag();
        }

        /**
         * The isForgotPin flag set here is read back in onCreate.
         */
        public final ForgotPinFragment newInstance(boolean isForgotPin) {
            ForgotPinFragment fragment = new ForgotPinFragment();
            Bundle args = new Bundle();
            args.putBoolean("isForgotPin", isForgotPin);
            fragment.setArguments(args);
            return fragment;
        }
    }

    // Default value overload: bit 4 of the mask selects an empty encrypted mobile.
    public static void requestOtpDefault(ForgotPinFragment instance, String type, UserInfo user, String mobileNumber, int i, Object o) {
        // Bit value 4 marks mobileNumber as omitted and replaces it with an empty string.
        if ((i & 4) != 0) {
            mobileNumber = "";
        }

        instance.requestOtp(type, user, mobileNumber);
    }

}
