/*
 * Carries a brand slug, toolbar color, product SKU, starting index and image URI list between
 * Android components by flattening them into a Parcel. writeToParcel writes the five fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so both must change together.
 */
package com.elbevia.app.ui.viewmodel

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class ProductImageGalleryViewModel(private val brandSlug: String, val brandToolbarColor: Int, private val productSku: String, val index: Int, val galleryImageUriList : List<Uri>) : Parcelable {
    /**
     * A null string or missing list reads back as an empty value instead of failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.createTypedArrayList(Uri.CREATOR) ?: emptyList()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brandSlug)
        parcel.writeInt(brandToolbarColor)
        parcel.writeString(productSku)
        parcel.writeInt(index)
        parcel.writeTypedList(galleryImageUriList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductImageGalleryViewModel> {
        override fun createFromParcel(parcel: Parcel): ProductImageGalleryViewModel {
            return ProductImageGalleryViewModel(parcel)
        }

        override fun newArray(size: Int): Array<ProductImageGalleryViewModel?> {
            return arrayOfNulls(size)
        }
    }

}
