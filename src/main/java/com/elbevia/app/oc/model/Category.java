/*
 * Lists the Original Content categories, each with the name used in links and a list of suggested
 * tag ids in the form TagUtil uses, e.g. STYLE suggests "293", "296" and "323". ALL has an empty
 * name and no suggestions.
 */
package com.elbevia.app.oc.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Enum for Original Content categories
 */
public enum Category {

    ALL("", Collections.emptyList()),
    GROOMING("grooming", Arrays.asList(
            "301", "292", "293", "296", "323", "297"
    )),
    HEALTH("health", Arrays.asList(
            "301", "283", "305", "292", "293", "300"
    )),
    STYLE("style", Arrays.asList(
            "293", "296", "323"
    )),
    WORK("work", Arrays.asList(
            "295", "286", "330"
    )),
    FEATURE("features", Arrays.asList(
            "283", "287", "282", "296", "330", "300"
    )),
    TIMEWASTERS("timewasters", Arrays.asList(
            "314", "310", "287", "282", "321", "300"
    ));

    private String categoryName;
    private List<String> suggestedTags;

    Category(String categoryName, List<String> suggestedTags) {
        this.categoryName = categoryName;
        this.suggestedTags = suggestedTags;
    }

    /**
     * Returns a new array holding every category except ALL, so deep-link matching never compares
     * against the empty name, and callers may change the array freely.
     */
    public static Category[] get() {
        return new Category[] {
                GROOMING,
                HEALTH,
                STYLE,
                WORK,
                FEATURE,
                TIMEWASTERS
        };
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<String> getSuggestedTags() {
        return suggestedTags;
    }
}
