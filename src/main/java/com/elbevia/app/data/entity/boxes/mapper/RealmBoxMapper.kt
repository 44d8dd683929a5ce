/*
 * Converts boxes and their items between the domain entities and their Realm objects, in both
 * directions. Each box map calls the item map for the same direction, so a box and its items
 * convert together. Products are delegated to RealmProductMapper.
 */
package com.elbevia.app.data.entity.boxes.mapper

import com.elbevia.app.data.entity.boxes.BoxEntity
import com.elbevia.app.data.entity.boxes.BoxItemEntity
import com.elbevia.app.data.entity.boxes.realm.RealmBox
import com.elbevia.app.data.entity.boxes.realm.RealmBoxItem
import com.elbevia.app.data.entity.products.mapper.RealmProductMapper
import io.realm.RealmList

class RealmBoxMapper {

    companion object {

        /**
         * The type is read back with valueOf, which throws IllegalArgumentException if the stored
         * string is not a BoxType constant name; razorPlanSwitch is not stored, so BoxEntity's
         * default applies.
         */
        fun map(realmBox: RealmBox) =
            with(realmBox) {
                BoxEntity(
                    id = id,
                    type = BoxEntity.BoxType.valueOf(type),
                    items = items.map { map(it) }.toMutableList(),
                    shipping = shipping,
                    discount = discount,
                    credits = credits,
                    tax = tax,
                    total = total,
                    subtotal = subtotal,
                    trackingUrl = trackingUrl,
                    totalWithBalanceApplied = totalWithBalanceApplied,
                    couponId = couponId,
                    shippedAt = shippedAt,
                    deliveredAt = deliveredAt,
                    orderedAt = orderedAt,
                    processing = processing
                )
            }

        /**
         * boxId is not stored, so an item read back takes BoxItemEntity's default for it.
         */
        fun map(realmBoxItem: RealmBoxItem) =
            with(realmBoxItem) {
                BoxItemEntity(
                    id = id,
                    product = RealmProductMapper.map(product),
                    quantity = quantity,
                    addedFromBoxManager = addedFromBoxManager
                )
            }

        /**
         * The type is saved as its toString, which valueOf can read back only while that string
         * equals the constant name.
         */
        fun map(boxEntity: BoxEntity) =
            with(boxEntity) {
                RealmBox(
                    id,
                    boxEntity.type.toString(),
                    shipping,
                    discount,
                    credits,
                    tax,
                    total,
                    subtotal,
                    trackingUrl,
                    totalWithBalanceApplied,
                    couponId,
                    shippedAt,
                    deliveredAt,
                    orderedAt,
                    RealmList<RealmBoxItem>().apply { addAll(boxEntity.items.map { map(it) }) },
                    processing
                )
            }

        /**
         * Copies id, quantity and addedFromBoxManager directly, but leaves out the item's boxId,
         * so it does not survive a round trip.
         */
        fun map(boxItemEntity: BoxItemEntity) =
            RealmBoxItem(
                boxItemEntity.id,
                RealmProductMapper.map(boxItemEntity.product),
                boxItemEntity.quantity,
                boxItemEntity.addedFromBoxManager
            )
    }
}
