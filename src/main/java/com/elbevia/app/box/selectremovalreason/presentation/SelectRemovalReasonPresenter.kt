/*
 * Loads the removal reasons when the screen starts, remembers which one the user picks, and on
 * remove sends the chosen slug either to the snooze flow or to item removal. The loader shows on
 * subscribe and hides after either success or error. Each successful load clears the selection and
 * disables the remove button, so a new onItemSelected call is needed before removing.
 */
package com.elbevia.app.box.selectremovalreason.presentation

import com.elbevia.app.box.selectremovalreason.domain.entity.RemovalReasonViewModel
import com.elbevia.app.box.selectremovalreason.domain.interactors.RemovalReasonUseCase
import com.elbevia.app.ui.presenters.BasePresenter
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class SelectRemovalReasonPresenter constructor(
    private val removalReasonUseCase: RemovalReasonUseCase
) : BasePresenter<SelectRemovalReasonView>() {

    /**
     * Null until the user picks a reason, and set back to null on every successful reload.
     */
    private var removeReasonViewModel: RemovalReasonViewModel? = null

    override fun onStart() {
        super.onStart()
        loadReasons()
    }

    private fun loadReasons() {
        removalReasonUseCase.getRemovalReasons()
            .doOnSubscribe { view?.showLoader() }
            .doAfterTerminate { view?.hideLoader() }
            .subscribeBy(
                onError = { view?.showError(it) },
                onSuccess = {
                    removeReasonViewModel = null
                    view?.enableRemoveButton(false)
                    view?.initReasonsList(it)
                }
            )
            .addTo(compositeDisposable)
    }

    fun onItemSelected(viewModel: RemovalReasonViewModel) {
        removeReasonViewModel = viewModel
        view?.enableRemoveButton(true)
        Timber.d(viewModel.reasonMessage)
    }

    fun onRemoveClicked() {

        // With no selection the slug falls back to empty, which matches neither snooze slug and so
        // goes to removeItem.
        val slug = removeReasonViewModel?.slug ?: ""

        if (slug == "remove-reason-have-plenty" ||
            slug == "remove-reason-other"
        ) {
            view?.openSnooze(slug)
        } else {
            view?.removeItem(slug)
        }
    }

}
