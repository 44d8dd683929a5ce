/*
 * Kinds of rows the order review list can hold. Each OrderReviewItem reports one of them through
 * itemType.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel

enum class OrderReviewItemType {
    HEADER,
    PASSWORD,
    SHIPPING_INFO,
    BILLING_INFO,
    FREQUENCY_INFO,
    GIFT_CODE,
    BOX_HEADER,
    SUMMARY,
    STARTER_SET_ITEM,
    PRODUCT_ITEM,
    WALLET,
    TERMS_OF_USAGE,
    FREQUENCY_TERMS
}
