/*
 * Holds an image Uri, an optional master image, a headline and a caption, and supports both
 * Android Parcel and Java serialization. The Uri is transient, so default serialization skips it,
 * and writeObject and readObject carry it by hand as a string after the other fields.
 */
package com.elbevia.app.data.entity.products

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

class ValueProp(
    @Transient var s3ImageUri: Uri,
    var masterImage: String?,
    var headline: String,
    var caption: String
) : Parcelable, Serializable {
    override fun describeContents() = 0

    private fun writeObject(out: ObjectOutputStream) {
        out.defaultWriteObject()
        // This is written after defaultWriteObject, so readObject must read it at the same
        // position.
        out.writeObject(s3ImageUri.toString())
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        // Uri.parse rebuilds the Uri from the string form that writeObject wrote.
        s3ImageUri = Uri.parse(input.readObject() as String)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(s3ImageUri, flags)
        parcel.writeString(masterImage)
        parcel.writeString(headline)
        parcel.writeString(caption)
    }

    companion object CREATOR : Parcelable.Creator<ValueProp> {
        override fun createFromParcel(parcel: Parcel): ValueProp {
            return ValueProp(
                parcel.readParcelable(ValueProp::class.java.classLoader),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ValueProp?> {
            return arrayOfNulls(size)
        }
    }
}
