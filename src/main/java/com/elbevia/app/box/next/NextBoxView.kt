/*
 * Defines what a presenter may ask the next-box screen to show: item lists, an empty state, a
 * store front, and modals or dialogs for quick add, errors, ship date, frequency and discounts.
 */
package com.elbevia.app.box.next

import com.elbevia.app.box.viewmodel.BoxItemViewModel
import com.elbevia.app.dle.box_preview.DiscountViewModel
import com.elbevia.app.ui.MVPView
import com.elbevia.app.ui.views.modal.add_flow.SuccessModal
import org.joda.time.DateTime

interface NextBoxView : MVPView {

    fun showItems(items: List<BoxItemViewModel>)

    fun showQuickAddModal()

    fun setEmpty()

    fun showStoreFront()

    fun showBottomInfoLightDialog(actionType: SuccessModal.ActionType, dialogTitleRes: Int)

    fun showErrorModal(errorMessageId: Int)

    /**
     * Takes the plan frequency together with the date the plan next bills at.
     */
    fun showChangeShipDateModal(frequency: Int, billsAt: DateTime?)

    /**
     * Unlike the ship-date modal, the bill date arrives here as a preformatted string.
     */
    fun showChangeFrequencyModal(frequency: Int, billsAt: String)

    fun showBoxInfoDialog(discounts: List<DiscountViewModel>)
}
