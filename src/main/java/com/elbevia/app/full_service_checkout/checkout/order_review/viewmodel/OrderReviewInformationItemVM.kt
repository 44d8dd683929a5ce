/*
 * Row model for an information block with a title, description, action label and plan frequency.
 * It has no default type, so the caller picks the itemType.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel

data class OrderReviewInformationItemVM(
        override val itemType: OrderReviewItemType,
        val title: String,
        val description: String,
        val ctaText: String,
        val planFrequency: Int
) : OrderReviewItem()
