/*
 * Persists, under a primary-keyed id, a list of selected starter-set strings together with a shop
 * string. Only the list has a public getter, and id and shop are reached through the realmGet$
 * accessors, which a managed proxy overrides to read the stored row.
 */
package com.elbevia.app.data.redwood.entity.full_service_checkout;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_elbevia_app_data_redwood_entity_full_service_checkout_RealmSelectedStarterSetsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmSelectedStarterSets extends RealmObject
    implements com_elbevia_app_data_redwood_entity_full_service_checkout_RealmSelectedStarterSetsRealmProxyInterface {
  @PrimaryKey private String id;

  /**
   * A RealmList of String holds plain values rather than links to other Realm objects, so its
   * entries are stored as part of this object.
   */
  private RealmList<String> selectedSets;

  private String shop;

  public RealmSelectedStarterSets() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  /**
   * This sets all three fields at once; on a plain instance they stay unmanaged until the object
   * is copied into a Realm.
   */
  public RealmSelectedStarterSets(String id, RealmList<String> selectedSets, String shop) {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    realmSet$id(id);
    realmSet$selectedSets(selectedSets);
    realmSet$shop(shop);
  }

  public RealmList<String> getSelectedSets() {
    return realmGet$selectedSets();
  }

  @Override public String realmGet$id() {
    return id;
  }

  @Override public RealmList realmGet$selectedSets() {
    return selectedSets;
  }

  @Override public String realmGet$shop() {
    return shop;
  }

  public void realmSet$id(String id) {
    this.id = id;
  }

  @Override public void realmSet$selectedSets(RealmList selectedSets) {
    this.selectedSets = selectedSets;
  }

  @Override public void realmSet$shop(String shop) {
    this.shop = shop;
  }
}
