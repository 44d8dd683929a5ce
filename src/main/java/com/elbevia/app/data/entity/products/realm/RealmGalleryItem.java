/*
 * Describes one gallery entry as a Realm object. It holds image, master image and thumbnail
 * strings, a media slug, a type string, accessible text and a linked RealmFocalPoint. Everything
 * is set by the constructor, but the focal point is the only field that also has a setter, so it
 * can be replaced afterwards.
 */
package com.elbevia.app.data.entity.products.realm;

import io.realm.RealmObject;

public class RealmGalleryItem extends RealmObject {

    private String image;

    private String masterImage;

    private String thumbnail;

    private String mediaSlug;

    private String type;

    private String accessibleText;

    private RealmFocalPoint focalPoint;

    public RealmGalleryItem(String image, String masterImage, String thumbnail, String mediaSlug, String type, String accessibleText, RealmFocalPoint focalPoint) {
        this.image = image;
        this.masterImage = masterImage;
        this.thumbnail = thumbnail;
        this.mediaSlug = mediaSlug;
        this.type = type;
        this.accessibleText = accessibleText;
        this.focalPoint = focalPoint;
    }

    public RealmGalleryItem() {
    }

    public String getImage() {
        return image;
    }

    public String getMasterImage() {
        return masterImage;
    }

    public String getMediaSlug() {
        return mediaSlug;
    }

    public String getType() {
        return type;
    }

    public String getAccessibleText() {
        return accessibleText;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public RealmFocalPoint getFocalPoint() {
        return focalPoint;
    }

    /**
     * On a managed object this assignment must run inside a Realm write transaction, otherwise
     * Realm throws. On an unmanaged object it simply replaces the field.
     */
    public void setFocalPoint(RealmFocalPoint focalPoint) {
        this.focalPoint = focalPoint;
    }
}
