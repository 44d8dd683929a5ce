/*
 * Carries an ingredient's name, optional description, image Uri and optional master image string,
 * and can be passed through an Android Parcel. writeToParcel and CREATOR.createFromParcel form a
 * pair that must keep the same field order.
 */
package com.elbevia.app.data.entity.products

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class Ingredient(
    var name: String,
    var description: String?,
    var s3ImageUri: Uri,
    var masterImage: String?
) : Parcelable, Serializable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeParcelable(s3ImageUri, flags)
        parcel.writeString(masterImage)
    }

    companion object CREATOR : Parcelable.Creator<Ingredient> {
        override fun createFromParcel(parcel: Parcel): Ingredient {
            // Reads back in the order written; name is asserted non-null, so a parcel whose first
            // string is null throws here.
            return Ingredient(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readParcelable(Ingredient::class.java.classLoader),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Ingredient?> {
            return arrayOfNulls(size)
        }
    }
}
