/*
 * Polls the IL contract status service while a loading indicator shows, and ends in one of three
 * ways: opening ILConfirmContractActivity with the decoded contract, showing a server message, or
 * showing a generic error. setupViews reads maxRetry and timePeriod from the intent and makes the
 * first request. Each non-final reply bumps retryCount and schedules requestContract again after
 * timePeriod seconds, until retryCount reaches maxRetry. A 403 error code instead hands a
 * LoadingRetryListener to refreshSession, which can call requestContract again without counting a
 * retry. Every exit path sets RESULT_OK before finishing.
 */
package com.dormerex.android.umay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import retrofit2.Call;
import com.dormerex.core.ApiClient2;
import retrofit2.Response;
import com.dormerex.core.ApiService;
import retrofit2.Callback;
import com.dormerex.core.ContractDetail;
import com.dormerex.core.Decryptor;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.core.JsonWrapper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.dormerex.core.ThemeManager;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Purpose: หน้ากลางรอ API ที่ใช้ refresh สถานะสัญญาเสมอ ใช้กับ IL
 */
public final class LoadingUIActivity extends BaseActivity {
    /**
     * Counts delayed retries already scheduled; it starts at 0, is only raised in the response
     * handler and is never reset, so a session refresh does not restart it.
     */
    public int retryCount;
    /**
     * Compared with retryCount by equality, not by greater-than; setupViews overwrites it with the
     * "maxRetry" extra.
     */
    public int maxRetry = 3;
    /**
     * Delay between polls in seconds, since the handler multiplies it by 1000; setupViews
     * overwrites it with the "timePeriod" extra.
     */
    public int timePeriod = 5;
    public Map<Integer, View> viewCache;

    public LoadingUIActivity() {
        this.viewCache = new LinkedHashMap<>();
    }

    /**
     * Static entry used by LoadingRetryListener and by the delayed Handler task to re-issue the
     * status request on the given activity.
     */
    public static final void retryRequest(LoadingUIActivity activity) {
        activity.requestContract();
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final int getMaxRetry() {
        return this.maxRetry;
    }

    public final int getTimePeriod() {
        return this.timePeriod;
    }

    public final void setRetryCount(int i) {
        this.retryCount = i;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loading_ui;
    }

    @Override
    public void setupViews() {
        // Both extras share one try: if the intent has no extras, checkNotNull throws, the
        // exception is swallowed and the defaults 3 and 5 stay; a bundle that lacks a key falls
        // back to the same defaults through getInt.
        try {
            Bundle extras = getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            this.maxRetry = extras.getInt("maxRetry", 3);
            extras = getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            this.timePeriod = extras.getInt("timePeriod", 5);
        } catch (Exception exception) {
        }
        // The indicator is shown only here; later retries do not show it again, and each branch
        // that ends polling dismisses it.
        showLoading();
        requestContract();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // 111 is the request code used when ILConfirmContractActivity is started below; a result
        // of -1 (Activity.RESULT_OK) from it closes this screen with RESULT_OK as well.
        if (i == 111 && i2 == -1) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Left empty, so the back key cannot leave the screen mid-poll; the screen closes only through
     * the result paths in requestContract.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Sends one status request and handles the reply asynchronously. Only an outer status of 1
     * leads to decrypting the data field and checking its own status; any other outer value is
     * read as an error envelope with error_code and errors.
     */
    public final void requestContract() {
        ApiService.apiServiceCalls.ILContractCheckStatus(ApiClient2.instance.getApiService(), ThemeManager.instance.getAppNameValue(), null, 2, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        String bodyString = body != null ? body.string() : null;
                        Intrinsics.checkNotNull(bodyString);
                        JsonWrapper json = new JsonWrapper(bodyString);
                        if (json.optIntValue("status", 0) == 1) {
                            JsonWrapper data = new JsonWrapper(new Decryptor().decrypt(json.getString("data")));
                            int status = data.optIntValue("status", 0);
                            // Inner status 200: the payload becomes a ContractDetail marked not
                            // cancelled, a local CAPTURE broadcast goes out, and the confirm
                            // screen is started with code 111 before this screen finishes with
                            // RESULT_OK.
                            if (status == 200) {
                                LoadingUIActivity.this.dismissLoading();
                                ContractDetail contract = new ContractDetail(data);
                                contract.setCancelled(false);
                                LocalBroadcastManager.getInstance(LoadingUIActivity.this.getActivity()).sendBroadcast(new Intent("CAPTURE"));
                                Intent intent = new Intent(LoadingUIActivity.this.getActivity(), ILConfirmContractActivity.class);
                                intent.putExtra("contract", contract);
                                LoadingUIActivity.this.startActivityForResult(intent, 111);
                                LoadingUIActivity.this.setResult(Activity.RESULT_OK);
                                LoadingUIActivity.this.finish();
                                return;
                            }
                            // Inner 500 and 501 both stop polling and show friendly_msg_th from
                            // the outer JSON with one button that closes the screen; 501 also
                            // sends a local CAPTURE_IL_NCB broadcast first.
                            if (status == 500) {
                                LoadingUIActivity.this.dismissLoading();
                                LoadingUIActivity.this.showMessageWithButton(json.optStringValue("friendly_msg_th", ""), "กลับสู่เมนูหลัก", () -> {
                                    LoadingUIActivity.this.setResult(Activity.RESULT_OK);
                                    LoadingUIActivity.this.finish();
                                });
                                return;
                            }
                            if (status == 501) {
                                LoadingUIActivity.this.dismissLoading();
                                LocalBroadcastManager.getInstance(LoadingUIActivity.this.getActivity()).sendBroadcast(new Intent("CAPTURE_IL_NCB"));
                                LoadingUIActivity.this.showMessageWithButton(json.optStringValue("friendly_msg_th", ""), "กลับสู่เมนูหลัก", () -> {
                                    LoadingUIActivity.this.setResult(Activity.RESULT_OK);
                                    LoadingUIActivity.this.finish();
                                });
                                return;
                            }
                            // Any other inner status is not final. With the default maxRetry of 3,
                            // replies seen at retryCount 0, 1 and 2 schedule retries, so the
                            // fourth reply shows the inner message and closes; a maxRetry of 0
                            // stops at the first such reply.
                            if (LoadingUIActivity.this.getRetryCount() == LoadingUIActivity.this.getMaxRetry()) {
                                LoadingUIActivity.this.dismissLoading();
                                LoadingUIActivity.this.showMessage(data.optStringValue("message", ""), () -> {
                                    LoadingUIActivity.this.setResult(Activity.RESULT_OK);
                                    LoadingUIActivity.this.finish();
                                });
                                return;
                            }
                        } else {
                            // The 501 and 500 checks below use the status inside errors, but the
                            // text shown still comes from the outer friendly_msg_th.
                            JsonWrapper errors = json.getJsonWrapper("errors");
                            // A 403 neither dismisses the loader nor counts a retry; the listener
                            // given to refreshSession dismisses it in show() and repeats the
                            // request in hide().
                            if (json.optIntValue("error_code", 0) == 403) {
                                LoadingUIActivity.this.refreshSession(new LoadingRetryListener(LoadingUIActivity.this));
                                return;
                            }
                            if (errors.optIntValue("status", 0) == 501) {
                                LoadingUIActivity.this.dismissLoading();
                                LocalBroadcastManager.getInstance(LoadingUIActivity.this.getActivity()).sendBroadcast(new Intent("CAPTURE_IL_NCB"));
                                LoadingUIActivity.this.showMessageWithButton(json.optStringValue("friendly_msg_th", ""), "กลับสู่เมนูหลัก", () -> {
                                    LoadingUIActivity.this.setResult(Activity.RESULT_OK);
                                    LoadingUIActivity.this.finish();
                                });
                                return;
                            }
                            if (errors.optIntValue("status", 0) == 500) {
                                LoadingUIActivity.this.dismissLoading();
                                LoadingUIActivity.this.showMessageWithButton(json.optStringValue("friendly_msg_th", ""), "กลับสู่เมนูหลัก", () -> {
                                    LoadingUIActivity.this.setResult(Activity.RESULT_OK);
                                    LoadingUIActivity.this.finish();
                                });
                                return;
                            }
                            // Unlike the limit check for a decrypted reply, this message comes
                            // from the outer friendly_msg_th, not from a message field.
                            if (LoadingUIActivity.this.getRetryCount() == LoadingUIActivity.this.getMaxRetry()) {
                                LoadingUIActivity.this.dismissLoading();
                                LoadingUIActivity.this.showMessage(json.optStringValue("friendly_msg_th", ""), () -> {
                                    LoadingUIActivity.this.setResult(Activity.RESULT_OK);
                                    LoadingUIActivity.this.finish();
                                });
                                return;
                            }
                        }
                        // Not final yet: ask again after timePeriod seconds
                        LoadingUIActivity.this.setRetryCount(LoadingUIActivity.this.getRetryCount() + 1);
                        // getTimePeriod() * 1000L turns seconds into milliseconds, so the default
                        // 5 gives a 5000 ms delay; the Handler posts on the thread that runs this
                        // callback.
                        new Handler().postDelayed(() -> LoadingUIActivity.retryRequest(LoadingUIActivity.this), LoadingUIActivity.this.getTimePeriod() * 1000L);
                    } catch (Exception e) {
                        // A parse or decrypt error ends polling: the generic error is shown and
                        // the screen closes with RESULT_OK, with no retry.
                        LoadingUIActivity.this.dismissLoading();
                        e.printStackTrace();
                        LoadingUIActivity.this.showMessage(String.valueOf(ThemeManager.instance.getErrorMessage()), () -> {
                            LoadingUIActivity.this.setResult(Activity.RESULT_OK);
                            LoadingUIActivity.this.finish();
                        });
                    }
                } else {
                    // A non-2xx HTTP reply ends polling at once with ThemeManager's generic error
                    // message and makes no retry.
                    LoadingUIActivity.this.dismissLoading();
                    LoadingUIActivity.this.showMessage(String.valueOf(ThemeManager.instance.getErrorMessage()), () -> {
                        LoadingUIActivity.this.setResult(Activity.RESULT_OK);
                        LoadingUIActivity.this.finish();
                    });
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // A network failure likewise ends polling without retry; the dialog call is
                // wrapped, so an exception while showing it is only logged.
                LoadingUIActivity.this.dismissLoading();
                try {
                    LoadingUIActivity.this.showMessage(ThemeManager.instance.getErrorMessage(), () -> {
                        LoadingUIActivity.this.setResult(Activity.RESULT_OK);
                        LoadingUIActivity.this.finish();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
