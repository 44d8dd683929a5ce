/*
 * Persists an ingredient as a Realm object with a name, a description, an image and a master
 * image. All are strings set by the constructor and returned unchanged by getters. The public
 * no-argument constructor lets Realm create instances when loading, leaving every field null.
 */
package com.elbevia.app.data.entity.products.realm;

import io.realm.RealmObject;

public class RealmIngredient extends RealmObject {

    private String name;

    private String description;

    private String image;

    private String masterImage;

    public RealmIngredient(String name, String description, String image, String masterImage) {
        this.name = name;
        this.description = description;
        this.image = image;
        this.masterImage = masterImage;
    }

    public RealmIngredient() {
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getMasterImage() {
        return masterImage;
    }
}
