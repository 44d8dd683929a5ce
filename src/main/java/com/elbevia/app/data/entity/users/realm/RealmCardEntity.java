package com.elbevia.app.data.entity.users.realm;

import io.realm.RealmObject;

/**
 * The stored, masked card of a payment method. A month or year of 0 means unknown.
 */
public class RealmCardEntity extends RealmObject {

    private String number;

    private String type;

    private int expirationMonth;

    private int expirationYear;

    public RealmCardEntity(String number, String type, int expirationMonth, int expirationYear) {
        this.number = number;
        this.type = type;
        this.expirationMonth = expirationMonth;
        this.expirationYear = expirationYear;
    }

    /**
     * Realm needs this no-argument constructor to create instances.
     */
    public RealmCardEntity() {
    }

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public int getExpirationMonth() {
        return expirationMonth;
    }

    public int getExpirationYear() {
        return expirationYear;
    }
}
