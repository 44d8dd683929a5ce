/*
 * Persists a locale as a Realm object holding an integer id, an ISO code string and a to-many list
 * of RealmRegion children. All three are set by the constructor and read back through getters.
 */
package com.elbevia.app.data.entity.locales.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmLocale extends RealmObject {

    private int id;

    private String isoCode;

    private RealmList<RealmRegion> regions;

    public RealmLocale(int id, String isoCode, RealmList<RealmRegion> regions) {
        this.id = id;
        this.isoCode = isoCode;
        this.regions = regions;
    }

    /**
     * Realm needs a public no-argument constructor to create instances when loading. This one
     * leaves id at 0 and the other fields null.
     */
    public RealmLocale() {
    }

    public int getId() {
        return id;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public RealmList<RealmRegion> getRegions() {
        return regions;
    }
}
