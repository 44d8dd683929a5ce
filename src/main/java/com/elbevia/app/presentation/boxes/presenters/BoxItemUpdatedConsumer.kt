/*
 * Handles updated plan info by showing the presenter's removal confirmation, with a message chosen
 * by the box item's source and whether the plan tier would change.
 */
package com.elbevia.app.presentation.boxes.presenters

import com.elbevia.app.domain.entity.redwood.PlanInfo

import io.reactivex.rxjava3.functions.Consumer

internal class BoxItemUpdatedConsumer(
        val presenter: ChangeBoxItemCountWithRemovalPresenter
) : Consumer<PlanInfo> {
    override fun accept(planInfo: PlanInfo) {
        val boxItemSource = presenter.boxItem.source
        val willTierChange = presenter.willTierChange(planInfo)
        // Confirming runs BoxItemUpdatedHideModal, which removes the next box item and hides the
        // modal.
        presenter.showRemoveConfirmationView(
                presenter.getRemoveConfirmationMessageResId(boxItemSource, willTierChange),
                presenter.boxItem,
                BoxItemUpdatedHideModal(this)
        )
    }
}
