/*
 * Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps, not served): the members
 * LocationMapFragment2 calls. There is no map: each marker is a row of the MapView that holds this
 * map, and tapping the row is tapping the marker. The camera, map type and my-location switch are
 * only recorded; the buildings and indoor switches do nothing.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

    /** True when the tap was handled. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private OnMarkerClickListener markerClick;
    private int nextId;
    public int mapType;
    public boolean myLocationEnabled;
    public CameraPosition cameraPosition;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker("m" + nextId++, options);
        view.addMarkerRow(marker, () -> {
            if (markerClick != null) markerClick.onMarkerClick(marker);
        });
        return marker;
    }

    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setBuildingsEnabled(boolean enabled) {}

    public void setIndoorEnabled(boolean enabled) {}

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClick = listener;
    }
}
