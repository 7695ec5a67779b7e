package com.dormerex.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A province of a "listProvince" reply, read like Amphur: its code and Thai and English names.
 * A missing key reads as "".
 */
public final class Province {
    public String id;
    public String descTh;
    public String descEn;

    /**
     * In fixedSystem mode (the address lists) both names come from "description"; otherwise from
     * "descTH" and "descEN".
     */
    public Province(JsonWrapper json, boolean fixedSystem) {
        this.id = json.getString("provinceCode", "");
        this.descTh = json.getString(fixedSystem ? "description" : "descTH", "");
        this.descEn = json.getString(fixedSystem ? "description" : "descEN", "");
    }

    /** Mask bit 2 forces fixedSystem to false. */
    public Province(JsonWrapper json, boolean fixedSystem, int mask, DefaultConstructorMarker marker) {
        this(json, (mask & 2) == 0 && fixedSystem);
    }

    public final String getId() {
        return this.id;
    }

    public final String getDescTh() {
        return this.descTh;
    }
}
