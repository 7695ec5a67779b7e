/*
 * Shows a full-screen warning that can only be closed with its close button, which ends the app's
 * task. A static flag is set in setupViews and cleared in onDestroy, and Companion.isShowing
 * exposes it so other code can tell whether a warning is up.
 */
package com.dormerex.android.umay.activitys;

import android.view.View;

import com.dormerex.core.ViewIds;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WaringActivity extends BaseActivity {
    /**
     * One flag shared by all instances, so destroying any instance clears it even if another is
     * still showing.
     */
    public static boolean warningShown;
    public static final Companion Companion = new Companion();
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static void onCloseClicked(WaringActivity activity, View v) {
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, not just this screen.
        activity.finishAffinity();
    }

    public static boolean isWarningShown() {
        return warningShown;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_waring;
    }

    @Override
    public void setupViews() {
        // Set here rather than at creation, so the flag turns true once the views are set up.
        warningShown = true;
        ((NormalTextView) findCachedView(ViewIds.buttonClose)).setOnClickListener(v -> onCloseClicked(this, v));
    }


    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        warningShown = false;
        super.onDestroy();
    }

    // Looks a view up once and keeps it by id
    public View findCachedView(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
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

    public static final class Companion {
        public Companion() {
            super();
        }

        public final boolean isShowing() {
            return WaringActivity.isWarningShown();
        }
    }
}
