// Stand-in for the interface that Realm's annotation processor generates (Realm itself is replaced by
// the in-memory store in io.realm) for
//   com.elbevia.app.data.redwood.entity.plan.realm.RealmPlanItem:
// one realmGet$/realmSet$ pair per stored field, as the model class implements them.
package io.realm;

public interface com_elbevia_app_data_redwood_entity_plan_realm_RealmPlanItemRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String id);
    String realmGet$productSku();
    void realmSet$productSku(String productSku);
    int realmGet$quantity();
    void realmSet$quantity(int quantity);
    String realmGet$snoozeUntil();
    void realmSet$snoozeUntil(String snoozeUntil);
}
