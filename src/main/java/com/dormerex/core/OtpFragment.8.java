package com.dormerex.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import com.dormerex.android.umay.activitys.OTPActivity;
import com.dormerex.android.umay.activitys.SetNewUserActivity;
import com.dormerex.android.umay.views.NormalTextView;
import com.mukesh.OtpView;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

/**
 * Screen state for OTP entry. The fields start with defaults, and onCreate replaces only user,
 * mode, addressData and personalData from the fragment arguments.
 */
public final class OtpFragment extends ScreenFragment {
    public boolean isSubmitting;
    public UserInfo user;
    public Map<Integer, View> viewCache;
    public int mode = OTPActivity.Companion.getTypeNewUser();
    public String mobileNumber = "";
    public String refOtp = "";
    public String refNumber = "";
    public PersonalInfo personalData = new PersonalInfo("", null, null, null, null, null, null, null, null, null, null, null, 4094, null);
    public AddressInfo addressData = new AddressInfo("", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false,
            false, false, -2, 3, null);

    /**
     * Sends the entered code through verifyOtpLogin. It does nothing when no user is loaded or
     * when a request is already running, so only one request is ever in flight.
     */
    public final void verifyOtp(String otpCode) {
        if (this.user == null) {
            return;
        }
        if (this.isSubmitting) {
            return;
        }
        // Set before enqueueing, so a second tap while waiting returns at the guard above. Both
        // callbacks clear it.
        this.isSubmitting = true;
        showLoading();
        // 32 is the default-argument mask of the request call
        Call<ResponseBody> call = ApiService.DefaultImpls.verifyOtpLogin(ApiClient.INSTANCE.getApiService(), otpCode, this.refOtp, this.refNumber, this.mobileNumber, ThemeManager.INSTANCE.getAppNameValue(), null, 32, null);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> apiResponse) {
                // The flag and loading indicator are reset before the reply is parsed. Every later
                // path, including a thrown exception, therefore leaves the screen ready for
                // another attempt.
                OtpFragment.this.setSubmitting(false);
                OtpFragment.this.dismissLoading();
                if (apiResponse.isSuccessful()) {
                    try {
                        ResponseBody body = apiResponse.body();
                        String string;
                        if (body != null) {
                            string = body.string();
                        } else {
                            string = null;
                        }
                        // A null body throws here and is caught below, where it is only logged.
                        // The user sees no dialog in that case.
                        Objects.requireNonNull(string);
                        JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(string);
                        // Only status 1 counts as success, and a missing status reads as 0. Any
                        // other value clears the OTP input and shows the server's friendly_msg_th
                        // text.
                        if (jsonObjectWrapper.getInt("status", 0) == 1) {
                            // In new-user mode a successful code moves on to SetNewUserActivity
                            // and closes the host. Every other mode continues with
                            // callSubmitOtpLogin using the device id.
                            if (OtpFragment.getOtpMode(OtpFragment.this) == OTPActivity.Companion.getTypeNewUser()) {
                                Intent intent = new Intent(OtpFragment.this.getActivity(), SetNewUserActivity.class);
                                intent.putExtra("user", OtpFragment.getUser(OtpFragment.this));
                                intent.putExtra("refNumber", OtpFragment.this.getRefNumber());
                                intent.putExtra("username", OtpFragment.this.getUsername());
                                intent.putExtra("email", OtpFragment.this.getEmail());
                                OtpFragment.this.startActivity(intent);
                                // setResult must come before finish so the caller receives
                                // RESULT_OK. If the fragment is detached when the reply arrives,
                                // getActivity is null and the throw lands in the catch below.
                                Activity activity = OtpFragment.this.getActivity();
                                Objects.requireNonNull(activity);
                                activity.setResult(Activity.RESULT_OK);
                                Activity activity2 = OtpFragment.this.getActivity();
                                Objects.requireNonNull(activity2);
                                activity2.finish();
                            } else {
                                OtpFragment.callSubmitOtpLogin(OtpFragment.this, ThemeManager.INSTANCE.getDeviceId());
                            }
                        } else {
                            ((OtpView) OtpFragment.this.findCachedView(ViewIds.otpView)).setText("");
                            ScreenFragment fragment;
                            String message;
                            if (jsonObjectWrapper.getInt("api_code", 0) == 202) {
                                fragment = OtpFragment.this;
                                message = jsonObjectWrapper.getString("friendly_msg_th", "");
                            } else {
                                fragment = OtpFragment.this;
                                message = jsonObjectWrapper.getString("friendly_msg_th", "");
                            }
                            // Server-rejected codes pass false here. HTTP errors and transport
                            // failures pass true.
                            fragment.showFinishingDialog(message, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx reply is not parsed, and only the generic notice text is shown.
                    OtpFragment.this.showFinishingDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> apiCall, Throwable th) {
                OtpFragment.this.setSubmitting(false);
                OtpFragment.this.dismissLoading();
                try {
                    OtpFragment.this.showFinishingDialog(ThemeManager.INSTANCE.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Call this only once the view exists and viewCache is set. Otherwise findCachedView yields
     * null and the casts below fail.
     */
    public final void setupClickListeners() {
        // 8 is the underline paint flag
        ((NormalTextView) findCachedView(ViewIds.textRequestOTP)).setPaintFlags(((NormalTextView) findCachedView(ViewIds.textRequestOTP)).getPaintFlags() | 8);
        ((Button) findCachedView(ViewIds.buttonBack)).setOnClickListener(v -> OtpFragment.onCloseClick(this, v));
        ((NormalTextView) findCachedView(ViewIds.textRequestOTP)).setOnClickListener(v -> OtpFragment.onSubmitClick(this, v));
        ((FrameLayout) findCachedView(ViewIds.flConfirm)).setOnClickListener(v -> OtpFragment.onVerifyClick(this, v));
    }

    /**
     * Same guard, reset order and reply handling as verifyOtp, but the request goes through
     * verifyOtpRegister.
     */
    public final void verifyOtpAlternate(String otpCode) {
        if (this.user == null) {
            return;
        }
        if (this.isSubmitting) {
            return;
        }
        this.isSubmitting = true;
        showLoading();
        Call<ResponseBody> vfres = ApiService.DefaultImpls.verifyOtpRegister(ApiClient.INSTANCE.getApiService(), otpCode, this.refOtp, this.refNumber, this.mobileNumber, ThemeManager.INSTANCE.getAppNameValue(), null, 32, null);
        vfres.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> apiResponse) {
                OtpFragment.this.setSubmitting(false);
                OtpFragment.this.dismissLoading();
                if (apiResponse.isSuccessful()) {
                    try {
                        ResponseBody body = apiResponse.body();
                        String string;
                        if (body != null) {
                            string = body.string();
                        } else {
                            string = null;
                        }
                        Objects.requireNonNull(string);
                        JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(string);
                        if (jsonObjectWrapper.getInt("status", 0) == 1) {
                            if (OtpFragment.getOtpMode(OtpFragment.this) == OTPActivity.Companion.getTypeNewUser()) {
                                Intent intent = new Intent(OtpFragment.this.getActivity(), SetNewUserActivity.class);
                                intent.putExtra("user", OtpFragment.getUser(OtpFragment.this));
                                intent.putExtra("refNumber", OtpFragment.this.getRefNumber());
                                intent.putExtra("username", OtpFragment.this.getUsername());
                                intent.putExtra("email", OtpFragment.this.getEmail());
                                OtpFragment.this.startActivity(intent);
                                Activity activity = OtpFragment.this.getActivity();
                                Objects.requireNonNull(activity);
                                activity.setResult(Activity.RESULT_OK);
                                Activity activity2 = OtpFragment.this.getActivity();
                                Objects.requireNonNull(activity2);
                                activity2.finish();
                            } else {
                                OtpFragment.callSubmitOtpLogin(OtpFragment.this, ThemeManager.INSTANCE.getDeviceId());
                            }
                        } else {
                            ((OtpView) OtpFragment.this.findCachedView(ViewIds.otpView)).setText("");
                            ScreenFragment fragment;
                            String message;
                            if (jsonObjectWrapper.getInt("api_code", 0) == 202) {
                                fragment = OtpFragment.this;
                                message = jsonObjectWrapper.getString("friendly_msg_th", "");
                            } else {
                                fragment = OtpFragment.this;
                                message = jsonObjectWrapper.getString("friendly_msg_th", "");
                            }
                            fragment.showFinishingDialog(message, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    OtpFragment.this.showFinishingDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> apiCall, Throwable th) {
                OtpFragment.this.setSubmitting(false);
                OtpFragment.this.dismissLoading();
                try {
                    OtpFragment.this.showFinishingDialog(ThemeManager.INSTANCE.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends deviceId in the slot where the verify methods send the code. Success continues to
     * callRequestChangeData.
     */
    public final void resendOtp(String deviceId) {
        if (this.user == null) {
            return;
        }
        if (this.isSubmitting) {
            return;
        }
        this.isSubmitting = true;
        showLoading();
        Call<ResponseBody> vfres = ApiService.DefaultImpls.verifyOtpReissue(ApiClient.INSTANCE.getApiService(), deviceId, this.refOtp, this.refNumber, this.mobileNumber, ThemeManager.INSTANCE.getAppNameValue(), null, 32, null);
        vfres.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> apiResponse) {
                OtpFragment.this.setSubmitting(false);
                OtpFragment.this.dismissLoading();
                if (apiResponse.isSuccessful()) {
                    try {
                        ResponseBody body = apiResponse.body();
                        String string;
                        if (body != null) {
                            string = body.string();
                        } else {
                            string = null;
                        }
                        Objects.requireNonNull(string);
                        JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(string);
                        if (jsonObjectWrapper.getInt("status", 0) == 1) {
                            // Status is checked before error_code, so a reply carrying both status
                            // 1 and 403 is treated as success.
                            OtpFragment.callRequestChangeData(OtpFragment.this);
                        } else if (jsonObjectWrapper.getInt("error_code", 0) == 403) {
                            // refresh the token, then try again
                            OtpFragment fragment = OtpFragment.this;
                            // The retry passes the same deviceId. isSubmitting was already cleared
                            // at the top of this callback, so the retry is not stopped by the
                            // guard. No retry count is kept, so each 403 starts another refresh
                            // and request.
                            fragment.refreshToken(() -> fragment.resendOtp(deviceId));
                        } else {
                            OtpFragment.this.showFinishingDialog(jsonObjectWrapper.getString("friendly_msg_th", ""), false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    OtpFragment.this.showFinishingDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> apiCall, Throwable th) {
                OtpFragment.this.setSubmitting(false);
                OtpFragment.this.dismissLoading();
                try {
                    OtpFragment.this.showFinishingDialog(ThemeManager.INSTANCE.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only non-null lookups are cached, so an id that is not found is searched again on every
     * call. The result is null before the view is created or when the id is absent. Entries are
     * never removed here.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View v = map.get(id);
        if (v == null) {
            View root = getView();
            v = root == null ? null : root.findViewById(id);
            if (v != null) {
                map.put(id, v);
            }
        }
        return v;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments every field keeps its default. Inside this check requireArguments
        // cannot throw.
        if (getArguments() != null) {
            // A missing "user" leaves user null, and then the verify and resend methods return at
            // once.
            this.user = (UserInfo) requireArguments().getParcelable("user");
            // A missing "type" reads as 0, which replaces the default new-user mode.
            this.mode = requireArguments().getInt("type");
            try {
                // Address data is read before personal data. If the address is missing or of the
                // wrong type, the throw skips the personal read too, and both keep their defaults.
                Parcelable address = requireArguments().getParcelable("addressData");
                Objects.requireNonNull(address);
                this.addressData = (AddressInfo) address;
                Parcelable personal = requireArguments().getParcelable("personalData");
                Objects.requireNonNull(personal);
                this.personalData = (PersonalInfo) personal;
            } catch (Exception e) {
                // keep the default data when it is missing
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final String getTag() {
            return OtpFragment.getTagName();
        }

        /**
         * The keys written here must match those read in onCreate: "user", "type", "personalData"
         * and "addressData". The remaining strings are stored under their keys for later lookup.
         */
        public final OtpFragment newInstance(UserInfo user, int type, String mobileNumber, String refOTP, String refNumber, String username,
                String email, String consentDateTime, String transactionFileId, String dataType, String encryptMobile,
                PersonalInfo personal, AddressInfo address, String channel) {
            OtpFragment fragment = new OtpFragment();
            Bundle args = new Bundle();
            args.putParcelable("user", user);
            args.putInt("type", type);
            args.putString("mobileNumber", mobileNumber);
            args.putString("refOTP", refOTP);
            args.putString("refNumber", refNumber);
            args.putString("username", username);
            args.putString("email", email);
            args.putString("consentDateTime", consentDateTime);
            args.putString("transactionFileId", transactionFileId);
            args.putString("dataType", dataType);
            args.putString("encryptMobile", encryptMobile);
            args.putParcelable("personalData", personal);
            args.putParcelable("addressData", address);
            args.putString("channel", channel);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
