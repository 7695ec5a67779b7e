package com.dormerex.core;

/** One kind of building of getCustInit's "listBuildingType": code and name. */
public class BuildingType {
    public final String code;
    public final String name;

    public BuildingType(JsonWrapper json) {
        this.code = json.getString("buildingTypeCode", "");
        this.name = json.getString("description", "");
    }

    public final String getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }
}
