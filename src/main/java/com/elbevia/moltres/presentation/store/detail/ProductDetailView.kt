/*
 * Receives the fully loaded product detail model from the presenter.
 */
package com.elbevia.moltres.presentation.store.detail

import com.elbevia.app.ui.MVPView

interface ProductDetailView : MVPView {
    fun show(model: ProductDetailModel)
}
