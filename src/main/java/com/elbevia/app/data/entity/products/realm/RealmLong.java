package com.elbevia.app.data.entity.products.realm;

import io.realm.RealmObject;

/**
 * A product id wrapped for storage in a RealmList.
 */
public class RealmLong extends RealmObject {

    private Long value;

    public RealmLong(Long value) {
        this.value = value;
    }

    /**
     * Realm needs this no-argument constructor to create instances.
     */
    public RealmLong() {
    }

    public Long getValue() {
        return value;
    }
}
