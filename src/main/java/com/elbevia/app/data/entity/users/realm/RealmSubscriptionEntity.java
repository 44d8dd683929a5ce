/*
 * Keeps one subscription record as a Realm object, keyed by id, so it can be written to and read
 * from the local database. Each public getter and setter delegates to a matching realmGet$ or
 * realmSet$ accessor rather than touching a field. A managed Realm proxy subclass overrides those
 * accessors to read and write the stored row, while a plain unmanaged instance just uses the
 * fields. Both constructors inject the proxy's object context before any accessor runs.
 */
package com.elbevia.app.data.entity.users.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_elbevia_app_data_entity_users_realm_RealmSubscriptionEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Stores subscription info on disk
 *
 */
public class RealmSubscriptionEntity extends RealmObject
        implements com_elbevia_app_data_entity_users_realm_RealmSubscriptionEntityRealmProxyInterface {
    /**
     * Primary key: Realm keeps one row per id, so saving another entity with the same id targets
     * the same record.
     */
    @PrimaryKey private String        id;
    private String        status;
    private boolean       preventSwitches;
    /**
     * Boxed, so a missing product can be stored as null. There is no public setter, so it is set
     * only through the constructor or realmSet$productId.
     */
    private Long          productId;
    private Date          nextBillDate;
    private Date          nextCycleDate;
    private Date          startDateTime;
    /**
     * quantity and frequency are primitives, so an unset value reads as 0 rather than null.
     */
    private int           quantity;
    private int           frequency;

    //REQUIRED FOR REALM
    public RealmSubscriptionEntity() {
        // Realm creates instances through this no-argument constructor. When the object is a
        // proxy, its context is injected first so that later accessor calls can reach the
        // database.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Argument order differs from field order: the start date comes last, after frequency, and is
     * stored as startDateTime.
     */
    public RealmSubscriptionEntity(String id,
               String status,
               boolean preventSwitches, Long productId,
               Date nextBillDate,
               Date nextCycleDate,
               int quantity,
               int frequency,
               Date start) {
        // Injection must come before the setters below, because on a proxy each setter goes
        // through an accessor that needs the context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setId(id);
        setStatus(status);
        setPreventSwitches(preventSwitches);
        // Called directly because the class offers no public setProductId.
        realmSet$productId(productId);
        setNextBillDate(nextBillDate);
        setNextCycleDate(nextCycleDate);
        setQuantity(quantity);
        setFrequency(frequency);
        setStartDateTime(start);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public boolean isPreventSwitches() {
        return realmGet$preventSwitches();
    }

    public void setPreventSwitches(boolean preventSwitches) {
        realmSet$preventSwitches(preventSwitches);
    }

    public Date getNextBillDate() {
        return realmGet$nextBillDate();
    }

    public void setNextBillDate(Date nextBillDate) {
        realmSet$nextBillDate(nextBillDate);
    }

    public Date getNextCycleDate() {
        return realmGet$nextCycleDate();
    }

    public void setNextCycleDate(Date nextCycleDate) {
        realmSet$nextCycleDate(nextCycleDate);
    }

    public int getQuantity() {
        return realmGet$quantity();
    }

    public void setQuantity(int quantity) {
        realmSet$quantity(quantity);
    }

    public int getFrequency() {
        return realmGet$frequency();
    }

    public void setFrequency(int frequency) {
        realmSet$frequency(frequency);
    }

    /**
     * Returns a Long that may be null, so callers unboxing it to long must check first.
     */
    public Long getProductId() {
        return realmGet$productId();
    }

    public Date getStartDateTime() {
        return realmGet$startDateTime();
    }

    public void setStartDateTime(Date start) {
        realmSet$startDateTime(start);
    }

    /**
     * Field-backed accessors for the proxy interface. On an unmanaged instance, these are what the
     * public getters and setters end up calling.
     */
    @Override
    public int realmGet$frequency() {
        return frequency;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public Date realmGet$nextBillDate() {
        return nextBillDate;
    }

    @Override
    public Date realmGet$nextCycleDate() {
        return nextCycleDate;
    }

    @Override
    public boolean realmGet$preventSwitches() {
        return preventSwitches;
    }

    @Override
    public Long realmGet$productId() {
        return productId;
    }

    @Override
    public int realmGet$quantity() {
        return quantity;
    }

    @Override
    public Date realmGet$startDateTime() {
        return startDateTime;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$frequency(int frequency) {
        this.frequency = frequency;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$nextBillDate(Date nextBillDate) {
        this.nextBillDate = nextBillDate;
    }

    @Override
    public void realmSet$nextCycleDate(Date nextCycleDate) {
        this.nextCycleDate = nextCycleDate;
    }

    @Override
    public void realmSet$preventSwitches(boolean preventSwitches) {
        this.preventSwitches = preventSwitches;
    }

    @Override
    public void realmSet$productId(Long productId) {
        this.productId = productId;
    }

    @Override
    public void realmSet$quantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public void realmSet$startDateTime(Date startDateTime) {
        this.startDateTime = startDateTime;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }
}
