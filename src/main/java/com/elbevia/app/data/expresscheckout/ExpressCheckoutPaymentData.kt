/*
 * An open, empty class that express checkout payment types can extend.
 */
package com.elbevia.app.data.expresscheckout

open class ExpressCheckoutPaymentData
