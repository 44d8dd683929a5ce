// Stand-in for the interface that Realm's annotation processor generates (Realm itself is replaced by
// the in-memory store in io.realm) for
//   com.elbevia.app.data.redwood.entity.cart.realm.RealmScheduledCart:
// one realmGet$/realmSet$ pair per stored field, as the model class implements them.
package io.realm;

public interface com_elbevia_app_data_redwood_entity_cart_realm_RealmScheduledCartRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String id);
    RealmList realmGet$items();
    void realmSet$items(RealmList items);
    String realmGet$planId();
    void realmSet$planId(String planId);
}
