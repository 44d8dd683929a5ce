/*
 * Stores one cart line (id, sku, quantity and source) as a Realm object; RealmScheduledCart and
 * RealmStandaloneCart each hold a RealmList of these. The getters and the constructor go through
 * the realmGet$/realmSet$ accessors rather than the fields, so that on a managed proxy instance
 * Realm's overrides read and write the stored row.
 */
package com.elbevia.app.data.redwood.entity.cart.realm;

import io.realm.RealmObject;
import io.realm.com_elbevia_app_data_redwood_entity_cart_realm_RealmCartItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmCartItem extends RealmObject implements com_elbevia_app_data_redwood_entity_cart_realm_RealmCartItemRealmProxyInterface {
  private String id;
  private String sku;
  private int quantity;

  private String source;

  public RealmCartItem() {
    // The check lets one constructor serve both plain instances and Realm's proxy subclasses; only
    // a proxy gets its object context injected.
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public RealmCartItem(String id, String sku, int quantity, String source) {
    // The context must be injected before the realmSet$ calls below, since on a proxy those calls
    // write through it.
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    realmSet$id(id);
    realmSet$sku(sku);
    realmSet$quantity(quantity);
    realmSet$source(source);
  }

  public String getId() {
    return realmGet$id();
  }

  public String getSku() {
    return realmGet$sku();
  }

  public int getQuantity() {
    return realmGet$quantity();
  }

  public String getSource() {
    return realmGet$source();
  }

  @Override public String realmGet$id() {
    return id;
  }

  @Override public int realmGet$quantity() {
    return quantity;
  }

  @Override public String realmGet$sku() {
    return sku;
  }

  @Override public String realmGet$source() {
    return source;
  }

  public void realmSet$id(String id) {
    this.id = id;
  }

  @Override public void realmSet$quantity(int quantity) {
    this.quantity = quantity;
  }

  @Override public void realmSet$sku(String sku) {
    this.sku = sku;
  }

  @Override public void realmSet$source(String source) {
    this.source = source;
  }
}
