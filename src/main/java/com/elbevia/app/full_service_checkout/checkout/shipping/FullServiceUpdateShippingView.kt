/*
 * The view the shipping presenter drives: it shows the stored address and signals when a save has
 * finished.
 */
package com.elbevia.app.full_service_checkout.checkout.shipping

import com.elbevia.app.domain.entity.users.Address
import com.elbevia.app.ui.MVPView

interface FullServiceUpdateShippingView : MVPView {
    fun showCurrentAddress(address: Address)
    fun done()
}
