/*
 * Persists a cart not tied to a plan, made of a primary-keyed id, a shop string and a RealmList of
 * RealmCartItem lines. Like the other Realm entities, its getters and constructor route through
 * realmGet$/realmSet$, so managed proxies reach the stored data.
 */
package com.elbevia.app.data.redwood.entity.cart.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_elbevia_app_data_redwood_entity_cart_realm_RealmStandaloneCartRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmStandaloneCart extends RealmObject implements com_elbevia_app_data_redwood_entity_cart_realm_RealmStandaloneCartRealmProxyInterface {
  @PrimaryKey private String id;

  /**
   * The shop is readable only through realmGet$shop, because no plain getter exposes it.
   */
  private String shop;
  private RealmList<RealmCartItem> cartItems;

  public RealmStandaloneCart() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  /**
   * Arguments come in id, items, shop order, which differs from the field order, so a caller
   * passing shop second would not compile only because the types differ.
   */
  public RealmStandaloneCart(String Id, RealmList<RealmCartItem> CartItems, String Shop) {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    realmSet$id(Id);
    realmSet$cartItems(CartItems);
    realmSet$shop(Shop);
  }

  public String getId() {
    return realmGet$id();
  }

  public RealmList<RealmCartItem> getCartItems() {
    return realmGet$cartItems();
  }

  @Override public RealmList realmGet$cartItems() {
    return cartItems;
  }

  @Override public String realmGet$id() {
    return id;
  }

  @Override public String realmGet$shop() {
    return shop;
  }

  public void realmSet$cartItems(RealmList cartItems) {
    this.cartItems = cartItems;
  }

  public void realmSet$id(String id) {
    this.id = id;
  }

  @Override public void realmSet$shop(String shop) {
    this.shop = shop;
  }
}
