/*
 * Open base for payment-method requests; subclasses supply userId and paymentMethodType through
 * its constructor.
 */
package com.elbevia.app.data.entity.users.request

open class RequestPaymentMethodEntity(var userId: String?, var paymentMethodType: String)
