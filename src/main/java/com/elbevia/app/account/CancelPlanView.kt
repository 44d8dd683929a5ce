/*
 * Contract that the presenter calls: the view receives the loaded view model and is told when the
 * plan stops. It also supplies continue clicks as a stream whose disposable may be null.
 */
package com.elbevia.app.account

import com.elbevia.app.ui.MVPView

import io.reactivex.rxjava3.disposables.Disposable

interface CancelPlanView : MVPView {
  fun setViewModel(cancelReasonsViewModel: CancelPlanViewModel)
  fun onStopPlanSuccess()
  fun subscribeToContinueButton(
    onContinue: (cancelPlanViewModel: CancelPlanViewModel) -> Unit,
    onError: (error: Throwable) -> Unit,
  ): Disposable?
}
