/*
 * Carries a price, a shipping amount and a list of spec strings, and can be passed through an
 * Android Parcel.
 */
package com.elbevia.app.data.entity.products

import android.os.Parcel
import android.os.Parcelable

class DollarRazor(var price: Float = 0f, var shipping: Float = 0f, var specs: List<String> = emptyList()) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(price)
        dest.writeFloat(shipping)
        dest.writeStringList(specs)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds instances by reading the values back in the order writeToParcel wrote them.
     */
    class Creator : Parcelable.Creator<DollarRazor> {

        override fun createFromParcel(source: Parcel): DollarRazor {
            // Kotlin evaluates arguments left to right, so the first float read is the price and
            // the second is shipping, matching the write order.
            return DollarRazor(source.readFloat(), source.readFloat(), source.createStringArrayList())
        }

        override fun newArray(size: Int): Array<DollarRazor?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DollarRazor> = Creator()

    }


}
