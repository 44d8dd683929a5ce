// Stand-in for the interface that Realm's annotation processor generates (Realm itself is replaced by
// the in-memory store in io.realm) for
//   com.elbevia.app.data.redwood.entity.cart.realm.RealmCartItem:
// one realmGet$/realmSet$ pair per stored field, as the model class implements them.
package io.realm;

public interface com_elbevia_app_data_redwood_entity_cart_realm_RealmCartItemRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String id);
    int realmGet$quantity();
    void realmSet$quantity(int quantity);
    String realmGet$sku();
    void realmSet$sku(String sku);
    String realmGet$source();
    void realmSet$source(String source);
}
