/*
 * Gson target for a media entry whose string and image fields read back as empty values rather
 * than null.
 */
package com.elbevia.app.data.entity.products.response.contentful

import com.elbevia.app.data.entity.products.FocalPoint
import com.google.gson.annotations.SerializedName

class ContentfulMediaObject {

    /**
     * Gson fills fields by reflection and can store null despite the non-null type, so this getter
     * returns an empty string instead.
     */
    var name: String = ""
        get() = field ?: ""

    var title: String = ""
        get() = field ?: ""

    var description: String = ""
        get() = field ?: ""

    var accessibleText: String = ""
        get() = field ?: ""

    var id: String = ""
        get() = field ?: ""

    var mediaSlug: String = ""
        get() = field ?: ""

    var mediaType: String = ""
        get() = field ?: ""

    /**
     * Accepts the image under any of three JSON keys and serializes it back under "image".
     */
    @SerializedName(value = "image", alternate = ["detail", "image_mobile"])
    var detail: ContentfulMediaDetail = ContentfulMediaDetail()
        get() = field ?: ContentfulMediaDetail()

    var masterImage: ContentfulMediaDetail = ContentfulMediaDetail()
        get() = field ?: ContentfulMediaDetail()

    @SerializedName("master_image_focal_point")
    var focalPoint: FocalPoint? = null

}
