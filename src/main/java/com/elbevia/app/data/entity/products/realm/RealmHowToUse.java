/*
 * Stores one how-to-use step as a Realm object: a caption with an image and a master image string,
 * all set by the constructor and exposed only through getters. The no-argument constructor exists
 * so Realm can create instances, leaving each field null.
 */
package com.elbevia.app.data.entity.products.realm;

import io.realm.RealmObject;

public class RealmHowToUse extends RealmObject {

    private String caption;

    private String image;

    private String masterImage;

    public RealmHowToUse(String caption, String image, String masterImage) {
        this.caption = caption;
        this.image = image;
        this.masterImage = masterImage;
    }

    public RealmHowToUse() {
    }

    public String getCaption() {
        return caption;
    }

    public String getImage() {
        return image;
    }

    public String getMasterImage() {
        return masterImage;
    }
}
