/*
 * Persists a cart tied to a plan: a primary-keyed id, a RealmList of RealmCartItem lines and a
 * planId string. The getters and the constructor pass through the realmGet$/realmSet$ accessors,
 * so a managed proxy reads and writes the stored row rather than the plain fields.
 */
package com.elbevia.app.data.redwood.entity.cart.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_elbevia_app_data_redwood_entity_cart_realm_RealmScheduledCartRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmScheduledCart extends RealmObject implements com_elbevia_app_data_redwood_entity_cart_realm_RealmScheduledCartRealmProxyInterface  {
  /**
   * As the primary key, id must be unique in this table, and Realm rejects a plain insert of a
   * second object with the same id.
   */
  @PrimaryKey private String id;
  private RealmList<RealmCartItem> items;
  /**
   * This is held as a string rather than a Realm link, so nothing here ties it to an existing
   * RealmPlan row.
   */
  private String planId;

  public RealmScheduledCart() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public RealmScheduledCart(String Id, RealmList<RealmCartItem> Items, String PlanId) {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    realmSet$id(Id);
    realmSet$items(Items);
    realmSet$planId(PlanId);
  }

  public String getId() {
    return realmGet$id();
  }

  public RealmList<RealmCartItem> getItems() {
    return realmGet$items();
  }

  public String getPlanId() {
    return realmGet$planId();
  }

  @Override public String realmGet$id() {
    return id;
  }

  @Override public RealmList realmGet$items() {
    return items;
  }

  @Override public String realmGet$planId() {
    return planId;
  }

  public void realmSet$id(String id) {
    this.id = id;
  }

  public void realmSet$items(RealmList items) {
    this.items = items;
  }

  @Override public void realmSet$planId(String planId) {
    this.planId = planId;
  }
}
