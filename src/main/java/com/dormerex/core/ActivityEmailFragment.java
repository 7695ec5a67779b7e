package com.dormerex.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.RequestLimitStepOneActivity;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First page of the credit-limit increase (RequestLimitActivity): the customer checks the e-mail
 * and mobile number the consent goes to. Next saves them (econsent save); the reply's
 * transactionFileId opens the first document step, RequestLimitStepOneActivity, with the same
 * e-mail and mobile number.
 */
public class ActivityEmailFragment extends ScreenFragment {
    public static final Companion Companion = new Companion();
    private static final String TAG = "rlemail";

    private String email = "";
    private String mobileNumber = "";
    private boolean submitting;

    public static final class Companion {
        public String getTag() {
            return TAG;
        }

        public ActivityEmailFragment newInstance(String email, String mobileNumber) {
            ActivityEmailFragment fragment = new ActivityEmailFragment();
            Bundle args = new Bundle();
            args.putString("email", email);
            args.putString("mobileNumber", mobileNumber);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            email = args.getString("email", "");
            mobileNumber = args.getString("mobileNumber", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activity_email, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EditText) view.findViewById(R.id.editEmail)).setText(email);
        ((TextView) view.findViewById(R.id.textMobile)).setText(mobileNumber);
        view.findViewById(R.id.flNext).setOnClickListener(v -> {
            email = ((EditText) view.findViewById(R.id.editEmail)).getText().toString().trim();
            saveContact();
        });
    }

    public final void saveContact() {
        if (submitting) {
            return;
        }
        submitting = true;
        showLoading();
        ApiService.DefaultImpls.saveCustomerInformationEConsent(ApiClient2.getApiService(), mobileNumber, email,
                ThemeManager.instance.getAppNameValue(), null, 8, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                submitting = false;
                dismissLoading();
                if (!isAdded()) {
                    return;
                }
                if (!response.isSuccessful() || response.body() == null) {
                    showMessage(ThemeManager.instance.getNoticeText(), false);
                    return;
                }
                try {
                    JsonWrapper json = new JsonWrapper(response.body().string());
                    if (json.getIntOrDefault("status", 0) == 1) {
                        JsonWrapper data = new JsonWrapper(new Decryptor().decrypt(json.getString("data")));
                        Intent intent = new Intent(requireActivity(), RequestLimitStepOneActivity.class);
                        intent.putExtra("transactionFileId", data.getStringOrDefault("transactionFileId", ""));
                        intent.putExtra("email", email);
                        intent.putExtra("mobileNumber", mobileNumber);
                        startActivity(intent);
                        requireActivity().finish();
                    } else if (json.getIntOrDefault("error_code", 0) == 403) {
                        refreshToken(new Toggleable() {
                            @Override
                            public void show() {
                            }

                            @Override
                            public void hide() {
                                saveContact();
                            }
                        });
                    } else {
                        showMessage(json.getStringOrDefault("friendly_msg_th", ""), false);
                    }
                } catch (Exception e) {
                    showMessage(ThemeManager.instance.getNoticeText(), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                submitting = false;
                dismissLoading();
                if (isAdded()) {
                    showMessage(ThemeManager.instance.getNoticeText(), false);
                }
            }
        });
    }
}
