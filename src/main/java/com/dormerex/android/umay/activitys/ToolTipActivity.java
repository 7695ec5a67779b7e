/*
 * Shows a tooltip screen that closes when its tooltip image is tapped, finding that image through
 * a per-activity view cache.
 */
package com.dormerex.android.umay.activitys;

import android.view.View;

import com.dormerex.core.ViewIds;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ToolTipActivity extends BaseActivity {

    public ToolTipActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tooltip;
    }

    @Override
    public void setupViews() {
        ToolTipActivity activity = this;

        // Close button click listener
        findCachedView(ViewIds.imageToolTip).setOnClickListener(v -> onCloseClicked(activity, v));
    }

    /**
     * Static, so the listener passes the activity in; all it does is finish that activity.
     */
    public static final void onCloseClicked(ToolTipActivity activity, View v) {
        activity.finish();
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * A hit returns the cached view; a miss calls findViewById and stores the result only when it
     * is non-null, so an absent id returns null and is searched again next time.
     */
    public View findCachedView(int viewId) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            if (view != null) {
                cache.put(viewId, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
