/*
 * Persists one plan row with a primary-keyed id, a billsAt string, a frequency in months, a
 * shipping address id, a state, a scheduledCart string, a creation string and a RealmList of
 * RealmPlanItem lines. Getters read through realmGet$ and the constructor writes through
 * realmSet$, so on a managed proxy both go to the stored row instead of the fields. No method here
 * checks or derives a value; each accessor returns or stores exactly what it is given.
 */
package com.elbevia.app.data.redwood.entity.plan.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_elbevia_app_data_redwood_entity_plan_realm_RealmPlanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmPlan extends RealmObject implements com_elbevia_app_data_redwood_entity_plan_realm_RealmPlanRealmProxyInterface  {
  @PrimaryKey private String id;

  /**
   * This is kept as a raw string, and nothing in this class parses or compares it, so its format
   * is set by whoever writes it.
   */
  private String billsAt;
  /**
   * This is a plain int with no range check, and an object built by the no-argument constructor
   * reads 0 until it is set.
   */
  private int frequencyInMonths;

  private String shippingAddressId;
  private String state;
  /**
   * This is a string, not a link to RealmScheduledCart, so Realm does not keep it in step with any
   * cart row; RealmScheduledCart likewise stores its planId as a string.
   */
  private String scheduledCart;

  /**
   * These are linked Realm objects, so when a plan is copied into a Realm the RealmPlanItem
   * objects in this list are copied with it.
   */
  private RealmList<RealmPlanItem> planItems;
  private String createdAt;

  public RealmPlan() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  /**
   * Five of the eight parameters are Strings, so arguments passed in the wrong order still
   * compile; each one is assigned to the field of the same position in the list.
   */
  public RealmPlan(String id,
      String billsAt,
      int frequencyInMonths,
      String shippingAddressId,
      String state,
      String scheduledCart,
      RealmList<RealmPlanItem> planItems,
      String createdAt) {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    realmSet$id(id);
    realmSet$billsAt(billsAt);
    realmSet$frequencyInMonths(frequencyInMonths);
    realmSet$shippingAddressId(shippingAddressId);
    realmSet$state(state);
    realmSet$scheduledCart(scheduledCart);
    realmSet$planItems(planItems);
    realmSet$createdAt(createdAt);
  }

  public String getId() {
    return realmGet$id();
  }

  public String getBillsAt() {
    return realmGet$billsAt();
  }

  public int getFrequencyInMonths() {
    return realmGet$frequencyInMonths();
  }

  public String getShippingAddressId() {
    return realmGet$shippingAddressId();
  }

  public String getState() {
    return realmGet$state();
  }

  public String getScheduledCart() {
    return realmGet$scheduledCart();
  }

  public RealmList<RealmPlanItem> getPlanItems() {
    return realmGet$planItems();
  }

  public String getCreatedAt() {
    return realmGet$createdAt();
  }

  @Override public String realmGet$billsAt() {
    return billsAt;
  }

  @Override public String realmGet$createdAt() {
    return createdAt;
  }

  @Override public int realmGet$frequencyInMonths() {
    return frequencyInMonths;
  }

  @Override public String realmGet$id() {
    return id;
  }

  @Override public RealmList realmGet$planItems() {
    return planItems;
  }

  @Override public String realmGet$scheduledCart() {
    return scheduledCart;
  }

  @Override public String realmGet$shippingAddressId() {
    return shippingAddressId;
  }

  @Override public String realmGet$state() {
    return state;
  }

  @Override public void realmSet$billsAt(String billsAt) {
    this.billsAt = billsAt;
  }

  @Override public void realmSet$createdAt(String createdAt) {
    this.createdAt = createdAt;
  }

  @Override public void realmSet$frequencyInMonths(int frequencyInMonths) {
    this.frequencyInMonths = frequencyInMonths;
  }

  public void realmSet$id(String id) {
    this.id = id;
  }

  public void realmSet$planItems(RealmList planItems) {
    this.planItems = planItems;
  }

  @Override public void realmSet$scheduledCart(String scheduledCart) {
    this.scheduledCart = scheduledCart;
  }

  @Override public void realmSet$shippingAddressId(String shippingAddressId) {
    this.shippingAddressId = shippingAddressId;
  }

  @Override public void realmSet$state(String state) {
    this.state = state;
  }
}
