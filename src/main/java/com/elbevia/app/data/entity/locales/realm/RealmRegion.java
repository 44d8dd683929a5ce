/*
 * Stores one region as a Realm object with an abbreviation and a name, both set by the constructor
 * and exposed read-only; RealmLocale links to these through its regions list.
 */
package com.elbevia.app.data.entity.locales.realm;

import io.realm.RealmObject;

public class RealmRegion extends RealmObject {

    private String abbreviation;
    private String name;

    public RealmRegion(String abbreviation, String name) {
        this.abbreviation = abbreviation;
        this.name = name;
    }

    public RealmRegion() {
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getName() {
        return name;
    }
}
