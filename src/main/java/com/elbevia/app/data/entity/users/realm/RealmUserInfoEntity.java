/*
 * Holds one user's profile as a Realm object keyed by userId, together with a shipping address
 * entity. Public code reads it through getters only. Values are written by the full constructor or
 * by the realmSet$ accessors. Every getter goes through its realmGet$ counterpart, so a managed
 * proxy can serve the stored row instead of the fields. The no-argument constructor exists for
 * Realm to build instances, and both constructors inject the proxy's context before any accessor
 * is used.
 */
package com.elbevia.app.data.entity.users.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_elbevia_app_data_entity_users_realm_RealmUserInfoEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Stores user info on Disk
 *
 */
public class RealmUserInfoEntity extends RealmObject
        implements com_elbevia_app_data_entity_users_realm_RealmUserInfoEntityRealmProxyInterface {
    /**
     * Primary key, so at most one stored user row exists per userId; saving another with the same
     * id addresses that row.
     */
    @PrimaryKey private String          userId;

    private String          email;

    private String          firstName;

    private String          lastName;

    /**
     * Kept separately from userId; the two are independent values, and neither is derived from the
     * other here.
     */
    private String          uuid;

    private Date            createdAt;

    private String          friendBuyUrl;

    private String          referralCode;

    private String          status;
    /**
     * Boxed Float, so absent credits stay null instead of 0, and callers that unbox it must check
     * first.
     */
    private Float           credits;

    /**
     * Primitive, so it reads as false when never set.
     */
    private boolean         usesPlanSystem;

    /**
     * May be null when no shipping address was given; getShippingAddress returns whatever the
     * accessor holds.
     */
    private RealmAddressEntity shippingAddress;

    //REQUIRED EMPTY
    public RealmUserInfoEntity() {
        // Realm needs this public empty constructor. For a proxy instance, the object context is
        // injected before anything else.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Parameter order is not field order: email and shippingAddress come before userId, and uuid
     * is last. Because several neighbouring parameters are Strings, a swapped argument still
     * compiles.
     */
    public RealmUserInfoEntity(String email, RealmAddressEntity shippingAddress, String userId, Date createdAt, String firstName, String lastName,
                               String friendBuyUrl, String referralCode, String status, Float credits, boolean usesPlanSystem, String uuid) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // All assignments go through realmSet$ accessors, and only after context injection, so on
        // a proxy they reach the database.
        realmSet$email(email);
        realmSet$shippingAddress(shippingAddress);
        realmSet$userId(userId);
        realmSet$createdAt(createdAt);
        realmSet$firstName(firstName);
        realmSet$lastName(lastName);
        realmSet$friendBuyUrl(friendBuyUrl);
        realmSet$referralCode(referralCode);
        realmSet$status(status);
        realmSet$credits(credits);
        realmSet$usesPlanSystem(usesPlanSystem);
        realmSet$uuid(uuid);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public RealmAddressEntity getShippingAddress() {
        return realmGet$shippingAddress();
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public Date getCreatedAt() {
        return realmGet$createdAt();
    }

    public String getFirstName() {
        return realmGet$firstName();
    }

    public String getLastName() {
        return realmGet$lastName();
    }

    public String getFriendBuyUrl() {
        return realmGet$friendBuyUrl();
    }

    public String getReferralCode() {
        return realmGet$referralCode();
    }

    public String getStatus() {
        return realmGet$status();
    }

    public Float getCredits() {
        return realmGet$credits();
    }

    public boolean isUsesPlanSystem() {
        return realmGet$usesPlanSystem();
    }

    public String getUuid() { return realmGet$uuid(); }

    /**
     * Plain field accessors satisfying the Realm proxy interface; an unmanaged instance uses
     * these, and a managed proxy supplies its own.
     */
    @Override
    public Date realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public Float realmGet$credits() {
        return credits;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$firstName() {
        return firstName;
    }

    @Override
    public String realmGet$friendBuyUrl() {
        return friendBuyUrl;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public String realmGet$referralCode() {
        return referralCode;
    }

    @Override
    public RealmAddressEntity realmGet$shippingAddress() {
        return shippingAddress;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public boolean realmGet$usesPlanSystem() {
        return usesPlanSystem;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$credits(Float credits) {
        this.credits = credits;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void realmSet$friendBuyUrl(String friendBuyUrl) {
        this.friendBuyUrl = friendBuyUrl;
    }

    @Override
    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void realmSet$referralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    @Override
    public void realmSet$shippingAddress(RealmAddressEntity shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$usesPlanSystem(boolean usesPlanSystem) {
        this.usesPlanSystem = usesPlanSystem;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }
}
