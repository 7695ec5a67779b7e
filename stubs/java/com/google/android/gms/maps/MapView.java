/*
 * Stand-in for com.google.android.gms.maps.MapView (play-services-maps, not served): getMapAsync
 * and the lifecycle calls LocationMapFragment2 forwards (onCreate, onDestroy, onLowMemory, onResume,
 * which do nothing). It draws no map: it lists the markers added to its map by title, one tappable
 * row each.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

public class MapView extends ScrollView {
    private final LinearLayout rows;
    private GoogleMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            map = new GoogleMap(this);
        }
        callback.onMapReady(map);
    }

    public void onCreate(Bundle savedInstanceState) {}

    public void onDestroy() {}

    public void onLowMemory() {}

    public void onResume() {}

    void addMarkerRow(Marker marker, Runnable onTap) {
        TextView row = new TextView(getContext());
        row.setText(marker.options.title);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        row.setPadding(pad, pad, pad, pad);
        if (marker.options.icon != null) {
            row.setCompoundDrawablesWithIntrinsicBounds(marker.options.icon.resourceId, 0, 0, 0);
            row.setCompoundDrawablePadding(pad);
        }
        row.setOnClickListener(v -> onTap.run());
        rows.addView(row);
    }
}
