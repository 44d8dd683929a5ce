/*
 * Article tag holding a name, id and slug, whose identity is defined by the id alone.
 */
package com.elbevia.app.oc.model;

/**
 * An article topic. Tags are equal when their ids are equal.
 */
public class Tag {
    String name;
    String id;
    String slug;

    public Tag(String name, String id, String slug) {
        this.name = name;
        this.id = id;
        this.slug = slug;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getSlug() {
        return slug;
    }

    /**
     * Name and slug are ignored: two tags with the same id are equal, and hashCode gives 0 when
     * the id is null.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Tag && id != null && id.equals(((Tag) o).id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
