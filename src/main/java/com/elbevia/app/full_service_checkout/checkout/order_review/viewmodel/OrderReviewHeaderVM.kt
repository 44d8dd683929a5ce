/*
 * Row model holding a single header text, with HEADER as its default type.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel

data class OrderReviewHeaderVM(
        val headerText: String,
        override val itemType: OrderReviewItemType = OrderReviewItemType.HEADER
) : OrderReviewItem()
