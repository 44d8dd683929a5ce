/*
 * Builds a Box from an order and its already-mapped items, deriving the box type from the order
 * status and a Wallet from the order's price figures. A public overload builds the same Wallet
 * from a priced scheduled cart, and also fills the discount percentage, coupon amount and split
 * taxes that the order path omits.
 */
package com.elbevia.app.domain.entity.boxes.mapper

import com.elbevia.app.data.entity.boxes.BoxEntity.BoxType
import com.elbevia.app.data.redwood.entity.order.Order
import com.elbevia.app.data.redwood.entity.order.OrderStatus
import com.elbevia.app.domain.entity.Wallet
import com.elbevia.app.domain.entity.boxes.Box
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.domain.entity.redwood.PricedScheduledCart

import org.joda.time.DateTime

class BoxMapper {
    companion object {
        fun map(order: Order, boxItems: List<BoxItem>) = Box(
            id = order.id,
            type = mapStatus(order.status),
            wallet = mapWallet(order),
            trackingUrl = order.trackingUrl,
            shippedAt = order.shippedAt?.let { DateTime.parse(it) },
            deliveredAt = order.deliveredAt?.let { DateTime.parse(it) },
            items = boxItems.toMutableList(),
            orderedAt = DateTime(order.orderedAt),
            processing = order.status == OrderStatus.PROCESSING
        )

        /**
         * Every other status becomes UNKNOWN.
         */
        private fun mapStatus(status: OrderStatus) = when (status) {
            OrderStatus.PENDING, OrderStatus.PROCESSING -> BoxType.PROCESSING
            OrderStatus.SHIPPED -> BoxType.SHIPPED
            OrderStatus.DELIVERED -> BoxType.DELIVERED
            else -> BoxType.UNKNOWN
        }

        /**
         * total takes the order's display total, while totalWithBalanceApplied takes the raw order
         * total.
         */
        private fun mapWallet(order: Order) = Wallet(
            itemsCount = order.itemsCount(),
            shipping = order.displayShipping,
            discount = order.displayPromotionDiscount,
            credits = order.credit,
            tax = order.tax,
            total = order.displayTotal,
            subtotal = order.displaySubtotal,
            totalWithBalanceApplied = order.total,
            balance = order.displayBalance
        )

        /**
         * Inside with, bare names read the cart's price info, and only itemsCount comes from the
         * cart itself.
         */
        fun mapWallet(pricedScheduledCart: PricedScheduledCart) = with(pricedScheduledCart.cartPriceInfo) {
            Wallet(
                itemsCount = pricedScheduledCart.itemsCount(),
                shipping = displayShipping,
                discount = displayDiscountAmount,
                credits = credits,
                tax = totalTax,
                total = displayTotal,
                subtotal = displayRetailSubtotal,
                totalWithBalanceApplied = effectiveTotal,
                discountPercentage = currentDiscountPercentage(),
                couponApplied = calculateCouponAmount(),
                balance = displayBalance,
                pstTax = pstTax,
                hstGstTax = hstGstTax
            )
        }
    }
}
