/*
 * Holds an image's width and height and makes them Parcelable, writing and reading the two ints in
 * the same order.
 */
package com.elbevia.app.data.entity.products.response.contentful

import android.os.Parcel
import android.os.Parcelable

data class ImageDimensions(
    var width: Int = 0,
    var height: Int = 0
) : Parcelable
{
    companion object CREATOR : Parcelable.Creator<ImageDimensions>
    {
        override fun createFromParcel(parcel: Parcel): ImageDimensions
        {
            // Reads width first, then height, to match writeToParcel; reversing either side would
            // swap the values.
            return ImageDimensions(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ImageDimensions?>
        {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeInt(this.width)
        parcel.writeInt(this.height)
    }
}
