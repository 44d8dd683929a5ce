// Stand-in for the interface that Realm's annotation processor generates (Realm itself is replaced by
// the in-memory store in io.realm) for
//   com.elbevia.app.data.entity.boxes.realm.RealmBoxItem:
// one realmGet$/realmSet$ pair per stored field, as the model class implements them.
package io.realm;

public interface com_elbevia_app_data_entity_boxes_realm_RealmBoxItemRealmProxyInterface {
    Boolean realmGet$addedFromBoxManager();
    void realmSet$addedFromBoxManager(Boolean addedFromBoxManager);
    String realmGet$id();
    void realmSet$id(String id);
    com.elbevia.app.data.entity.products.realm.RealmProduct realmGet$product();
    void realmSet$product(com.elbevia.app.data.entity.products.realm.RealmProduct product);
    int realmGet$quantity();
    void realmSet$quantity(int quantity);
}
