/*
 * Drives the cancellation screen. On start, it loads the cancel reasons and keeps only the first
 * question of the first category as the view model. It also wires the view's continue button to
 * cancelPlan, which stops the user's first plan using the selected option. Every subscription goes
 * through addPresenterDisposable, and all errors are only logged.
 */
package com.elbevia.app.account

import com.elbevia.app.domain.interactors.redwood.PlanUseCase
import com.elbevia.app.ui.presenters.BasePresenter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import timber.log.Timber

class CancelPlanPresenter(val planUseCase: PlanUseCase) : BasePresenter<CancelPlanView>() {
  override fun onStart() {
    super.onStart()
    addPresenterDisposable(
      planUseCase.cancelReasons()
        .doOnSubscribe { view?.showLoader() }
        .doAfterTerminate { view?.hideLoader() }
        .map { it.questionCategories.first() }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ view?.setViewModel(CancelPlanViewModel(it.questions.first())) }, { Timber.e(it) }),
    )

    // If the view is detached or returns null, no continue subscription is kept.
    view?.subscribeToContinueButton(
      onContinue = { cancelPlan(it) },
      onError = { Timber.e(it) },
    )?.let {
      addPresenterDisposable(it)
    }
  }

  fun cancelPlan(cancelPlanViewModel: CancelPlanViewModel) {
    addPresenterDisposable(
      planUseCase.getFirstPlan()
        .doOnSubscribe { view?.showLoader() }
        .doAfterTerminate { view?.hideLoader() }
        .flatMapSingle { plan ->
          planUseCase.stopPlan(
            plan.id,
            cancelPlanViewModel.otherReason,
            cancelPlanViewModel.optionList.first { it.isSelected }.questionOption.id,
          )
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          { view?.onStopPlanSuccess() },
          { Timber.e(it) },
        ),
    )
  }
}
