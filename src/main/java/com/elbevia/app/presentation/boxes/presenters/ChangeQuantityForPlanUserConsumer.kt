/*
 * Shows the quantity modal for a plan user once the plan info and a product list arrive together.
 * Next and next-recurring boxes get the plan's short date and a removal step that needs
 * confirmation. Every other box type removes the item from the standalone cart right away and
 * reports success to the view. In both cases the last argument tells the modal whether the box
 * item's product is in the received list.
 */
package com.elbevia.app.presentation.boxes.presenters

import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.domain.entity.redwood.PlanInfo
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountView
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithRemovalView

import io.reactivex.rxjava3.functions.Consumer

internal class ChangeQuantityForPlanUserConsumer(private val presenter: ChangeBoxItemCountWithRemovalPresenter) : Consumer<Pair<PlanInfo, List<Product>>> {
    override fun accept(pair: Pair<PlanInfo, List<Product>>) {
        val (planInfo, products) = pair
        presenter
            .apply {
                // Only these two box types take a date and a confirmation step. Every other type,
                // the guest box included, goes to the cart branch below.
                if (type == ChangeBoxItemCountView.BoxType.NEXT || type == ChangeBoxItemCountView.BoxType.NEXT_RECURRING) {
                    view?.apply {
                        // The confirmation message depends on the item's source and on whether
                        // willTierChange reports a tier change for this plan.
                        showChangeQuantityModal(
                            boxItem,
                            type,
                            planInfo.shortDate(),
                            {
                                //ON_REMOVE
                                showRemoveConfirmationView(
                                    getRemoveConfirmationMessageResId(
                                        boxItem.source,
                                        willTierChange(planInfo)
                                    ),
                                    boxItem,
                                ) {
                                    // This runs only after the user confirms. The modal is hidden
                                    // once removal starts, and this branch makes no direct
                                    // onSuccess call.
                                    removeNextBoxItem()
                                    presenter.view?.hideCurrentModal()
                                }
                            },
                            hasAnyPlan,
                            products.contains(boxItem.product),
                        )
                    }
                } else {
                    // No date is passed here, and removal skips any confirmation.
                    view?.apply {
                        showChangeQuantityModal(
                            boxItem,
                            type,
                            null,
                            {
                                //ON_REMOVE
                                standaloneCartUseCase.removeCartItem(
                                    boxItem
                                )
                                // Guest-box removals are not tracked in analytics. Every other
                                // type sends a remove-from-cart event.
                                if (type != ChangeBoxItemCountView.BoxType.GUEST_BOX) {
                                    AnalyticsManager.trackRemoveFromCartEvent(
                                        boxItem
                                    )
                                }
                                presenter.view?.hideCurrentModal()
                                // The result is reported with the REMOVE action and the current
                                // box type, so the view can tell which box changed.
                                presenter.view?.onSuccess(
                                    boxItem,
                                    ChangeBoxItemCountWithRemovalView.ActionType.REMOVE,
                                    type
                                )
                            },
                            hasAnyPlan,
                            products.contains(boxItem.product),
                        )
                    }
                }
            }
    }
}
