/*
 * Drives a phone-number change screen. It reads the current address and personal data from its
 * arguments, shows the current number and validates the new one. After confirmation it chains two
 * Retrofit calls before handing off to the OTP screen. Both calls share the requesting flag, which
 * blocks a second call while one is running and is cleared first in every callback. A 403 error
 * code makes either call refresh the token and retry through a small callback object, and views
 * are found through a cache that is emptied when the view is destroyed.
 */
package com.dormerex.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.OTPActivity;
import com.dormerex.android.umay.views.NormalEditTextView;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Screen for entering a new home or office phone number (argument "home"). Its flow is submitChangeRequest, then requestOtp
 * on success, then OTPActivity. A confirmed OTP closes the host activity with RESULT_OK.
 */
public final class EditPhoneFragment extends ScreenFragment {
    public static final EditPhoneFragment.Companion Companion = new EditPhoneFragment.Companion(null);
    public static String tag = "epwf";
    /**
     * True from the moment a request is queued until its callback runs; both network methods
     * return early while it is set.
     */
    public boolean requesting;
    /** The home phone is changed instead of the office phone. */
    public boolean home;
    /**
     * Maps view ids to views found under this fragment's root; only non-null lookups are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Placeholder data used until onCreate replaces it with the parcelables from the arguments; if
     * those are missing, the placeholders remain.
     */
    public PersonalInfo personalData = new PersonalInfo("", null, null, null, null, null, null, null, null, null, null, null, 4094, null);
    public AddressInfo addressData = new AddressInfo("", null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null,
            false, false, false, false, -2, 3, null);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        View v = inflater.inflate(getLayoutId(), container, false);
        return v;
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
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so that later lookups do not return views from the destroyed
        // hierarchy.
        this.clearViews();
    }

    /**
     * Both back controls close the host activity without setting a result; checkNotNull throws if
     * the fragment is no longer attached.
     */
    public static final void onButtonBackClick(EditPhoneFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Activity activity = this$0.getActivity();
        Intrinsics.checkNotNull(activity);
        activity.finish();
    }

    public static final void onFlBackClick(EditPhoneFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Activity activity = this$0.getActivity();
        Intrinsics.checkNotNull(activity);
        activity.finish();
    }

    /**
     * Checks run in order. Empty text and whitespace-only text show the same message; otherwise
     * the trimmed text must start with 0, or an invalid-number message is shown. For example, "
     * 0812" trims to "0812" and opens the confirmation dialog, while "812" is rejected.
     */
    public static final void onNextClick(EditPhoneFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CharSequence text = ((NormalEditTextView) this$0.findCachedView(R.id.editNewNumber)).getText();
        Intrinsics.checkNotNullExpressionValue(text, "editNewNumber.text");
        if (text.length() > 0) {
            if (StringsKt.trim(((NormalEditTextView) this$0.findCachedView(R.id.editNewNumber)).getText().toString()).toString().length() == 0) {
                this$0.showMessage("กรุณาระบุ" + this$0.phoneName() + "ใหม่", false);
            } else {
                String input = ((NormalEditTextView) this$0.findCachedView(R.id.editNewNumber)).getText().toString();
                // The trimmed text is known to be non-empty here, so taking its first character
                // cannot go out of range.
                String firstChar = StringsKt.trim(input).toString().substring(0, 1);
                Intrinsics.checkNotNullExpressionValue(firstChar, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                if (Intrinsics.areEqual(firstChar, "0")) {
                    ActionDialog dialog = this$0.showConfirmDialog("กรุณายืนยันการแก้ไขข้อมูลของท่าน",
                            "",
                            "แก้ไขข้อมูลเพิ่มเติม",
                            "ยืนยัน", new ActionDialog.DialogListener() {
                        @Override
                        public void onConfirm() {
                            // The three fields are copied from the edit texts untrimmed, and only
                            // once the user confirms; submitChangeRequest then sends them.
                            this$0.getAddressData().setTelephoneNumber(((NormalEditTextView) this$0.findCachedView(R.id.editNewNumber)).getText().toString());
                            this$0.getAddressData().setToNumber(((NormalEditTextView) this$0.findCachedView(R.id.editNewTo)).getText().toString());
                            this$0.getAddressData().setExtensionNumber(((NormalEditTextView) this$0.findCachedView(R.id.editNewExtension)).getText().toString());
                            EditPhoneFragment.retrySubmit(this$0);
                        }

                        @Override
                        public void onDismiss() {
                        }
                    });
                    if (dialog != null) {
                        // the empty title is already hidden by setDialogTitle("")
                    }
                    if (dialog != null) {
                        // showConfirmDialog may return null, so the button styling is applied only
                        // when a dialog came back.
                        dialog.setButtonBackground(R.drawable.shape_btn_white_4dp);
                    }
                    if (dialog != null) {
                        dialog.setButtonTextColor(R.color.colorTextBlue2);
                    }
                } else {
                    this$0.showMessage(this$0.phoneName() + "ใหม่ไม่ถูกต้อง", false);
                }
            }
        } else {
            this$0.showMessage("กรุณาระบุ" + this$0.phoneName() + "ใหม่", false);
        }
    }

    /**
     * Static entry points used by the retry callbacks, and by the submit response, to start the
     * next request.
     */
    public static final void retryRequestOtp(EditPhoneFragment fragment) {
        fragment.requestOtp();
    }

    public static final void retrySubmit(EditPhoneFragment fragment) {
        fragment.submitChangeRequest();
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    public final void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    public final void fillCurrentNumber() {
        ((NormalEditTextView) this.findCachedView(R.id.editCurrentNumber)).setEnabled(false);
        try {
            ((NormalEditTextView) this.findCachedView(R.id.editCurrentNumber)).setText(this.addressData.getMaskedPhoneNumber());
        } catch (Exception e) {
        }

        ((NormalEditTextView) this.findCachedView(R.id.editCurrentTo)).setText(this.addressData.getToNumber());
        ((NormalEditTextView) this.findCachedView(R.id.editCurrentExtension)).setText(this.addressData.getExtensionNumber());
    }

    /** The phone this screen changes, as its messages name it. */
    public final String phoneName() {
        return this.home ? "หมายเลขโทรศัพท์บ้าน" : "หมายเลขโทรศัพท์สถานที่ทำงาน";
    }

    /**
     * Asks the server to send an OTP for the phone change. Returns at once while another
     * request is running.
     */
    public final void requestOtp() {
        if (this.requesting) {
            return;
        }
        this.requesting = true;
        this.showLoading();
        // The path argument picks the home or office variant. Retrofit queues the call and, on
        // Android, delivers its callbacks on the main thread, so they can update views.
        ApiService.DefaultImpls.requestOtpChangeAddress(ApiClient2.instance.getApiService(), this.home ? "tel/home" : "tel/office", "", AppConfig.instance.getAppNameValue(), null, 8, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Clearing the flag before anything else lets a retry after a token refresh, or a
                // later tap, start a new request.
                EditPhoneFragment.this.setRequesting(false);
                EditPhoneFragment.this.dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        String bodyText;
                        if (body != null) {
                            bodyText = body.string();
                        } else {
                            bodyText = null;
                        }
                        // A missing body makes checkNotNull throw, and the catch below turns that
                        // into the generic notice message.
                        Intrinsics.checkNotNull(bodyText);
                        JsonWrapper jsonObject = new JsonWrapper(bodyText);
                        if (jsonObject.getIntOrDefault("status", 0) == 1) {
                            // On status 1 the data field is decrypted into a second JSON object;
                            // email, refOTP and mobileNumber default to empty strings when absent.
                            String decrypted = new Decryptor().decrypt(jsonObject.getString("data"));
                            JsonWrapper jsonResponse = new JsonWrapper(decrypted);
                            String email = jsonResponse.getStringOrDefault("email", "");
                            String refOTP = jsonResponse.getStringOrDefault("refOTP", "");
                            String mobileNumber = jsonResponse.getStringOrDefault("mobileNumber", "");
                            EsbUserDao session = AppConfig.instance.getSessionHandler();
                            Intrinsics.checkNotNull(session);
                            String userId = session.getId();
                            // Only the session's user id is filled in; checkNotNull throws if
                            // there is no session, which lands in the catch below.
                            UserInfo userInfo = new UserInfo(userId, null, null, null, null, null, null, null, null, null, false, 2046, null);
                            Activity host = EditPhoneFragment.this.getActivity();
                            Intrinsics.checkNotNull(host);
                            Intent intent = new Intent(host, OTPActivity.class);
                            intent.putExtra("refOTP", refOTP);
                            intent.putExtra("user", userInfo);
                            intent.putExtra("mobileNumber", mobileNumber);
                            intent.putExtra("email", email);
                            intent.putExtra("type", EditPhoneFragment.this.home ? OTPActivity.Companion.getTypeHomeTel() : OTPActivity.Companion.getEditOfficePhoneType());
                            intent.putExtra("transactionFileId", "");
                            intent.putExtra("personalData", EditPhoneFragment.this.getPersonalData());
                            intent.putExtra("addressData", EditPhoneFragment.this.getAddressData());
                            ComponentActivity activity = EditPhoneFragment.this.getActivity();
                            Intrinsics.checkNotNull(activity);
                            // Request code 160 is the code onActivityResult matches to close the
                            // host on success.
                            activity.startActivityForResult(intent, 160);
                        } else if (jsonObject.getIntOrDefault("error_code", 0) == 403) {
                            EditPhoneFragment fragment = EditPhoneFragment.this;
                            // After the token refresh, OtpRequestRetryCallback.hide() calls
                            // requestOtp again.
                            fragment.refreshToken(new OtpRequestRetryCallback(fragment));
                        } else {
                            // Any other failure shows the server's friendly_msg_th text, or an
                            // empty message if that field is absent.
                            EditPhoneFragment.this.showMessage(jsonObject.getStringOrDefault("friendly_msg_th", ""), false);
                        }
                    } catch (Exception e) {
                        EditPhoneFragment.this.showMessage(String.valueOf(AppConfig.instance.getNoticeText()), false);
                    }
                } else {
                    EditPhoneFragment.this.showMessage(String.valueOf(AppConfig.instance.getNoticeText()), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                EditPhoneFragment.this.setRequesting(false);
                EditPhoneFragment.this.dismissLoading();
                // Exceptions from showing the notice are printed and not rethrown, so a failed
                // request never propagates out of the callback.
                try {
                    EditPhoneFragment.this.showMessage(AppConfig.instance.getNoticeText(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the new telephone, to and extension numbers held in addressData, with every other
     * field null, to the home or office verification path chosen by home. On status 1 it goes on
     * to requestOtp, which runs because the flag was cleared at the top of the callback. On a 403
     * it refreshes the token and resubmits through SubmitRetryCallback.
     */
    public final void submitChangeRequest() {
        if (this.requesting) {
            return;
        }
        this.requesting = true;
        this.showLoading();
        ApiService.DefaultImpls.verifyChangeAddress(ApiClient2.instance.getApiService(), this.home ? "typeb/telhome" : "typeb/teloffice",
                null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null,
                this.addressData.getTelephoneNumber(), this.addressData.getToNumber(), this.addressData.getExtensionNumber(),
                null, null, null, AppConfig.instance.getAppNameValue(), null, 67108864, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                EditPhoneFragment.this.setRequesting(false);
                EditPhoneFragment.this.dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        String bodyText;
                        if (body != null) {
                            bodyText = body.string();
                        } else {
                            bodyText = null;
                        }
                        Intrinsics.checkNotNull(bodyText);
                        JsonWrapper jsonObject = new JsonWrapper(bodyText);
                        if (jsonObject.getIntOrDefault("status", 0) == 1) {
                            EditPhoneFragment.retryRequestOtp(EditPhoneFragment.this);
                        } else if (jsonObject.getIntOrDefault("error_code", 0) == 403) {
                            EditPhoneFragment fragment = EditPhoneFragment.this;
                            fragment.refreshToken(new SubmitRetryCallback(fragment));
                        } else {
                            EditPhoneFragment.this.showMessage(jsonObject.getStringOrDefault("friendly_msg_th", ""), false);
                        }
                    } catch (Exception e) {
                        EditPhoneFragment.this.showMessage(String.valueOf(AppConfig.instance.getNoticeText()), false);
                    }
                } else {
                    EditPhoneFragment.this.showMessage(String.valueOf(AppConfig.instance.getNoticeText()), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                EditPhoneFragment.this.setRequesting(false);
                EditPhoneFragment.this.dismissLoading();
                try {
                    EditPhoneFragment.this.showMessage(AppConfig.instance.getNoticeText(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Looks a view up by id once and keeps it for later calls.
    public View findCachedView(int id) {
        // Returns null when the fragment has no view or the id is not found. Misses are not
        // cached, so a later call looks again. Callers cast and use the result directly.
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }

            view = null;
        }

        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // getView() returns the inflated root by this point, and findCachedView needs it.
        super.onViewCreated(view, savedInstanceState);
        ((Button) this.findCachedView(R.id.buttonBack)).setOnClickListener(v -> onButtonBackClick(this, v));
        ((FrameLayout) this.findCachedView(R.id.flBack)).setOnClickListener(v -> onFlBackClick(this, v));
        ((FrameLayout) this.findCachedView(R.id.flNext)).setOnClickListener(v -> onNextClick(this, v));
        this.fillCurrentNumber();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handleSavedState(savedInstanceState);
        // Missing arguments or a missing key leave home false. newInstance stores no home key, so
        // a fragment it creates edits the office phone unless the caller adds that key.
        this.home = this.getArguments() != null && this.getArguments().getBoolean("home");
        if (this.getArguments() != null) {
            // A missing parcelable makes checkNotNull throw, and the exception is swallowed. If
            // addressData is present but personalData is not, the new addressData is kept and
            // personalData stays a placeholder.
            try {
                Bundle arguments = this.getArguments();
                Intrinsics.checkNotNull(arguments);
                Parcelable parcelable = arguments.getParcelable("addressData");
                Intrinsics.checkNotNull(parcelable);
                this.addressData = (AddressInfo) parcelable;
                arguments = this.getArguments();
                Intrinsics.checkNotNull(arguments);
                parcelable = arguments.getParcelable("personalData");
                Intrinsics.checkNotNull(parcelable);
                this.personalData = (PersonalInfo) parcelable;
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 160 is the request code used when starting OTPActivity
        if (requestCode == 160 && resultCode == -1) {
            // -1 equals Activity.RESULT_OK. The result is set before finish so that the caller of
            // the host activity receives it.
            Activity activity = this.getActivity();
            Intrinsics.checkNotNull(activity);
            activity.setResult(Activity.RESULT_OK);
            Activity current = this.getActivity();
            Intrinsics.checkNotNull(current);
            current.finish();
        }
    }

    public final AddressInfo getAddressData() {
        return this.addressData;
    }

    public final PersonalInfo getPersonalData() {
        return this.personalData;
    }

    /**
     * Does nothing, so saved instance state is ignored and the state comes only from the
     * arguments.
     */
    public final void handleSavedState(Bundle savedInstanceState) {
    }

    /**
     * Returns the mutable static tag, "epwf" unless reassigned; Companion.getTag() reads it
     * through here.
     */
    public static final String getScreenTag() {
        return tag;
    }

    public final int getLayoutId() {
        return R.layout.activity_edit_phone_work;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTag() {
            return EditPhoneFragment.getScreenTag();
        }

        /**
         * Packs both parcelables under the keys onCreate reads; the home flag is not set here.
         */
        public final EditPhoneFragment newInstance(PersonalInfo personalData, AddressInfo address) {
            Intrinsics.checkNotNullParameter(personalData, "personalData");
            Intrinsics.checkNotNullParameter(address, "address");
            EditPhoneFragment fragment = new EditPhoneFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("personalData", personalData);
            bundle.putParcelable("addressData", address);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
