/*
 * Stores a focal point (x, y, z) tied to a Contentful entry, filled from JSON by Gson and carried
 * between components as a Parcelable. The Creator reads the two strings and then the three doubles
 * in the same order writeToParcel writes them, so the two lists must change together.
 */
package com.elbevia.app.data.entity.products

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName values are the JSON keys Gson maps onto these properties, so renaming a
 * property does not change the expected JSON.
 */
data class FocalPoint(
        @SerializedName("contentful_entry_id") var contentfulEntryId: String,
        @SerializedName("contentful_name") var contentfulName: String,
        @SerializedName("x") var x: Double,
        @SerializedName("y") var y: Double,
        @SerializedName("z") var z: Double) : Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    class Creator : Parcelable.Creator<FocalPoint> {
        override fun createFromParcel(parcel: Parcel): FocalPoint {
            // The reads follow the write order: entry id, then name, then x, y and z.
            return FocalPoint(parcel.readString(),
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble())
        }

        override fun newArray(size: Int): Array<FocalPoint?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(contentfulEntryId)
            writeString(contentfulName)
            writeDouble(x)
            writeDouble(y)
            writeDouble(z)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FocalPoint> = Creator()
    }
}
