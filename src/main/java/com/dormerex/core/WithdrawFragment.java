/*
 * Cardless-withdrawal screen with a bank tab and a history tab. Companion.newInstance puts the
 * bank list into the arguments, and onCreate reads it back into banks. onViewCreated records a
 * start time, wires the clicks and fills the bank list. Tapping a bank checks whether the server's
 * time, advanced by the time spent on this screen, falls in that bank's service window. If it
 * does, the input activity opens, and an OK result finishes the host activity. The history tab
 * loads, decrypts and lists past transactions, refreshing the token and retrying on a 403.
 */
package com.dormerex.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.WithDrawInputActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

    public final class WithdrawFragment extends ScreenFragment {
        /**
         * View id to found view, filled lazily by getCachedView and emptied by clearViews.
         */
        public Map<Integer, View> viewCache;
        public static final Companion Companion = new Companion(null);
        /**
         * Returned by Companion.getTag.
         */
        public static String withdrawTag = "with_draw";
        public ArrayList<BankCardLessDao> banks = new ArrayList<>();
        /**
         * Device clock in milliseconds when the view was created; the bank check uses it as the
         * baseline for time spent on this screen.
         */
        public long startTime;

        public WithdrawFragment() {
            this.viewCache = new LinkedHashMap<>();
        }

        public static final void onBackClick(WithdrawFragment fragment, View view) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // Finishes the whole host activity, not just this fragment.
            fragment.requireActivity().finish();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            return inflater.inflate(getLayoutId(), container, false);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Drops the cached views so a later view hierarchy never gets views from the destroyed
            // one.
            clearViews();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            Intrinsics.checkNotNullParameter(view, "view");
            super.onViewCreated(view, savedInstanceState);
            this.startTime = Calendar.getInstance().getTime().getTime();
            ((Button) getCachedView(ViewIds.buttonBack)).setOnClickListener(view2 -> WithdrawFragment.onBackClick(WithdrawFragment.this, view2));
            ((FrameLayout) getCachedView(ViewIds.flBank)).setOnClickListener(view2 -> WithdrawFragment.onBankClick(WithdrawFragment.this, view2));
            ((FrameLayout) getCachedView(ViewIds.flHistory)).setOnClickListener(view2 -> WithdrawFragment.onHistoryClick(WithdrawFragment.this, view2));
            FragmentActivity requireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            ArrayList<BankCardLessDao> arrayList = this.banks;
            // The adapter gets the same banks list instance that the click handler indexes by
            // position.
            BankListAdapter adapter = new BankListAdapter(requireActivity, arrayList);
            adapter.setOnItemClickListener(new BankListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, BankCardLessDao data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    Calendar now = Calendar.getInstance();
                    Intrinsics.checkNotNullExpressionValue(now, "getInstance()");
                    long time = now.getTime().getTime();
                    // Each time string must look like H:M:S. Fewer than three parts throws
                    // IndexOutOfBoundsException, and a non-number throws NumberFormatException.
                    // now.set keeps today's year, month and day and replaces only the time of day.
                    List startList = StringsKt.split(WithdrawFragment.this.getBanks().get(position).getStartTime(), new String[]{":"}, false, 0);
                    now.set(now.get(1), now.get(2), now.get(5), Integer.parseInt((String) startList.get(0)), Integer.parseInt((String) startList.get(1)), Integer.parseInt((String) startList.get(2)));
                    long startMillis = now.getTime().getTime();
                    List stopList = StringsKt.split(WithdrawFragment.this.getBanks().get(position).getStopTime(), new String[]{":"}, false, 0);
                    now.set(now.get(1), now.get(2), now.get(5), Integer.parseInt((String) stopList.get(0)), Integer.parseInt((String) stopList.get(1)), Integer.parseInt((String) stopList.get(2)));
                    long stopMillis = now.getTime().getTime();
                    List currentList = StringsKt.split(WithdrawFragment.this.getBanks().get(position).getCurrentTime(), new String[]{":"}, false, 0);
                    now.set(now.get(1), now.get(2), now.get(5), Integer.parseInt((String) currentList.get(0)), Integer.parseInt((String) currentList.get(1)), Integer.parseInt((String) currentList.get(2)));
                    // Server time plus time elapsed since onViewCreated. For example, a current
                    // time of 10:00:00 and a tap 90 s after the view appeared give 10:01:30. With
                    // a window of 08:00:00 to 17:00:00, that bank is available, and both ends
                    // count as inside.
                    long adjustedTime = now.getTime().getTime() + (time - WithdrawFragment.this.getStartTime());
                    boolean isAvailable = startMillis <= adjustedTime && adjustedTime <= stopMillis;
                    if (isAvailable) {
                        Intent intent = new Intent(WithdrawFragment.this.getActivity(), WithDrawInputActivity.class);
                        intent.putExtra("bank", data);
                        // Request code 111 is the one onActivityResult waits for.
                        WithdrawFragment.this.startActivityForResult(intent, 111);
                    } else {
                        // Outside the window, shows that bank's service-time message in a dialog
                        // instead.
                        WithdrawFragment.this.showFinishingDialog(String.valueOf(WithdrawFragment.this.getBanks().get(position).getMessageServiceTime()), false);
                    }
                }
            });
            ((RecyclerView) getCachedView(ViewIds.recyclerView)).setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
            ((RecyclerView) getCachedView(ViewIds.recyclerView)).setAdapter(adapter);
        }

        @Override
        public void clearViews() {
            this.viewCache.clear();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // -1 is Activity.RESULT_OK; any other result from the input screen leaves this screen
            // open.
            if (requestCode == 111 && resultCode == -1) {
                requireActivity().finish();
            }
        }

        /**
         * Checks the cache first, then falls back to findViewById on the root view. A null result
         * is not cached, so a later call can still find the view. It returns null before the view
         * exists or when the id is absent.
         */
        public View getCachedView(int viewId) {
            Map<Integer, View> map = this.viewCache;
            View map2 = map.get(Integer.valueOf(viewId));
            if (map2 == null) {
                View view = getView();
                map2 = view != null ? view.findViewById(viewId) : null;
                if (map2 != null) {
                    map.put(Integer.valueOf(viewId), map2);
                }
            }
            return map2;
        }

        public final void loadWithdrawHistory() {
            showLoading();
            ((NormalTextView) getCachedView(ViewIds.textError)).setVisibility(View.GONE);
            ApiService.DefaultImpls.getHistoryCardLess(ApiClient2.instance.getApiService(), 99, ThemeManager.instance.getAppNameValue(), null, 4, null).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // Loading is dismissed before any branch, so it closes whatever the response
                    // holds.
                    WithdrawFragment.this.dismissLoading();
                    if (response.isSuccessful()) {
                        try {
                            ResponseBody body = response.body();
                            String string = body != null ? body.string() : null;
                            // Throws when the body is empty. The catch below logs it and shows
                            // the notice text.
                            Intrinsics.checkNotNull(string);
                            JsonWrapper jsonObject = new JsonWrapper(string);
                            // Status 1 means the data field holds an encrypted string; once
                            // decrypted, it is a JSON array with one transaction per element.
                            if (jsonObject.optInt("status", 0) == 1) {
                                String decrypt = new Decryptor().decrypt(jsonObject.getString("data"));
                                JSONArray jsonArray = new JSONArray(decrypt);
                                ArrayList<TransactionCardLessDao> arrayList = new ArrayList<>();
                                int length = jsonArray.length();
                                for (int i = 0; i < length; i++) {
                                    // Each malformed element is skipped silently, so one bad entry
                                    // does not hide the rest.
                                    try {
                                        String string3 = jsonArray.getString(i);
                                        JsonWrapper jsonObject2 = new JsonWrapper(string3);
                                        arrayList.add(new TransactionCardLessDao(jsonObject2));
                                    } catch (Exception unused) {
                                    }
                                }
                                // Throws if the fragment has been detached by the time the
                                // response arrives; the outer catch logs it.
                                FragmentActivity activity = WithdrawFragment.this.getActivity();
                                Intrinsics.checkNotNull(activity);
                                HistoryAdapter historyAdapter = new HistoryAdapter(activity, arrayList);
                                ((RecyclerView) WithdrawFragment.this.getCachedView(ViewIds.recyclerHistory)).setLayoutManager(new LinearLayoutManager(WithdrawFragment.this.getActivity(), 1, false));
                                ((RecyclerView) WithdrawFragment.this.getCachedView(ViewIds.recyclerHistory)).setAdapter(historyAdapter);
                            } else if (jsonObject.optInt("error_code", 0) == 403) {
                                // Used as the token-refresh callback: hide reruns the history
                                // load, and show does nothing.
                                Toggleable toggleable = new Toggleable() {
                                    @Override
                                    public void hide() {
                                        WithdrawFragment.reloadOnRetry(WithdrawFragment.this);
                                    }

                                    @Override
                                    public void show() {
                                    }
                                };
                                WithdrawFragment.this.refreshToken(toggleable);
                            } else {
                                ((NormalTextView) WithdrawFragment.this.getCachedView(ViewIds.textError)).setText(jsonObject.optString("friendly_msg_th", ""));
                                ((NormalTextView) WithdrawFragment.this.getCachedView(ViewIds.textError)).setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Decrypt, parse and null-check failures all end here, showing the
                            // generic notice dialog.
                            WithdrawFragment.this.showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), false);
                        }
                    } else {
                        // A non-2xx HTTP status shows the same generic notice.
                        WithdrawFragment.this.showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), false);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    WithdrawFragment.this.dismissLoading();
                    try {
                        // Network failure or an unreadable response; the dialog call is guarded so
                        // an error in showing it is only logged.
                        WithdrawFragment.this.showFinishingDialog(ThemeManager.instance.getNoticeText(), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        public static final void reloadOnRetry(WithdrawFragment fragment) {
            // Called after a token refresh to repeat the history request.
            fragment.loadWithdrawHistory();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // readArguments is empty, so savedInstanceState is not used here.
            readArguments(savedInstanceState);
            // Without arguments, banks stays the empty list it was created with.
            if (getArguments() == null) {
                return;
            }
            ArrayList<BankCardLessDao> parcelableArrayList = requireArguments().getParcelableArrayList("banks");
            // If the arguments exist but have no "banks" entry, this throws and onCreate fails.
            Intrinsics.checkNotNull(parcelableArrayList);
            this.banks = parcelableArrayList;
        }

        public final void readArguments(Bundle savedInstanceState) {
        }

        public static final void onBankClick(WithdrawFragment fragment, View view) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // Switches to the bank tab: history hidden, bank page shown and the order label
            // highlighted. It does no network work.
            fragment.setScreenName("กดเงินไม่ใช้บัตร ทำรายการ");
            ((LinearLayout) fragment.getCachedView(ViewIds.llPageHistory)).setVisibility(View.GONE);
            ((FrameLayout) fragment.getCachedView(ViewIds.flPageBank)).setVisibility(View.VISIBLE);
            ((NormalTextView) fragment.getCachedView(ViewIds.textOrder)).setTextColor(fragment.getResources().getColor(R.color.colorBGBlue3));
            ((NormalTextView) fragment.getCachedView(ViewIds.textList)).setTextColor(fragment.getResources().getColor(R.color.colorTextGray));
        }

        public static final void onHistoryClick(WithdrawFragment fragment, View view) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.setScreenName("กดเงินไม่ใช้บัตร ประวัติ");
            ((LinearLayout) fragment.getCachedView(ViewIds.llPageHistory)).setVisibility(View.VISIBLE);
            ((FrameLayout) fragment.getCachedView(ViewIds.flPageBank)).setVisibility(View.GONE);
            ((NormalTextView) fragment.getCachedView(ViewIds.textOrder)).setTextColor(fragment.getResources().getColor(R.color.colorTextGray));
            ((NormalTextView) fragment.getCachedView(ViewIds.textList)).setTextColor(fragment.getResources().getColor(R.color.colorBGBlue3));
            // Reloads the history on every tab switch rather than reusing earlier results.
            fragment.loadWithdrawHistory();
        }

        public final long getStartTime() {
            return this.startTime;
        }

        public final int getLayoutId() {
            return R.layout.fragment_withdraw;
        }

        public final ArrayList<BankCardLessDao> getBanks() {
            return this.banks;
        }

        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            public final String getTag() {
                return WithdrawFragment.withdrawTag;
            }

            /**
             * The list goes into the arguments under "banks", the key onCreate reads, so it
             * survives fragment recreation.
             */
            public final WithdrawFragment newInstance(ArrayList<BankCardLessDao> arrayBank) {
                Intrinsics.checkNotNullParameter(arrayBank, "arrayBank");
                WithdrawFragment fragment = new WithdrawFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("banks", arrayBank);
                fragment.setArguments(bundle);
                return fragment;
            }
        }
    }
