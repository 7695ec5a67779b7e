package com.dormerex.core;

/**
 * One entry of the "config_dreamplus" list: a picture of the DREAMwallet welcome screen. type is
 * "background", "toppage" or "cardmodule"; a card opens linkUrl. A missing key reads as "".
 */
public final class DreamPlusConfig {
    public String type;
    public String imageUrl;
    public String linkUrl;

    public DreamPlusConfig(JsonWrapper json) {
        this.type = json.getString("type", "");
        this.imageUrl = json.getString("image_url", "");
        this.linkUrl = json.getString("link_url", "");
    }

    public final String getType() {
        return this.type;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getLinkUrl() {
        return this.linkUrl;
    }
}
