/*
 * Loads and edits the user's first plan for the membership page. initUserData zips the first plan
 * with user info and then either puts the view into a stopped state or pushes a view model. Edit
 * clicks fetch the plan again to open modals, and the two update methods chain the plan id into a
 * change call and then show a confirmation dialog. If there is no first plan, each stream
 * completes empty and lands in its third subscribe lambda, and every subscription is handed to
 * addPresenterDisposable.
 */
package com.elbevia.app.account

import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.data.redwood.entity.plan.Plan
import com.elbevia.app.domain.entity.redwood.PlanInfo
import com.elbevia.app.domain.entity.users.UserInfo
import com.elbevia.app.domain.interactors.redwood.PlanUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.ui.presenters.BasePresenter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe

import org.joda.time.DateTime

import timber.log.Timber

class PlanMembershipPresenter(
        private val planUseCase: PlanUseCase,
        private val userInfoUseCase: GetUserInfoUseCase
) : BasePresenter<PlanMembershipView>() {

    override fun onStart() {
        super.onStart()
        // Only the start path tracks the impression, so reloads through the no-argument overload
        // do not count extra impressions.
        initUserData(trackImpression = true)
    }

    fun initUserData() = initUserData(trackImpression = false)

    fun initUserData(trackImpression: Boolean) {
        val plan: Maybe<PlanInfo> = planUseCase.getFirstPlan()

        // The zip emits only when the plan Maybe emits and user info succeeds. With no first plan
        // it completes empty and the third lambda logs, and the combiner does all the work, which
        // is why the success lambda is empty.
        plan
                .zipWith(userInfoUseCase.getUserInfo().toMaybe(),
                        { planInfo, userInfo: UserInfo ->
                            if (planInfo.status == Plan.Status.INACTIVE) {
                                // INACTIVE plans skip the view model entirely.
                                view?.setStoppedState()
                            } else {
                                // The item count sums quantities of recurring items only, so
                                // recurring quantities 2 and 1 plus a non-recurring 3 give 3.
                                view?.setViewModel(
                                        PlanMembershipViewModel(
                                                planInfo.frequency,
                                                planInfo.shortDate(),
                                                planInfo.scheduledCart.items
                                                        .filter { it.isRecurring }
                                                        .sumBy { it.quantity },
                                                userInfo.credits,
                                                planInfo.status
                                        ))
                            }

                            // The impression is tracked for both stopped and active plans.
                            if (trackImpression) {
                                AnalyticsManager.trackSubscriptionSetImpression(info = planInfo, page = null)
                            }
                        })
                .doOnSubscribe { view?.showLoader() }
                .doAfterTerminate { view?.hideLoader() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { },
                        { Timber.e(it, "Error loading user's Plan") },
                        { Timber.e("Error loading user's Plan. First plan is null") }
                )
                .also { addPresenterDisposable(it) }
    }

    fun onEditFrequencyClicked() {
        // The plan is fetched again on each click, so the modal gets the current frequency and
        // short date.
        planUseCase.getFirstPlan().subscribe(
                { plan ->
                    view?.showChangeFrequencyModal(plan.frequency, plan.shortDate())
                },
                { Timber.e(it, "Error loading user's Plan") },
                { Timber.e("Error loading user's Plan. First plan is null") })
                .also { addPresenterDisposable(it) }
    }

    fun onEditShipDateClicked() {
        // Unlike the frequency modal, this one receives the raw billsAt value rather than the
        // formatted short date.
        planUseCase.getFirstPlan().subscribe(
                { plan ->
                    view?.showChangeShipDateModal(plan.frequency, plan.billsAt)
                },
                { Timber.e(it, "Error loading user's Plan") },
                { Timber.e("Error loading user's Plan. First plan is null") })
                .also { addPresenterDisposable(it) }
    }

    fun updateFrequency(frequency: Int) {
        planUseCase.getFirstPlan()
                .flatMapSingle {
                    // If there is no first plan, the change call is never made. Otherwise the
                    // changed plan replaces the fetched one downstream, so the dialog shows the
                    // updated values.
                    planUseCase.changePlanFrequency(planId = it.id, frequency = frequency)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { plan ->
                            view?.showBottomInfoLightDialog(
                                    R.string.frequency_updated,
                                    plan.frequency,
                                    plan.shortDate()
                            )
                        },
                        { error ->
                            view?.showErrorModal(R.string.error_generic)
                            Timber.e(error, "Error updating frequency")
                        },
                        {
                            // An empty result shows the same generic error modal as a failure.
                            view?.showErrorModal(R.string.error_generic)
                            Timber.e("Error updating frequency. First plan is null")
                        }
                )
                .also { addPresenterDisposable(it) }
    }

    fun updateShipDate(date: DateTime) {
        planUseCase.getFirstPlan()
                .flatMapSingle {
                    // This has the same shape as updateFrequency, and the dialog reads the plan
                    // returned by the change call.
                    planUseCase.changePlanBillsAt(planId = it.id, billsAt = date)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            view?.showBottomInfoLightDialog(
                                    R.string.ship_date_updated,
                                    it.frequency,
                                    it.shortDate()
                            )
                        },
                        { error ->
                            view?.showErrorModal(R.string.error_generic)
                            Timber.e(error, "Error updating ship date")
                        },
                        {
                            view?.showErrorModal(R.string.error_generic)
                            Timber.e("Error updating ship date. First plan is null")
                        }
                )
                .also { addPresenterDisposable(it) }
    }
}
