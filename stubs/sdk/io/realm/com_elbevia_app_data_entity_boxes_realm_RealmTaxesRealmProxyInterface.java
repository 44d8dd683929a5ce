// Stand-in for the interface that Realm's annotation processor generates (Realm itself is replaced by
// the in-memory store in io.realm) for
//   com.elbevia.app.data.entity.boxes.realm.RealmTaxes:
// one realmGet$/realmSet$ pair per stored field, as the model class implements them.
package io.realm;

public interface com_elbevia_app_data_entity_boxes_realm_RealmTaxesRealmProxyInterface {
    Float realmGet$hstGstTax();
    void realmSet$hstGstTax(Float hstGstTax);
    String realmGet$id();
    void realmSet$id(String id);
    Float realmGet$pstTax();
    void realmSet$pstTax(Float pstTax);
    Float realmGet$tax();
    void realmSet$tax(Float tax);
}
