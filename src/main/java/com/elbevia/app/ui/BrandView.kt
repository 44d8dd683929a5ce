/*
 * Contract for a brand screen, on top of loader, error and box-count updates: it supplies the
 * brand slug and an optional preselected filter, and shows the brand, filters, filtered or
 * refreshed products and product navigation.
 */
package com.elbevia.app.ui

import com.elbevia.app.data.entity.products.Filter
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.presentation.boxes.views.CurrentBoxCountChangedView
import com.elbevia.app.ui.viewmodel.BrandViewModel

interface BrandView : MVPView, CurrentBoxCountChangedView {
    val brandSlug: String
    fun showBrand(brand: BrandViewModel)
    val preselectedFilter: String?
    fun showFilters()
    fun filter(filter: Filter?, list: List<Product>)
    fun refreshProducts(products: List<Product>)
    fun goToProductPage(brandId: Long, productId: Long)
}
