/*
 * Describes one gallery media entry, with its image URIs, an optional Contentful master image, a
 * slug, a GalleryItemType, accessible text and an optional focal point. writeToParcel and
 * Creator.createFromParcel form a pair that must stay in step. Each nullable nested object is
 * preceded by an int flag, 1 when present and 0 when absent, so the reader knows whether to
 * rebuild it. The enum is stored by name.
 */
package com.elbevia.app.data.entity.products

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.elbevia.app.data.entity.products.response.contentful.ContentfulMediaDetail
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The focalPoint annotation maps the JSON key master_image_focal_point when Gson fills this class.
 */
class GalleryItem(var s3ImageUri: Uri,
                  var masterImage: ContentfulMediaDetail?,
                  var thumbnailsImage: Uri,
                  var mediaSlug: String,
                  var type: GalleryItemType,
                  var accessibleText: String,
                  @SerializedName("master_image_focal_point") var focalPoint: FocalPoint?) : Parcelable, Serializable {

    class Creator : Parcelable.Creator<GalleryItem> {
        override fun createFromParcel(parcel: Parcel): GalleryItem {
            // Fields are read in write order. For example, a flag of 0 after the first URI yields
            // a null masterImage, and reading moves straight to the thumbnail URI.
            return GalleryItem(parcel.readParcelable(GalleryItem::class.java.classLoader),
                    if (parcel.readInt() != 0) (ContentfulMediaDetail.CREATOR.createFromParcel(parcel)) else null,
                    parcel.readParcelable(GalleryItem::class.java.classLoader),
                    parcel.readString(),
                    GalleryItemType.valueOf(parcel.readString()),
                    parcel.readString(),
                    if (parcel.readInt() != 0) FocalPoint.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<GalleryItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GalleryItem> = Creator()

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeParcelable(s3ImageUri, flags)
            // The presence flag comes before the nested data so the reader can skip
            // createFromParcel when the value is null.
            if (masterImage != null) {
                writeInt(1)
                // masterImage writes itself inline instead of through writeParcelable, which is
                // why the reader calls ContentfulMediaDetail.CREATOR directly.
                masterImage!!.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
            writeParcelable(thumbnailsImage, flags)
            writeString(mediaSlug)
            writeString(type.name)
            writeString(accessibleText)
            // The same flag pattern as masterImage, matching the final conditional read in the
            // Creator.
            if (focalPoint != null) {
                writeInt(1)
                focalPoint?.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
        }
    }
}
