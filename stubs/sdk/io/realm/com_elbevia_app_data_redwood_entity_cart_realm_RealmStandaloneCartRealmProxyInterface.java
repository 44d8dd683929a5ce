// Stand-in for the interface that Realm's annotation processor generates (Realm itself is replaced by
// the in-memory store in io.realm) for
//   com.elbevia.app.data.redwood.entity.cart.realm.RealmStandaloneCart:
// one realmGet$/realmSet$ pair per stored field, as the model class implements them.
package io.realm;

public interface com_elbevia_app_data_redwood_entity_cart_realm_RealmStandaloneCartRealmProxyInterface {
    RealmList realmGet$cartItems();
    void realmSet$cartItems(RealmList cartItems);
    String realmGet$id();
    void realmSet$id(String id);
    String realmGet$shop();
    void realmSet$shop(String shop);
}
