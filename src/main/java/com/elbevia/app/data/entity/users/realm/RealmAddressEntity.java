/*
 * Stores one address in Realm as nine string fields, all set by the full constructor and read
 * through getters only, since the class has no setters. It has no country code field, so an
 * address read back from here comes without one. The Adyen and credit card payment method classes
 * link to it as their billing address.
 */
package com.elbevia.app.data.entity.users.realm;

import io.realm.RealmObject;

/**
 * A stored address: the user's shipping address or a card's billing address.
 */
public class RealmAddressEntity extends RealmObject {

    private String id;

    private String addressLine1;

    private String addressLine2;

    private String city;

    private String state;

    private String zipCode;

    private String firstName;

    private String lastName;

    private String county;

    /**
     * The parameter order is id, street lines, city, state, zip, then first and last name, then
     * county. This differs from AddressEntity, which puts the names first, so mapping code must
     * match arguments by position with care.
     */
    public RealmAddressEntity(String id, String addressLine1, String addressLine2, String city, String state, String zipCode, String firstName, String lastName, String county) {
        this.id = id;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
        this.firstName = firstName;
        this.lastName = lastName;
        this.county = county;
    }

    /**
     * Realm needs this no-argument constructor to create instances.
     */
    public RealmAddressEntity() {
    }

    public String getId() {
        return id;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getCounty() {
        return county;
    }
}
