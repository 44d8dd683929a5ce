/*
 * Backs the resume-subscription screen: when it starts it loads the subscription once and sends
 * the view a model with three labels, and it also runs the user's resume and cancel actions. Every
 * Rx subscription is passed to addPresenterDisposable, so it is tracked along with the presenter's
 * other subscriptions. The resume flow shows the view's loader around the use-case call and
 * reports success or failure back to the view. Cancel loads the subscription again to build a stop
 * path from its id.
 */
package com.elbevia.app.ui.presenters

import com.elbevia.app.domain.interactors.users.subscription.ManageSubscriptionUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.ui.viewmodel.ResumeSubscriptionViewModel
import com.elbevia.app.ui.views.modal.manage_subscription.ResumeSubscriptionView
import com.elbevia.app.utils.Utils
import org.joda.time.DateTime
import timber.log.Timber
import java.util.Locale

class ResumeSubscriptionPresenter(
        private val manageSubscriptionUseCase: ManageSubscriptionUseCase,
        private val userInfoUseCase: GetUserInfoUseCase
) : BasePresenter<ResumeSubscriptionView>() {

    override fun onStart() {
        super.onStart()

        addPresenterDisposable(userInfoUseCase.getSubscription().subscribe(
                { subscription ->

                    val nextBillDateTime = DateTime(subscription.nextBillDate)

                    // The first label is today's day of month from DateTime.now(), not a
                    // subscription date, followed by whatever Utils.getLastDigitSuffix returns for
                    // that number.
                    val dayOfMonth = DateTime.now().dayOfMonth
                    val suffix = Utils.getLastDigitSuffix(DateTime.now().dayOfMonth)

                    val nextCycle = DateTime(subscription.nextCycleDate)

                    // Month and day use US text, so a next-cycle date of 5 March gives "March 5".
                    val month = nextCycle.monthOfYear().getAsText(Locale.US)
                    val day = nextCycle.dayOfMonth().getAsText(Locale.US)

                    view?.setViewModel(
                            ResumeSubscriptionViewModel(
                                    dayOfMonth.toString() + suffix,
                                    "$month $day",
                                    getDateString(nextBillDateTime)
                            )
                    )
                },
                { Timber.d(it, "Error getting subscription") }
        ))
    }

    fun resumeSubscription(immediately: Boolean) {
        // The loader appears when the call is subscribed and is hidden after either success or
        // error, since doAfterTerminate runs on both.
        addPresenterDisposable(manageSubscriptionUseCase.resumeSubscription(immediately)
                .doOnSubscribe { view?.showLoader() }
                .doAfterTerminate { view?.hideLoader() }
                .subscribe({
                    view?.onSubscriptionResumed(immediately)
                }) {
                    view?.onSubscriptionResumeError()
                    Timber.d(it, "Error while resuming subscription")
                })
    }

    fun cancelSubscription() {
        // The `?: Unit` keeps the `also` block non-null even when the view is gone, so showError
        // runs only when the id is null. A non-null id such as 42 sends "42/stop".
        addPresenterDisposable(userInfoUseCase.getSubscription().subscribe(
                { subscription ->
                    subscription.id?.also { subId ->
                        view?.onCancelSubscription("$subId/stop") ?: Unit
                    } ?: view?.showError("SubscriptionId is null")
                },
                {
                    Timber.d(it, "Error getting subscription")
                }
        ))
    }

    /**
     * Cuts the month to its first three letters, so 5 March becomes "Mar 5".
     */
    private fun getDateString(time: DateTime) = "${time.monthOfYear().getAsText(Locale.US).substring(0, 3)} " +
            time.dayOfMonth().getAsText(Locale.US)

}
