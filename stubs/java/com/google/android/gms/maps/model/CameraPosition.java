/*
 * Stand-in for com.google.android.gms.maps.model.CameraPosition (play-services-maps, not served);
 * its Builder under the obfuscated name LocationMapFragment2 uses (a: c = target, e = zoom,
 * b = build).
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static final class a {
        private LatLng target;
        private float zoom;

        public a c(LatLng target) {
            this.target = target;
            return this;
        }

        public a e(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition b() {
            return new CameraPosition(target, zoom);
        }
    }
}
