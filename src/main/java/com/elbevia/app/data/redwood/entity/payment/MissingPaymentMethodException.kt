/*
 * Exception with a fixed message, signalling that a payment method is absent.
 */
package com.elbevia.app.data.redwood.entity.payment

class MissingPaymentMethodException : Exception("Payment method is missing!")
