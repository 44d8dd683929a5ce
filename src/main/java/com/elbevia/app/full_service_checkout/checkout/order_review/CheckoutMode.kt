/*
 * Names which of two full-service checkout flows is in use.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review

enum class CheckoutMode {
    FSC_FUNNEL,
    FSC_NSRQ
}
