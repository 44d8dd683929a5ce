// Stand-in for the interface that Realm's annotation processor generates (Realm itself is replaced by
// the in-memory store in io.realm) for
//   com.elbevia.app.data.redwood.entity.plan.realm.RealmPlan:
// one realmGet$/realmSet$ pair per stored field, as the model class implements them.
package io.realm;

public interface com_elbevia_app_data_redwood_entity_plan_realm_RealmPlanRealmProxyInterface {
    String realmGet$billsAt();
    void realmSet$billsAt(String billsAt);
    String realmGet$createdAt();
    void realmSet$createdAt(String createdAt);
    int realmGet$frequencyInMonths();
    void realmSet$frequencyInMonths(int frequencyInMonths);
    String realmGet$id();
    void realmSet$id(String id);
    RealmList realmGet$planItems();
    void realmSet$planItems(RealmList planItems);
    String realmGet$scheduledCart();
    void realmSet$scheduledCart(String scheduledCart);
    String realmGet$shippingAddressId();
    void realmSet$shippingAddressId(String shippingAddressId);
    String realmGet$state();
    void realmSet$state(String state);
}
