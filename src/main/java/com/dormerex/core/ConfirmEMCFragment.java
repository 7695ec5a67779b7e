package com.dormerex.core;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.HomeActivity;

import java.text.DecimalFormat;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Confirmation of an EMC transfer (ConfirmEMCActivity, after the EMC OTP): shows the amount, the
 * bank account and the receive date; confirm sends confirmEMC with the card number and amount the
 * "user" carries. Success asks the account tab to reload and closes the screen.
 */
public final class ConfirmEMCFragment extends ScreenFragment {
    public static final Companion companion = new Companion();

    private UserInfo user;
    private boolean confirming;

    private String arg(String key) {
        String value = getArguments() == null ? null : getArguments().getString(key);
        return value == null ? "" : value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Parcelable parcelable = getArguments() == null ? null : getArguments().getParcelable("user");
        user = parcelable instanceof UserInfo ? (UserInfo) parcelable : new UserInfo("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_confirm_emc, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setScreenName("EMC ยืนยันการทำรายการ");
        // As the other confirmation screens show an amount: "4,500.00 บาท".
        ((TextView) view.findViewById(R.id.textAmount)).setText(
                new DecimalFormat("###,###,###,##0.00").format(Double.parseDouble(user.amount)) + " บาท");
        ((TextView) view.findViewById(R.id.textBankName)).setText(arg("bankName"));
        ((TextView) view.findViewById(R.id.textBankAccountNumber)).setText(arg("bankAccountNumber"));
        ((TextView) view.findViewById(R.id.textReceiveDate)).setText(arg("receiveDate"));
        ((TextView) view.findViewById(R.id.textRefDocumentNumber)).setText(arg("refDocumentNumber"));
        ((TextView) view.findViewById(R.id.textMobileNumber)).setText(arg("mobileNumber"));
        view.findViewById(R.id.buttonBack).setOnClickListener(v -> requireActivity().finish());
        view.findViewById(R.id.flConfirm).setOnClickListener(v -> confirm());
    }

    /** Sends the transfer; a 403 refreshes the session and sends it again. */
    public void confirm() {
        if (confirming) return;
        confirming = true;
        showLoading();
        String cardNumber = user.cardNumber == null ? "" : user.cardNumber.replace("-", "");
        ApiService.DefaultImpls.confirmEMC(ApiClient2.getApiService(), cardNumber, user.amount, arg("bankCode"),
                arg("bankAccountNumber"), arg("refDocumentNumber"), arg("channel"), ThemeManager.appNameValue,
                null, arg("channel").isEmpty() ? 0xA0 : 0x80, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                confirming = false;
                dismissLoading();
                if (!isAdded()) return;
                if (!response.isSuccessful() || response.body() == null) {
                    showFinishingDialog(ThemeManager.INSTANCE.getNoticeText(), false);
                    return;
                }
                try {
                    JsonWrapper json = new JsonWrapper(response.body().string());
                    if (json.getInt("status", 0) == 1) {
                        HomeActivity.Companion.setRefreshAccountOnResume(true);
                        requireActivity().setResult(android.app.Activity.RESULT_OK);
                        String message = json.getString("friendly_msg_th", "");
                        showFinishingDialog(message.isEmpty() ? "ทำรายการสำเร็จ" : message, true);
                    } else if (json.getInt("error_code", 0) == 403) {
                        refreshToken(new Toggleable() {
                            @Override
                            public void show() {
                            }

                            @Override
                            public void hide() {
                                confirm();
                            }
                        });
                    } else {
                        showFinishingDialog(json.getString("friendly_msg_th", ""), false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                confirming = false;
                dismissLoading();
                if (isAdded()) showFinishingDialog(ThemeManager.INSTANCE.getNoticeText(), false);
            }
        });
    }

    public static final class Companion {
        public ConfirmEMCFragment newInstance(UserInfo user, String bankCode, String bankName, String receiveDate,
                String bankAccountNumber, String refDocumentNumber, String channel, String mobileNumber) {
            ConfirmEMCFragment fragment = new ConfirmEMCFragment();
            Bundle args = new Bundle();
            args.putParcelable("user", user);
            args.putString("bankCode", bankCode);
            args.putString("bankName", bankName);
            args.putString("receiveDate", receiveDate);
            args.putString("bankAccountNumber", bankAccountNumber);
            args.putString("refDocumentNumber", refDocumentNumber);
            args.putString("channel", channel);
            args.putString("mobileNumber", mobileNumber);
            fragment.setArguments(args);
            return fragment;
        }

        public String getTag() {
            return "cemcf";
        }
    }
}
