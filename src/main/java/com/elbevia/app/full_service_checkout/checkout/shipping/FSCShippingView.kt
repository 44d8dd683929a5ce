/*
 * Callbacks the shipping presenter uses to fill the address form, toggle guest fields and navigate
 * onward.
 */
package com.elbevia.app.full_service_checkout.checkout.shipping

import com.elbevia.app.domain.entity.users.Address
import com.elbevia.app.ui.MVPView

interface FSCShippingView: MVPView {
    fun setAddress(address: Address)
    fun openToBillingTab()
    fun openMyDSC()
    fun setExpressCheckoutFieldsVisibility(show: Boolean)
}
