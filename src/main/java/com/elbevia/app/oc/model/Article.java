/*
 * Holds one Original Content post as plain fields with read-only getters and no setters, so the
 * fields can be set only from within this package or by reflection. Getters return the stored
 * references directly, so the lists and dates handed out are the object's own.
 */
package com.elbevia.app.oc.model;

import android.net.Uri;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class Article {

    String id;
    /**
     * fullUrl and url are kept separately, one as a Uri and one as a String, and neither is
     * derived from the other here.
     */
    Uri fullUrl;
    String content;
    String title;
    String subheadline;
    String excerpt;
    String metaDescription;
    String socialHeadline;
    String seoHeadline;
    Date published;
    Date modified;
    String url;
    FeaturedImage featuredImage;
    /**
     * Stored as a Boolean, so it can be null as well as true or false, and callers that unbox it
     * must check for null.
     */
    Boolean galleryPresent;
    List<ArticleGalleryItem> gallery;
    Author author;
    Section primarySection;
    List<Section> sections;
    List<Tag> tags;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Author getAuthor() {
        return author;
    }

    public FeaturedImage getFeaturedImage() {
        return featuredImage;
    }

    public Boolean getGalleryPresent() {
        return galleryPresent;
    }

    public List<ArticleGalleryItem> getGallery() {
        return gallery;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public Uri getFullUrl() {
        return fullUrl;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getSubheadline() {
        return subheadline;
    }

    public String getMetaDescription() {
        return metaDescription;
    }

    public Section getPrimarySection() {
        return primarySection;
    }

    public List<Section> getSections() {
        return sections;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public String getSocialHeadline() {
        return socialHeadline;
    }

    public String getSeoHeadline() {
        return seoHeadline;
    }

    public Date getPublished() {
        return published;
    }

    public Date getModified() {
        return modified;
    }

    @Override
    public String toString() {
        // A post with no tag list prints "null" for its tags.
        List<Tag> tags = getTags();
        // A null title also prints as null. The tags go through Arrays.toString, which uses each
        // Tag's toString, e.g. "[a, b]".
        return "Article: " + getTitle() + " tags " + (tags == null ? "null" : Arrays.toString(tags.toArray()));
    }
}
