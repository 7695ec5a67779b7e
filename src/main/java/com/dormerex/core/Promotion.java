package com.dormerex.core;

/**
 * One entry of the init reply's "promotion" list, shown as a page of PromotionActivity. A missing
 * key reads as "".
 */
public final class Promotion {
    public String title;
    public String description;
    public String imageUrl;

    public Promotion(JsonWrapper json) {
        this.title = json.getString("title", "");
        this.description = json.getString("description", "");
        this.imageUrl = json.getString("image_url", "");
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }
}
