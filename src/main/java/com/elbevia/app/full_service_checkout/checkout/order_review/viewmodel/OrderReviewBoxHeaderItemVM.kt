/*
 * Row model for a box header, holding its title and ship date, with BOX_HEADER as the default
 * type.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel

data class OrderReviewBoxHeaderItemVM(
        val title: String,
        val shipDate: String,
        override val itemType: OrderReviewItemType = OrderReviewItemType.BOX_HEADER
) : OrderReviewItem()
