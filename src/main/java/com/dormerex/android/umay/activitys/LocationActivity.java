/*
 * Shows the location map screen. setupViews wires the back button to finish the activity, shows
 * the header logo instead of the header text, and places a new LocationMapFragment under the
 * companion's filter-type tag. Views are looked up through findCachedViewById, which keeps each
 * findViewById result per id.
 */
package com.dormerex.android.umay.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import com.dormerex.core.LocationMapFragment;
import com.dormerex.core.ViewIds;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LocationActivity extends BaseActivity {
    public Map<Integer, View> viewCache;

    public LocationActivity() {
        this.viewCache = new LinkedHashMap<>();
    }

    /**
     * Static target of the listener set in setupBackButton; it only finishes the activity.
     */
    public static final void onBackClicked(LocationActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public void setupViews() {
        setupBackButton();
        ((ImageView) findCachedViewById(ViewIds.logoHeader)).setVisibility(View.VISIBLE);
        ((NormalTextView) findCachedViewById(ViewIds.textHeader)).setVisibility(View.GONE);
        LocationMapFragment.Companion locationMapFragment$Companion = LocationMapFragment.Companion;
        showFragment(locationMapFragment$Companion.newInstance(), locationMapFragment$Companion.getFilterType());
    }

    /**
     * Found views are stored in viewCache keyed by id, so later calls skip findViewById; a null
     * result is not stored, so a missing id is searched again on every call.
     */
    public View findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    public final void setupBackButton() {
        Button buttonBack = (Button) findCachedViewById(ViewIds.buttonBack);
        buttonBack.setOnClickListener(view -> onBackClicked(this, view));
    }
}
