/*
 * Holds a title and a description, both non-null, and moves them through an Android Parcel with
 * the title first.
 */
package com.elbevia.app.data.entity.products

import android.os.Parcel
import android.os.Parcelable

class IngredientIntro(
        var title: String = "",
        var description: String = "") : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<IngredientIntro> {
        override fun createFromParcel(parcel: Parcel): IngredientIntro {
            // Both reads assert non-null, which matches the non-null fields that writeToParcel
            // wrote.
            return IngredientIntro(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<IngredientIntro?> {
            return arrayOfNulls(size)
        }
    }
}
