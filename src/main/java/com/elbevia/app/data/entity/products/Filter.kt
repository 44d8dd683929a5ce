/*
 * Describes a product filter, with its title, icons, selection mark, deep link and the product
 * strings it covers, and makes it parcelable. Two filters count as equal when their ids match,
 * whatever their other fields hold. The Parcel constructor and writeToParcel must keep the same
 * field order, because the parcel stores values by position and not by name.
 */
package com.elbevia.app.data.entity.products

import android.os.Parcel
import android.os.Parcelable

class Filter(
        var id: String,
        var title: String,
        var position: Int,
        var defaultIcon: String,
        var selectedIcon: String,
        var selectionMark: String,
        var deepLink: String,
        var products: List<String>
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; a null string becomes "" and a
     * null list becomes an empty list, so no property is ever null.
     */
    constructor(source: Parcel) : this(
            source.readString() ?: "",
            source.readString() ?: "",
            source.readInt(),
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.createStringArrayList() ?: emptyList()
    )

    /**
     * Uses only id, which keeps the hash consistent with equals when the other fields differ.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is Filter) {
            return false
        }
        return id == other.id
    }

    /**
     * The trailing Unit makes the with block return Unit, as the override's return type requires.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(title)
        writeInt(position)
        writeString(defaultIcon)
        writeString(selectedIcon)
        writeString(selectionMark)
        writeString(deepLink)
        writeStringList(products)
        Unit
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Filter> = object : Parcelable.Creator<Filter> {
            override fun createFromParcel(source: Parcel): Filter = Filter(source)
            override fun newArray(size: Int): Array<Filter?> = arrayOfNulls(size)
        }
    }
}
