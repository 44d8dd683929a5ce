/*
 * Describes one media file by URL, file name, content type and nested size details. It flattens
 * them into a Parcel in a fixed order, and its creator reads them back field by field.
 */
package com.elbevia.app.data.entity.products.response.contentful

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContentfulMediaFile(
    var url: String = "",

    var details: ContentfulMediaFileDetails = ContentfulMediaFileDetails(),

    @SerializedName("file_name")
    var fileName: String = "",

    @SerializedName("content_type")
    var contentType: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is url, nested details, fileName, contentType, and createFromParcel must match it.
     * Changing one side alone shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        details.writeToParcel(dest, 0)
        dest.writeString(fileName)
        dest.writeString(contentType)
    }

    companion object CREATOR : Parcelable.Creator<ContentfulMediaFile> {
        /**
         * Each argument reads one slot in write order, so the nested details block is read between
         * the url and fileName strings.
         */
        override fun createFromParcel(parcel: Parcel): ContentfulMediaFile {
            return ContentfulMediaFile(
                with(parcel) {
                    readString()
                },
                with(ContentfulMediaFileDetails.CREATOR) {
                    createFromParcel(parcel)
                },
                with(parcel) {
                    readString()
                },
                with(parcel) {
                    readString()
                }
            )
        }

        override fun newArray(size: Int): Array<ContentfulMediaFile?> {
            return arrayOfNulls(size)
        }
    }
}
