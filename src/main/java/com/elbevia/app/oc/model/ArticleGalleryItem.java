/*
 * Holds the four text fields of one gallery entry, without accessors.
 */
package com.elbevia.app.oc.model;

public class ArticleGalleryItem {
    String description;
    String url;
    String caption;
    String alt;
}
