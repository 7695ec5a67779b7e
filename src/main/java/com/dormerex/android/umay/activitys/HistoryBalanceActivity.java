/*
 * Shows the user's revolving and total credit figures with progress bars, plus a list of past
 * transactions, and refreshes both from the server. setupViews first draws the credit views from
 * values cached in the session handler and starts the history request; fetchCreditProfile later
 * overwrites those cached values and redraws. Both requests run asynchronously through Retrofit
 * callbacks, and their payloads carry a status field and an encrypted data field that Decryptor
 * decodes. Taps on the profile row and pull-to-refresh both go through refreshIfStale, which
 * allows at most one reload every 30 seconds. The transactions list is refilled by the history
 * callback and shown by the adapter that setupRecyclerView builds.
 */
package com.dormerex.android.umay.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dormerex.android.umay.R;
import retrofit2.Call;
import retrofit2.Callback;
import com.dormerex.core.ApiClient2;
import retrofit2.Response;
import com.dormerex.core.ApiService;
import com.dormerex.core.AppConfig;
import com.dormerex.core.Decryptor;
import com.dormerex.core.EsbUserDao;
import com.dormerex.core.JsonWrapper;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.core.SessionManager;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;
import com.dormerex.core.TransactionAdapter;
import com.dormerex.core.TransactionItem;
import com.dormerex.core.ViewIds;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.android.umay.views.AnimatedProgressBar;
import com.dormerex.android.umay.views.NormalTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;

public final class HistoryBalanceActivity extends BaseActivity {
    public Map<Integer, View> _$_findViewCache;
    /**
     * Wall-clock time in milliseconds of the last reload that refreshIfStale accepted; it starts
     * at 0, so the first tap or swipe always reloads.
     */
    public long lastRefreshTime;

    public HistoryBalanceActivity() {
        super();
        this._$_findViewCache = new LinkedHashMap();
    }

    /**
     * Looks up a view once and keeps it in _$_findViewCache, so later calls for the same id skip
     * findViewById. A null result is not cached, so an id missing from the layout is searched
     * again on each call and the caller gets null.
     */
    public View _$_findCachedViewById(int id) {
        View view = this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        if (findViewById == null) {
            return null;
        }
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    /**
     * Requests the latest credit balance; on a network failure nothing happens and the views keep
     * their old values.
     */
    public final void fetchCreditProfile() {
        ApiService.DefaultImpls.reloadBalance(ApiClient2.instance.getApiService(), AppConfig.instance.getAppNameValue(), null, 2, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                if (response.isSuccessful()) {
                    // The timestamp is saved for any successful HTTP response, before the body is
                    // checked, so the stored last-update time advances even when status is not 1
                    // or parsing fails.
                    AppConfig.instance.setLastUpdate(new Date().getTime());
                    try {
                        String str;
                        ResponseBody body = response.body();
                        if (body != null) {
                            str = body.string();
                        } else {
                            str = null;
                        }
                        // An empty body makes checkNotNull throw, which lands in the catch below
                        // and only prints the stack trace.
                        Intrinsics.checkNotNull(str);
                        JsonWrapper json = new JsonWrapper(str);
                        if (json.getIntOrDefault("status", 0) == 1) {
                            // The data field is decrypted into its own JSON; each of the four
                            // credit fields falls back to an empty string when absent and is
                            // stored as text in the session handler for updateCreditViews to read.
                            JsonWrapper json2 = new JsonWrapper(new Decryptor().decrypt(json.getString("data")));
                            String credit_total_ln_limit = json2.getStringOrDefault("totalCreditLimit", "");;
                            String credit_limit = json2.getStringOrDefault("rlCreditLimit", "");;
                            String credit_total_available = json2.getStringOrDefault("totalCreditAvailable", "");;
                            String credit_available = json2.getStringOrDefault("rlCreditAvailable", "");;
                            EsbUserDao sessionHandler = AppConfig.instance.getSessionHandler();
                            Intrinsics.checkNotNull(sessionHandler);
                            sessionHandler.setTotalCreditLimit(credit_total_ln_limit);
                            EsbUserDao sessionHandler2 = AppConfig.instance.getSessionHandler();
                            Intrinsics.checkNotNull(sessionHandler2);
                            sessionHandler2.setRlCreditLimit(credit_limit);
                            EsbUserDao sessionHandler3 = AppConfig.instance.getSessionHandler();
                            Intrinsics.checkNotNull(sessionHandler3);
                            sessionHandler3.setTotalCreditAvailable(credit_total_available);
                            EsbUserDao sessionHandler4 = AppConfig.instance.getSessionHandler();
                            Intrinsics.checkNotNull(sessionHandler4);
                            sessionHandler4.setRlCreditAvailable(credit_available);
                            ((NormalTextView) HistoryBalanceActivity.this._$_findCachedViewById(ViewIds.textLastGetProfile)).setText(HistoryBalanceActivity.this.formatTime(new Date(AppConfig.instance.getLastUpdate())));
                            AppConfig.instance.setSessionActive(true);
                            // Mask 1 makes updateCreditViews$default use animate = true, so the
                            // progress bars are recalculated from the new values.
                            HistoryBalanceActivity.updateCreditViews$default(HistoryBalanceActivity.this, false, 1, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Formats only the hour and minute, e.g. 14:05 becomes "14.05 น."; a null date gives an empty
     * string.
     */
    public final String formatTime(Date date) {
        if (date != null) {
            return new SimpleDateFormat("HH.mm").format(date) + " น.";
        }
        return "";
    }

    /**
     * Bit 1 of mask makes this helper ignore the passed animate and use true instead; with mask 0
     * the argument is kept. Both calls in this class pass false with mask 1, so both animate.
     */
    public static void updateCreditViews$default(HistoryBalanceActivity historyBalanceActivity, boolean animate, int mask, Object obj) {
        if ((mask & 1) != 0) {
            animate = true;
        }
        historyBalanceActivity.updateCreditViews(animate);
    }

    /**
     * Copies the cached credit values from the session handler into the text views, and does
     * nothing when no session handler exists. Each view is null-checked, so a layout without one
     * of these ids only skips that field.
     */
    public final void updateCreditViews(boolean animate) {
        if (AppConfig.instance.getSessionHandler() != null) {
            NormalTextView normalTextView = (NormalTextView) _$_findCachedViewById(ViewIds.textCreditAvailable);
            if (normalTextView != null) {
                EsbUserDao sessionHandler = AppConfig.instance.getSessionHandler();
                Intrinsics.checkNotNull(sessionHandler);
                normalTextView.setText(sessionHandler.getRlCreditAvailable());
            }
            NormalTextView normalTextView2 = (NormalTextView) _$_findCachedViewById(ViewIds.textCreditLimit);
            if (normalTextView2 != null) {
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                // The credit-limit resource is a format string with one placeholder, filled with
                // the raw limit text.
                String string = getString(R.string.text_credit_limit);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.text_credit_limit)");
                EsbUserDao sessionHandler2 = AppConfig.instance.getSessionHandler();
                Intrinsics.checkNotNull(sessionHandler2);
                Object[] args = {sessionHandler2.getRlCreditLimit()};
                String format = String.format(string, Arrays.copyOf(args, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                normalTextView2.setText(format);
            }
            NormalTextView normalTextView3 = (NormalTextView) _$_findCachedViewById(ViewIds.textLastGetProfile);
            if (normalTextView3 != null) {
                normalTextView3.setText(formatTime(new Date(AppConfig.instance.getLastUpdate())));
            }
            if (animate) {
                try {
                    EsbUserDao sessionHandler3 = AppConfig.instance.getSessionHandler();
                    Intrinsics.checkNotNull(sessionHandler3);
                    // Commas are stripped before parsing, e.g. available "2,500" and limit
                    // "10,000" give 2500 / 10000 * 100 = 25 percent. Empty or non-numeric text
                    // throws and the bar is left unchanged; a zero limit yields Infinity or NaN,
                    // which the int cast turns into Integer.MAX_VALUE or 0.
                    double parseDouble = Double.parseDouble(StringsKt.replace(sessionHandler3.getRlCreditAvailable(), ",", "", false));
                    EsbUserDao sessionHandler4 = AppConfig.instance.getSessionHandler();
                    Intrinsics.checkNotNull(sessionHandler4);
                    double parseDouble2 = Double.parseDouble(StringsKt.replace(sessionHandler4.getRlCreditLimit(), ",", "", false));
                    AnimatedProgressBar progressBar = (AnimatedProgressBar) _$_findCachedViewById(ViewIds.progressCreditAvailable);
                    if (progressBar != null) {
                        progressBar.setProgress((int) ((parseDouble / parseDouble2) * 100));
                    }
                } catch (Exception e) {
                }
            }
            NormalTextView normalTextView4 = (NormalTextView) _$_findCachedViewById(ViewIds.textTotalCreditAvailable);
            if (normalTextView4 != null) {
                EsbUserDao sessionHandler5 = AppConfig.instance.getSessionHandler();
                Intrinsics.checkNotNull(sessionHandler5);
                normalTextView4.setText(sessionHandler5.getTotalCreditAvailable());
            }
            NormalTextView normalTextView5 = (NormalTextView) _$_findCachedViewById(ViewIds.textTotalCreditLimit);
            if (normalTextView5 != null) {
                StringCompanionObject stringCompanion2 = StringCompanionObject.INSTANCE;
                String string2 = getString(R.string.text_total_credit_limist);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.text_total_credit_limist)");
                EsbUserDao sessionHandler6 = AppConfig.instance.getSessionHandler();
                Intrinsics.checkNotNull(sessionHandler6);
                Object[] args2 = {sessionHandler6.getTotalCreditLimit()};
                String format2 = String.format(string2, Arrays.copyOf(args2, 1));
                Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                normalTextView5.setText(format2);
            }
            if (animate) {
                try {
                    EsbUserDao sessionHandler7 = AppConfig.instance.getSessionHandler();
                    Intrinsics.checkNotNull(sessionHandler7);
                    // Same calculation for the total figures; a failure here does not affect the
                    // revolving bar set above, because each block has its own catch.
                    double parseDouble3 = Double.parseDouble(StringsKt.replace(sessionHandler7.getTotalCreditAvailable(), ",", "", false));
                    EsbUserDao sessionHandler8 = AppConfig.instance.getSessionHandler();
                    Intrinsics.checkNotNull(sessionHandler8);
                    double parseDouble4 = Double.parseDouble(StringsKt.replace(sessionHandler8.getTotalCreditLimit(), ",", "", false));
                    AnimatedProgressBar totalProgressBar = (AnimatedProgressBar) _$_findCachedViewById(ViewIds.progressTotalCreditAvailable);
                    if (totalProgressBar != null) {
                        totalProgressBar.setProgress((int) ((parseDouble3 / parseDouble4) * 100));
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Hides the list and footer and shows the spinner. Every callback path hides the
     * spinner again.
     */
    public final void loadTransactionHistory() {
        ((RecyclerView) _$_findCachedViewById(ViewIds.recycler)).setVisibility(View.GONE);
        ((NormalTextView) _$_findCachedViewById(ViewIds.textFooter)).setVisibility(View.GONE);
        ((ProgressBar) _$_findCachedViewById(ViewIds.progressBar)).setVisibility(View.VISIBLE);
        // The request carries the current time, formatted with a numeric zone offset such as
        // +0700, and the app name value.
        ApiService.DefaultImpls.getHistoryBalance(ApiClient2.instance.getApiService(), new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date()), AppConfig.instance.getAppNameValue(), null, 4, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                ((ProgressBar) HistoryBalanceActivity.this._$_findCachedViewById(ViewIds.progressBar)).setVisibility(View.GONE);
                try {
                    ((NormalTextView) HistoryBalanceActivity.this._$_findCachedViewById(ViewIds.textFooter)).setText(AppConfig.instance.getNoticeText());
                    ((NormalTextView) HistoryBalanceActivity.this._$_findCachedViewById(ViewIds.textFooter)).setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String str;
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ((ProgressBar) HistoryBalanceActivity.this._$_findCachedViewById(ViewIds.progressBar)).setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        if (body != null) {
                            str = body.string();
                        } else {
                            str = null;
                        }
                        Intrinsics.checkNotNull(str);
                        JsonWrapper jsonWrapper = new JsonWrapper(str);
                        // Status 1 means the data field holds encrypted JSON with a
                        // transactionList array; a missing array is treated as empty.
                        if (jsonWrapper.getIntOrDefault("status", 0) == 1) {
                            JSONArray transactionArray = new JsonWrapper(new Decryptor().decrypt(jsonWrapper.getString("data"))).getJSONArrayOrDefault("transactionList", new JSONArray());
                            // The list is cleared only on a status-1 reply, so on other replies it
                            // keeps its previous rows while the recycler stays hidden.
                            HistoryBalanceActivity.this.getTransactions().clear();
                            int length = transactionArray.length();
                            for (int i = 0; i < length; i++) {
                                // Each entry is read as a string and parsed again as its own JSON
                                // object to build a TransactionItem.
                                String string = transactionArray.getString(i);
                                HistoryBalanceActivity.this.getTransactions().add(new TransactionItem(new JsonWrapper(string)));
                            }
                            if (true ^ HistoryBalanceActivity.this.getTransactions().isEmpty()) {
                                ((RecyclerView) HistoryBalanceActivity.this._$_findCachedViewById(ViewIds.recycler)).setVisibility(View.VISIBLE);
                            } else {
                                ((NormalTextView) HistoryBalanceActivity.this._$_findCachedViewById(ViewIds.textFooter)).setText("ขออภัย \n ไม่พบประวัติการทำธุรกรรมของท่าน");
                                ((NormalTextView) HistoryBalanceActivity.this._$_findCachedViewById(ViewIds.textFooter)).setVisibility(View.VISIBLE);
                            }
                            // A fresh adapter is created on every status-1 load, even when the
                            // list is empty.
                            HistoryBalanceActivity.this.setupRecyclerView();
                        } else {
                            ((NormalTextView) HistoryBalanceActivity.this._$_findCachedViewById(ViewIds.textFooter)).setText(jsonWrapper.getStringOrDefault("friendly_msg_th", ""));
                            ((NormalTextView) HistoryBalanceActivity.this._$_findCachedViewById(ViewIds.textFooter)).setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // Any parse or decryption failure falls back to showing the app-wide
                        // notice text in the footer.
                        e.printStackTrace();
                        ((NormalTextView) HistoryBalanceActivity.this._$_findCachedViewById(ViewIds.textFooter)).setText(AppConfig.instance.getNoticeText());
                        ((NormalTextView) HistoryBalanceActivity.this._$_findCachedViewById(ViewIds.textFooter)).setVisibility(View.VISIBLE);
                    }
                } else {
                    ((NormalTextView) HistoryBalanceActivity.this._$_findCachedViewById(ViewIds.textFooter)).setText(AppConfig.instance.getNoticeText());
                    ((NormalTextView) HistoryBalanceActivity.this._$_findCachedViewById(ViewIds.textFooter)).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Reloads the credit profile and the history only when more than 30 seconds have passed since
     * the last accepted reload. For example, after a reload at 100000 ms, a call at 120000 ms
     * (20000 ms later) returns early, while one at 131000 ms proceeds.
     */
    public final void refreshIfStale() {
        long time = new Date().getTime();
        // Reload at most once every 30 seconds
        if (time - this.lastRefreshTime <= 30000) {
            return;
        }
        // The time is recorded before the requests are sent, so a failed request still blocks
        // another reload for 30 seconds.
        this.lastRefreshTime = time;
        fetchCreditProfile();
        loadTransactionHistory();
    }

    @Override // com.dormerex.android.umay.base.BaseActivity 
    public int getLayoutResId() {
        return R.layout.activity_history_balance;
    }

    /**
     * Rows for the history list; the history callback clears and refills it, and setupRecyclerView
     * passes it to TransactionAdapter.
     */
    public final ArrayList<TransactionItem> transactions = new ArrayList<>();

    public final ArrayList<TransactionItem> getTransactions() {
        return this.transactions;
    }

    @Override // com.dormerex.android.umay.base.BaseActivity 
    public void setupViews() {
        SessionManager.instance.setPageState(getActivity(), 1);
        // Draws the cached credit values right away, animated through mask 1, and loads the
        // history, but does not fetch a fresh credit profile; that happens only through
        // refreshIfStale.
        updateCreditViews$default(this, false, 1, null);
        loadTransactionHistory();
        ((LinearLayout) _$_findCachedViewById(ViewIds.llGetProfile)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HistoryBalanceActivity.onGetProfileClick(HistoryBalanceActivity.this, view);
            }
        });
        ((Button) _$_findCachedViewById(ViewIds.buttonBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HistoryBalanceActivity.onBackClick(HistoryBalanceActivity.this, view);
            }
        });
        ((SwipeRefreshLayout) _$_findCachedViewById(ViewIds.swipeRefreshLayout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                HistoryBalanceActivity.onRefreshSwipe(HistoryBalanceActivity.this);
            }
        });
    }

    public static final void onGetProfileClick(HistoryBalanceActivity historyBalanceActivity, View view) {
        Intrinsics.checkNotNullParameter(historyBalanceActivity, "this$0");
        historyBalanceActivity.refreshIfStale();
    }

    public static final void onBackClick(HistoryBalanceActivity historyBalanceActivity, View view) {
        Intrinsics.checkNotNullParameter(historyBalanceActivity, "this$0");
        historyBalanceActivity.finish();
    }

    /**
     * The swipe spinner is stopped at once, so during the reload only the history progress bar
     * shows activity; a swipe within 30 seconds of the last reload does nothing else.
     */
    public static final void onRefreshSwipe(HistoryBalanceActivity historyBalanceActivity) {
        Intrinsics.checkNotNullParameter(historyBalanceActivity, "this$0");
        ((SwipeRefreshLayout) historyBalanceActivity._$_findCachedViewById(ViewIds.swipeRefreshLayout)).setRefreshing(false);
        historyBalanceActivity.refreshIfStale();
    }

    /**
     * Attaches a vertical, non-reversed LinearLayoutManager and a new adapter over the
     * transactions list, with a TransactionItemListener for row taps.
     */
    public final void setupRecyclerView() {
        TransactionAdapter adapter = new TransactionAdapter(getActivity(), this.transactions, new TransactionItemListener());
        ((RecyclerView) _$_findCachedViewById(ViewIds.recycler)).setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        ((RecyclerView) _$_findCachedViewById(ViewIds.recycler)).setAdapter(adapter);
    }
}
