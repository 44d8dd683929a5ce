/*
 * Pairs a media title with its file record so that both can travel through an Android Parcel, with
 * the file's own parcel format nested inside.
 */
package com.elbevia.app.data.entity.products.response.contentful

import android.os.Parcel
import android.os.Parcelable

data class ContentfulMediaDetail(

    var title: String = "",

    var file: ContentfulMediaFile = ContentfulMediaFile()
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The title goes in before the file, the same order createFromParcel reads them back in.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        file.writeToParcel(dest, 0)
    }

    /**
     * True only when both the title and the file URL are blank, so a default-built instance counts
     * as empty.
     */
    fun isEmpty() = title.isEmpty() && file.url.isEmpty()

    companion object CREATOR : Parcelable.Creator<ContentfulMediaDetail> {
        override fun createFromParcel(parcel: Parcel): ContentfulMediaDetail {
            return ContentfulMediaDetail(
                with(parcel) {
                    readString()
                },
                with(ContentfulMediaFile.CREATOR) {
                    createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<ContentfulMediaDetail?> {
            return arrayOfNulls(size)
        }
    }
}
