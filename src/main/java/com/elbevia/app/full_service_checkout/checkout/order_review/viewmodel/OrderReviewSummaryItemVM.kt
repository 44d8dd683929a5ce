/*
 * Bundles the order total with the starter box and restock box sections for one summary row.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel

/**
 * itemType has no default here, and restockBoxItems may be null while starterBoxItems may not.
 */
data class OrderReviewSummaryItemVM (override val itemType: OrderReviewItemType,
                                     val total: Float,
                                     val starterBoxHeader: OrderReviewBoxHeaderItemVM?,
                                     val starterBoxItems: List<OrderReviewItem>,
                                     val restockBoxHeader: OrderReviewBoxHeaderItemVM?,
                                     val restockBoxItems: List<OrderReviewItem>?): OrderReviewItem()
