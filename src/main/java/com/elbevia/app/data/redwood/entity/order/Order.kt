/*
 * Models an order as Gson reads it. Raw amounts are private, and display values switch on the
 * shop's tax-inclusive pricing flag. Each display getter reads the shop config again on every
 * access.
 */
package com.elbevia.app.data.redwood.entity.order

import com.elbevia.app.shop.DSCShop
import com.google.gson.annotations.SerializedName

data class Order(
    val id: String,
    val orderedAt: String,
    val subtotal: Float,
    private val subtotalWithSalesTax: Float,
    val shipping: Float,
    private val shippingAmount: Float,
    private val shippingTaxAmount: Float,
    private val discount: Float,
    val tax: Float,
    val total: Float,
    @SerializedName("status") private val _status: OrderStatus?,
    val shippedAt: String?,
    val deliveredAt: String?,
    val credit: Float,
    private val trackingNumber: String?,
    val trackingUrl: String?,
    @SerializedName("order_items", alternate = ["products"])
    val orderItems: List<OrderItem>,
    private val shopCode: String?,
    private val currencyCode: String?,
    private val promotionDiscount: Float,
    private val promotionDiscountWithSalesTax: Float,
    private val pstTax: Float,
    private val hstGstTax: Float
) {
    /**
     * A missing status maps to UNKNOWN.
     */
    val status: OrderStatus get() = _status ?: OrderStatus.UNKNOWN

    /**
     * Sums item quantities, so lines of 3 and 2 give 5, and an empty list gives 0.
     */
    fun itemsCount() = orderItems.sumOf { it.quantity }

    private fun useTaxInclusivePricing() = DSCShop.getShopConfig().useTaxInclusivePricing

    val displayShipping: Float
        get() = if (useTaxInclusivePricing()) {
            shippingAmount + shippingTaxAmount
        } else shipping
    /**
     * Adds the promotion discount back onto the subtotal. For example, a subtotal of 40 with a
     * promotionDiscount of 10 displays as 50.
     */
    val displaySubtotal: Float
        get() = if (useTaxInclusivePricing()) {
            subtotalWithSalesTax + promotionDiscountWithSalesTax
        } else {
            subtotal + promotionDiscount
        }
    val displayPromotionDiscount: Float
        get() = if (useTaxInclusivePricing()) {
            promotionDiscountWithSalesTax
        } else {
            promotionDiscount
        }
    /**
     * Adds credit back onto total. For example, a total of 20 with a credit of 5 displays as 25,
     * while displayBalance stays 20.
     */
    val displayTotal: Float get() = total + credit
    val displayBalance get() = total
}
