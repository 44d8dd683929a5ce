/*
 * Contract the billing presenter drives: form filling and validation, next-button refresh, card
 * data for Adyen submission, screen size via ScreenSizeProvider, and a callback for Adyen actions
 * parsed from 412 responses.
 */
package com.elbevia.app.full_service_checkout.checkout.billing

import com.adyen.checkout.base.model.payments.response.Action
import com.elbevia.app.ui.MVPView
import com.elbevia.app.ui.ScreenSizeProvider
import com.elbevia.app.ui.views.BillingView
import com.elbevia.ketone.encryption.AdyenPaymentMethodDetails

interface FSCBillingView : MVPView, ScreenSizeProvider {
    fun setBillingInfo(billingInfo: BillingView.BillingInfo)
    fun updateNextButton()
    fun getEncryptedCardDetails(): AdyenPaymentMethodDetails
    fun getCcType(): String
    fun saveCardDetails()
    fun isValid(): Boolean
    fun handleAdyenAction(action: Action, paymentId: String)
}
