/*
 * Lists lucky-draw entries fetched from the privilege API and sends each tap either to reward
 * confirmation or to a web detail page. onViewCreated first builds the adapter around the shared
 * items list, then loadLuckyDraws enqueues the request. A successful reply is decrypted and
 * parsed, refills items, and then the adapter is notified. A 403 error code triggers a token
 * refresh whose RetryCallback reloads the list, and other failures end in a finishing dialog. When
 * the confirmation screen returns RESULT_OK, the host activity passes that result on and closes.
 */
package com.dormerex.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Response;
import androidx.fragment.app.FragmentActivity;
import retrofit2.Call;
import retrofit2.Callback;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.CheckPaymentActivity;
import com.dormerex.android.umay.activitys.ConfirmRewardActivity;
import com.dormerex.android.umay.activitys.WebViewActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;

public final class LuckyDrawListFragment extends ScreenFragment {
    public static final Companion Companion = new Companion();
    /**
     * Static and non-final; it is read through getScreenTag and Companion.getTag.
     */
    public static String screenTag = "ldf";

    /**
     * Views found under the current root, keyed by id; onDestroyView clears it.
     */
    public Map<Integer, View> viewCache;
    /**
     * This is the same list instance handed to the adapter in setupList. Loads clear it and then
     * append the parsed items.
     */
    public final ArrayList<LuckyDrawItem> items = new ArrayList<>();


    public LuckyDrawListFragment() {
        super();
        viewCache = new LinkedHashMap<>();
    }

    public final int getLayoutId() {
        return R.layout.activity_luckydraw_list;
    }

    public final ArrayList<LuckyDrawItem> getItems() {
        return items;
    }

    public static final String getScreenTag() {
        return screenTag;
    }

    /**
     * RetryCallback.hide calls this to load the list again after a token refresh.
     */
    public static final void reloadFromRetry(LuckyDrawListFragment fragment) {
        fragment.loadLuckyDraws();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreState(savedInstanceState);
        getArguments();
    }

    public final void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before the load starts, because the success path only notifies an
        // adapter that is already set on the RecyclerView.
        setupList();
        loadLuckyDraws();
    }

    /**
     * Closes the host activity without setting a result.
     */
    public static final void onBackClicked(LuckyDrawListFragment self, View view) {
        Activity activity = self.getActivity();
        activity.finish();
    }

    public static final void onPaymentClicked(LuckyDrawListFragment self, View view) {
        // Started with startActivity, not for a result, so its outcome never reaches
        // onActivityResult.
        Intent intent = new Intent(self.getActivity(), CheckPaymentActivity.class);
        self.startActivity(intent);
    }

    // Looks up a view of the fragment by id and caches it.
    public View findCachedView(int id) {
        // Misses return null and are not cached, so they are searched again on the next call.
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = getView();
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

    public final void setupList() {
        ((Button) findCachedView(ViewIds.buttonBack)).setOnClickListener(
                view -> onBackClicked(this, view)
        );
        ((FrameLayout) findCachedView(ViewIds.btnPayment)).setOnClickListener(
                view -> onPaymentClicked(this, view)
        );
        // The adapter gets this same items list, so each later load changes its data in place.
        FragmentActivity activity = getActivity();
        final LuckyDrawAdapter list = new LuckyDrawAdapter(
                activity,
                items
        );
        list.setOnItemClickListener(
                new LuckyDrawAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos, LuckyDrawItem obj) {
                        Intent intent;
                        // Redeemable items go to ConfirmRewardActivity with request code 111, the
                        // code onActivityResult matches; all other items open the web detail page.
                        if (obj.canRedeem()) {
                            intent = new Intent(getActivity(), ConfirmRewardActivity.class);
                            intent.putExtra("obj", obj);
                            LuckyDrawListFragment.this.startActivityForResult(intent, 111);
                        } else {
                            // Sets the screen name, then starts WebViewActivity with the item's
                            // url, a fixed header, its in-form message and zoom turned on.
                            LuckyDrawListFragment.this.setScreenName("Lucky_Draw_Web_Detail");
                            intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("url", obj.getUrl());
                            intent.putExtra("header", "รายละเอียด");
                            intent.putExtra("inFormMessage", obj.getInFormMessage());
                            intent.putExtra("isZoom", true);
                            LuckyDrawListFragment.this.startActivity(intent);
                        }
                    }
                }
        );
        ((RecyclerView) findCachedView(ViewIds.recyclerView)).setLayoutManager(
                new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false)
        );
        ((RecyclerView) findCachedView(ViewIds.recyclerView)).setAdapter(
                list
        );
    }

    public final void loadLuckyDraws() {
        // Both onResponse and onFailure dismiss this loader before anything else.
        showLoading();

        ApiService.Companion.getPrivilege(
                ApiClient2.instance.getApiService(),
                AppConfig.instance.getAppNameValue(),
                null,
                2,
                null
        ).enqueue(
                new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(
                            Call<ResponseBody> call,
                            Response<ResponseBody> response
                    ) {
                        dismissLoading();
                        if (response.isSuccessful()) {
                            // Parsing or decryption errors show the generic notice from AppConfig.
                            // The loader is already gone at that point.
                            try {

                                // string() reads the whole body at once, and a body can be read
                                // only once.
                                String bodyStr = response.body().string();
                                JsonWrapper responseBody = new JsonWrapper(bodyStr);
                                // A missing status reads as 0, so only an explicit 1 counts as
                                // success.
                                int jsonStatus = responseBody.getIntOrDefault("status", 0);
                                if (jsonStatus == 1) {
                                    String encrypted = responseBody.getString("data");
                                    // The "data" field is decrypted, and the result must parse as
                                    // a JSON array; if it does not, the catch shows the generic
                                    // notice.
                                    String jData = new Decryptor().decrypt(encrypted);
                                    JSONArray dataArray = new JSONArray(jData);
                                    int ln = dataArray.length();
                                    // Clearing happens only after decryption and array parsing
                                    // succeed, so those failures leave the old items in place; an
                                    // error inside the loop leaves a partial list and skips the
                                    // notify.
                                    items.clear();
                                    for (int i = 0; i < ln; i++) {
                                        // getString turns each element into its JSON text, which
                                        // JsonWrapper then parses again; e.g. an object element
                                        // {"id":1} becomes the string {"id":1}.
                                        String jStr = dataArray.getString(i);
                                        JsonWrapper jsonObject = new JsonWrapper(jStr);
                                        LuckyDrawItem item = new LuckyDrawItem(jsonObject);
                                        items.add(item);
                                    }
                                    // Items are added before the adapter is touched; notifyDataSetChanged() is called
                                    // only when an adapter is set.
                                    RecyclerView.Adapter adapter = ((RecyclerView) findCachedView(ViewIds.recyclerView)).getAdapter();
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }

                                } else if (responseBody.getIntOrDefault("error_code", 0) == 403) {
                                    // An error_code of 403 refreshes the token, and
                                    // RetryCallback.hide then reruns this load; a missing
                                    // error_code reads as 0 and falls through to the message
                                    // dialog.
                                    refreshToken(new RetryCallback(LuckyDrawListFragment.this));
                                } else {
                                    // Shows the friendly_msg_th text, or an empty message when
                                    // that field is missing.
                                    String msg = responseBody.getStringOrDefault("friendly_msg_th", "");
                                    showFinishingDialog(msg, false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // String.valueOf turns a null notice into the text "null".
                                showFinishingDialog(String.valueOf(AppConfig.instance.getNoticeText()), false);
                            }
                        } else {
                            // When isSuccessful() is false, the generic notice from AppConfig is shown.
                            showFinishingDialog(String.valueOf(AppConfig.instance.getNoticeText()), false);
                        }
                    }

                    @Override
                    public void onFailure(
                            Call<ResponseBody> call,
                            Throwable t
                    ) {
                        // A network or conversion failure is not retried; it only shows the
                        // generic notice, and any exception from the dialog is logged.
                        dismissLoading();
                        try {
                            showFinishingDialog(AppConfig.instance.getNoticeText(), false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed reward (request 111 with RESULT_OK) closes the host with RESULT_OK; any
        // other result leaves the list open.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views of the destroyed hierarchy.
        clearViews();
    }

    @Override
    public void clearViews() {
        viewCache.clear();
    }

    public static final class Companion {
        public Companion() {
        }

        public final String getTag() {
            return LuckyDrawListFragment.getScreenTag();
        }

        /**
         * Attaches an empty Bundle, so getArguments() is non-null but carries nothing.
         */
        public final LuckyDrawListFragment newInstance() {
            LuckyDrawListFragment fragment = new LuckyDrawListFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
