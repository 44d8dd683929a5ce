// Stand-in for the interface that Realm's annotation processor generates (Realm itself is replaced by
// the in-memory store in io.realm) for
//   com.elbevia.app.data.entity.boxes.realm.RealmBox:
// one realmGet$/realmSet$ pair per stored field, as the model class implements them.
package io.realm;

public interface com_elbevia_app_data_entity_boxes_realm_RealmBoxRealmProxyInterface {
    String realmGet$couponId();
    void realmSet$couponId(String couponId);
    Float realmGet$credits();
    void realmSet$credits(Float credits);
    java.util.Date realmGet$deliveredAt();
    void realmSet$deliveredAt(java.util.Date deliveredAt);
    Float realmGet$discount();
    void realmSet$discount(Float discount);
    String realmGet$id();
    void realmSet$id(String id);
    RealmList realmGet$items();
    void realmSet$items(RealmList items);
    java.util.Date realmGet$orderedAt();
    void realmSet$orderedAt(java.util.Date orderedAt);
    Boolean realmGet$processing();
    void realmSet$processing(Boolean processing);
    java.util.Date realmGet$shippedAt();
    void realmSet$shippedAt(java.util.Date shippedAt);
    Float realmGet$shipping();
    void realmSet$shipping(Float shipping);
    Float realmGet$subtotal();
    void realmSet$subtotal(Float subtotal);
    Float realmGet$tax();
    void realmSet$tax(Float tax);
    Float realmGet$total();
    void realmSet$total(Float total);
    Float realmGet$totalWithBalanceApplied();
    void realmSet$totalWithBalanceApplied(Float totalWithBalanceApplied);
    String realmGet$trackingUrl();
    void realmSet$trackingUrl(String trackingUrl);
    String realmGet$type();
    void realmSet$type(String type);
}
