package com.elbevia.app.data.entity.products.realm;

import io.realm.RealmObject;

/**
 * File URLs of a product's tile and thumbnail images.
 */
public class RealmProductAssets extends RealmObject {

    private String productTile;

    private String thumbnail;

    public RealmProductAssets(String productTile, String thumbnail) {
        this.productTile = productTile;
        this.thumbnail = thumbnail;
    }

    /**
     * Realm needs this no-argument constructor to create instances.
     */
    public RealmProductAssets() {
    }

    public String getProductTile() {
        return productTile;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
