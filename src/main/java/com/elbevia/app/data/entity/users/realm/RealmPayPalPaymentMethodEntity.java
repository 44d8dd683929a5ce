package com.elbevia.app.data.entity.users.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A stored PayPal payment method; only its id is kept.
 */
public class RealmPayPalPaymentMethodEntity extends RealmObject {

    @PrimaryKey private String id;

    public RealmPayPalPaymentMethodEntity(String id) {
        this.id = id;
    }

    /**
     * Realm needs this no-argument constructor to create instances.
     */
    public RealmPayPalPaymentMethodEntity() {
    }

    public String getId() {
        return id;
    }
}
