/*
 * Carries a cart's price figures as plain floats, built through the companion's map from a
 * PricedCart. Every amount defaults to zero, so a missing cart still yields a usable Wallet. The
 * cart never supplies itemsCount; the caller passes it in.
 */
package com.elbevia.app.domain.entity

import com.elbevia.app.data.redwood.entity.cart.PricedCart

class Wallet(
    val itemsCount: Int,
    val shipping: Float = 0.0f,
    val discount: Float = 0.0f,
    val credits: Float = 0.0f,
    val tax: Float = 0.0f,
    val total: Float = 0.0f,
    val subtotal: Float = 0.0f,
    val totalWithBalanceApplied: Float = 0.0f,
    val discountPercentage: Float = 0.0f,
    val couponApplied: Float = 0.0f,
    val balance: Float = 0.0f,
    val pstTax: Float = 0.0f,
    val hstGstTax: Float = 0.0f,
    private val effectiveSubtotal: Float = 0.0f
) {
    companion object {
        /**
         * A null cart gives a Wallet whose amounts are all zero, with itemsCount set to the passed
         * value. Each amount also falls back to zero on its own whenever its cart value comes out
         * null.
         */
        fun map(cart: PricedCart?, itemsCount: Int): Wallet {
            return Wallet(
                itemsCount = itemsCount,
                shipping = cart?.displayShipping ?: 0.0f,
                discount = cart?.displayDiscountAmount ?: 0.0f,
                credits = cart?.credits ?: 0.0f,
                tax = cart?.totalTax ?: 0.0f,
                total = cart?.displayTotal ?: 0.0f,
                subtotal = cart?.displayRetailSubtotal ?: 0.0f,
                totalWithBalanceApplied = cart?.effectiveTotal ?: 0.0f,
                discountPercentage = cart?.currentDiscountPercentage() ?: 0.0f,
                couponApplied = cart?.calculateCouponAmount() ?: 0.0f,
                balance = cart?.displayBalance ?: 0.0f,
                pstTax = cart?.pstTax ?: 0.0f,
                hstGstTax = cart?.hstGstTax ?: 0.0f,
                effectiveSubtotal = cart?.displayEffectiveSubtotal ?: 0.0f
            )
        }
    }
}
