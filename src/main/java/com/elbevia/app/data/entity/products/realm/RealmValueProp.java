package com.elbevia.app.data.entity.products.realm;

import io.realm.RealmObject;

/**
 * A stored value proposition; image is the string form of the image Uri.
 */
public class RealmValueProp extends RealmObject {

    private String image;

    private String masterImage;

    private String headline;

    private String caption;

    public RealmValueProp(String image, String masterImage, String headline, String caption) {
        this.image = image;
        this.masterImage = masterImage;
        this.headline = headline;
        this.caption = caption;
    }

    /**
     * Realm needs this no-argument constructor to create instances.
     */
    public RealmValueProp() {
    }

    public String getImage() {
        return image;
    }

    public String getMasterImage() {
        return masterImage;
    }

    public String getHeadline() {
        return headline;
    }

    public String getCaption() {
        return caption;
    }
}
