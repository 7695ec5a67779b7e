package com.dormerex.core;

/**
 * A branch of the "listBranch" reply, shown on the location list and map: its name, position and
 * the province and district it lies in (the codes Province and Amphur use). A missing key reads
 * as "" or 0.
 */
public final class Place implements LocationItem {
    public String name;
    public double latitude;
    public double longitude;
    public String provinceId;
    public String amphurId;

    public Place(JsonWrapper json) {
        this.name = json.getString("branchName", "");
        this.latitude = json.getDouble("latitude", 0.0d);
        this.longitude = json.getDouble("longitude", 0.0d);
        this.provinceId = json.getString("provinceCode", "");
        this.amphurId = json.getString("amphurCode", "");
    }

    public final String getName() {
        return this.name;
    }

    /** The marker title: the branch name. */
    public final String getTitle() {
        return this.name;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final String getProvinceId() {
        return this.provinceId;
    }

    public final String getAmphurId() {
        return this.amphurId;
    }
}
