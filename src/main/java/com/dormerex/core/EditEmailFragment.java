package com.dormerex.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.OTPActivity;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Change of e-mail (EditEmailActivity, "personalData"): shows the current address, takes the new
 * one, confirms, asks for the change OTP (requestOtpChangeEmail) and opens OTPActivity in the
 * change-e-mail mode (request 161). A verified change closes the host with RESULT_OK.
 */
public final class EditEmailFragment extends ScreenFragment {
    public static final Companion Companion = new Companion();
    public static final int REQUEST_OTP = 161;

    private PersonalInfo personalData = new PersonalInfo();
    private boolean requesting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Parcelable data = getArguments() == null ? null : getArguments().getParcelable("personalData");
        if (data instanceof PersonalInfo) personalData = (PersonalInfo) data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_email, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MobileInfo emailInfo = personalData.getEmailInfo();
        ((TextView) view.findViewById(R.id.textCurrentEmail)).setText(emailInfo == null ? "" : emailInfo.getEmail());
        view.findViewById(R.id.buttonBack).setOnClickListener(v -> requireActivity().finish());
        view.findViewById(R.id.flNext).setOnClickListener(v -> onNext());
    }

    private void onNext() {
        String email = ((EditText) requireView().findViewById(R.id.editNewEmail)).getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showFinishingDialog("กรุณาระบุอีเมลให้ถูกต้อง", false);
            return;
        }
        showActionDialog("กรุณายืนยันการแก้ไขข้อมูลของท่าน", "", "แก้ไขข้อมูลเพิ่มเติม", "ยืนยัน",
                new ActionDialog.DialogListener() {
                    @Override
                    public void onConfirm() {
                        requestOtp(email);
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
    }

    private String dataType() {
        MobileInfo emailInfo = personalData.getEmailInfo();
        String type = emailInfo == null ? null : emailInfo.getType();
        return type == null || type.isEmpty() ? "email" : type;
    }

    /** Asks for the OTP of the change to [email]; a 403 refreshes the session and asks again. */
    public void requestOtp(String email) {
        if (requesting) return;
        requesting = true;
        showLoading();
        ApiService.DefaultImpls.requestOtpChangeEmail(ApiClient2.getApiService(), email, dataType(),
                ThemeManager.appNameValue, null, 8, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                requesting = false;
                dismissLoading();
                if (!isAdded()) return;
                if (!response.isSuccessful() || response.body() == null) {
                    showFinishingDialog(ThemeManager.INSTANCE.getNoticeText(), false);
                    return;
                }
                try {
                    JsonWrapper json = new JsonWrapper(response.body().string());
                    if (json.getInt("status", 0) == 1) {
                        JsonWrapper data = new JsonWrapper(new Decryptor().decrypt(json.getString("data")));
                        EsbUserDao session = ThemeManager.INSTANCE.getSessionHandler();
                        Intent intent = new Intent(getContext(), OTPActivity.class);
                        intent.putExtra("user", new UserInfo(session == null ? "" : session.getId()));
                        intent.putExtra("type", OTPActivity.TYPE_CHANGE_MOBILE);
                        intent.putExtra("email", email);
                        intent.putExtra("dataType", dataType());
                        intent.putExtra("refOTP", data.getString("refOTP", ""));
                        intent.putExtra("mobileNumber", data.getString("mobileNumber", ""));
                        intent.putExtra("personalData", personalData);
                        startActivityForResult(intent, REQUEST_OTP);
                    } else if (json.getInt("error_code", 0) == 403) {
                        refreshToken(new Toggleable() {
                            @Override
                            public void show() {
                            }

                            @Override
                            public void hide() {
                                requestOtp(email);
                            }
                        });
                    } else {
                        showFinishingDialog(json.getString("friendly_msg_th", ""), false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showFinishingDialog(ThemeManager.INSTANCE.getNoticeText(), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                requesting = false;
                dismissLoading();
                if (isAdded()) showFinishingDialog(ThemeManager.INSTANCE.getNoticeText(), false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_OTP && resultCode == Activity.RESULT_OK) {
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        }
    }

    public static final class Companion {
        public EditEmailFragment newInstance(PersonalInfo personalData) {
            EditEmailFragment fragment = new EditEmailFragment();
            Bundle args = new Bundle();
            args.putParcelable("personalData", personalData);
            fragment.setArguments(args);
            return fragment;
        }

        public String getTag() {
            return "eef";
        }
    }
}
