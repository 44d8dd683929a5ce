/*
 * View contract that lets the presenter refresh the displayed shipping fee.
 */
package com.elbevia.app.ui.views.modal.add_flow

import com.elbevia.app.ui.MVPView

interface AddItemView : MVPView {
    fun updateShippingFee(hasFreeShipping: Boolean)
}
