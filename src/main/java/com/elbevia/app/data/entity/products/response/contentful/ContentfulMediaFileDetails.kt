/*
 * Carries a file's byte size with its image dimensions and writes both into a Parcel, the size
 * first as a long and then the dimensions through their own parcel code.
 */
package com.elbevia.app.data.entity.products.response.contentful

import android.os.Parcel
import android.os.Parcelable

data class ContentfulMediaFileDetails(

    var size: Long = -1L,

    var image: ImageDimensions = ImageDimensions()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(size)
        image.writeToParcel(dest, 0)
    }

    companion object CREATOR : Parcelable.Creator<ContentfulMediaFileDetails> {
        /**
         * Reads the long before handing off to ImageDimensions.CREATOR, the same order
         * writeToParcel uses, because all the nested readers share one parcel position.
         */
        override fun createFromParcel(parcel: Parcel): ContentfulMediaFileDetails {
            return ContentfulMediaFileDetails(
                parcel.readLong(),
                with(ImageDimensions.CREATOR) {
                    createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<ContentfulMediaFileDetails?> {
            return arrayOfNulls(size)
        }
    }
}
