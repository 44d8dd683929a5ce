/*
 * Stores a price, a shipping amount and a list of RealmSpec entries as a Realm object, all fixed
 * by the constructor. Price and shipping are boxed Float, so either may be null and must be
 * checked before arithmetic.
 */
package com.elbevia.app.data.entity.products.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmDollarRazor extends RealmObject {

    private Float price;

    private Float shipping;

    private RealmList<RealmSpec> specs;

    public RealmDollarRazor(Float price, Float shipping, RealmList<RealmSpec> specs) {
        this.price = price;
        this.shipping = shipping;
        this.specs = specs;
    }

    public RealmDollarRazor() {
    }

    public Float getPrice() {
        return price;
    }

    public Float getShipping() {
        return shipping;
    }

    public RealmList<RealmSpec> getSpecs() {
        return specs;
    }
}
