/*
 * Contract a now-box screen implements so that presentation code can drive it. The presentation
 * code can show or empty the item list, toggle a loader, and open or dismiss modals for editing or
 * removing a starter set. It can also send the user to one of the checkout flows.
 */
package com.elbevia.app.box.now

import com.elbevia.app.box.viewmodel.BoxItemViewModel
import com.elbevia.app.full_service_checkout.StarterSetViewModel
import com.elbevia.app.ui.views.modal.EditStarterSetListener

interface NowBoxView {
    fun goToFunnelCheckout()
    fun showEditStarterSetModal(starterSet: StarterSetViewModel, listener: EditStarterSetListener)
    fun goToCheckout()
    fun setEmpty()
    fun openCheckoutScreen()
    fun showLoader()
    fun hideLoader()
    fun showRemoveModal(starterSet: StarterSetViewModel)
    fun showItems(items: List<BoxItemViewModel>)
    fun dismissCurrentModal()
    fun showBottomInfoLightDialog(resId: Int)
    fun openExpressCheckout()
}
