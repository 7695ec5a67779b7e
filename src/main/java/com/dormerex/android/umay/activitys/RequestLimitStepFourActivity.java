/*
 * Runs the fourth screen of the limit request document flow, which shows AddDocumentFragment for
 * the transaction id received in its intent. Its back button and the system back key do the same
 * thing. They empty the file list stored under key "4" in the shared ThemeManager.INSTANCE
 * step-file map, open RequestLimitStepThreeActivity with the same transaction id, and finish this
 * screen. Lists kept for other steps are left as they are.
 */
package com.dormerex.android.umay.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.dormerex.core.ThemeManager;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.core.ViewIds;
import com.dormerex.core.AddDocumentFragment;
import com.dormerex.android.umay.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestLimitStepFourActivity extends BaseActivity {
    /**
     * Views found by getCachedView, keyed by resource id, so each id that is found goes through
     * findViewById only once per activity instance.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Key of this screen's list in ThemeManager's step-file map; the step two and three screens
     * use "2" and "3".
     */
    public final String stepKey = "4";
    /**
     * Stays "" when the intent has no usable extra; it is passed to the fragment and handed back
     * to step three.
     */
    public String transactionFileId = "";

    /* Clears this step's picked files and goes back to step three. */
    public static final void returnToStepThree(RequestLimitStepFourActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ThemeManager themeManager = ThemeManager.INSTANCE;
        // The map value is cast to a file collection. A missing key (null) or an empty list skips
        // the clear. The list is emptied in place, not removed, so the key stays in the map.
        Collection<File> files = (Collection) themeManager.getStepFiles().get(this$0.stepKey);
        if (files != null && !files.isEmpty()) {
            Object obj = themeManager.getStepFiles().get(this$0.stepKey);
            Intrinsics.checkNotNull(obj);
            ((ArrayList) obj).clear();
        }
        // Step three gets the same transaction id, so its fragment keeps working on the same
        // transaction.
        Intent intent = new Intent(this$0.getActivity(), RequestLimitStepThreeActivity.class);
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
        setScreenName("\u0e40\u0e2d\u0e01\u0e2a\u0e32\u0e23\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e27\u0e07\u0e40\u0e07\u0e34\u0e194");
        try {
            // If the intent has no extras, getExtras() returns null and the exception is
            // swallowed, so the field keeps "". A bundle without the key also gives "" through the
            // default argument.
            String string = getIntent().getExtras().getString("transactionFileId", "");
            Intrinsics.checkNotNullExpressionValue(string, "intent.extras!!.getString(\"transactionFileId\", \"\")");
            this.transactionFileId = string;
        } catch (Exception unused) {
        }
        AddDocumentFragment.Companion companion = AddDocumentFragment.Companion;
        // The id must be read before this call; otherwise the fragment would be created with "".
        showFragment(companion.newInstance(this.transactionFileId), companion.getTag());
        ((Button) getCachedView(ViewIds.buttonBack)).setOnClickListener(view -> returnToStepThree(this, view));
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
        Intent intent = new Intent(getActivity(), RequestLimitStepThreeActivity.class);
        intent.putExtra("transactionFileId", this.transactionFileId);
        startActivity(intent);
        finish();
        // Step three is started and finish() is called first; super.onBackPressed() then runs on
        // an activity that is already finishing.
        super.onBackPressed();
    }

    /* Looks a view up by id once and keeps it in the cache. */
    public View getCachedView(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // Misses are not cached: when findViewById returns null, null is returned and the next
        // call searches again.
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
