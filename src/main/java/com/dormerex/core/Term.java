package com.dormerex.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One terms-and-conditions document of the init reply ("terms" and "dreamplus_term"): its id,
 * version, type and page URL. The accept calls send the four values in this order; the screens
 * read them under three sets of names, each listed below in the same order.
 */
public final class Term {
    public String id;
    public String version;
    public String type;
    public String url;

    public Term(String id, String version, String type, String url) {
        this.id = id;
        this.version = version;
        this.type = type;
        this.url = url;
    }

    /** Bits 2, 4 and 8 of mask replace version, type and url with "". */
    public Term(String id, String version, String type, String url, int mask, DefaultConstructorMarker marker) {
        this(id, (mask & 2) != 0 ? "" : version, (mask & 4) != 0 ? "" : type, (mask & 8) != 0 ? "" : url);
    }

    /** A missing key reads as "". */
    public Term(JsonWrapper json) {
        this(json.getString("term_id", ""), json.getString("term_version", ""),
                json.getString("term_type", ""), json.getString("term_url", ""));
    }

    public final String getTermId() {
        return this.id;
    }

    public final String getTermVersion() {
        return this.version;
    }

    public final String getTermType() {
        return this.type;
    }

    public final String getTermUrl() {
        return this.url;
    }

    /** The page URL, as SettingFragment reads it. */
    public final String url() {
        return this.url;
    }

    // The same four values under the names TermAllActivity uses.
    public final String getCardNumber() {
        return this.id;
    }

    public final String getCardActivate() {
        return this.version;
    }

    public final String getCardType() {
        return this.type;
    }

    public final String getContractNumber() {
        return this.url;
    }

    // The same four values under the names WelcomeDreamPlusActivity uses.
    public final String getUserId() {
        return this.id;
    }

    public final String getAccessToken() {
        return this.version;
    }

    public final String getDeviceId() {
        return this.type;
    }

    public final String getAppVersion() {
        return this.url;
    }
}
