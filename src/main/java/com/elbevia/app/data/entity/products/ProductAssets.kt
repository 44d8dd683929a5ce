/*
 * Holds optional product tile and thumbnail strings and writes them to a Parcel, with the tile
 * first.
 */
package com.elbevia.app.data.entity.products

import android.os.Parcel
import android.os.Parcelable

class ProductAssets(var productTile: String?, var thumbnail: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productTile)
        parcel.writeString(thumbnail)
    }

    companion object CREATOR : Parcelable.Creator<ProductAssets> {
        /**
         * Reads without null assertions, so a field written as null comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): ProductAssets {
            return ProductAssets(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProductAssets?> {
            return arrayOfNulls(size)
        }
    }
}
