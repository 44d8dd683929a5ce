/*
 * Holds a brand's wood styling as a Realm object: a pattern image URL and two colour strings, dark
 * and light. All three are set by the constructor and read through getters, and RealmBrand
 * references one of these.
 */
package com.elbevia.app.data.entity.products.realm;

import io.realm.RealmObject;

public class RealmBrandWood extends RealmObject {

    private String patternImageUrl;

    private String darkColor;

    private String lightColor;

    public RealmBrandWood(String patternImageUrl, String darkColor, String lightColor) {
        this.patternImageUrl = patternImageUrl;
        this.darkColor = darkColor;
        this.lightColor = lightColor;
    }

    public RealmBrandWood() {
    }

    public String getPatternImageUrl() {
        return patternImageUrl;
    }

    public String getDarkColor() {
        return darkColor;
    }

    public String getLightColor() {
        return lightColor;
    }
}
