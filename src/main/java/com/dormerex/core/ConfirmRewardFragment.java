package com.dormerex.core;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dormerex.android.umay.R;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Redeeming a lucky-draw reward (ConfirmRewardActivity, "obj"): shows the reward and its expiry,
 * takes the mobile number the reward goes to and sends confirmReward. Success closes the screen
 * with RESULT_OK, which the lucky-draw list passes on.
 */
public final class ConfirmRewardFragment extends ScreenFragment {
    public static final Companion Companion = new Companion();

    private RewardItem item;
    private boolean confirming;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Parcelable parcelable = getArguments() == null ? null : getArguments().getParcelable("obj");
        item = (RewardItem) parcelable;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_confirm_reward, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setScreenName("Lucky_Draw_ยืนยันรับสิทธิ์");
        if (item != null) {
            ((TextView) view.findViewById(R.id.textTitle)).setText(item.getTitle());
            ((TextView) view.findViewById(R.id.textExpire)).setText(item.getExpire());
        }
        view.findViewById(R.id.buttonBack).setOnClickListener(v -> requireActivity().finish());
        view.findViewById(R.id.flConfirm).setOnClickListener(v -> onConfirm());
    }

    private void onConfirm() {
        String mobile = ((EditText) requireView().findViewById(R.id.editMobile)).getText().toString().replace("-", "").trim();
        if (!mobile.matches("0[0-9]{9}")) {
            showFinishingDialog("กรุณาระบุหมายเลขโทรศัพท์มือถือ 10 หลัก", false);
            return;
        }
        confirm(mobile);
    }

    /** Sends the redemption; a 403 refreshes the session and sends it again. */
    public void confirm(String mobile) {
        if (confirming || item == null) return;
        confirming = true;
        showLoading();
        ApiService.DefaultImpls.confirmReward(ApiClient2.getApiService(), item.getCampaignId(), mobile, item.getExpire(),
                ThemeManager.appNameValue, null, 0x10, null).enqueue(new Callback<ResponseBody>() {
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
                        requireActivity().setResult(Activity.RESULT_OK);
                        String message = json.getString("friendly_msg_th", "");
                        showFinishingDialog(message.isEmpty() ? "รับสิทธิ์สำเร็จ" : message, true);
                    } else if (json.getInt("error_code", 0) == 403) {
                        refreshToken(new Toggleable() {
                            @Override
                            public void show() {
                            }

                            @Override
                            public void hide() {
                                confirm(mobile);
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
                confirming = false;
                dismissLoading();
                if (isAdded()) showFinishingDialog(ThemeManager.INSTANCE.getNoticeText(), false);
            }
        });
    }

    public static final class Companion {
        public ConfirmRewardFragment newInstance(RewardItem item) {
            ConfirmRewardFragment fragment = new ConfirmRewardFragment();
            Bundle args = new Bundle();
            args.putParcelable("obj", item);
            fragment.setArguments(args);
            return fragment;
        }

        public String getTagName() {
            return "crf";
        }
    }
}
