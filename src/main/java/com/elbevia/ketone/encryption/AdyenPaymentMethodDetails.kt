/*
 * Sealed base for Adyen payment details, where each subclass fixes the type string.
 */
package com.elbevia.ketone.encryption

sealed class AdyenPaymentMethodDetails(val type: String)
