package com.elbevia.app.data.entity.users.realm;

import io.realm.RealmObject;

/**
 * A stored PayPal payment method; only its id is kept.
 */
public class RealmPayPalPaymentMethodEntity extends RealmObject {

    private String id;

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
