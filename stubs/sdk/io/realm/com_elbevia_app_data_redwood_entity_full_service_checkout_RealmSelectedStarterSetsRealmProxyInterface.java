// Stand-in for the interface that Realm's annotation processor generates (Realm itself is replaced by
// the in-memory store in io.realm) for
//   com.elbevia.app.data.redwood.entity.full_service_checkout.RealmSelectedStarterSets:
// one realmGet$/realmSet$ pair per stored field, as the model class implements them.
package io.realm;

public interface com_elbevia_app_data_redwood_entity_full_service_checkout_RealmSelectedStarterSetsRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String id);
    RealmList realmGet$selectedSets();
    void realmSet$selectedSets(RealmList selectedSets);
    String realmGet$shop();
    void realmSet$shop(String shop);
}
