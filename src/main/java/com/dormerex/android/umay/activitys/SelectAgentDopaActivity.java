/*
 * Lists identity agents taken from ThemeManager's products and, when one is tapped, asks the
 * server to start a request with that agent's node id. The reply is checked at two levels: outer
 * status 1 carries encrypted data, and an inner status of 200 opens VerifyDopaActivity with the
 * parsed RequestRpDao, while any other inner status shows the server message. An outer 403 error
 * hands refreshSession a RetrySelectAgentAction, so the same node id is sent again, and other
 * failures show a Thai message or the theme notice text. Loading is shown before the call and
 * dismissed in every callback.
 */
package com.dormerex.android.umay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormerex.core.AgentListAdapter;
import retrofit2.Call;
import com.dormerex.core.ApiClient;
import retrofit2.Response;
import com.dormerex.core.ApiService;
import retrofit2.Callback;
import com.dormerex.core.Decryptor;
import com.dormerex.core.IdpAgent;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.core.JsonWrapper;
import com.dormerex.core.RequestRpDao;
import com.dormerex.core.ThemeManager;
import com.dormerex.core.ViewIds;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Activity สำหรับให้ผู้ใช้เลือกตัวแทนเพื่อยืนยันตัวตน
 */
public final class SelectAgentDopaActivity extends BaseActivity {
   
    /**
     * Caches views by id for findCachedView.
     */
    public Map<Integer, View> agentViewCache = new LinkedHashMap();
    
    /**
     * จัดการเหตุการณ์การคลิกปุ่มย้อนกลับ
     */
    public static final void onBackClicked(SelectAgentDopaActivity this$0, View it) {
        // Back finishes without a result, so the caller gets the default canceled result.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }
    
    /**
     * เรียกเลือกตัวแทน (ใช้จากรายการตัวแทนและจาก retry action)
     */
    public static final void retrySelectAgent(SelectAgentDopaActivity this$0, String agentCode) {
        // Shared entry for list taps and RetrySelectAgentAction, so both send the code through the
        // same request path.
        this$0.selectAgent(agentCode);
    }
    
    /**
     * เลือกตัวแทนที่ผู้ใช้ต้องการ
     * 
     * @param agentCode รหัสของตัวแทนที่เลือก
     */
    public final void selectAgent(final String agentCode) {
        // Loading stays visible until one of the callbacks dismisses it.
        showLoading();
        ApiService.calls.requestRP(ApiClient.instance.getApiService(), agentCode, ThemeManager.instance.getAppNameValue(), null, 4, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(apiCall, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                SelectAgentDopaActivity.this.dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        String bodyText = body != null ? body.string() : null;
                        // A null body throws here and is handled by the catch below.
                        Intrinsics.checkNotNull(bodyText);
                        JsonWrapper jsonObject = new JsonWrapper(bodyText);
                        // Example: outer status 1 with inner status 200 opens verification; outer
                        // 1 with inner 404 shows the inner message; outer 0 with error_code 403
                        // goes to refreshSession for a retry.
                        if (jsonObject.getIntOrDefault("status", 0) == 1) {
                            Decryptor decryptor = new Decryptor();
                            String string = jsonObject.getString("data");
                            String data = decryptor.decrypt(string);
                            JsonWrapper jsonObject2 = new JsonWrapper(data);
                            int status = jsonObject2.getIntOrDefault("status", 0);
                            if (status == 200) {
                                // RequestRpDao is built from the decrypted JSON and travels to
                                // VerifyDopaActivity as the requestRP extra.
                                RequestRpDao requestRPDao = new RequestRpDao(jsonObject2);
                                Intent intent = new Intent(SelectAgentDopaActivity.this.getActivity(), VerifyDopaActivity.class);
                                intent.putExtra("requestRP", requestRPDao);
                                SelectAgentDopaActivity.this.startActivity(intent);
                                // RESULT_OK tells the caller an agent was chosen, and this screen
                                // finishes behind the verification screen.
                                SelectAgentDopaActivity.this.setResult(Activity.RESULT_OK);
                                SelectAgentDopaActivity.this.finish();
                            } else {
                                SelectAgentDopaActivity selectAgentDopaActivity = SelectAgentDopaActivity.this;
                                String optString = jsonObject2.getStringOrDefault("message", "");
                                selectAgentDopaActivity.showDialog(optString, false);
                            }
                        } else if (jsonObject.getIntOrDefault("error_code", 0) == 403) {
                            SelectAgentDopaActivity.this.refreshSession(new RetrySelectAgentAction(SelectAgentDopaActivity.this, agentCode));
                        } else {
                            SelectAgentDopaActivity selectAgentDopaActivity2 = SelectAgentDopaActivity.this;
                            String optString2 = jsonObject.getStringOrDefault("friendly_msg_th", "");
                            selectAgentDopaActivity2.showDialog(optString2, false);
                        }
                    } catch (Exception e) {
                        // Any exception while reading, decrypting or parsing is logged and the
                        // notice dialog appears; loading is already dismissed.
                        e.printStackTrace();
                        SelectAgentDopaActivity.this.showDialog(String.valueOf(ThemeManager.instance.getNoticeText()), false);
                    }
                } else {
                    // Non-2xx replies skip parsing and show the notice text.
                    SelectAgentDopaActivity selectAgentDopaActivity3 = SelectAgentDopaActivity.this;
                    ThemeManager themeManager = ThemeManager.instance;
                    String noticeText = themeManager.getNoticeText();
                    selectAgentDopaActivity3.showDialog(String.valueOf(noticeText), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> apiCall, Throwable th) {
                Intrinsics.checkNotNullParameter(apiCall, "call");
                Intrinsics.checkNotNullParameter(th, "t");
                // Network failures also dismiss loading first, then show the notice text.
                SelectAgentDopaActivity.this.dismissLoading();
                SelectAgentDopaActivity selectAgentDopaActivity = SelectAgentDopaActivity.this;
                ThemeManager themeManager = ThemeManager.instance;
                String noticeText = themeManager.getNoticeText();
                selectAgentDopaActivity.showDialog(String.valueOf(noticeText), false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_agent_dopa;
    }

    @Override
    public void setupViews() {
        setScreenName("IL_NDIDAgentSelection");
        
        // สร้าง adapter สำหรับแสดงรายการตัวแทน
        final AgentListAdapter agentListAdapter = new AgentListAdapter(getActivity(), ThemeManager.instance.getProducts(), new AgentListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, IdpAgent obj) {
                Intrinsics.checkNotNullParameter(obj, "obj");
                // The agent's node id is the code sent to requestRP.
                SelectAgentDopaActivity.retrySelectAgent(SelectAgentDopaActivity.this, obj.getNodeId());
            }
        });
        
        // ตั้งค่า RecyclerView สำหรับแสดงรายการตัวแทน
        ((RecyclerView) findCachedView(ViewIds.recyclerView)).setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        ((RecyclerView) findCachedView(ViewIds.recyclerView)).setAdapter(agentListAdapter);
        
        // ตั้งค่า onclick สำหรับปุ่มย้อนกลับ
        ((Button) findCachedView(ViewIds.buttonBack)).setOnClickListener(view -> onBackClicked(SelectAgentDopaActivity.this, view));
    }

    /**
     * Same lookup rule as the scan screen: found views are cached, while misses are looked up
     * again next time and return null.
     */
    public View findCachedView(int viewId) {
        Map viewCache = this.agentViewCache;
        View view = (View) viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View found = findViewById(viewId);
            if (found == null) {
                found = null;
            } else {
                viewCache.put(Integer.valueOf(viewId), found);
            }
            view = found;
        }
        return view;
    }
}
