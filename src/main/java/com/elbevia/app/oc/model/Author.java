/*
 * Holds an author's four fields, of which only the name has a getter.
 */
package com.elbevia.app.oc.model;

public class Author {

    private String slug;
    private String name;
    private String id;
    private String initials;

    public String getName() {
        return name;
    }
}
