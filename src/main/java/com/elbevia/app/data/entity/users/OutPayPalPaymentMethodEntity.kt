/*
 * Wraps an optional identifier for a PayPal payment method.
 */
package com.elbevia.app.data.entity.users

class OutPayPalPaymentMethodEntity(val id: String?)
