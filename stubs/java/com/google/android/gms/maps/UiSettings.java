/*
 * Stand-in for com.google.android.gms.maps.UiSettings (play-services-maps, not served), which
 * GoogleMap.getUiSettings gives: the compass and map toolbar switches; nothing to switch here.
 */
package com.google.android.gms.maps;

public final class UiSettings {
    UiSettings() {}

    public void setCompassEnabled(boolean enabled) {}

    public void setMapToolbarEnabled(boolean enabled) {}
}
