/*
 * Runs the first screen of the limit request document flow, which hosts AddDocumentFragment2 for
 * the transaction id passed in its intent. Leaving it, by its back button or the system back key,
 * throws away all document progress. Every entry in ThemeManager.INSTANCE's step-file map is
 * removed, and the Doc folder under the app's internal files directory is deleted recursively.
 * RequestLimitActivity then opens with the email and mobile number taken from the shared profile,
 * and this screen finishes. Unlike the later steps, it forwards no transaction id when leaving.
 */
package com.dormerex.android.umay.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.dormerex.core.AddDocumentFragment2;
import kotlin.io.FilesKt;
import com.dormerex.core.ViewIds;
import com.dormerex.core.ThemeManager;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.android.umay.base.BaseActivity;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestLimitStepOneActivity extends BaseActivity {
    /**
     * Filled from intent extras in setupViews; the return path reads email and mobile number from
     * ThemeManager's profile instead of these fields.
     */
    public String email = "";
    public String mobileNumber = "";
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public String transactionFileId = "";

    /* Drops all picked files and the local document folder, then goes back to the limit request screen. */
    public static final void resetAndReturn(RequestLimitStepOneActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ThemeManager themeManager = ThemeManager.INSTANCE;
        // The whole map is cleared, not just one key, so files picked at every step are dropped.
        themeManager.getStepFiles().clear();
        // The on-disk folder goes after the in-memory lists, so both are empty before
        // RequestLimitActivity starts.
        this$0.clearDocFolder();
        Intent intent = new Intent(this$0.getActivity(), RequestLimitActivity.class);
        // Both extras come from the shared profile held by ThemeManager.INSTANCE.
        intent.putExtra("email", themeManager.getProfile().getEmail());
        intent.putExtra("mobileNumber", themeManager.getProfile().getMobileNumber());
        this$0.startActivity(intent);
        this$0.finish();
    }

    @Override
    public int getLayoutResId() {
        return com.dormerex.android.umay.R.layout.activity_request_limit;
    }

    @Override
    public void setupViews() {
        setScreenName("\u0e40\u0e2d\u0e01\u0e2a\u0e32\u0e23\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e27\u0e07\u0e40\u0e07\u0e34\u0e191");
        try {
            // Each extra is read in its own try block. A failure on one leaves that field at "",
            // and the other reads are still attempted; with null extras all three stay "".
            String string = getIntent().getExtras().getString("transactionFileId", "");
            Intrinsics.checkNotNullExpressionValue(string, "intent.extras!!.getString(\"transactionFileId\", \"\")");
            this.transactionFileId = string;
        } catch (Exception unused) {
        }
        try {
            String string2 = getIntent().getExtras().getString("email", "");
            Intrinsics.checkNotNullExpressionValue(string2, "intent.extras!!.getString(\"email\", \"\")");
            this.email = string2;
        } catch (Exception unused2) {
        }
        try {
            String string3 = getIntent().getExtras().getString("mobileNumber", "");
            Intrinsics.checkNotNullExpressionValue(string3, "intent.extras!!.getString(\"mobileNumber\", \"\")");
            this.mobileNumber = string3;
        } catch (Exception unused3) {
        }
        AddDocumentFragment2.Companion factory = AddDocumentFragment2.Companion;
        // Only the transaction id goes to the fragment; email and mobile number stay on the
        // activity.
        showFragment(factory.newInstance(this.transactionFileId), factory.getTag());
        ((Button) getCachedView(ViewIds.buttonBack)).setOnClickListener(view -> resetAndReturn(this, view));
    }

    @Override
    public void onBackPressed() {
        ThemeManager themeManager = ThemeManager.INSTANCE;
        themeManager.getStepFiles().clear();
        clearDocFolder();
        Intent intent = new Intent(getActivity(), RequestLimitActivity.class);
        intent.putExtra("email", themeManager.getProfile().getEmail());
        intent.putExtra("mobileNumber", themeManager.getProfile().getMobileNumber());
        startActivity(intent);
        finish();
        // The next screen is launched and finish() is called before super.onBackPressed() runs.
        super.onBackPressed();
    }

    /* Looks a view up by id once and keeps it in the cache. */
    public View getCachedView(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // A null lookup result is returned without caching, so a later call tries findViewById
        // again.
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

    public final void clearDocFolder() {
        try {
            // The path is the files directory plus separator plus "Doc". The folder is removed
            // only if it exists. Any exception raised here is swallowed, and the boolean from
            // deleteRecursively is not checked, so a partial delete goes unreported.
            File file = new File(getActivity().getFilesDir() + File.separator + "Doc");
            if (file.exists()) {
                FilesKt.deleteRecursively(file);
            }
        } catch (Exception unused) {
        }
    }
}
