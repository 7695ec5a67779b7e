/*
 * Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps, not served): where
 * the camera should go.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    public final CameraPosition position;

    public CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
