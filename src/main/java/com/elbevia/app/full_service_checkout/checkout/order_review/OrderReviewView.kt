/*
 * Defines the order review screen's contract. On top of loading states and screen size from the
 * two interfaces it extends, the view shows the review rows, opens the starter set edit, remove
 * and frequency modals, updates the call-to-action text, and reacts to an empty cart or a
 * successful checkout.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review

import com.elbevia.app.full_service_checkout.StarterSetViewModel
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewItem
import com.elbevia.app.ui.MVPExtendedLoaderView
import com.elbevia.app.ui.ScreenSizeProvider
import com.elbevia.app.ui.views.modal.EditStarterSetListener

interface OrderReviewView : MVPExtendedLoaderView, ScreenSizeProvider {

    fun openStarterSetSelectionScreen()

    fun dismissCurrentModal()

    fun showEditStarterSetModal(starterSet: StarterSetViewModel, editStarterSetListener: EditStarterSetListener)

    fun showRemoveModal(starterSet: StarterSetViewModel)

    fun handleEmptyCart()

    fun onSuccessfulCheckout(email: String, nsrq: Boolean)

    fun showOrderReviewItems(items: List<OrderReviewItem>)

    fun showChangePlanFrequencyModal(frequency: Int, billsAt: String)

    fun showSuccessModal(messageResId: Int)

    fun setCTAText(checkoutMode: CheckoutMode)
}
