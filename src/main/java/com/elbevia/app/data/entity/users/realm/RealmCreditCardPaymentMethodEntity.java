package com.elbevia.app.data.entity.users.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A stored credit card payment method; dscHash is the card token it was saved with.
 */
public class RealmCreditCardPaymentMethodEntity extends RealmObject {

    @PrimaryKey private String id;

    private RealmCardEntity card;

    private RealmAddressEntity billingAddress;

    private String dscHash;

    public RealmCreditCardPaymentMethodEntity(String id, RealmCardEntity card, RealmAddressEntity billingAddress, String dscHash) {
        this.id = id;
        this.card = card;
        this.billingAddress = billingAddress;
        this.dscHash = dscHash;
    }

    /**
     * Realm needs this no-argument constructor to create instances.
     */
    public RealmCreditCardPaymentMethodEntity() {
    }

    public String getId() {
        return id;
    }

    public RealmCardEntity getCard() {
        return card;
    }

    public RealmAddressEntity getBillingAddress() {
        return billingAddress;
    }

    public String getDscHash() {
        return dscHash;
    }
}
