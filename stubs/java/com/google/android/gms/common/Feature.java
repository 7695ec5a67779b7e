/* Stand-in for com.google.android.gms.common.Feature (play-services-basement, not served). */
package com.google.android.gms.common;

public class Feature {

    private final String name;
    private final int oldVersion;
    private final long version;

    public Feature(String name, int oldVersion, long version) {
        this.name = name;
        this.oldVersion = oldVersion;
        this.version = version;
    }

    public Feature(String name, long version) {
        this(name, -1, version);
    }
}
