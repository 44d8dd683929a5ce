/*
 * Row model for the frequency terms text, together with a price and a frequency count, with
 * FREQUENCY_TERMS as the default type.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel

data class OrderReviewFrequencyTermsItemVM(
        val frequencyTerms: String,
        val price: Float,
        val frequency: Int,
        override val itemType: OrderReviewItemType = OrderReviewItemType.FREQUENCY_TERMS
) : OrderReviewItem()
