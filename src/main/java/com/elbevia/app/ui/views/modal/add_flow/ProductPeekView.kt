/*
 * Display operations the product peek presenter calls for price, loading, update, continue and
 * remove states.
 */
package com.elbevia.app.ui.views.modal.add_flow

import com.elbevia.app.ui.MVPView

interface ProductPeekView : MVPView {
    fun updatePrice(price: Float)

    fun showPriceLoading()

    fun hidePriceLoading()

    fun enableUpdateButton(isEnabled: Boolean)

    fun showContinueView()

    fun showRemoveView()
}
