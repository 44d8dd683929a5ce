/*
 * Contract for the subscriber blades screen, extending CurrentBoxCountChangedView with calls that
 * take a view model, report a payment problem, add an extra product and build a spinner from
 * storefront sections.
 */
package com.elbevia.app.ui.views

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.entity.storefront.StorefrontPageSection
import com.elbevia.app.presentation.boxes.views.CurrentBoxCountChangedView
import com.elbevia.app.ui.viewmodel.SubscriberBladeViewModel

interface SubscriberBladesView : CurrentBoxCountChangedView {
    fun setViewModel(viewModel: SubscriberBladeViewModel)
    fun showPaymentProblemMessage()
    fun addExtraProduct(product: Product)
    fun setupSpinner(storefrontPageSections: List<StorefrontPageSection>)
}
