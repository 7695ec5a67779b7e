/*
 * Shows the withdraw success screen. On setup it clears the session's fetch flag, posts true on
 * `HomeActivity.SignalBus`, and lets the Next frame close the screen.
 */
package com.dormerex.android.umay.activitys;

import android.view.View;
import android.widget.FrameLayout;

import com.dormerex.core.SessionManager;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WithDrawSuccessActivity extends BaseActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_with_draw_success;
    }

    @Override
    public void setupViews() {
        setScreenName("กดเงินไม่ใช้บัตร ยืนยันการทำรายการและรับเงิน");

        // Both signals fire as the screen opens, before the user taps Next, so they run even if
        // the screen is left with Back.
        SessionManager.Companion.setShouldFetchData(getActivity(), false);
        HomeActivity.SignalBus.post(true);
        ((FrameLayout) findCachedView(R.id.flNext)).setOnClickListener(view -> finish());
    }

    // Looks up a view by id, caching it once found.
    public View findCachedView(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // Views not found are not cached, so a missing id is searched for again on every call.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }
}
