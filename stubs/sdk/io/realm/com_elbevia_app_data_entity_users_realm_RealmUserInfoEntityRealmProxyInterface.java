// Stand-in for the interface that Realm's annotation processor generates (Realm itself is replaced by
// the in-memory store in io.realm) for
//   com.elbevia.app.data.entity.users.realm.RealmUserInfoEntity:
// one realmGet$/realmSet$ pair per stored field, as the model class implements them.
package io.realm;

public interface com_elbevia_app_data_entity_users_realm_RealmUserInfoEntityRealmProxyInterface {
    java.util.Date realmGet$createdAt();
    void realmSet$createdAt(java.util.Date createdAt);
    Float realmGet$credits();
    void realmSet$credits(Float credits);
    String realmGet$email();
    void realmSet$email(String email);
    String realmGet$firstName();
    void realmSet$firstName(String firstName);
    String realmGet$friendBuyUrl();
    void realmSet$friendBuyUrl(String friendBuyUrl);
    String realmGet$lastName();
    void realmSet$lastName(String lastName);
    String realmGet$referralCode();
    void realmSet$referralCode(String referralCode);
    com.elbevia.app.data.entity.users.realm.RealmAddressEntity realmGet$shippingAddress();
    void realmSet$shippingAddress(com.elbevia.app.data.entity.users.realm.RealmAddressEntity shippingAddress);
    String realmGet$status();
    void realmSet$status(String status);
    String realmGet$userId();
    void realmSet$userId(String userId);
    boolean realmGet$usesPlanSystem();
    void realmSet$usesPlanSystem(boolean usesPlanSystem);
    String realmGet$uuid();
    void realmSet$uuid(String uuid);
}
