// Stand-in for the interface that Realm's annotation processor generates (Realm itself is replaced by
// the in-memory store in io.realm) for
//   com.elbevia.app.data.entity.users.realm.RealmSubscriptionEntity:
// one realmGet$/realmSet$ pair per stored field, as the model class implements them.
package io.realm;

public interface com_elbevia_app_data_entity_users_realm_RealmSubscriptionEntityRealmProxyInterface {
    int realmGet$frequency();
    void realmSet$frequency(int frequency);
    String realmGet$id();
    void realmSet$id(String id);
    java.util.Date realmGet$nextBillDate();
    void realmSet$nextBillDate(java.util.Date nextBillDate);
    java.util.Date realmGet$nextCycleDate();
    void realmSet$nextCycleDate(java.util.Date nextCycleDate);
    boolean realmGet$preventSwitches();
    void realmSet$preventSwitches(boolean preventSwitches);
    Long realmGet$productId();
    void realmSet$productId(Long productId);
    int realmGet$quantity();
    void realmSet$quantity(int quantity);
    java.util.Date realmGet$startDateTime();
    void realmSet$startDateTime(java.util.Date startDateTime);
    String realmGet$status();
    void realmSet$status(String status);
}
