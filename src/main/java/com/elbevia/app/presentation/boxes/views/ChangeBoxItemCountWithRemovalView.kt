/*
 * Defines what a removal-capable box quantity presenter may ask of its view. It covers the
 * quantity and add-to-now modals, removal confirmation with a callback to run once confirmed, and
 * success reports tagged by ActionType.
 */
package com.elbevia.app.presentation.boxes.views

import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountView.BoxType
import com.elbevia.app.ui.viewmodel.AddItemModalViewModel

interface ChangeBoxItemCountWithRemovalView : ChangeBoxItemCountView {
    fun showChangeQuantityModal(boxItem: BoxItem, type: BoxType, shipDate: String?, removeProductListener: () -> Unit, isPlanUser: Boolean, isMakeItWorks: Boolean)
    fun showRecurringItemRemoveConfirmationView(messageRes: Int, boxItem: BoxItem, confirmationListener: () -> Unit)
    fun showRemoveConfirmationView(messageRes: Int, confirmationListener: () -> Unit)

    fun showAddToNowBoxModal(viewModel: AddItemModalViewModel, isPlanUser: Boolean)

    /**
     * isPlanUser defaults to false when omitted.
     */
    fun onSuccess(boxItem: BoxItem, action: ActionType, boxType: BoxType, isPlanUser: Boolean = false)

    enum class ActionType { ADD, REMOVE, AUTO_RESTOCK_ACTIVATED, SNOOZE }
}
