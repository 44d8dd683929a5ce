/*
 * Holds a section's name and slug, with no accessors.
 */
package com.elbevia.app.oc.model;

public class Section {
    String name;
    String slug;
}
