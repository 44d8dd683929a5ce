/*
 * Row model carrying the two action labels used to enter and to validate a gift code, typed
 * GIFT_CODE by default.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel

data class OrderReviewGiftCodeItemVM(
        val enterGiftCodeCtaText: String,
        val validateGiftCodeCtaText: String,
        override val itemType: OrderReviewItemType = OrderReviewItemType.GIFT_CODE
) : OrderReviewItem()
