/*
 * Holds one usage step, made of a caption, an image URI and an optional master image string, and
 * can be sent through a Parcel. The Creator reads the caption, the URI and the master image in the
 * same order writeToParcel writes them.
 */
package com.elbevia.app.data.entity.products

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class HowToUse(var caption: String, var s3ImageUri: Uri, var masterImage: String?) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<HowToUse> {
        override fun createFromParcel(parcel: Parcel): HowToUse {
            return HowToUse(parcel.readString(),
                    parcel.readParcelable(HowToUse::class.java.classLoader),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<HowToUse?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(caption)
        parcel.writeParcelable(s3ImageUri, flags)
        // Parcel.writeString accepts null, and readString returns null for it, so a missing
        // masterImage survives the round trip.
        parcel.writeString(masterImage)
    }

    companion object {


        @JvmField
        val CREATOR: Parcelable.Creator<HowToUse> = Creator()
    }

}
