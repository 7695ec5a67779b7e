/*
 * Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps, not served): a
 * marker's id, its options, and the tag the caller attaches (getTag/setTag).
 */
package com.google.android.gms.maps.model;

public final class Marker {
    private final String id;
    public final MarkerOptions options;
    private Object tag;

    public Marker(String id, MarkerOptions options) {
        this.id = id;
        this.options = options;
    }

    public String getId() {
        return id;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
