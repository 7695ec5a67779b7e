/*
 * Runs a screen that collects a 13-character ID number and a birth date, confirms them in a
 * dialog, and sends them to a card-criteria check before moving on to PIN verification.
 * Companion.newInstance stores the expected ID number and user name as arguments, and
 * onViewCreated copies them into fields after bindListeners wires the back, next and birth-date
 * views. The date-picker callback stores the chosen date in birthDateMillis. onNextClick validates
 * the typed ID and that field, and on confirmation it builds a UserInfo with a Buddhist-era birth
 * date string and calls submitCardRequest. The reply then opens the verify screen, refreshes the
 * token and resubmits through ResubmitCallback, or shows a finishing dialog.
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

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.CreatePinVerifyActivity;
import com.dormerex.android.umay.views.NormalEditTextView;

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

public final class CardRegisterFragment extends ScreenFragment implements DatePickerDialog.OnDateSetListener {
    public static final Companion Companion = new Companion(null);
    /**
     * The field is static, so every instance shares it, and both getIdType accessors read it; it
     * starts as "cpf".
     */
    public static String idType = "cpf";
    /**
     * Holds views found by findCachedViewById, keyed by resource id; clearViews empties it when
     * the view hierarchy is destroyed, so a recreated view never receives stale references.
     */
    public Map<Integer, View> viewCache;
    public String userName;
    /**
     * Zero means no date has been chosen yet; onNextClick and onConfirm treat zero as missing, and
     * showDatePicker uses it to choose its starting date.
     */
    public long birthDateMillis;
    /**
     * Holds the expected ID number from the arguments; onConfirm only submits when the trimmed
     * typed ID equals it, and the field keeps its initial value if the argument was missing.
     */
    public String idCardNumber;

    public CardRegisterFragment() {
        super();
        this.viewCache = new LinkedHashMap<>();
        this.userName = "";
        this.idCardNumber = "";
    }

    public final int getLayoutId() {
        return R.layout.activity_create_pin;
    }

    public final long getBirthDateMillis() {
        return this.birthDateMillis;
    }

    public final String getIdCardNumber() {
        return this.idCardNumber;
    }

    public final void readArguments(Bundle bundle) {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(getLayoutId(), viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views makes lookups after the view is recreated go to the new
        // hierarchy instead of the destroyed one.
        clearViews();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Listeners are bound before the arguments are read, so a missing argument does not leave
        // the buttons unwired.
        bindListeners();
        // A missing bundle or key makes checkNotNull throw, and the empty catch swallows it. The
        // fields then keep what was assigned before the failure; for example, idCardNumber is set
        // but userName stays initial when only "username" is absent.
        try {
            Bundle arguments;
            arguments = getArguments();
            Intrinsics.checkNotNull(arguments);
            // These keys must match the ones written in Companion.newInstance.
            String cardNumber = arguments.getString("idCardNumber");
            Intrinsics.checkNotNull(cardNumber);
            this.idCardNumber = cardNumber;
            arguments = getArguments();
            Intrinsics.checkNotNull(arguments);
            String name = arguments.getString("username");
            Intrinsics.checkNotNull(name);
            this.userName = name;
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        readArguments(bundle);
        getArguments();
    }

    /**
     * Must run after the view exists, because findCachedViewById depends on getView(); each lambda
     * captures the fragment and passes it to a static handler.
     */
    public final void bindListeners() {
        CardRegisterFragment fragment = this;

        Button backButton = (Button) findCachedViewById(ViewIds.buttonBack);
        backButton.setOnClickListener(v -> onBackClick(fragment, v));
        FrameLayout button = (FrameLayout) findCachedViewById(ViewIds.flNext);
        button.setOnClickListener(v -> onNextClick(fragment, v));
        NormalEditTextView editDob = (NormalEditTextView) findCachedViewById(ViewIds.editBirthDate);
        editDob.setOnClickListener(v -> onBirthDateClick(fragment, v));
    }

    /**
     * Finishes the whole host activity rather than popping this fragment.
     */
    public static final void onBackClick(CardRegisterFragment fragment, View view) {
        Activity activity = fragment.getActivity();
        Intrinsics.checkNotNull(activity);
        activity.finish();
    }

    /**
     * The first pass requires the trimmed ID to be exactly 13 characters and a birth date to be
     * chosen; either failure shows a fixed message, otherwise a confirm dialog opens. For example,
     * " 1234567890123 " passes because trimming leaves 13 characters.
     */
    public static final void onNextClick(CardRegisterFragment fragment, View view) {
        String message;
        if (StringsKt.trim(((NormalEditTextView) fragment.findCachedViewById(ViewIds.editThaiID)).getText().toString()).toString().length() != 13) {
            message = "\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e1a\u0e31\u0e15\u0e23\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19\u0e44\u0e21\u0e48\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e23\u0e38\u0e13\u0e32\u0e23\u0e30\u0e1a\u0e38\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e1a\u0e31\u0e15\u0e23\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19 13 \u0e2b\u0e25\u0e31\u0e01";
        } else if (fragment.birthDateMillis != 0L) {
            // The activate-card string resource is passed to the confirm dialog along with the
            // fixed texts.
            message = fragment.getString(R.string.text_btn_activate_card);
            // Asks for the SMS code; on confirm the input is checked again before submitting
            fragment.showConfirmDialog("\u0e01\u0e23\u0e38\u0e13\u0e32\u0e23\u0e30\u0e1a\u0e38\u0e23\u0e2b\u0e31\u0e2a 4 \u0e2b\u0e25\u0e31\u0e01\u0e17\u0e35\u0e48\u0e17\u0e48\u0e32\u0e19\u0e44\u0e14\u0e49\u0e23\u0e31\u0e1a\u0e08\u0e32\u0e01 SMS \u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e43\u0e0a\u0e49\u0e43\u0e19\u0e01\u0e32\u0e23\u0e40\u0e1b\u0e34\u0e14\u0e1a\u0e31\u0e15\u0e23 \u0e41\u0e25\u0e30\u0e01\u0e14\u0e1b\u0e38\u0e48\u0e21 \"\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\" \u0e2b\u0e32\u0e01\u0e44\u0e21\u0e48\u0e17\u0e23\u0e32\u0e1a\u0e01\u0e23\u0e38\u0e13\u0e32\u0e15\u0e34\u0e14\u0e15\u0e48\u0e2d\u0e2a\u0e32\u0e02\u0e32\u0e2b\u0e23\u0e37\u0e2d\u0e1d\u0e48\u0e32\u0e22\u0e25\u0e39\u0e01\u0e04\u0e49\u0e32\u0e2a\u0e31\u0e21\u0e1e\u0e31\u0e19\u0e18\u0e4c \u0e42\u0e17\u0e23 0-2000-000 0 ",             message, "\u0e22\u0e49\u0e2d\u0e19\u0e01\u0e25\u0e31\u0e1a", "\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19",             new ActionDialog.DialogListener() {
                @Override
                public void onConfirm() {
                    int editThaiID = ViewIds.editThaiID;
                    String message;
                    // Repeats both first-pass checks, then also requires the typed ID to equal
                    // idCardNumber from the arguments; a mismatch shows text_id_not_found instead
                    // of submitting.
                    if (StringsKt.trim(((NormalEditTextView) fragment.findCachedViewById(editThaiID)).getText().toString()).toString().length() == 13) {
                        if (fragment.getBirthDateMillis() != 0L) {
                            if (Intrinsics.areEqual(fragment.getIdCardNumber(), StringsKt.trim(((NormalEditTextView) fragment.findCachedViewById(editThaiID)).getText().toString()).toString())) {
                                // checkNotNull throws here if there is no session handler.
                                EsbUserDao sessionData = ThemeManager.INSTANCE.getSessionHandler();
                                Intrinsics.checkNotNull(sessionData);
                                // Only the session user's id is supplied; the other constructor
                                // arguments are null or false, and the ID and birth date are set
                                // just below.
                                UserInfo info = new UserInfo(sessionData.getId(), null, null, null, null, null, null, null, null, null, false, 2046, null);
                                info.setIdCardNumber(StringsKt.trim(((NormalEditTextView) fragment.findCachedViewById(editThaiID)).getText().toString()).toString());
                                long time = fragment.getBirthDateMillis();
                                Date date = new Date(time);
                                // Buddhist-era year followed by MMdd
                                int year = date.getYear() + 1900 + 543;
                                SimpleDateFormat format = new SimpleDateFormat("MMdd");
                                String suffix = "";
                                suffix = Integer.valueOf(year) + format.format(date) + suffix;
                                info.setBirthDate(suffix);
                                // Goes through retrySubmit, the same path ResubmitCallback uses
                                // after a token refresh.
                                CardRegisterFragment.retrySubmit(fragment, info);
                                return;
                            }
                            message = fragment.getString(R.string.text_id_not_found);
                        } else {
                            message = "\u0e01\u0e23\u0e38\u0e13\u0e32\u0e23\u0e30\u0e1a\u0e38\u0e27\u0e31\u0e19\u0e40\u0e01\u0e34\u0e14";
                        }
                    }
                    else {
                        message = "\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e1a\u0e31\u0e15\u0e23\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19\u0e44\u0e21\u0e48\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e23\u0e38\u0e13\u0e32\u0e23\u0e30\u0e1a\u0e38\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e1a\u0e31\u0e15\u0e23\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19 13 \u0e2b\u0e25\u0e31\u0e01";
                    }
                    // Any failed confirm-time check ends here, and no request is sent.
                    fragment.showFinishingDialog(message, false);
                }

                @Override
                public void onDismiss() {
                }
            });
            return;
        } else
            message = "\u0e01\u0e23\u0e38\u0e13\u0e32\u0e23\u0e30\u0e1a\u0e38\u0e27\u0e31\u0e19\u0e40\u0e01\u0e34\u0e14";
        // Both first-pass failures, a bad ID length or no birth date, share this dialog.
        fragment.showFinishingDialog(message, false);
    }

    public static final void onBirthDateClick(CardRegisterFragment fragment, View view) {
        fragment.showDatePicker();
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    /**
     * Opens on the saved birth date when there is one; Calendar fields 1, 2 and 5 are YEAR, MONTH
     * (zero-based) and DAY_OF_MONTH.
     */
    public final void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        if (this.birthDateMillis != 0L) {
            calendar.setTime(new Date(this.birthDateMillis));
        }
        else {
            // Defaults to sixteen years ago
            int year = calendar.get(1);
            // With no saved date, opening the picker in year Y starts it on today's month and day
            // in year Y - 16.
            calendar.set(1, year - 16);
        }
        DialogFragment dialog = DatePickerDialog.newInstance(this, calendar.get(1), calendar.get(2), calendar.get(5));
        Activity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        // This fragment is passed as the OnDateSetListener, so the chosen date comes back through
        // onDateSet.
        dialog.show(getParentFragmentManager(), "Datepickerdialog");
    }

    // onDateSet Callback
    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int month, int dayOfMonth) {
        // getInstance starts at the current moment and only year, month and day are replaced, so
        // the stored millis keep the current time of day; month arrives zero-based, matching
        // Calendar.MONTH.
        Calendar calendar = Calendar.getInstance();
        calendar.set(1, year);
        calendar.set(2, month);
        calendar.set(5, dayOfMonth);
        Date time = calendar.getTime();
        // Stored as epoch millis; a nonzero value lets onNextClick and onConfirm pass their
        // birth-date check.
        this.birthDateMillis = time.getTime();
        Date date = new Date(this.birthDateMillis);
        NormalEditTextView editDob = (NormalEditTextView) findCachedViewById(ViewIds.editBirthDate);
        // The field shows dd/MM/ followed by the Buddhist-era year; for example, a date in 1990 is
        // shown ending in /2533.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/");
        // Shown with the Buddhist-era year
        editDob.setText(format.format(date) + (date.getYear() + 1900 + 543));
    }

    /**
     * Returns the cached view for id i, or looks it up in the current root view and caches it. It
     * returns null when there is no root yet or no such view, and misses are not cached, so a
     * later call tries again.
     */
    public View findCachedViewById(int i) {
        Map<Integer, View> parentCache = this.viewCache;
        View view = parentCache.get(Integer.valueOf(i));
        if (view == null) {
            View root = getView();
            if (root != null) {
                View foundView = root.findViewById(i);
                if (foundView != null) {
                    parentCache.put(Integer.valueOf(i), foundView);
                    return foundView;
                }
            }
            view = null;
        }
        return view;
    }

    /**
     * Static entry point shared by onConfirm and ResubmitCallback; it forwards the same info
     * unchanged to submitCardRequest.
     */
    public static final void retrySubmit(CardRegisterFragment fragment, UserInfo info) {
        fragment.submitCardRequest(info);
    }

    /**
     * Shows the loading indicator and enqueues an asynchronous call with the ID number, the birth
     * date string and the app name. The reply is handled in the callback below.
     */
    public final void submitCardRequest(UserInfo info) {
        showLoading();
        ApiService api = ApiClient2.INSTANCE.getApiService();
        Intrinsics.checkNotNull(info);
        Call<ResponseBody> call = ApiService.DefaultImpls.checkCriteriaCreatePin(api, info.getIdCardNumber(), info.getBirthDate(), ThemeManager.INSTANCE.getAppNameValue(), null, 8, null);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> pending, Response<ResponseBody> response) {
                // Dismissed before any branch, so the indicator goes away whatever the outcome.
                CardRegisterFragment.this.dismissLoading();
                boolean success = response.isSuccessful();
                String text = null;
                if (success) {
                    try {
                        ResponseBody body = response.body();
                        if (body != null) {
                            text = body.string();
                        }
                        // A null body makes checkNotNull throw, which lands in the catch below and
                        // shows the notice text.
                        Intrinsics.checkNotNull(text);
                        JsonWrapper json = new JsonWrapper(text);
                        // Missing fields default to 0, so a reply with neither status 1 nor
                        // error_code 403 falls through to the last branch.
                        if (json.getIntOrDefault("status", 0) == 1) {
                            Activity hostActivity = CardRegisterFragment.this.getActivity();
                            Intrinsics.checkNotNull(hostActivity);
                            // On success, CreatePinVerifyActivity is started and the host activity
                            // is finished.
                            CardRegisterFragment.this.startActivity(new Intent(hostActivity, CreatePinVerifyActivity.class));
                            Activity activity = CardRegisterFragment.this.getActivity();
                            Intrinsics.checkNotNull(activity);
                            activity.finish();
                        }
                        else if (json.getIntOrDefault("error_code", 0) == 403) {
                            CardRegisterFragment owner = CardRegisterFragment.this;
                            // A 403 asks for a token refresh; the ResubmitCallback keeps this
                            // fragment and info, so its hide() repeats this request, and each
                            // further 403 starts another refresh and resubmission.
                            owner.refreshToken(new ResubmitCallback(owner, info));
                        }
                        else {
                            // Shows the server's friendly_msg_th text, or an empty message if that
                            // field is absent.
                            CardRegisterFragment.this.showFinishingDialog(json.getStringOrDefault("friendly_msg_th", ""), false);
                        }
                    }
                    catch (Exception e) {
                        // Errors reading the body or parsing JSON are logged and the notice text
                        // is shown.
                        e.printStackTrace();
                        CardRegisterFragment.this.showFinishingDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), false);
                    }
                } else {
                    try {
                        // For non-success codes the dialog shows the notice text, not the server
                        // message. It appears whether or not the error body parses.
                        ResponseBody body = response.errorBody();
                        if (body != null) {
                            text = body.string();
                        }
                        Intrinsics.checkNotNull(text);
                        JSONObject json2 = new JsonWrapper(text);
                        new Decryptor().decrypt(json2.getString("message"));
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        CardRegisterFragment.this.showFinishingDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), false);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> pending, Throwable throwable) {
                // No response arrived, so the loading indicator is dismissed and the notice text
                // is shown.
                CardRegisterFragment.this.dismissLoading();
                try {
                    CardRegisterFragment.this.showFinishingDialog(ThemeManager.INSTANCE.getNoticeText(), false);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static final String getIdType() {
        return idType;
    }

    // Companion
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getIdType() {
            return CardRegisterFragment.getIdType();
        }

        /**
         * Both strings must be non-null; they are stored under the keys that onViewCreated reads
         * back.
         */
        public final CardRegisterFragment newInstance(String idCardNumber, String username) {
            Intrinsics.checkNotNullParameter(idCardNumber, "idCardNumber");
            Intrinsics.checkNotNullParameter(username, "username");
            CardRegisterFragment fragment = new CardRegisterFragment();
            Bundle args = new Bundle();
            args.putString("idCardNumber", idCardNumber);
            args.putString("username", username);
            fragment.setArguments(args);
            return fragment;
        }
    }

}
