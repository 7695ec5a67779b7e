/*
 * Runs the second screen of the limit request document flow, showing the fragment from
 * AddDocumentFragment4.Companion for the transaction id in its intent. Both the back button and
 * the system back key clear the list stored under key "2" in ThemeManager.INSTANCE's shared
 * step-file map. They then open RequestLimitStepOneActivity with the same transaction id and
 * finish. Step one reads that id from its extras, and leaving step one clears the whole map.
 */
package com.dormerex.android.umay.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.dormerex.core.AddDocumentFragment4;
import com.dormerex.core.ViewIds;
import com.dormerex.core.ThemeManager;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.android.umay.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestLimitStepTwoActivity extends BaseActivity {
    /**
     * Caches views by id after their first successful findViewById.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Key for this screen's file list in the shared step-file map.
     */
    public final String stepKey = "2";
    /**
     * Stays "" if reading the intent extra fails, and is forwarded to the fragment and to step
     * one.
     */
    public String transactionFileId = "";

    /* Clears this step's picked files and goes back to step one. */
    public static final void returnToStepOne(RequestLimitStepTwoActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ThemeManager themeManager = ThemeManager.INSTANCE;
        // The map value is cast to a file collection. Null or empty means nothing to clear; a
        // non-empty list is emptied in place, so its key remains.
        Collection<File> files = (Collection) themeManager.getStepFiles().get(this$0.stepKey);
        if (files != null && !files.isEmpty()) {
            Object obj = themeManager.getStepFiles().get(this$0.stepKey);
            Intrinsics.checkNotNull(obj);
            ((ArrayList) obj).clear();
        }
        // Step one receives the transaction id so its fragment keeps the same transaction.
        Intent intent = new Intent(this$0.getActivity(), RequestLimitStepOneActivity.class);
        intent.putExtra("transactionFileId", this$0.transactionFileId);
        this$0.startActivity(intent);
        this$0.finish();
    }

    @Override
    public int getLayoutResId() {
        return com.dormerex.android.umay.R.layout.activity_request_limit;
    }

    @Override
    public void setupViews() {
        setScreenName("\u0e40\u0e2d\u0e01\u0e2a\u0e32\u0e23\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e27\u0e07\u0e40\u0e07\u0e34\u0e192");
        try {
            // With no extras, getExtras() is null and the thrown exception is swallowed, so the
            // field keeps "".
            String string = getIntent().getExtras().getString("transactionFileId", "");
            Intrinsics.checkNotNullExpressionValue(string, "intent.extras!!.getString(\"transactionFileId\", \"\")");
            this.transactionFileId = string;
        } catch (Exception unused) {
        }
        AddDocumentFragment4.Companion companion = AddDocumentFragment4.Companion;
        // Placed after the extras read so the fragment gets the id from the intent.
        showFragment(companion.newInstance(this.transactionFileId), companion.getTag());
        ((Button) getCachedView(ViewIds.buttonBack)).setOnClickListener(view -> returnToStepOne(this, view));
    }

    @Override
    public void onBackPressed() {
        ThemeManager themeManager = ThemeManager.INSTANCE;
        Collection<File> files = (Collection) themeManager.getStepFiles().get(this.stepKey);
        if (files != null && !files.isEmpty()) {
            Object obj = themeManager.getStepFiles().get(this.stepKey);
            Intrinsics.checkNotNull(obj);
            ((ArrayList) obj).clear();
        }
        Intent intent = new Intent(getActivity(), RequestLimitStepOneActivity.class);
        intent.putExtra("transactionFileId", this.transactionFileId);
        startActivity(intent);
        finish();
        // The activity has already started step one and called finish() by the time
        // super.onBackPressed() runs.
        super.onBackPressed();
    }

    /* Looks a view up by id once and keeps it in the cache. */
    public View getCachedView(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // Unfound views are not stored, so null is returned and the lookup is retried on later
        // calls.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
