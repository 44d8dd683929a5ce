/*
 * Wraps one BoxItem as an order review row.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel

import com.elbevia.app.domain.entity.boxes.BoxItem

/**
 * Both the flag and the item type have defaults, so only boxItem must be given.
 */
data class OrderReviewProductItemVM (val boxItem: BoxItem,
                                     val isStarterSetAdditionalProduct: Boolean = false,
                                     override val itemType: OrderReviewItemType = OrderReviewItemType.PRODUCT_ITEM): OrderReviewItem()
