/*
 * Holds one discount tier for display. It is Parcelable so it can be passed between Android
 * components, and it gives value equality over its four fields. writeToParcel writes three ints
 * and then the status as a Serializable, and the parcel constructor reads them back in that same
 * order.
 */
package com.elbevia.app.dle.box_preview

import android.os.Parcel
import android.os.Parcelable

class DiscountViewModel(
        val discountPercentage: Int,
        val requiredItems: Int,
        val maxItems: Int,
        val status: DiscountStatus
) : Parcelable {
    /**
     * The reads must match the write order exactly, or values land in the wrong fields without any
     * error.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readSerializable() as DiscountStatus
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(discountPercentage)
        parcel.writeInt(requiredItems)
        parcel.writeInt(maxItems)
        parcel.writeSerializable(status)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR so Android's Parcelable machinery finds the static CREATOR
     * field it needs.
     */
    companion object CREATOR : Parcelable.Creator<DiscountViewModel> {
        override fun createFromParcel(parcel: Parcel): DiscountViewModel {
            return DiscountViewModel(parcel)
        }

        override fun newArray(size: Int): Array<DiscountViewModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The presenter here uses only CURRENT and LOCKED.
     */
    enum class DiscountStatus {
        ACHIEVED,
        CURRENT,
        LOCKED
    }

    /**
     * Private overload that the public equals calls after its type check; it compares all four
     * fields.
     */
    private fun equals(other: DiscountViewModel): Boolean {
        return discountPercentage == other.discountPercentage
                && requiredItems == other.requiredItems
                && maxItems == other.maxItems
                && status == other.status
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other is DiscountViewModel) {
            this.equals(other)
        } else {
            false
        }
    }

    /**
     * Combines the same four fields as equals with a multiplier of 31, so equal instances get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = discountPercentage
        result = 31 * result + requiredItems
        result = 31 * result + maxItems
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "DiscountViewModel(discountPercentage=$discountPercentage, requiredItems=$requiredItems, maxItems=$maxItems, status=$status)"
    }
}
