/*
 * Persists one line of a plan, made of an id, a product SKU, a quantity and a snoozeUntil string;
 * RealmPlan holds these in its planItems list. The getters and the constructor go through
 * realmGet$/realmSet$, so a managed proxy reads and writes the stored row rather than the plain
 * fields.
 */
package com.elbevia.app.data.redwood.entity.plan.realm;

import io.realm.RealmObject;
import io.realm.com_elbevia_app_data_redwood_entity_plan_realm_RealmPlanItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmPlanItem extends RealmObject
    implements com_elbevia_app_data_redwood_entity_plan_realm_RealmPlanItemRealmProxyInterface {
  private String id;
  private String productSku;
  /**
   * This int has no range check, and it reads 0 on an instance from the no-argument constructor
   * until it is set.
   */
  private int quantity;

  /**
   * This is stored as an unparsed string that may be null, and nothing in this class interprets
   * it.
   */
  private String snoozeUntil;

  public RealmPlanItem() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public RealmPlanItem(String id, String productSku, int quantity, String snoozeUntil) {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    realmSet$id(id);
    realmSet$productSku(productSku);
    realmSet$quantity(quantity);
    realmSet$snoozeUntil(snoozeUntil);
  }

  public String getId() {
    return realmGet$id();
  }

  public String getProductSku() {
    return realmGet$productSku();
  }

  public int getQuantity() {
    return realmGet$quantity();
  }

  public String getSnoozeUntil() {
    return realmGet$snoozeUntil();
  }

  @Override public String realmGet$id() {
    return id;
  }

  @Override public String realmGet$productSku() {
    return productSku;
  }

  @Override public int realmGet$quantity() {
    return quantity;
  }

  @Override public String realmGet$snoozeUntil() {
    return snoozeUntil;
  }

  public void realmSet$id(String id) {
    this.id = id;
  }

  @Override public void realmSet$productSku(String productSku) {
    this.productSku = productSku;
  }

  @Override public void realmSet$quantity(int quantity) {
    this.quantity = quantity;
  }

  @Override public void realmSet$snoozeUntil(String snoozeUntil) {
    this.snoozeUntil = snoozeUntil;
  }
}
