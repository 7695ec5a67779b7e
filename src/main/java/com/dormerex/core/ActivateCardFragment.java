/*
 * Collects an ID number and a birth date, checks the ID against the one passed in the arguments,
 * then asks the server for an activation OTP and opens OTPActivity with the references it returns.
 * Companion.newInstance stores the arguments, and onViewCreated reads them into idCardNumber and
 * username. The date picker's onDateSet fills birthDateMillis and the birth-date field, and
 * onNextClick validates the input before calling submitActivation. The reply's data is decrypted
 * with Decryptor. A 403 error code calls refreshToken with a RetryDialogCallback that resubmits
 * the same UserInfo. Views are looked up through findCachedView, whose cache is emptied in
 * onDestroyView.
 */
package com.dormerex.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Activity;
import androidx.fragment.app.DialogFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import com.dormerex.android.umay.activitys.OTPActivity;
import com.dormerex.android.umay.views.NormalEditTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ActivateCardFragment extends ScreenFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Maps a view id to the view found for it. findCachedView fills it lazily and clearViews
     * empties it, so views from a destroyed hierarchy are not handed out again.
     */
    public Map<Integer, View> viewCache;
    public String username;
    /**
     * Chosen birth date as epoch milliseconds. 0 means no date has been picked yet, and both
     * onNextClick and showBirthDatePicker test for that value.
     */
    public long birthDateMillis;
    /**
     * Expected ID number taken from the arguments. If the arguments lack it, this stays empty and
     * no 13-character entry can match it.
     */
    public String idCardNumber;
    public static final Companion Companion = new Companion();
    public static String tag = "atcf";

    public ActivateCardFragment() {
        this.username = "";
        this.idCardNumber = "";
        this.viewCache = new LinkedHashMap<>();
    }

    /**
     * Runs three checks in order: the trimmed ID is 13 characters long, a birth date is chosen,
     * and the ID equals idCardNumber. The first check that fails picks the message passed to
     * showFinishingDialog. Input that passes all three builds a UserInfo holding only the session
     * user id, the ID and the formatted birth date, and submits it.
     */
    public static final void onNextClick(final ActivateCardFragment this$0, final View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // This default message is used only when the trimmed ID is not exactly 13 characters long.
        // The later failing branches overwrite it.
        String contentValue = "\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e1a\u0e31\u0e15\u0e23\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19\u0e44\u0e21\u0e48\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e23\u0e38\u0e13\u0e32\u0e23\u0e30\u0e1a\u0e38\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e1a\u0e31\u0e15\u0e23\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19 13 \u0e2b\u0e25\u0e31\u0e01";
        // The entry is trimmed first, so leading or trailing spaces do not count toward the 13
        // characters.
        if (StringsKt.trim(((NormalEditTextView) this$0.findCachedView(ViewIds.editThaiID)).getText().toString()).toString().length() == 13) {
            if (this$0.birthDateMillis != 0L) {
                // The trimmed entry must equal the argument value exactly. A mismatch shows the
                // text_id_not_found string instead of sending a request.
                if (Intrinsics.areEqual(this$0.idCardNumber, StringsKt.trim(((NormalEditTextView) this$0.findCachedView(ViewIds.editThaiID)).getText().toString()).toString())) {
                    final ThemeManager instance = ThemeManager.instance;
                    final EsbUserDao sessionHandler = instance.getSessionHandler();
                    // Throws if no session user is available, so nothing is sent in that case.
                    Intrinsics.checkNotNull(sessionHandler);
                    String userId = sessionHandler.getId();
                    final UserInfo userInfo = new UserInfo(userId, null, null, null, null, null, null, null, null, null, false, 2046, null);
                    userInfo.setIdCardNumber(StringsKt.trim(((NormalEditTextView) this$0.findCachedView(ViewIds.editThaiID)).getText().toString()).toString());
                    final long birthDateMillis = this$0.birthDateMillis;
                    // For example, the 5th of March 2000 formats as 05/03/2543, because getYear()
                    // gives 100, and 100 + 1900 + 543 = 2543.
                    final Date date = new Date(birthDateMillis);
                    // Year is written in the Buddhist Era (Gregorian + 543)
                    final String string = new SimpleDateFormat("dd/MM/").format(date) + (date.getYear() + 1900 + 543);
                    userInfo.setBirthDate(string);
                    // This is the same path a retry takes through resubmit after a token refresh.
                    this$0.submitActivation(userInfo);
                    return;
                }
                else {
                    contentValue = this$0.getString(com.dormerex.android.umay.R.string.text_id_not_found);
                    Intrinsics.checkNotNullExpressionValue(contentValue, "getString(R.string.text_id_not_found)");
                }
            }
            else {
                contentValue = "กรุณาระบุวันเกิด";
            }
        }
        // Reached only when a check failed, because a successful submission returns above.
        this$0.showFinishingDialog(contentValue, false);
    }

    public static final void onBirthDateClick(final ActivateCardFragment this$0, final View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showBirthDatePicker();
    }

    public static final String getTagName() {
        return ActivateCardFragment.tag;
    }

    /**
     * Static entry point that RetryDialogCallback.hide uses to send the same UserInfo again.
     */
    public static final void resubmit(final ActivateCardFragment activateCardFragment, final UserInfo userInfo) {
        activateCardFragment.submitActivation(userInfo);
    }

    /**
     * Finishes the whole host activity, not just this fragment. Throws if the fragment has no
     * activity.
     */
    public static final void onBackClick(final ActivateCardFragment this$0, final View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        final Activity activity = this$0.getActivity();
        Intrinsics.checkNotNull(activity);
        activity.finish();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(this.getLayoutResId(), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViews();
    }

    /**
     * Shows the loading indicator, then sends the ID number, birth date and app name
     * asynchronously. Both callbacks dismiss the loader before doing anything else. userInfo must
     * be non-null; this is checked before the request is built.
     */
    public final void submitActivation(final UserInfo userInfo) {
        this.showLoading();
        final ApiService apiService = ApiClient2.instance.getApiService();
        Intrinsics.checkNotNull(userInfo);
        ApiService.DefaultImpls.requestOtpActivateCard(apiService, userInfo.getIdCardNumber(), userInfo.getBirthDate(), ThemeManager.instance.getAppNameValue(), null, 8, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ActivateCardFragment.this.dismissLoading();
                // Only successful HTTP replies are parsed. Any other status shows the generic
                // notice text.
                if (response.isSuccessful()) {
                    try {
                        final ResponseBody body = response.body();
                        String value;
                        if (body != null) {
                            // body.string() reads the whole body. A null body leaves value null,
                            // so the check below throws and control goes to the catch.
                            value = body.string();
                        }
                        else {
                            value = null;
                        }
                        Intrinsics.checkNotNull(value);
                        final JsonWrapper jsonObjectWrapper = new JsonWrapper(value);
                        // status 1 takes the OTP path. A missing status reads as 0 and falls
                        // through to the error-code check.
                        if (jsonObjectWrapper.optInt("status", 0) == 1) {
                            // The decrypted JSON must hold mobileNumber, refOTP and refNumber. A
                            // missing key throws, and the catch below logs it and shows the
                            // generic notice text.
                            final String decrypt = new Decryptor().decrypt(jsonObjectWrapper.getString("data"));
                            final JSONObject jsonObjectWrapper2 = new JsonWrapper(decrypt);
                            final String string = jsonObjectWrapper2.getString("mobileNumber");
                            final String string2 = jsonObjectWrapper2.getString("refOTP");
                            final String string3 = jsonObjectWrapper2.getString("refNumber");
                            // Hands OTPActivity the three server references together with the
                            // username, the UserInfo and the activate-card type.
                            final Intent intent = new Intent(ActivateCardFragment.this.getActivity(), OTPActivity.class);
                            intent.putExtra("refNumber", string3);
                            intent.putExtra("refOTP", string2);
                            intent.putExtra("mobileNumber", string);
                            intent.putExtra("username", ActivateCardFragment.this.getUsername());
                            intent.putExtra("user", userInfo);
                            intent.putExtra("type", OTPActivity.Companion.getTypeActivateCard());
                            final ComponentActivity activity = ActivateCardFragment.this.getActivity();
                            Intrinsics.checkNotNull(activity);
                            // Started from the host activity with request code 142, so the host
                            // activity receives the result.
                            activity.startActivityForResult(intent, 142);
                        }
                        else if (jsonObjectWrapper.optInt("error_code", 0) == 403) {
                            ActivateCardFragment.this.refreshToken(new RetryDialogCallback(ActivateCardFragment.this, userInfo));
                        }
                        else {
                            // Shows an empty message when friendly_msg_th is absent.
                            ActivateCardFragment.this.showFinishingDialog(jsonObjectWrapper.optString("friendly_msg_th", ""), false);
                        }
                    }
                    catch (Exception ex) {
                        // Parse failures, decryption failures and missing keys all end here. The
                        // trace is printed and the generic notice is shown.
                        ex.printStackTrace();
                        ActivateCardFragment.this.showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), false);
                    }
                }
                else {
                    ActivateCardFragment.this.showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), false);
                }
            }

            @Override
            public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                ActivateCardFragment.this.dismissLoading();
                // Network or conversion failures show the notice text. Any exception thrown while
                // showing it is printed and swallowed.
                try {
                    ActivateCardFragment.this.showFinishingDialog(ThemeManager.instance.getNoticeText(), false);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens at the chosen date if there is one. Otherwise it opens at the current date moved back
     * 16 years. Field 1 is Calendar.YEAR, 2 is MONTH (zero-based) and 5 is DAY_OF_MONTH.
     */
    public final void showBirthDatePicker() {
        final Calendar instance = Calendar.getInstance();
        if (this.birthDateMillis != 0L) {
            instance.setTime(new Date(this.birthDateMillis));
        }
        else {
            // No date chosen yet: start the picker 16 years back
            instance.set(1, instance.get(1) - 16);
        }
        // The month is passed through unchanged, and onDateSet gives it back to Calendar.MONTH
        // unchanged, so both sides use Calendar's zero-based months.
        final DialogFragment create = DatePickerDialog.newInstance(this, instance.get(1), instance.get(2), instance.get(5));
        final Activity activity = this.getActivity();
        Intrinsics.checkNotNull(activity);
        // Shown with this fragment's parent fragment manager: the picker is an
        // androidx DialogFragment.
        create.show(getParentFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Listeners are wired before the arguments are read. The empty catch swallows a missing
        // argument or a missing Bundle and leaves the earlier values, empty strings by default. A
        // failure on idCardNumber also skips reading username.
        this.setupListeners();
        try {
            final Bundle arguments = this.getArguments();
            Intrinsics.checkNotNull(arguments);
            final String string = arguments.getString("idCardNumber");
            Intrinsics.checkNotNull(string);
            this.idCardNumber = string;
            final Bundle arguments2 = this.getArguments();
            Intrinsics.checkNotNull(arguments2);
            final String string2 = arguments2.getString("username");
            Intrinsics.checkNotNull(string2);
            this.username = string2;
        }
        catch (Exception ex) {}
    }

    @Override
    public void onDateSet(final DatePickerDialog datePickerDialog, final int year, final int month, final int day) {
        final Calendar instance = Calendar.getInstance();
        instance.set(1, year);
        instance.set(2, month);
        instance.set(5, day);
        this.birthDateMillis = instance.getTime().getTime();
        final Date date = new Date(this.birthDateMillis);
        // Produces the same dd/MM/ text plus Buddhist year that onNextClick sends, so the field
        // shows exactly the birth date that will be submitted.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/");
        // Year is written in the Buddhist Era (Gregorian + 543)
        ((NormalEditTextView) this.findCachedView(ViewIds.editBirthDate)).setText(simpleDateFormat.format(date) + (date.getYear() + 1900 + 543));
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    /**
     * Returns the cached view for an id, or else finds it in the current root view and caches it.
     * Returns null when the view hierarchy does not exist yet or the id is not in it. Null results
     * are not cached, so a later call looks again.
     */
    public View findCachedView(final int key) {
        final Map<Integer, View> viewCache = this.viewCache;
        View view;
        if ((view = viewCache.get(key)) == null) {
            final View view2 = this.getView();
            view = null;
            if (view2 != null) {
                final View viewById = view2.findViewById(key);
                if (viewById != null) {
                    viewCache.put(key, viewById);
                    view = viewById;
                }
            }
        }
        return view;
    }

    public final int getLayoutResId() {
        return com.dormerex.android.umay.R.layout.activity_activate_card;
    }

    public final String getUsername() {
        return this.username;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.restoreState(savedInstanceState);
        this.getArguments();
    }

    public final void restoreState(final Bundle bundle) {
    }

    public final void setupListeners() {
        ((Button) this.findCachedView(ViewIds.buttonBack)).setOnClickListener(view -> onBackClick(this, view));
        ((FrameLayout) this.findCachedView(ViewIds.flNext)).setOnClickListener(view -> onNextClick(this, view));
        ((NormalEditTextView) this.findCachedView(ViewIds.editBirthDate)).setOnClickListener(view -> onBirthDateClick(this, view));
    }

    public static final class Companion
    {
        public Companion() {
        }

        /**
         * Packs the three values into the arguments Bundle. onViewCreated reads idCardNumber and
         * username back under the same keys. All three must be non-null.
         */
        public final ActivateCardFragment newInstance(final String cardNumber, final String idCardNumber, final String username) {
            Intrinsics.checkNotNullParameter(cardNumber, "cardNumber");
            Intrinsics.checkNotNullParameter(idCardNumber, "idCardNumber");
            Intrinsics.checkNotNullParameter(username, "username");
            final ActivateCardFragment activateCardFragment = new ActivateCardFragment();
            final Bundle arguments = new Bundle();
            arguments.putString("cardNumber", cardNumber);
            arguments.putString("idCardNumber", idCardNumber);
            arguments.putString("username", username);
            activateCardFragment.setArguments(arguments);
            return activateCardFragment;
        }

        public final String getTag() {
            return getTagName();
        }
    }
}
