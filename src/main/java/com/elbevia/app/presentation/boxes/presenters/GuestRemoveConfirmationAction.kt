/*
 * Asks the user to confirm removal of the current box item from the standalone cart. Once
 * confirmed, it removes the item, tracks analytics except for guest boxes, closes the modal and
 * reports a REMOVE success.
 */
package com.elbevia.app.presentation.boxes.presenters

import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.domain.entity.boxes.BoxItemSource
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountView
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithRemovalView

internal class GuestRemoveConfirmationAction(private val presenter: ChangeBoxItemCountWithRemovalPresenter) : () -> Unit {
    override fun invoke() {
        presenter
            .apply {
                // The message id is always built from the USER source, whatever source the item
                // has.
                showRemoveConfirmationView(
                    getRemoveConfirmationMessageResId(BoxItemSource.USER),
                    boxItem,
                ) {
                    standaloneCartUseCase.removeCartItem(boxItem)
                    // A guest-box type skips the remove-from-cart event, but the item is still
                    // removed and success is still reported.
                    if (type != ChangeBoxItemCountView.BoxType.GUEST_BOX) {
                        AnalyticsManager.trackRemoveFromCartEvent(boxItem)
                    }
                    view?.hideCurrentModal()
                    view?.onSuccess(
                        boxItem,
                        ChangeBoxItemCountWithRemovalView.ActionType.REMOVE,
                        type
                    )
                }
            }
    }
}
