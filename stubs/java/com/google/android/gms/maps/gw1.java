/*
 * Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps, not served), under the
 * obfuscated name LocationMapFragment2 uses: a = addMarker, b = moveCamera, c = getUiSettings,
 * d/e = zoom controls and gestures, f = setMapType, g = setMyLocationEnabled,
 * h = setOnMarkerClickListener. There is no map: each marker is a row of the MapView that holds
 * this map, and tapping the row is tapping the marker.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.px1;
import com.google.android.gms.maps.model.qx1;

public final class gw1 {

    /** OnMarkerClickListener: true when the tap was handled. */
    public interface MarkerClick {
        boolean a(px1 marker);
    }

    /** UiSettings: a = compass, b = map toolbar; nothing to switch here. */
    public static final class Ui {
        public void a(boolean enabled) {}

        public void b(boolean enabled) {}
    }

    private final MapView view;
    private final Ui ui = new Ui();
    private MarkerClick markerClick;
    private int nextId;
    public int mapType;
    public boolean myLocationEnabled;
    public CameraPosition cameraPosition;

    gw1(MapView view) {
        this.view = view;
    }

    public px1 a(qx1 options) {
        final px1 marker = new px1("m" + nextId++, options);
        view.addMarkerRow(marker, () -> {
            if (markerClick != null) markerClick.a(marker);
        });
        return marker;
    }

    public void b(CameraUpdate update) {
        cameraPosition = update.position;
    }

    public Ui c() {
        return ui;
    }

    public void d(boolean enabled) {}

    public void e(boolean enabled) {}

    public void f(int mapType) {
        this.mapType = mapType;
    }

    public void g(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void h(MarkerClick listener) {
        this.markerClick = listener;
    }
}
