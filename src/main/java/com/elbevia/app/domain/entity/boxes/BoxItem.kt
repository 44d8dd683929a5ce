/*
 * Represents one product line in a box, with its quantity, source and prices, and makes it
 * Parcelable so it can pass through Android bundles. Identity is the product plus the source, and
 * equals and hashCode both rely on that pair. writeToParcel and createFromParcel must keep the
 * same field order, since the parcel carries no field names.
 */
package com.elbevia.app.domain.entity.boxes

import android.os.Parcel
import android.os.Parcelable

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.redwood.entity.cart.Discount

class BoxItem(
    var id: String,
    val product: Product,
    var quantity: Int,
    var source: BoxItemSource = BoxItemSource.USER,
    val price: Float = 0F,
    val effectiveUnitPrice: Float = -1F,
    val effectiveRollupPrice: Float = -1F,
    val discounts: List<Discount> = emptyList(),
    val starterSetName: String? = null
) : Parcelable {
    /**
     * Copies every field except price, which is taken from the product rather than from the item
     * being copied.
     */
    constructor(boxItem: BoxItem) : this(
        id = boxItem.id,
        product = boxItem.product,
        quantity = boxItem.quantity,
        source = boxItem.source,
        price = boxItem.product.price,
        effectiveUnitPrice = boxItem.effectiveUnitPrice,
        effectiveRollupPrice = boxItem.effectiveRollupPrice,
        discounts = boxItem.discounts,
        starterSetName = boxItem.starterSetName
    )

    /**
     * Builds a user-added item priced from its product, with the effective prices left at -1 and
     * no discounts.
     */
    constructor(
        id: String,
        product: Product,
        quantity: Int,
    ) : this(
        id = id,
        product = product,
        quantity = quantity,
        source = BoxItemSource.USER,
        price = product.price
    )

    /**
     * id and quantity are ignored, so two lines of the same product with different quantities are
     * equal. The same product from PLAN and from USER is not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is BoxItem) return false else return other.product.productId == product.productId && other.source == source
    }

    /**
     * Uses only productId and source, matching equals, so equal items produce the same hash.
     */
    override fun hashCode(): Int {
        return 31 * product.productId.hashCode() + source.hashCode()
    }

    fun clone() = BoxItem(this)

    val isRecurring: Boolean
        get() = source === BoxItemSource.PLAN

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
            writeParcelable(product, flags)
            writeInt(quantity)
            // The enum is written by name and restored with valueOf, so the stored name must match
            // a constant when it is read back.
            writeString(source.name)
            writeFloat(price)
            writeFloat(effectiveUnitPrice)
            writeFloat(effectiveRollupPrice)
            // The count goes first so the reader knows how many Discount parcelables follow.
            writeInt(discounts.size)
            discounts.forEach { discount ->
                writeParcelable(discount, 0)
            }
            writeString(starterSetName)
        }
    }

    companion object CREATOR : Parcelable.Creator<BoxItem> {
        override fun createFromParcel(parcel: Parcel): BoxItem {
            parcel.run {
                val id = readString()
                val product: Product = readParcelable(BoxItem::class.java.classLoader)
                val quantity = readInt()
                val source = BoxItemSource.valueOf(readString())
                val price = readFloat()
                val effectiveUnitPrice = readFloat()
                val effectiveRollupPrice = readFloat()
                val discountSize = readInt()
                // The list is presized to the written count, and each read discount must be
                // non-null or the !! throws.
                val discounts = ArrayList<Discount>(discountSize)
                repeat (discountSize) {
                    discounts.add(readParcelable(Discount::class.java.classLoader)!!)
                }
                val starterSetName = readString()
                return BoxItem(
                    id = id,
                    product = product,
                    quantity = quantity,
                    source = source,
                    price = price,
                    effectiveUnitPrice = effectiveUnitPrice,
                    effectiveRollupPrice = effectiveRollupPrice,
                    discounts = discounts,
                    starterSetName = starterSetName
                )
            }
        }

        override fun newArray(size: Int): Array<BoxItem?> {
            return arrayOfNulls(size)
        }
    }
}
