package com.elbevia.app.full_service_checkout.checkout.order_review

/**
 * Thrown when invalid billing info is used
 */
class InvalidBillingInfoException : Throwable()
