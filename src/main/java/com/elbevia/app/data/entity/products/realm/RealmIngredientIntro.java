package com.elbevia.app.data.entity.products.realm;

import io.realm.RealmObject;

/**
 * The stored title and description that introduce a product's ingredients.
 */
public class RealmIngredientIntro extends RealmObject {

    private String title;

    private String description;

    public RealmIngredientIntro(String title, String description) {
        this.title = title;
        this.description = description;
    }

    /**
     * Realm needs this no-argument constructor to create instances.
     */
    public RealmIngredientIntro() {
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
