/*
 * Keeps one Adyen card payment method in Realm. The masked card and billing address are linked
 * RealmCardEntity and RealmAddressEntity objects; the type and four encrypted card values are held
 * as opaque strings. Every field is set by the full constructor and read through getters, with no
 * setters.
 */
package com.elbevia.app.data.entity.users.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A stored Adyen card payment method with its encrypted card fields, which are never decrypted on the device.
 */
public class RealmAdyenCreditCardPaymentMethodEntity extends RealmObject {

    /**
     * Primary key: an insert-or-update with an existing id replaces that row, while a plain
     * copyToRealm with a duplicate id throws.
     */
    @PrimaryKey private String id;

    /**
     * Holds only the masked number, type and expiry; the encrypted fields below carry the card
     * details in encrypted form.
     */
    private RealmCardEntity card;

    private RealmAddressEntity billingAddress;

    private String type;

    private String encryptedCardNumber;

    private String encryptedExpiryMonth;

    private String encryptedExpiryYear;

    private String encryptedSecurityCode;

    /**
     * Every argument except card and billingAddress is a String, so swapping two encrypted values
     * would compile without error. Pass them in the order number, month, year, security code.
     */
    public RealmAdyenCreditCardPaymentMethodEntity(String id, RealmCardEntity card, RealmAddressEntity billingAddress, String type, String encryptedCardNumber, String encryptedExpiryMonth, String encryptedExpiryYear, String encryptedSecurityCode) {
        this.id = id;
        this.card = card;
        this.billingAddress = billingAddress;
        this.type = type;
        this.encryptedCardNumber = encryptedCardNumber;
        this.encryptedExpiryMonth = encryptedExpiryMonth;
        this.encryptedExpiryYear = encryptedExpiryYear;
        this.encryptedSecurityCode = encryptedSecurityCode;
    }

    /**
     * Realm needs this no-argument constructor to create instances.
     */
    public RealmAdyenCreditCardPaymentMethodEntity() {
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

    public String getType() {
        return type;
    }

    public String getEncryptedCardNumber() {
        return encryptedCardNumber;
    }

    public String getEncryptedExpiryMonth() {
        return encryptedExpiryMonth;
    }

    public String getEncryptedExpiryYear() {
        return encryptedExpiryYear;
    }

    public String getEncryptedSecurityCode() {
        return encryptedSecurityCode;
    }
}
