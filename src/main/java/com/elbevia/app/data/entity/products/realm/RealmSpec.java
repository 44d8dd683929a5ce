package com.elbevia.app.data.entity.products.realm;

import io.realm.RealmObject;

/**
 * One spec line of a product or dollar razor, or one product sku of a filter, stored as a wrapped string.
 */
public class RealmSpec extends RealmObject {

    private String value;

    public RealmSpec(String value) {
        this.value = value;
    }

    /**
     * Realm needs this no-argument constructor to create instances.
     */
    public RealmSpec() {
    }

    public String getValue() {
        return value;
    }
}
