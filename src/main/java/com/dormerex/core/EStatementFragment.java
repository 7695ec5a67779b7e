/*
 * Shows a customer's e-Statement and e-NCB documents in two lists, with prompts to register for
 * whichever service is not yet active. Factory.newInstance stores two registration flags and a
 * terms URL as arguments, onCreate copies them into fields, and onViewCreated runs initViews,
 * which sets visibility and starts the list request for each registered service. Each request is
 * an asynchronous Retrofit call whose body must carry status 1 and an encrypted data field; the
 * decrypted array fills eStatementItems or eNcbItems and a RecyclerView adapter. Tapping an item
 * fetches a document URL and opens it in WebViewActivity. View lookups go through findCachedView's
 * cache.
 */
package com.dormerex.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormerex.android.umay.activitys.WEbRegisterServiceActivity;
import com.dormerex.android.umay.activitys.WebViewActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EStatementFragment extends ScreenFragment {

    /**
     * Shared builder; newInstance is how the arguments that onCreate reads get set.
     */
    public static final Factory factory = new Factory(null);
    /**
     * Static and mutable; Factory.getTag returns whatever value it holds at the time.
     */
    public static String sourceTag = "stf";
    /**
     * Filled in place by the list callbacks and cleared first, so a repeated load does not add
     * duplicates; the adapter is built over this same list object.
     */
    public final ArrayList<Statement> eStatementItems = new ArrayList<>();
    public final ArrayList<Statement> eNcbItems = new ArrayList<>();
    /**
     * Both flags stay false unless the arguments supply them. True means the service is already
     * registered, so its list is loaded and its register prompt is hidden.
     */
    public boolean registerEStatement;
    public boolean registerENCB;

    /**
     * Passed unchanged as linkUrl to the registration screen; empty when no argument was given.
     */
    public String termUrl = "";
    /**
     * Id-to-View cache for findCachedView; emptied in onDestroyView so views from a destroyed
     * layout are not handed out later.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Static accessor that Factory.getTag goes through.
     */
    public static final String getSourceTag() {
        return sourceTag;
    }

    public final ArrayList<Statement> getENcbItems() {
        return eNcbItems;
    }

    public final ArrayList<Statement> getEStatementItems() {
        return eStatementItems;
    }

    public final int getLayoutId() {
        return com.dormerex.android.umay.R.layout.activity_e_statement;
    }

    @Override
    public void clearViews() {
        // Called from onDestroyView after the view hierarchy is gone.
        viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return layoutInflater.inflate(getLayoutId(), viewGroup, false);
    }

    /**
     * Called from onCreate with the saved-state bundle, which is null on first creation; the body
     * is empty, so saved state is ignored.
     */
    public final void restoreState(Bundle restoredState) {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Runs once the view exists, since findCachedView looks views up through getView().
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK and 144 is the request code used by both register click
        // handlers, so a successful registration closes the host activity. The fragment must still
        // be attached, or checkNotNull throws.
        if (resultCode == -1 && requestCode == 144) {
            Activity activity = getActivity();
            Intrinsics.checkNotNull(activity);
            activity.finish();
        }
    }

    /**
     * Layout is set from the flags before any request starts. With registerEStatement true and
     * registerENCB false, textRegister and flENCB show, flEStatement hides, and only
     * loadEStatement runs. The register text hides only when both services are registered, and the
     * e-Statement list stays hidden until data arrives.
     */
    public final void initViews() {
        // Explicit reference to this fragment, passed to the static click handlers below.
        final EStatementFragment eStatementFragment = EStatementFragment.this;
        ((Button) findCachedView(ViewIds.buttonBack)).setOnClickListener(v -> finishActivity(eStatementFragment, v));
        ((RecyclerView) findCachedView(ViewIds.recyclerEstatement)).setVisibility(View.GONE);
        ((NormalTextView) findCachedView(ViewIds.textRegister)).setVisibility(registerEStatement && registerENCB ? View.GONE : View.VISIBLE);
        ((FrameLayout) findCachedView(ViewIds.flEStatement)).setVisibility(registerEStatement ? View.GONE : View.VISIBLE);
        ((FrameLayout) findCachedView(ViewIds.flENCB)).setVisibility(registerENCB ? View.GONE : View.VISIBLE);
        ((NormalTextView) findCachedView(ViewIds.textHeader)).setText("e-Statement / e-NCB");
        // An unregistered e-Statement also hides its header. e-NCB has no matching else; its
        // section is only made visible inside loadENcb.
        if (registerEStatement) {
            loadEStatement();
        } else {
            ((NormalTextView) findCachedView(ViewIds.textEStatementHeader)).setVisibility(View.GONE);
        }
        if (registerENCB) {
            loadENcb();
        }
        ((FrameLayout) findCachedView(ViewIds.flEStatement)).setOnClickListener(view -> onEStatementClick(eStatementFragment, view));
        ((FrameLayout) findCachedView(ViewIds.flENCB)).setOnClickListener(view -> onENCBClick(eStatementFragment, view));
    }

    /**
     * Static target of the back-button lambda; it closes the whole host activity, not just this
     * fragment.
     */
    public static final void finishActivity(final EStatementFragment eStatementFragment, View view) {
        Intrinsics.checkNotNullParameter(eStatementFragment, "this$0");
        Activity activity = eStatementFragment.getActivity();
        Intrinsics.checkNotNull(activity);
        activity.finish();
    }

    /**
     * Both register frames launch the same screen with the same extras. Each flag is the inverse
     * of its registration field, so flagESTM true means e-Statement still needs registering. The
     * result comes back to onActivityResult under code 144.
     */
    public static final void onEStatementClick(final EStatementFragment eStatementFragment, View view) {
        Intrinsics.checkNotNullParameter(eStatementFragment, "this$0");
        Intent intent = new Intent(eStatementFragment.getActivity(), WEbRegisterServiceActivity.class);
        intent.putExtra("linkUrl", eStatementFragment.termUrl);
        intent.putExtra("flagESTM", !eStatementFragment.registerEStatement);
        intent.putExtra("flagENCB", !eStatementFragment.registerENCB);
        eStatementFragment.startActivityForResult(intent, 144);
    }

    /**
     * Builds the same intent as onEStatementClick, so the registration screen receives both flags
     * whichever frame was tapped.
     */
    public static final void onENCBClick(final EStatementFragment eStatementFragment, View view) {
        Intrinsics.checkNotNullParameter(eStatementFragment, "this$0");
        Intent intent = new Intent(eStatementFragment.getActivity(), WEbRegisterServiceActivity.class);
        intent.putExtra("linkUrl", eStatementFragment.termUrl);
        intent.putExtra("flagESTM", !eStatementFragment.registerEStatement);
        intent.putExtra("flagENCB", !eStatementFragment.registerENCB);
        eStatementFragment.startActivityForResult(intent, 144);
    }

    /**
     * Shows the spinner, then requests the e-Statement list keyed by the session's ID card number
     * and the app name. The reply decides between filling the list, showing the server's message,
     * or showing the generic notice text in textEStatementFooter.
     */
    public final void loadEStatement() {
        ((ProgressBar) findCachedView(ViewIds.progressEStatement)).setVisibility(View.VISIBLE);
        ApiService.DefaultImpls.getListEStatement(ApiClient2.instance.getApiService(), ThemeManager.instance.getSessionHandler().getIdCardNumber(), ThemeManager.instance.getAppNameValue(), null, 4, null).enqueue(new Callback<ResponseBody>() {
            // Network or conversion failure: hides the spinner and puts the generic notice text in
            // the footer.
            @Override
            public void onFailure(Call<ResponseBody> apiCall, Throwable t) {
                Intrinsics.checkNotNullParameter(apiCall, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // A null result means the fragment's view is gone, because findCachedView returns
                // null when getView() does, so a late reply leaves the UI untouched.
                View progressView = EStatementFragment.this.findCachedView(ViewIds.progressEStatement);
                if (progressView == null) {
                    return;
                }
                ((ProgressBar) progressView).setVisibility(View.GONE);
                // The footer update is wrapped so that a failure here only prints a stack trace.
                try {
                    ((NormalTextView) EStatementFragment.this.findCachedView(ViewIds.textEStatementFooter)).setText(ThemeManager.instance.getNoticeText());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> apiResponse) {
                Intrinsics.checkNotNullParameter(apiCall, "call");
                Intrinsics.checkNotNullParameter(apiResponse, "response");
                View progressView = EStatementFragment.this.findCachedView(ViewIds.progressEStatement);
                if (progressView == null) {
                    return;
                }
                ((ProgressBar) progressView).setVisibility(View.GONE);
                // Only HTTP success codes are parsed; any other status shows the generic notice in
                // the footer.
                if (apiResponse.isSuccessful()) {
                    try {
                        ResponseBody body = apiResponse.body();
                        // A null body makes checkNotNull throw; the catch below swallows it and
                        // the footer keeps its previous text.
                        String string = body != null ? body.string() : null;
                        Intrinsics.checkNotNull(string);
                        JsonWrapper jsonObjectWrapper = new JsonWrapper(string);
                        // A missing status reads as 0, so any reply without status 1 shows
                        // friendly_msg_th, or an empty string when that key is absent.
                        if (jsonObjectWrapper.optInt("status", 0) == 1) {
                            // The decrypted data is JSON array text. Each element is read back as
                            // a string and wrapped in a JsonWrapper to build one Statement.
                            String decrypt2 = new Decryptor().decrypt2(jsonObjectWrapper.getString("data"));
                            JSONArray jsonArray = new JSONArray(decrypt2);
                            // Cleared before refilling, so a second load replaces the list rather
                            // than appending to it.
                            getEStatementItems().clear();
                            int length = jsonArray.length();
                            for (int i = 0; i < length; i++) {
                                getEStatementItems().add(new Statement(new JsonWrapper(jsonArray.getString(i))));
                            }
                            // An empty result keeps the list hidden and puts a fixed Thai
                            // no-records message in the footer.
                            if (!getEStatementItems().isEmpty()) {
                                ((RecyclerView) EStatementFragment.this.findCachedView(ViewIds.recyclerEstatement)).setVisibility(View.VISIBLE);
                            } else {
                                ((NormalTextView) EStatementFragment.this.findCachedView(ViewIds.textEStatementFooter)).setText("ไม่มีรายการ e-Statement ย้อนหลัง");
                            }
                            // The adapter is attached whether or not the list is empty, then the
                            // callback returns so the friendly-message line is skipped.
                            EStatementFragment.onEStatementLoaded(EStatementFragment.this);
                            return;
                        }
                        ((NormalTextView) EStatementFragment.this.findCachedView(ViewIds.textEStatementFooter)).setText(jsonObjectWrapper.optString("friendly_msg_th", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ((NormalTextView) EStatementFragment.this.findCachedView(ViewIds.textEStatementFooter)).setText(ThemeManager.instance.getNoticeText());
                }
            }
        });
    }

    /**
     * Static bridge from the response callback to setupEStatementList.
     */
    public static final void onEStatementLoaded(EStatementFragment eStatementFragment) {
        eStatementFragment.setupEStatementList();
    }

    /**
     * Builds a new adapter over eStatementItems and a vertical layout manager each time it runs;
     * the fragment must be attached, or checkNotNull throws. A tap passes the item's contract
     * number and cut-off date to openEStatementItem.
     */
    public final void setupEStatementList() {
        Activity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        ItemAdapter itemAdapter = new ItemAdapter(activity, eStatementItems, new ItemAdapter.ItemListener<Statement>() {
            @Override
            public void onItemClick(int i, Statement statement) {
                Intrinsics.checkNotNullParameter(statement, "obj");
                EStatementFragment.openEStatementItem(EStatementFragment.this, statement.getContractNo(), statement.getCutOffDate());
            }
        });
        ((RecyclerView) findCachedView(ViewIds.recyclerEstatement)).setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        ((RecyclerView) findCachedView(ViewIds.recyclerEstatement)).setAdapter(itemAdapter);
    }

    /**
     * Static bridge from the adapter's click listener to fetchEStatementPdf.
     */
    public static final void openEStatementItem(EStatementFragment eStatementFragment, String contractNo, String cutOffDate) {
        eStatementFragment.fetchEStatementPdf(contractNo, cutOffDate);
    }

    /**
     * Shows the loading indicator and requests the document URL for one statement; each callback
     * calls dismissLoading before anything else. On status 1 the decrypted data must be a JSON
     * object whose result field is the URL opened in WebViewActivity as a pdf page. Otherwise a
     * dialog shows the server's message or the notice text.
     */
    public final void fetchEStatementPdf(String contractNo, String cutOffDate) {
        showLoading();
        ApiService.DefaultImpls.getUrlEStatement(ApiClient2.instance.getApiService(), contractNo, cutOffDate, ThemeManager.instance.getAppNameValue(), null, 8, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> apiCall, Throwable t) {
                Intrinsics.checkNotNullParameter(apiCall, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                EStatementFragment.this.dismissLoading();
                try {
                    EStatementFragment.this.showFinishingDialog(ThemeManager.instance.getNoticeText(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> apiResponse) {
                Intrinsics.checkNotNullParameter(apiCall, "call");
                Intrinsics.checkNotNullParameter(apiResponse, "response");
                EStatementFragment.this.dismissLoading();
                if (apiResponse.isSuccessful()) {
                    try {
                        ResponseBody body = apiResponse.body();
                        String string = body != null ? body.string() : null;
                        Intrinsics.checkNotNull(string);
                        JsonWrapper jsonObjectWrapper = new JsonWrapper(string);
                        if (jsonObjectWrapper.optInt("status", 0) == 1) {
                            String decrypt2 = new Decryptor().decrypt2(jsonObjectWrapper.getString("data"));
                            // A missing result key gives an empty URL, which is still passed on to
                            // WebViewActivity.
                            String optString = new JsonWrapper(decrypt2).optString("result", "");
                            Intent intent = new Intent(EStatementFragment.this.getActivity(), WebViewActivity.class);
                            intent.putExtra("url", optString);
                            intent.putExtra("header", "e-Statement");
                            intent.putExtra("page", "pdf");
                            intent.putExtra("isShowTitleLine", true);
                            EStatementFragment.this.startActivity(intent);
                            return;
                        }
                        EStatementFragment.this.showFinishingDialog(jsonObjectWrapper.optString("friendly_msg_th", ""), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    EStatementFragment.this.showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), false);
                }
            }
        });
    }

    /**
     * Same flow as loadEStatement, for the e-NCB list. The difference is that llEncb is made
     * visible before the request and stays visible even when the list comes back empty.
     */
    public final void loadENcb() {
        ((LinearLayout) findCachedView(ViewIds.llEncb)).setVisibility(View.VISIBLE);
        ((ProgressBar) findCachedView(ViewIds.progressENCB)).setVisibility(View.VISIBLE);
        ApiService.DefaultImpls.getListENCB(ApiClient2.instance.getApiService(), ThemeManager.instance.getSessionHandler().getIdCardNumber(), ThemeManager.instance.getAppNameValue(), null, 4, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> apiCall, Throwable t) {
                Intrinsics.checkNotNullParameter(apiCall, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // Returns early once the view is destroyed, as the e-Statement callbacks do.
                View progressView = EStatementFragment.this.findCachedView(ViewIds.progressENCB);
                if (progressView == null) {
                    return;
                }
                ((ProgressBar) progressView).setVisibility(View.GONE);
                try {
                    ((NormalTextView) EStatementFragment.this.findCachedView(ViewIds.textENCBFooter)).setText(ThemeManager.instance.getNoticeText());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> apiResponse) {
                Intrinsics.checkNotNullParameter(apiCall, "call");
                Intrinsics.checkNotNullParameter(apiResponse, "response");
                View progressView = EStatementFragment.this.findCachedView(ViewIds.progressENCB);
                if (progressView == null) {
                    return;
                }
                ((ProgressBar) progressView).setVisibility(View.GONE);
                if (apiResponse.isSuccessful()) {
                    try {
                        ResponseBody body = apiResponse.body();
                        String string = body != null ? body.string() : null;
                        Intrinsics.checkNotNull(string);
                        JsonWrapper jsonObjectWrapper = new JsonWrapper(string);
                        if (jsonObjectWrapper.optInt("status", 0) == 1) {
                            String decrypt2 = new Decryptor().decrypt2(jsonObjectWrapper.getString("data"));
                            JSONArray jsonArray = new JSONArray(decrypt2);
                            // Cleared first so that repeated loads replace the list rather than
                            // append to it.
                            getENcbItems().clear();
                            int length = jsonArray.length();
                            for (int i = 0; i < length; i++) {
                                getENcbItems().add(new Statement(new JsonWrapper(jsonArray.getString(i))));
                            }
                            // An empty result shows a fixed Thai no-records message in
                            // textENCBFooter; llEncb was already shown by loadENcb.
                            if (!getENcbItems().isEmpty()) {
                                ((LinearLayout) EStatementFragment.this.findCachedView(ViewIds.llEncb)).setVisibility(View.VISIBLE);
                            } else {
                                ((NormalTextView) EStatementFragment.this.findCachedView(ViewIds.textENCBFooter)).setText("ไม่มีรายการ e-NCB ย้อนหลัง");
                            }
                            // Binds the adapter even for an empty list, then skips the
                            // friendly-message line.
                            EStatementFragment.onENcbLoaded(EStatementFragment.this);
                            return;
                        }
                        ((NormalTextView) EStatementFragment.this.findCachedView(ViewIds.textENCBFooter)).setText(jsonObjectWrapper.optString("friendly_msg_th", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ((NormalTextView) EStatementFragment.this.findCachedView(ViewIds.textENCBFooter)).setText(ThemeManager.instance.getNoticeText());
                }
            }
        });
    }

    /**
     * Static bridge from the response callback to setupENcbList.
     */
    public static final void onENcbLoaded(EStatementFragment eStatementFragment) {
        eStatementFragment.setupENcbList();
    }

    /**
     * Like setupEStatementList, but over eNcbItems and recyclerENCB. A tap passes the year-month,
     * the document type lowercased and the document number, so the request always carries the
     * lower-case type.
     */
    public final void setupENcbList() {
        Activity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        ItemAdapter itemAdapter = new ItemAdapter(activity, eNcbItems, new ItemAdapter.ItemListener<Statement>() {
            @Override
            public void onItemClick(int position, Statement obj) {
                Intrinsics.checkNotNullParameter(obj, "obj");
                com.dormerex.core.EStatementFragment.openENcbItem(EStatementFragment.this, obj.getYearMonth(), obj.getDocType().toLowerCase(), obj.getDocNo());
            }
        });
        ((RecyclerView) findCachedView(ViewIds.recyclerENCB)).setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        ((RecyclerView) findCachedView(ViewIds.recyclerENCB)).setAdapter(itemAdapter);
    }

    /**
     * Static bridge from the e-NCB click listener to fetchENcbPdf.
     */
    public static final void openENcbItem(EStatementFragment eStatementFragment, String yearMonth, String docType, String docNo) {
        eStatementFragment.fetchENcbPdf(yearMonth, docType, docNo);
    }

    /**
     * Same request-and-open flow as fetchEStatementPdf, with e-NCB as the WebViewActivity header.
     */
    public final void fetchENcbPdf(String yearMonth, String docType, String docNo) {
        showLoading();
        // getUrlENCB takes docNo before docType, the reverse of this method's parameter order;
        // keep the arguments matched to that signature when editing.
        ApiService.DefaultImpls.getUrlENCB(ApiClient2.instance.getApiService(), yearMonth, docNo, docType, ThemeManager.instance.getAppNameValue(), null, 16, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> apiCall, Throwable t) {
                Intrinsics.checkNotNullParameter(apiCall, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                EStatementFragment.this.dismissLoading();
                try {
                    EStatementFragment.this.showFinishingDialog(ThemeManager.instance.getNoticeText(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> apiResponse) {
                Intrinsics.checkNotNullParameter(apiCall, "call");
                Intrinsics.checkNotNullParameter(apiResponse, "response");
                EStatementFragment.this.dismissLoading();
                if (apiResponse.isSuccessful()) {
                    try {
                        ResponseBody body = apiResponse.body();
                        String string = body != null ? body.string() : null;
                        Intrinsics.checkNotNull(string);
                        JsonWrapper jsonObjectWrapper = new JsonWrapper(string);
                        if (jsonObjectWrapper.optInt("status", 0) == 1) {
                            String decrypt2 = new Decryptor().decrypt2(jsonObjectWrapper.getString("data"));
                            String optString = new JsonWrapper(decrypt2).optString("result", "");
                            Intent intent = new Intent(EStatementFragment.this.getActivity(), WebViewActivity.class);
                            intent.putExtra("url", optString);
                            intent.putExtra("header", "e-NCB");
                            intent.putExtra("page", "pdf");
                            intent.putExtra("isShowTitleLine", true);
                            EStatementFragment.this.startActivity(intent);
                            return;
                        }
                        EStatementFragment.this.showFinishingDialog(jsonObjectWrapper.optString("friendly_msg_th", ""), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    EStatementFragment.this.showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), false);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Clears the cache after teardown. Later lookups then fall through to getView(), which returns
     * null, so pending callbacks return early.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    /**
     * Returns the cached view for an id, or else looks it up under getView() and caches it. It
     * returns null, and caches nothing, when there is no view or the id is not found. Callers that
     * cast the result straight away need the id to exist in the layout.
     */
    public View findCachedView(int i) {
        View findViewById;
        Map<Integer, View> map = viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null || (findViewById = rootView.findViewById(i)) == null) {
            return null;
        }
        map.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * Reads the arguments written by Factory.newInstance, so the keys must match there. Missing
     * keys give false for each flag and an empty termUrl, and the field defaults remain when there
     * are no arguments at all.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        restoreState(bundle);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            Intrinsics.checkNotNull(arguments);
            registerEStatement = arguments.getBoolean("isRegisterEStatement");
            Bundle arguments2 = getArguments();
            Intrinsics.checkNotNull(arguments2);
            registerENCB = arguments2.getBoolean("isRegisterENCB");
            Bundle arguments3 = getArguments();
            Intrinsics.checkNotNull(arguments3);
            String string = arguments3.getString("termUrl", "");
            Intrinsics.checkNotNullExpressionValue(string, "arguments!!.getString(\"termUrl\", \"\")");
            termUrl = string;
        }
    }


    /**
     * Builder exposed as EStatementFragment.factory.
     */
    public static final class Factory {
        public Factory() {
        }

        /**
         * Extra constructor taking an unused marker; the static factory field calls it with null.
         */
        public /* synthetic */ Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getTag() {
            return EStatementFragment.getSourceTag();
        }

        /**
         * Packs the two flags and termUrl under the keys that onCreate reads. termUrl must not be
         * null, or checkNotNullParameter throws.
         */
        public final EStatementFragment newInstance(boolean isRegisterEStatement, boolean isRegisterENCB, String termUrl) {
            Intrinsics.checkNotNullParameter(termUrl, "termUrl");
            EStatementFragment eStatementFragment = new EStatementFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isRegisterEStatement", isRegisterEStatement);
            bundle.putBoolean("isRegisterENCB", isRegisterENCB);
            bundle.putString("termUrl", termUrl);
            eStatementFragment.setArguments(bundle);
            return eStatementFragment;
        }
    }
}
