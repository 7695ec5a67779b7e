package com.dormerex.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.OTPActivity;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for entering a new mobile number (EditPhoneActivity, extra "personalData"). Next checks
 * the number (10 digits from 0), asks for confirmation and sends requestOtpChangeTelephone, which
 * mails an OTP; its reply (refOTP, email) opens OTPActivity in the mode that checks that OTP and
 * then the one sent to the new number. A confirmed change closes the host with RESULT_OK (160).
 */
public final class EditMobileFragment extends ScreenFragment {
    public static final Companion Companion = new Companion();
    private static final String TAG = "emf";

    private PersonalInfo personalData = new PersonalInfo();
    private boolean requesting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().getParcelable("personalData") instanceof PersonalInfo) {
            personalData = getArguments().getParcelable("personalData");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_mobile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MobileInfo mobile = personalData.getMobileInfo();
        ((EditText) view.findViewById(R.id.editCurrentNumber)).setText(mobile == null ? "" : mobile.getMobileNumber());
        view.findViewById(R.id.buttonBack).setOnClickListener(v -> requireActivity().finish());
        view.findViewById(R.id.flNext).setOnClickListener(v -> onNext());
    }

    private void onNext() {
        String number = ((EditText) requireView().findViewById(R.id.editNewNumber)).getText().toString().trim();
        if (!number.matches("0[0-9]{9}")) {
            showFinishingDialog("กรุณาระบุหมายเลขโทรศัพท์มือถือใหม่ 10 หลัก", false);
            return;
        }
        ActionDialog dialog = showConfirmDialog("กรุณายืนยันการแก้ไขข้อมูลของท่าน", "", "แก้ไขข้อมูลเพิ่มเติม", "ยืนยัน",
                new ActionDialog.DialogListener() {
                    @Override
                    public void onConfirm() {
                        requestOtp(number);
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
        if (dialog != null) {
            dialog.show();
            dialog.setButtonBackground(R.drawable.shape_btn_white_4dp);
            dialog.setButtonTextColor(R.color.colorTextBlue2);
        }
    }

    /** Asks for the OTP of the change; a 403 refreshes the session and asks again. */
    public void requestOtp(String number) {
        if (requesting) return;
        requesting = true;
        showLoading();
        MobileInfo mobile = personalData.getMobileInfo();
        String dataType = mobile == null ? "" : mobile.getType();
        ApiService.DefaultImpls.requestOtpChangeTelephone(ApiClient2.getApiService(), number, dataType,
                ThemeManager.appNameValue, null, 8, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                requesting = false;
                dismissLoading();
                FragmentActivity host = getActivity();
                if (host == null) return;
                if (!response.isSuccessful() || response.body() == null) {
                    showFinishingDialog(ThemeManager.INSTANCE.getNoticeText(), false);
                    return;
                }
                try {
                    JsonWrapper json = new JsonWrapper(response.body().string());
                    if (json.getInt("status", 0) == 1) {
                        JsonWrapper data = new JsonWrapper(new Decryptor().decrypt(json.getString("data")));
                        EsbUserDao session = ThemeManager.INSTANCE.getSessionHandler();
                        Intent intent = new Intent(host, OTPActivity.class);
                        intent.putExtra("type", OTPActivity.Companion.getTypeChangeMobileFromNumber());
                        intent.putExtra("user", new UserInfo(session == null ? "" : session.getId()));
                        intent.putExtra("mobileNumber", number);
                        intent.putExtra("email", data.getString("email", ""));
                        intent.putExtra("refOTP", data.getString("refOTP", ""));
                        intent.putExtra("dataType", dataType);
                        intent.putExtra("personalData", personalData);
                        host.startActivityForResult(intent, 160);
                    } else if (json.getInt("error_code", 0) == 403) {
                        refreshToken(new Toggleable() {
                            @Override
                            public void show() {
                            }

                            @Override
                            public void hide() {
                                requestOtp(number);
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

    public static final class Companion {
        public EditMobileFragment newInstance(PersonalInfo personalData) {
            EditMobileFragment fragment = new EditMobileFragment();
            Bundle args = new Bundle();
            args.putParcelable("personalData", personalData);
            fragment.setArguments(args);
            return fragment;
        }

        public String getTag() {
            return TAG;
        }
    }
}
