package com.dormerex.core;

/**
 * One subdistrict of getCustInit's "listTambolCode": its code, name ("description", as in the
 * other address lists), the district it belongs to and its zip code.
 */
public class Tambol {
    public final String tambolCode;
    public final String tambolDesc;
    public final String amphurCode;
    public final String zipCode;

    public Tambol(JsonWrapper json) {
        this.tambolCode = json.getString("tambolCode", "");
        this.tambolDesc = json.getString("description", "");
        this.amphurCode = json.getString("amphurCode", "");
        this.zipCode = json.getString("zipCode", "");
    }

    public final String getTambolCode() {
        return tambolCode;
    }

    public final String getTambolDesc() {
        return tambolDesc;
    }

    public final String getAmphurCode() {
        return amphurCode;
    }

    public final String getZipCode() {
        return zipCode;
    }
}
