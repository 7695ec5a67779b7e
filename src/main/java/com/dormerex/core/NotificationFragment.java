/*
 * Screen that lists the user's notifications. Once the view exists it clears the app's status-bar
 * notifications and calls loadNewNotifications. That method appends the individual list, sorts it
 * by id descending, records the top id and then chains to loadAllNotifications. The second request
 * appends the general list, sorts everything newest first, binds the RecyclerView and reports the
 * read position. Both requests decrypt the "data" field, hand a callback that reruns them to
 * refreshToken on error 403, and otherwise show a finishing dialog; both append to the one list
 * created in onCreate.
 */
package com.dormerex.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationFragment extends ScreenFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Tag name returned by getTagName and Companion.getTag.
     */
    public static String tag = "nf";
    /**
     * Created in onCreate; getNotifications throws if it is read before then.
     */
    public ArrayList<NotificationDao> notifications;
    /**
     * Highest notification id from the individual list; it stays 0 until loadNewNotifications
     * finds at least one entry.
     */
    public long lastNotificationId;
    /**
     * Maps view ids to views found under the root; clearViews empties it when the view is
     * destroyed.
     */
    public Map<Integer, View> viewCache;

    public NotificationFragment() {
        this.viewCache = new LinkedHashMap();
    }

    /**
     * Called from ForbiddenRetryCallback and at the end of a successful loadNewNotifications.
     */
    public static final void retryLoadAll(NotificationFragment fragment) {
        fragment.loadAllNotifications();
    }

    public static final void retryLoadNew(NotificationFragment fragment) {
        fragment.loadNewNotifications();
    }

    public static final String getTagName() {
        return tag;
    }

    /**
     * Forwards the two strings in the same order to the instance reportRead.
     */
    public static final void reportRead(NotificationFragment fragment, String notificationId, String lastNotificationId) {
        fragment.reportRead(notificationId, lastNotificationId);
    }

    public static final void onBackButtonClick(NotificationFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.requireActivity().finish();
    }

    /**
     * Second stage of loading: fetches the general notifications, appends them, sorts by date,
     * shows them and reports the read position.
     */
    public final void loadAllNotifications() {
        showLoading();
        ApiService service = ApiClient2.Companion.getApiService();
        EsbUserDao sessionHandler = ThemeManager.Companion.getSessionHandler();
        Intrinsics.checkNotNull(sessionHandler);
        // A null argument with mask 2 lets the second request parameter take its declared default,
        // following Kotlin's DefaultImpls convention.
        ApiService.DefaultImpls.getNotification(service, sessionHandler.getIdCardNumber(), null, 2, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Dismissed first, so every response branch hides the loading state.
                NotificationFragment.this.dismissLoading();
                if (response.isSuccessful()) {
                    String string;
                    // Local value, separate from the field; it stays 0 when the array is empty.
                    long lastNotificationId = 0;
                    try {
                        ResponseBody body = response.body();
                        string = body != null ? body.string() : null;
                        Intrinsics.checkNotNull(string);
                        JsonWrapper jsonWrapper = new JsonWrapper(string);
                        // Only status 1 is success; the payload sits encrypted in "data" and its
                        // "noti" array defaults to empty.
                        if (jsonWrapper.getIntOrDefault("status", 0) == 1) {
                            JsonWrapper jsonWrapper2 = new JsonWrapper(new Decryptor().decrypt(jsonWrapper.getString("data")));
                            JSONArray array = jsonWrapper2.getArrayOrDefault("noti", new JSONArray());
                            int length = array.length();
                            for (int i = 0; i < length; i++) {
                                // An entry that fails to parse is skipped and the rest are still
                                // added.
                                try {
                                    NotificationFragment.this.getNotifications().add(new NotificationDao(new JsonWrapper(array.getString(i))));
                                } catch (Exception unused) {
                                }
                            }
                            // Taken from the first entry in server order, before sorting changes
                            // the list.
                            if (array.length() > 0) {
                                JsonWrapper jsonWrapper3 = new JsonWrapper(array.getString(0));
                                lastNotificationId = new NotificationDao(jsonWrapper3).getId();
                            }
                            List notifications = NotificationFragment.this.getNotifications();
                            if (notifications.size() > 1) {
                                CollectionsKt.sortWith(notifications, new DateDescComparator<>());
                            }
                            // checkNotNull throws if the fragment is detached; the outer catch
                            // then logs it and the read report is skipped.
                            FragmentActivity activity = NotificationFragment.this.getActivity();
                            Intrinsics.checkNotNull(activity);
                            NotificationAdapter adapter = new NotificationAdapter(activity, NotificationFragment.this.getNotifications());
                            adapter.setOnItemSelectedListener(new NotificationSelectListener(NotificationFragment.this));
                            ((RecyclerView) NotificationFragment.this.findCachedView(ViewIds.recyclerView)).setLayoutManager(new LinearLayoutManager(NotificationFragment.this.getActivity(), 1, false));
                            ((RecyclerView) NotificationFragment.this.findCachedView(ViewIds.recyclerView)).setAdapter(adapter);
                        } else if (jsonWrapper.getIntOrDefault("error_code", 0) == 403) {
                            NotificationFragment notificationFragment = NotificationFragment.this;
                            // refreshToken gets a callback whose hide reruns this whole method.
                            notificationFragment.refreshToken(new ForbiddenRetryCallback(notificationFragment));
                            return;
                        } else {
                            // Any other failed status shows the server's friendly_msg_th text, or
                            // an empty string if it is absent.
                            string = jsonWrapper.getStringOrDefault("friendly_msg_th", "");
                            NotificationFragment.this.showFinishingDialog(string, true);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    try {
                        // For example, first entry id 57 and field 60 give reportRead("57", "60"),
                        // which calls readNotification with "57" then "60"; errors are ignored.
                        NotificationFragment.reportRead(NotificationFragment.this, String.valueOf(lastNotificationId), String.valueOf(NotificationFragment.this.getLastNotificationId()));
                        return;
                    } catch (Exception unused2) {
                        return;
                    }
                }
                // A non-2xx response shows the notice text and closes the screen through the
                // dialog.
                NotificationFragment.this.showFinishingDialog(String.valueOf(ThemeManager.Companion.getNoticeText()), true);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                NotificationFragment.this.dismissLoading();
                try {
                    // Network failures show the same notice text; an exception from the dialog is
                    // only logged.
                    NotificationFragment.this.showFinishingDialog(ThemeManager.Companion.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(getLayoutId(), container, false);
    }

    public final int getLayoutId() {
        return com.dormerex.android.umay.R.layout.activity_notification;
    }

    /**
     * cancelAll clears this app's notifications from the status bar before loading; loading starts
     * with the individual list, which chains to the full list.
     */
    public final void initViews() {
        ((Button) findCachedView(ViewIds.buttonBack)).setOnClickListener(view -> onBackButtonClick(this, view));
        NotificationManagerCompat.from(requireContext()).cancelAll();
        loadNewNotifications();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    /**
     * Fire-and-forget request; mask 4 lets the third request parameter take its default, and
     * ReadReportCallback drops the result.
     */
    public final void reportRead(String lastId, String id) {
        ApiService.DefaultImpls.readNotification(ApiClient2.Companion.getApiService(), lastId, id, null, 4, null).enqueue(new ReadReportCallback());
    }

    public final void setNotifications(ArrayList<NotificationDao> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.notifications = arrayList;
    }

    public final void setLastNotificationId(long id) {
        this.lastNotificationId = id;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view is attached, so findCachedView can reach it through getView.
        initViews();
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    /**
     * Returns a cached view or finds and caches it under the root view; with no root or no match
     * it returns null and caches nothing, so a later call tries again.
     */
    public View findCachedView(int i) {
        Map map = this.viewCache;
        View view = (View) map.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        view = root.findViewById(i);
        if (view == null) {
            return null;
        }
        map.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The list is made here, so both loads can append to it later.
        setNotifications(new ArrayList<>());
    }

    public final ArrayList<NotificationDao> getNotifications() {
        ArrayList<NotificationDao> arrayList = this.notifications;
        if (arrayList != null) {
            return arrayList;
        }
        // This call throws, so the null return is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("arrayNotification");
        return null;
    }

    public final long getLastNotificationId() {
        return this.lastNotificationId;
    }

    /**
     * First stage of loading: fetches the individual notifications, records the highest id, then
     * starts loadAllNotifications.
     */
    public final void loadNewNotifications() {
        showLoading();
        ApiService service = ApiClient2.Companion.getApiService();
        EsbUserDao sessionHandler = ThemeManager.Companion.getSessionHandler();
        Intrinsics.checkNotNull(sessionHandler);
        ApiService.DefaultImpls.getIndividualNotification(service, sessionHandler.getIdCardNumber(), null, 2, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                NotificationFragment.this.dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        String string = body != null ? body.string() : null;
                        Intrinsics.checkNotNull(string);
                        JsonWrapper jsonWrapper = new JsonWrapper(string);
                        if (jsonWrapper.getIntOrDefault("status", 0) == 1) {
                            JsonWrapper jsonWrapper2 = new JsonWrapper(new Decryptor().decrypt(jsonWrapper.getString("data")));
                            JSONArray array = jsonWrapper2.getArrayOrDefault("noti", new JSONArray());
                            int length = array.length();
                            for (int i = 0; i < length; i++) {
                                try {
                                    NotificationFragment.this.getNotifications().add(new NotificationDao(new JsonWrapper(array.getString(i))));
                                } catch (Exception unused) {
                                }
                            }
                            List notifications = NotificationFragment.this.getNotifications();
                            if (notifications.size() > 1) {
                                // Sorting by id descending puts the highest id at index 0; for
                                // example, ids 12, 40 and 7 give 40.
                                CollectionsKt.sortWith(notifications, new IdDescComparator<>());
                            }
                            if (NotificationFragment.this.getNotifications().size() > 0) {
                                NotificationFragment notificationFragment = NotificationFragment.this;
                                notificationFragment.setLastNotificationId(((NotificationDao) notificationFragment.getNotifications().get(0)).getId());
                            }
                            // Runs even when nothing was added, but not after a failed status or
                            // an exception.
                            NotificationFragment.retryLoadAll(NotificationFragment.this);
                        } else if (jsonWrapper.getIntOrDefault("error_code", 0) == 403) {
                            NotificationFragment notificationFragment2 = NotificationFragment.this;
                            // refreshToken gets a callback whose hide reruns this method.
                            notificationFragment2.refreshToken(new LoginRetryCallback(notificationFragment2));
                        } else {
                            String message = jsonWrapper.getStringOrDefault("friendly_msg_th", "");
                            NotificationFragment.this.showFinishingDialog(message, true);
                        }
                    } catch (Exception e) {
                        // Failures are only logged, and the full list is not loaded.
                        e.printStackTrace();
                    }
                } else {
                    NotificationFragment.this.showFinishingDialog(String.valueOf(ThemeManager.Companion.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                NotificationFragment.this.dismissLoading();
                try {
                    NotificationFragment.this.showFinishingDialog(ThemeManager.Companion.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Gives the fragment an empty arguments Bundle.
         */
        public final NotificationFragment newInstance() {
            NotificationFragment notificationFragment = new NotificationFragment();
            notificationFragment.setArguments(new Bundle());
            return notificationFragment;
        }

        public final String getTag() {
            return NotificationFragment.getTagName();
        }
    }
}
