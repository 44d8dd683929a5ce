/*
 * Persists a filter as a Realm object with a string id, a title, an integer position, icon and
 * mark strings, a deep-link string and a list of RealmSpec entries. All are set by the constructor
 * and read through getters, and RealmBrand holds these in its filters list.
 */
package com.elbevia.app.data.entity.products.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

public class RealmFilter extends RealmObject {

    private String id;

    private String title;

    /**
     * Primitive int, so an object built with the no-argument constructor reads a position of 0
     * rather than null.
     */
    private int position;

    private String defaultIcon;

    private String selectedIcon;

    private String selectionMark;

    private String deepLink;

    private RealmList<RealmSpec> products;

    public RealmFilter() {
    }

    public RealmFilter(String id, String title, int position, String defaultIcon, String selectedIcon, String selectionMark, String deepLink, RealmList<RealmSpec> products) {
        this.id = id;
        this.title = title;
        this.position = position;
        this.defaultIcon = defaultIcon;
        this.selectedIcon = selectedIcon;
        this.selectionMark = selectionMark;
        this.deepLink = deepLink;
        this.products = products;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    public String getDefaultIcon() {
        return defaultIcon;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }

    public String getSelectionMark() {
        return selectionMark;
    }

    public String getDeepLink() {
        return deepLink;
    }

    /**
     * Returns the stored RealmList typed as the plain List interface, so callers lose
     * RealmList-specific methods unless they cast. The elements are RealmSpec entries.
     */
    public List<RealmSpec> getProducts() {
        return products;
    }
}
