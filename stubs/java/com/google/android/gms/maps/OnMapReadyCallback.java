/*
 * Stand-in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps, not served):
 * onMapReady receives the map once MapView.getMapAsync has it.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
