/*
 * Declares what a guest box screen must be able to do: render a GuestBoxViewModel, open the edit,
 * remove, quick-add and success modals, and dismiss whichever modal is showing.
 */
package com.elbevia.app.full_service_checkout.guest_box

import com.elbevia.app.full_service_checkout.StarterSetViewModel
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxViewModel
import com.elbevia.app.ui.MVPView
import com.elbevia.app.ui.views.modal.EditStarterSetListener
import com.elbevia.app.ui.views.modal.add_flow.SuccessModal

interface GuestBoxView : MVPView {

    fun showData(data: GuestBoxViewModel)

    /**
     * The caller passes in the listener along with the starter set, so whoever opens the edit
     * modal decides how the edits are handled.
     */
    fun showEditStarterSetModal(starterSet: StarterSetViewModel, listener: EditStarterSetListener)

    fun showRemoveModal(selectedStarterSet: StarterSetViewModel)

    fun showQuickAddDialog()

    fun showSuccessModal(actionType: SuccessModal.ActionType, messageRes: Int)

    fun dismissCurrentModal()
}
