/*
 * Stand-in for com.google.android.gms.maps.MapView (play-services-maps, not served), with the
 * lifecycle calls under the obfuscated names LocationMapFragment2 uses: a = getMapAsync,
 * b = onCreate, c = onDestroy, d = onLowMemory, e = onResume. It draws no map: it lists the
 * markers added to its map by title, one tappable row each.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.model.px1;

public class MapView extends ScrollView {
    private final LinearLayout rows;
    private gw1 map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void a(iw1 callback) {
        if (map == null) {
            map = new gw1(this);
        }
        callback.e(map);
    }

    public void b(Bundle savedInstanceState) {}

    public void c() {}

    public void d() {}

    public void e() {}

    void addMarkerRow(px1 marker, Runnable onTap) {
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
