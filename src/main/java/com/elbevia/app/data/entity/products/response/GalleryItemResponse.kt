/*
 * Describes one gallery media item, where every field may be null and the focal point is read from
 * the key master_image_focal_point.
 */
package com.elbevia.app.data.entity.products.response

import com.elbevia.app.data.entity.products.FocalPoint
import com.google.gson.annotations.SerializedName

class GalleryItemResponse(
    var id: String?,
    var mediaSlug: String?,
    var mediaType: String?,
    var accessibleText: String?,
    @SerializedName(value = "master_image_focal_point")
    var focalPoint: FocalPoint?
)
