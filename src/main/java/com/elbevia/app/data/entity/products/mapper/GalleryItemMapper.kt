/*
 * Builds GalleryItem models from two content sources and moves them to and from Realm storage.
 * Image and thumbnail URIs come from Utils, keyed by an asset name made of id and media type, and
 * the media type also selects the item type. The Realm form keeps URIs, master image URL and type
 * as strings, which the reverse mapping parses back.
 */
package com.elbevia.app.data.entity.products.mapper

import android.net.Uri

import com.elbevia.app.data.entity.products.GalleryItem
import com.elbevia.app.data.entity.products.GalleryItemType
import com.elbevia.app.data.entity.products.realm.RealmGalleryItem
import com.elbevia.app.data.entity.products.response.GalleryItemResponse
import com.elbevia.app.data.entity.products.response.contentful.ContentfulMediaDetail
import com.elbevia.app.data.entity.products.response.contentful.ContentfulMediaFile
import com.elbevia.app.data.entity.products.response.contentful.ContentfulMediaObject
import com.elbevia.app.utils.Utils

object GalleryItemMapper {

    fun map(galleryItem: GalleryItemResponse): GalleryItem {
        // For id "a1" and mediaType "jpg" the asset name is "a1.jpg"; a null mediaType is written
        // as the text "null".
        val mediaAsset = "${galleryItem.id}.${galleryItem.mediaType}"
        return GalleryItem(
            Utils.getGalleryImageUri(mediaAsset),
            null,
            Utils.getGalleryImageThumbnailsUri(mediaAsset),
            galleryItem.mediaSlug ?: "",
            getGalleryItemType(galleryItem.mediaType),
            galleryItem.accessibleText ?: "",
            galleryItem.focalPoint
        )
    }

    fun map(contentfulMediaObject: ContentfulMediaObject): GalleryItem {
        val mediaAsset = "${contentfulMediaObject.id}.${contentfulMediaObject.mediaType}"
        // The master image falls back to the detail image when masterImage reports itself empty.
        val master: ContentfulMediaDetail = if (contentfulMediaObject.masterImage.isEmpty())
            contentfulMediaObject.detail
        else
            contentfulMediaObject.masterImage
        return GalleryItem(
            Utils.getGalleryImageUri(mediaAsset),
            master,
            Utils.getGalleryImageThumbnailsUri(mediaAsset),
            contentfulMediaObject.mediaSlug,
            getGalleryItemType(contentfulMediaObject.mediaType),
            contentfulMediaObject.accessibleText,
            contentfulMediaObject.focalPoint
        )
    }

    fun map(galleryItem: GalleryItem): RealmGalleryItem {
        return RealmGalleryItem(
            galleryItem.s3ImageUri.toString(),
            galleryItem.masterImage?.file?.url,
            galleryItem.thumbnailsImage.toString(),
            galleryItem.mediaSlug,
            galleryItem.type.toString(),
            galleryItem.accessibleText,
            FocalPointMapper.map(galleryItem.focalPoint)
        )
    }

    /**
     * GalleryItemType.valueOf throws IllegalArgumentException if the stored type is not a constant
     * name. The master image is always rebuilt as a non-null detail, even when the stored URL is
     * null.
     */
    fun map(galleryItem: RealmGalleryItem): GalleryItem {
        return GalleryItem(
            Uri.parse(galleryItem.image),
            ContentfulMediaDetail(file = ContentfulMediaFile(galleryItem.masterImage)),
            Uri.parse(galleryItem.thumbnail),
            galleryItem.mediaSlug,
            GalleryItemType.valueOf(galleryItem.type),
            galleryItem.accessibleText,
            FocalPointMapper.map(galleryItem.focalPoint)
        )
    }

    /**
     * Only "youtube" and "jpg" are recognised; "png", null or any other value gives UNKNOWN.
     */
    private fun getGalleryItemType(mediaType: String?): GalleryItemType {
        return when (mediaType) {
            "youtube" -> GalleryItemType.VIDEO
            "jpg" -> GalleryItemType.IMAGE
            else -> GalleryItemType.UNKNOWN
        }
    }
}
