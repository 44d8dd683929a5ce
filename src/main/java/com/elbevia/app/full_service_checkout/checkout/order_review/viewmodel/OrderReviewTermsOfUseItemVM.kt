/*
 * Carries the terms-of-use text as one order review row, tagged TERMS_OF_USAGE by default.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel

data class OrderReviewTermsOfUseItemVM (val termsOfUse: String,
                                        override val itemType: OrderReviewItemType = OrderReviewItemType.TERMS_OF_USAGE): OrderReviewItem()
