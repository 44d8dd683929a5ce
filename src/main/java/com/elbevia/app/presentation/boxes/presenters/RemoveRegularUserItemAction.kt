/*
 * Closes the modal, then removes the box item through the presenter's use case. A loader is shown
 * while the call runs, and the result goes to the view.
 */
package com.elbevia.app.presentation.boxes.presenters

import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithRemovalView

internal class RemoveRegularUserItemAction(private val presenter: ChangeBoxItemCountWithRemovalPresenter) : () -> Unit {
    override fun invoke() {
        presenter
            .view
            ?.hideCurrentModal()
        // The loader appears on subscribe and hides after either outcome. A failure goes to
        // showError, and onSuccess is not called.
        presenter
            .useCase()
            .removeItem(presenter.boxItem)
            .doOnSubscribe { presenter.view?.showLoader() }
            .doAfterTerminate { presenter.view?.hideLoader() }
            .subscribe(
                {
                    presenter
                        .view
                        ?.onSuccess(
                            presenter.boxItem,
                            ChangeBoxItemCountWithRemovalView.ActionType.REMOVE,
                            presenter.type,
                        )
                },
                { presenter.view?.showError(it) },
            )
    }
}
