/*
 * Receives recalculated prices from the presenter for the add button.
 */
package com.elbevia.app.ui.views.modal.bm2_add_flow

import com.elbevia.app.ui.MVPView

interface AddToScheduledCartView : MVPView{
    fun updatePrice(price: Float)
}
