/*
 * Stores one box record for Realm: an id and type, several nullable Float money amounts, a
 * tracking URL, a coupon id, three Date stamps, a processing flag and a RealmList of RealmBoxItem
 * entries. Every public getter reads through its realmGet$ accessor, and the full constructor
 * writes through the realmSet$ accessors, so a Realm proxy subclass that overrides those accessors
 * serves the values instead of the plain fields. When the object is such a proxy, both
 * constructors first inject its object context.
 */
package com.elbevia.app.data.entity.boxes.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_elbevia_app_data_entity_boxes_realm_RealmBoxRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class RealmBox extends RealmObject
        implements com_elbevia_app_data_entity_boxes_realm_RealmBoxRealmProxyInterface {
    private String id;
    private String type;
    /**
     * Money amounts are boxed Floats, so each may be null and needs a check before unboxing; none
     * is derived from another in this class.
     */
    private Float shipping;
    private Float discount;
    private Float credits;
    private Float tax;
    private Float total;
    private Float subtotal;
    private String trackingUrl;
    private Float totalWithBalanceApplied;
    private String couponId;
    private Date shippedAt;
    private Date deliveredAt;
    private Date orderedAt;
    /**
     * Holds the box's items; it stays null on an object built with the no-argument constructor
     * until realmSet$items is called.
     */
    private RealmList<RealmBoxItem> items;
    /**
     * Boxed, so null is a third state besides true and false.
     */
    private Boolean processing;

    /**
     * Leaves every field null; Realm requires a public no-argument constructor.
     */
    public RealmBox() {
        // The check is false for a plain RealmBox, so only proxy subclasses get their context
        // injected before use.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Six adjacent Float parameters (shipping through subtotal) mean a swapped argument compiles
     * silently; processing comes last, after items.
     */
    public RealmBox(String id, String type, Float shipping, Float discount, Float credits, Float tax, Float total,
                    Float subtotal, String trackingUrl, Float totalWithBalanceApplied, String couponId,
                    Date shippedAt, Date deliveredAt, Date orderedAt, RealmList<RealmBoxItem> items, Boolean processing) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Values go through realmSet$ rather than direct assignment so that an overriding proxy
        // stores them.
        realmSet$id(id);
        realmSet$type(type);
        realmSet$shipping(shipping);
        realmSet$discount(discount);
        realmSet$credits(credits);
        realmSet$tax(tax);
        realmSet$total(total);
        realmSet$subtotal(subtotal);
        realmSet$trackingUrl(trackingUrl);
        realmSet$totalWithBalanceApplied(totalWithBalanceApplied);
        realmSet$couponId(couponId);
        realmSet$shippedAt(shippedAt);
        realmSet$deliveredAt(deliveredAt);
        realmSet$orderedAt(orderedAt);
        realmSet$items(items);
        realmSet$processing(processing);
    }

    public String getId() {
        return realmGet$id();
    }

    public String getType() {
        return realmGet$type();
    }

    public Float getShipping() {
        return realmGet$shipping();
    }

    public Float getDiscount() {
        return realmGet$discount();
    }

    public Float getCredits() {
        return realmGet$credits();
    }

    public Float getTax() {
        return realmGet$tax();
    }

    public Float getTotal() {
        return realmGet$total();
    }

    public Float getSubtotal() {
        return realmGet$subtotal();
    }

    public String getTrackingUrl() {
        return realmGet$trackingUrl();
    }

    public Float getTotalWithBalanceApplied() {
        return realmGet$totalWithBalanceApplied();
    }

    public String getCouponId() {
        return realmGet$couponId();
    }

    public Date getShippedAt() {
        return realmGet$shippedAt();
    }

    public Date getOrderedAt() {
        return realmGet$orderedAt();
    }

    public RealmList<RealmBoxItem> getItems() {
        return realmGet$items();
    }

    public Boolean getProcessing() {
        return realmGet$processing();
    }

    public Date getDeliveredAt() {
        return realmGet$deliveredAt();
    }

    /**
     * The realmGet$ and realmSet$ pairs below are the proxy interface's accessors; on a plain
     * object they simply read and write the fields.
     */
    @Override
    public String realmGet$couponId() {
        return couponId;
    }

    @Override
    public Float realmGet$credits() {
        return credits;
    }

    @Override
    public Date realmGet$deliveredAt() {
        return deliveredAt;
    }

    @Override
    public Float realmGet$discount() {
        return discount;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    /**
     * Declared with a raw RealmList, so getItems hands it back as RealmList<RealmBoxItem> through
     * an unchecked conversion.
     */
    @Override
    public RealmList realmGet$items() {
        return items;
    }

    @Override
    public Date realmGet$orderedAt() {
        return orderedAt;
    }

    @Override
    public Boolean realmGet$processing() {
        return processing;
    }

    @Override
    public Date realmGet$shippedAt() {
        return shippedAt;
    }

    @Override
    public Float realmGet$shipping() {
        return shipping;
    }

    @Override
    public Float realmGet$subtotal() {
        return subtotal;
    }

    @Override
    public Float realmGet$tax() {
        return tax;
    }

    @Override
    public Float realmGet$total() {
        return total;
    }

    @Override
    public Float realmGet$totalWithBalanceApplied() {
        return totalWithBalanceApplied;
    }

    @Override
    public String realmGet$trackingUrl() {
        return trackingUrl;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$couponId(String couponId) {
        this.couponId = couponId;
    }

    @Override
    public void realmSet$credits(Float credits) {
        this.credits = credits;
    }

    @Override
    public void realmSet$deliveredAt(Date deliveredAt) {
        this.deliveredAt = deliveredAt;
    }

    @Override
    public void realmSet$discount(Float discount) {
        this.discount = discount;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    /**
     * Takes a raw RealmList; on a plain object getItems later returns this same reference.
     */
    public void realmSet$items(RealmList items) {
        this.items = items;
    }

    @Override
    public void realmSet$orderedAt(Date orderedAt) {
        this.orderedAt = orderedAt;
    }

    @Override
    public void realmSet$processing(Boolean processing) {
        this.processing = processing;
    }

    @Override
    public void realmSet$shippedAt(Date shippedAt) {
        this.shippedAt = shippedAt;
    }

    @Override
    public void realmSet$shipping(Float shipping) {
        this.shipping = shipping;
    }

    @Override
    public void realmSet$subtotal(Float subtotal) {
        this.subtotal = subtotal;
    }

    @Override
    public void realmSet$tax(Float tax) {
        this.tax = tax;
    }

    @Override
    public void realmSet$total(Float total) {
        this.total = total;
    }

    /**
     * Stored independently of total; nothing here recomputes either when credits or discount
     * change.
     */
    @Override
    public void realmSet$totalWithBalanceApplied(Float totalWithBalanceApplied) {
        this.totalWithBalanceApplied = totalWithBalanceApplied;
    }

    @Override
    public void realmSet$trackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    /**
     * type is a free-form String; no set of allowed values is checked here.
     */
    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
