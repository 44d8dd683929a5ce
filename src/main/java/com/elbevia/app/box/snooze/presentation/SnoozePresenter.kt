/*
 * Runs the snooze screen. On start it loads the first plan and shows its bill date and the date
 * one billing period later. snooze and unSnooze send the change for a box item, then fetch the
 * first plan again for analytics and close the view. snoozeState is set before each request and,
 * on failure, rolled back together with the view.
 */
package com.elbevia.app.box.snooze.presentation

import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.domain.entity.redwood.PlanInfo
import com.elbevia.app.domain.interactors.redwood.PlanUseCase
import com.elbevia.app.ui.presenters.BasePresenter
import com.elbevia.app.utils.getShortDate

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

import timber.log.Timber

class SnoozePresenter(
    private val planUseCase: PlanUseCase
) : BasePresenter<SnoozeView>() {

    /**
     * Only this class writes it, through snooze, unSnooze, setSnoozedState and the error
     * rollbacks.
     */
    var snoozeState: SnoozeState = SnoozeState.Common
        private set

    override fun onStart() {
        super.onStart()
        // The loader hides after success, empty result or error alike; an empty result only logs
        // and leaves both dates unset. For example, a plan billing on 10 March with frequency 2
        // shows 10 May as the snoozed date; a null billsAt shows an empty string.
        planUseCase.getFirstPlan()
            .doOnSubscribe { view?.showLoader() }
            .doAfterTerminate { view?.hideLoader() }
            .subscribeBy(
                onError = {
                    Timber.e(it, "Error while getFirstPlan()")
                    view?.showError(it)
                },
                onComplete = {
                    Timber.e("Error while getFirstPlan(). First plan is null")
                },
                onSuccess = { planInfo: PlanInfo ->
                    view?.setNextBillDate(planInfo.shortDate())

                    // Bill date after skipping one billing period
                    val nextBillingShortDate = planInfo.billsAt
                        ?.plusMonths(planInfo.frequency)
                        ?.let { it.getShortDate() }
                        .orEmpty()
                    view?.setSnoozedBillDate(nextBillingShortDate)
                }
            )
            .addTo(compositeDisposable)
    }

    fun snooze(boxItem: BoxItem) {
        // Set before the request; the error path restores Common and resets the view to match.
        snoozeState = SnoozeState.Snoozed
        // The plan is fetched again only for analytics; if it comes back empty, the view still
        // closes, without tracking.
        planUseCase.snoozePlanItem(boxItem.id)
            .flatMapMaybe { planUseCase.getFirstPlan() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it, "Error while snoozing item")
                    snoozeState = SnoozeState.Common
                    view?.goToCommonState()
                    view?.showError(it)
                },
                onComplete = {
                    view?.autoClose()
                },
                onSuccess = { planInfo ->
                    AnalyticsManager.trackSnooze(planInfo, boxItem, "snooze_product_success")
                    view?.autoClose()
                }
            )
            .addTo(compositeDisposable)
    }

    fun unSnooze(boxItem: BoxItem) {
        // Like snooze, but a failure rolls back to Snoozed, the state before the request.
        snoozeState = SnoozeState.UnSnoozed
        planUseCase.unSnoozePlanItem(boxItem.id)
            .flatMapMaybe { planUseCase.getFirstPlan() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it, "Error while unsnoozing item")
                    snoozeState = SnoozeState.Snoozed
                    view?.goToSnoozedState()
                    view?.showError(it)
                },
                onComplete = {
                    view?.autoClose()
                },
                onSuccess = { planInfo ->
                    AnalyticsManager.trackUnsnooze(planInfo, boxItem, "snooze_product_success")
                    view?.autoClose()
                }
            )
            .addTo(compositeDisposable)
    }

    fun setSnoozedState(isSnoozed: Boolean) {
        // False maps to Common, so UnSnoozed is reached only through unSnooze.
        snoozeState = if (isSnoozed) SnoozeState.Snoozed else SnoozeState.Common
    }
}
