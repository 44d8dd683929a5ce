/*
 * Holds one line of a box for Realm: an id, a RealmProduct, an int quantity and a nullable
 * addedFromBoxManager flag, with getters and the full constructor going through overridable
 * realmGet$ and realmSet$ accessors. equals and hashCode both key on id alone, so items compare
 * equal to each other, and to a BoxItemEntity, whenever their ids match.
 */
package com.elbevia.app.data.entity.boxes.realm;

import com.elbevia.app.data.entity.boxes.BoxItemEntity;
import com.elbevia.app.data.entity.products.realm.RealmProduct;

import io.realm.RealmObject;
import io.realm.com_elbevia_app_data_entity_boxes_realm_RealmBoxItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmBoxItem extends RealmObject
        implements com_elbevia_app_data_entity_boxes_realm_RealmBoxItemRealmProxyInterface {
    private String id;
    private RealmProduct product;
    /**
     * Primitive int, so an unset quantity reads as 0 rather than null.
     */
    private int quantity;
    private Boolean addedFromBoxManager;

    public RealmBoxItem(String id, RealmProduct product, int quantity, Boolean addedFromBoxManager) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$product(product);
        realmSet$quantity(quantity);
        realmSet$addedFromBoxManager(addedFromBoxManager);
    }

    public RealmBoxItem() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Equality is by id alone against any BoxItemEntity or RealmBoxItem. Product, quantity and the flag are not
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (o == this) {
            return true;
        }

        // A RealmBoxItem with a null id is unequal to every other object, yet still equal to
        // itself through the identity check above. Example: two items with id "a" and quantities 1
        // and 3 compare equal.
        if (o instanceof RealmBoxItem) {
            return realmGet$id() != null && realmGet$id().equals(((RealmBoxItem) o).getId());
        }

        if (!(o instanceof BoxItemEntity)) {
            return false;
        }

        // Compares the entity's id against this one, so a null id here with a non-null entity id
        // gives false.
        return ((BoxItemEntity) o).getId().equals(realmGet$id());
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0; equal RealmBoxItems share a hash because both sides hash the same
        // id string.
        return realmGet$id() != null ? realmGet$id().hashCode() : 0;
    }

    public String getId() {
        return realmGet$id();
    }

    public RealmProduct getProduct() {
        return realmGet$product();
    }

    public int getQuantity() {
        return realmGet$quantity();
    }

    public Boolean getAddedFromBoxManager() {
        return realmGet$addedFromBoxManager();
    }

    @Override
    public Boolean realmGet$addedFromBoxManager() {
        return addedFromBoxManager;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public RealmProduct realmGet$product() {
        return product;
    }

    @Override
    public int realmGet$quantity() {
        return quantity;
    }

    @Override
    public void realmSet$addedFromBoxManager(Boolean addedFromBoxManager) {
        this.addedFromBoxManager = addedFromBoxManager;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$product(RealmProduct product) {
        this.product = product;
    }

    @Override
    public void realmSet$quantity(int quantity) {
        this.quantity = quantity;
    }
}
