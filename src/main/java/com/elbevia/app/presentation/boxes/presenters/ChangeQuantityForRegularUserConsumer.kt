/*
 * Shows the quantity modal for a regular user with the box's short date. The list decides whether
 * the box item's product is flagged as present.
 */
package com.elbevia.app.presentation.boxes.presenters

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.domain.entity.boxes.Box

import io.reactivex.rxjava3.functions.Consumer

internal class ChangeQuantityForRegularUserConsumer(private val presenter: ChangeBoxItemCountWithRemovalPresenter) : Consumer<Pair<Box, List<Product>>> {
    override fun accept(pair: Pair<Box, List<Product>>) {
        val (box, products) = pair
        presenter
            .view
            ?.showChangeQuantityModal(
                presenter.boxItem,
                presenter.type,
                box.shortDate(),
                {
                    // Removal runs with no confirmation and then hides the modal. Any success
                    // reporting is left to removeNextBoxItem.
                    presenter.removeNextBoxItem()
                    presenter.view?.hideCurrentModal()
                },
                presenter.hasAnyPlan,
                products.contains(presenter.boxItem.product),
            )
    }
}
