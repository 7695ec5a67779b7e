/*
 * Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps, not served), under
 * the obfuscated name LocationMapFragment2 uses: a = getId, b = getTag, c = setTag.
 */
package com.google.android.gms.maps.model;

public final class px1 {
    private final String id;
    public final qx1 options;
    private Object tag;

    public px1(String id, qx1 options) {
        this.id = id;
        this.options = options;
    }

    public String a() {
        return id;
    }

    public Object b() {
        return tag;
    }

    public void c(Object tag) {
        this.tag = tag;
    }
}
