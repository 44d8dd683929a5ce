/*
 * onStart reads the subscription and shows dates one, two and three months past the next bill
 * date, pauseSubscription sends the chosen month count while toggling a loader, and
 * cancelSubscription builds a stop path from the subscription id. Every subscription goes into the
 * base composite, so onViewDestroyed cancels whatever is still running.
 */
package com.elbevia.app.ui.presenters

import com.elbevia.app.domain.interactors.users.subscription.ManageSubscriptionUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.ui.viewmodel.PauseSubscriptionViewModel
import com.elbevia.app.ui.views.modal.manage_subscription.PauseSubscriptionView
import com.elbevia.app.utils.DateUtils

import org.joda.time.DateTime

import timber.log.Timber

class PauseSubscriptionPresenter(
    private val manageSubscriptionUseCase: ManageSubscriptionUseCase,
    private val userInfoUseCase: GetUserInfoUseCase
) : BasePresenter<PauseSubscriptionView>() {

    override fun onStart() {
        super.onStart()
        userInfoUseCase.getSubscription().subscribe({ subscription ->
            val nextDate = DateTime(subscription.nextBillDate)
            // Joda's plusMonths clamps to the month's last day: a next bill date of 31 January
            // gives 28 or 29 February, then 31 March and 30 April.
            view?.setViewModel(
                PauseSubscriptionViewModel(
                    DateUtils.getShortDate(nextDate.plusMonths(1)),
                    DateUtils.getShortDate(nextDate.plusMonths(2)),
                    DateUtils.getShortDate(nextDate.plusMonths(3))
                )
            )
        },
            { Timber.d(it, "Error getting subscription") }
        ).addPresenterDisposable()
    }

    fun pauseSubscription(numberOfMonth: Int) {
        // The loader hides after either outcome, once its callback has run, but stays visible if
        // the call is disposed first.
        manageSubscriptionUseCase.pauseSubscription(numberOfMonth)
            .doOnSubscribe { view?.showLoader() }
            .doAfterTerminate { view?.hideLoader() }
            .subscribe(
                { view?.onSubscriptionPaused(numberOfMonth) },
                {
                    view?.onSubscriptionPauseError()
                    Timber.d(it, "Error while pausing subscription")
                }
            )
            .addPresenterDisposable()
    }

    fun cancelSubscription() {
        // Lookup failures are only logged, so the view gets no response.
        userInfoUseCase.getSubscription().subscribe(
            { subscription ->
                val subscriptionId = subscription.id
                if (subscriptionId != null) {
                    // An id of 123 becomes "123/stop".
                    view?.onCancelSubscription("$subscriptionId/stop")
                } else {
                    view?.showError("SubscriptionId is null")
                }
            },
            { Timber.d(it, "Error getting subscription") }
        ).addPresenterDisposable()
    }
}
