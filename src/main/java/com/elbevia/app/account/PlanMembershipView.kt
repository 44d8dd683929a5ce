/*
 * Contract the membership presenter drives: it pushes a view model or stopped state, opens the
 * frequency and ship-date modals, and shows error or confirmation dialogs, whose message values
 * are string resource ids.
 */
package com.elbevia.app.account

import com.elbevia.app.ui.MVPView

import org.joda.time.DateTime

interface PlanMembershipView : MVPView {

    fun setViewModel(viewModel: PlanMembershipViewModel)

    fun setStoppedState()

    fun showErrorModal(message: Int)

    fun showChangeFrequencyModal(frequency: Int, shipDate: String)

    fun showBottomInfoLightDialog(
            message: Int,
            frequency: Int,
            shipDate: String
    )

    fun showChangeShipDateModal(
            frequency: Int,
            billsAt: DateTime?
    )
}
