/*
 * Receives blade data from BaseBladesPresenter: first the selection alone, then the full list
 * paired with that possibly null selection.
 */
package com.elbevia.app.presentation.blades

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.presentation.boxes.views.CurrentBoxCountChangedView

interface BaseBladesView : CurrentBoxCountChangedView {
    fun showBlades(pair: Pair<List<Product>, Product?>)
    fun setCurrentBlade(product: Product?)
}
