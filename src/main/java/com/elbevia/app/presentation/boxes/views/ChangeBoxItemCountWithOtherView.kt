/*
 * Declares the extra screen calls a box quantity flow can make beyond ChangeBoxItemCountView.
 * These include opening the add, add-to-now-box, get-it-sooner and plan-user add modals from one
 * AddItemModalViewModel, warning about a maximum quantity, offering unsnooze and reporting
 * success. The implementing screen decides how each one is shown.
 */
package com.elbevia.app.presentation.boxes.views

import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountView.BoxType
import com.elbevia.app.ui.viewmodel.AddItemModalViewModel

interface ChangeBoxItemCountWithOtherView : ChangeBoxItemCountView {
    fun showAddModal(viewModel: AddItemModalViewModel)
    fun showAddToNowBoxModal(viewModel: AddItemModalViewModel)
    fun showGetItSoonerModal(viewModel: AddItemModalViewModel)
    fun showAddModalForPlanUser(viewModel: AddItemModalViewModel)
    fun showMaxCountModal(productName: String, maxQuantity: Int, shouldNotifyAboutGotIt: Boolean)
    fun showUnsnooze(boxItem: BoxItem)
    fun reorderFromBox(): Boolean

    /**
     * The message text and discount percentage default to null, so callers may leave them out.
     */
    fun showSuccessModal(type: BoxType, item: BoxItem, action: SuccessAction, isNowBoxEmpty: Boolean, messageText: String? = null, currentDiscountPercentage: Float? = null)

    /**
     * The caller chooses a value and passes it as the action argument of showSuccessModal.
     */
    enum class SuccessAction {
        NONE,
        VIEW_BOX_OR_CHECKOUT,
        SHOW_RATE_US,
        PRICE_CELEBRATION
    }
}
