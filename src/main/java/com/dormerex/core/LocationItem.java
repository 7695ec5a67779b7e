package com.dormerex.core;

/**
 * A branch as the location list reads it (LocationListFragment, LocationAdapter): name, position
 * and the province and district codes it is filtered by. Place is the one implementation.
 */
public interface LocationItem {
    String getName();

    double getLatitude();

    double getLongitude();

    String getProvinceId();

    String getAmphurId();
}
