/*
 * Immutable pair of a drawable resource id, which VipHorizontalRecyclerAdapter shows, and a text.
 */
package com.syvitia.app.adapter;

/**
 * One VIP feature page: picture and description.
 */
public class VipShowItem {
    private int image;
    private String description;

    public VipShowItem(int image, String description) {
        this.image = image;
        this.description = description;
    }

    public int getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
