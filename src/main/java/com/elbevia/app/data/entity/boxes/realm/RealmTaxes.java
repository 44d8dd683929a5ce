/*
 * Stores a set of tax figures for Realm under a String id: three nullable Float amounts, tax,
 * pstTax and hstGstTax, with no relation enforced among them. Getters read through realmGet$
 * accessors, and the four-argument constructor writes through realmSet$ accessors after injecting
 * a proxy's object context, so a Realm proxy subclass overriding those accessors supplies the
 * stored values.
 */
package com.elbevia.app.data.entity.boxes.realm;

import io.realm.RealmObject;
import io.realm.com_elbevia_app_data_entity_boxes_realm_RealmTaxesRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmTaxes extends RealmObject
        implements com_elbevia_app_data_entity_boxes_realm_RealmTaxesRealmProxyInterface {
    private String id;
    private Float tax;
    private Float pstTax;
    private Float hstGstTax;

    /**
     * Leaves id and all three amounts null until they are set.
     */
    public RealmTaxes() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The last three arguments are all Float, so swapping them compiles without complaint; the
     * order is tax, pstTax, hstGstTax.
     */
    public RealmTaxes(String id, Float tax, Float pstTax, Float hstGstTax) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$tax(tax);
        realmSet$pstTax(pstTax);
        realmSet$hstGstTax(hstGstTax);
    }

    public String getId() {
        return realmGet$id();
    }

    public Float getTax() {
        return realmGet$tax();
    }

    public Float getPstTax() {
        return realmGet$pstTax();
    }

    public Float getHstGstTax() {
        return realmGet$hstGstTax();
    }

    @Override
    public Float realmGet$hstGstTax() {
        return hstGstTax;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public Float realmGet$pstTax() {
        return pstTax;
    }

    @Override
    public Float realmGet$tax() {
        return tax;
    }

    @Override
    public void realmSet$hstGstTax(Float hstGstTax) {
        this.hstGstTax = hstGstTax;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$pstTax(Float pstTax) {
        this.pstTax = pstTax;
    }

    @Override
    public void realmSet$tax(Float tax) {
        this.tax = tax;
    }
}
