/*
 * Holds the order's price breakdown for the wallet row of the review: item count, subtotal, taxes,
 * shipping, credits, discounts and total.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel

/**
 * discountPercentage is the only var, so unlike the other amounts it can change after the row is
 * built.
 */
data class OrderReviewWalletItemVM(val boxItemCount: Int,
                                   val subTotal: Float,
                                   val tax: Float,
                                   val shipping: Float,
                                   val credits: Float,
                                   val balance: Float,
                                   val discount: Float,
                                   var discountPercentage: Float,
                                   val total: Float,
                                   val pstTax: Float,
                                   val hstGstTax: Float,
                                   override val itemType: OrderReviewItemType = OrderReviewItemType.WALLET): OrderReviewItem()
