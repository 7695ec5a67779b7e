/*
 * Shows a confirmation screen with back, confirm and cancel controls; only the confirm path sets
 * RESULT_OK before finishing, so the launching screen can tell a confirmation apart from a
 * dismissal. setupViews registers the three click listeners, each finding its view through
 * findCachedView, which stores lookups by id in viewCache.
 */
package com.dormerex.android.umay.activitys;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.dormerex.core.ViewIds;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ConfirmThaiIDActivity extends BaseActivity {

    /**
     * Maps view ids to views already found; findCachedView fills it lazily and nothing here clears
     * it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Finishes without setting a result, so the caller receives the default
     * Activity.RESULT_CANCELED.
     */
    public static final void onBackClicked(ConfirmThaiIDActivity activity, View it) {
        activity.finish();
    }

    public static final void onConfirmClicked(ConfirmThaiIDActivity activity, View it) {
        // The result must be set before finish() for the caller to receive RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    public static final void onCancelClicked(ConfirmThaiIDActivity activity, View it) {
        activity.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_thai_id;
    }

    @Override
    public void setupViews() {
        setScreenName("Change_Data_\u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19\u0e41\u0e1b\u0e25\u0e07\u0e0a\u0e37\u0e48\u0e2d\u0e17\u0e35\u0e48\u0e2d\u0e22\u0e39\u0e48\u0e15\u0e32\u0e21\u0e1a\u0e31\u0e15\u0e23\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19_\u0e25\u0e07\u0e0a\u0e37\u0e48\u0e2d\u0e23\u0e31\u0e1a\u0e23\u0e2d\u0e07\u0e2a\u0e33\u0e40\u0e19\u0e32");
        // Each of the three ids must exist in the layout, because the looked-up view is cast and
        // dereferenced with no null check.
        ConfirmThaiIDActivity activity = this;

        // Set OnClickListeners directly in setupViews
        ((FrameLayout) findCachedView(ViewIds.flBack)).setOnClickListener(view -> onBackClicked(activity, view));
        ((FrameLayout) findCachedView(ViewIds.flNext)).setOnClickListener(view -> onConfirmClicked(activity, view));
        ((Button) findCachedView(ViewIds.buttonBack)).setOnClickListener(view -> onCancelClicked(activity, view));
    }

    /**
     * Returns the cached view for viewId, or finds it with findViewById and caches it; a null
     * lookup is not stored, so an absent id is searched again on every call.
     */
    public View findCachedView(int viewId) {
        Map<Integer, View> map = viewCache;
        View result = map.get(Integer.valueOf(viewId));
        if (result == null) {
            View findViewById = findViewById(viewId);
            if (findViewById != null) {
                map.put(Integer.valueOf(viewId), findViewById);
                return findViewById;
            } else {
                return null;
            }
        } else {
            return result;
        }
    }
}
