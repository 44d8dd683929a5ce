/*
 * Drives the member profile screen. It decides on start whether a logged-in user sees a
 * completed-survey page or an empty state, and it handles the blade switch dialog. onStart first
 * checks login: logged-out users are sent to login and the chain errors out. Logged-in users get a
 * Triple of (any answers, show for-you page, first name), built from the questions use case or
 * from the question groups depending on DSCShop.isCmsSurveyEnabled(). Blade switching is two
 * calls: switchBladeSelected reads the subscription box to show a dialog with its next ship date,
 * and switchBladeConfirmed calls the blade use case to switch. Every subscription is added to the
 * inherited compositeDisposable.
 */
package com.elbevia.app.profile.ui.presenter

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.domain.interactors.StarterSetUseCase
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase
import com.elbevia.app.domain.interactors.boxes.SubscriptionBoxUseCase
import com.elbevia.app.domain.interactors.products.BladesUseCase
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.presentation.boxes.presenters.CurrentBoxCountChangedPresenter
import com.elbevia.app.profile.domain.GroupUseCase
import com.elbevia.app.profile.domain.questions.QuestionsUseCase
import com.elbevia.app.profile.ui.view.MemberProfileView
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.utils.logD
import com.elbevia.app.utils.rx.Optional
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

/**
 * Four of the use cases go only to the base CurrentBoxCountChangedPresenter; the rest are kept as
 * properties for this screen's own calls.
 */
class MemberProfilePresenter(
    private val groupUseCase: GroupUseCase,
    private val userInfoUseCase: GetUserInfoUseCase,
    currentBoxUseCase: CurrentBoxUseCase,
    private val subscriptionBoxUseCase: SubscriptionBoxUseCase,
    private val bladesUseCase: BladesUseCase,
    customerUseCase: CustomerUseCase,
    standaloneCartUseCase: StandaloneCartUseCase,
    starterSetUseCase: StarterSetUseCase,
    private val questionsUseCase: QuestionsUseCase,

    ) : CurrentBoxCountChangedPresenter<MemberProfileView>(
    currentBoxUseCase,
    customerUseCase,
    standaloneCartUseCase,
    starterSetUseCase
) {

    override fun onStart() {
        super.onStart()

        // The loader appears on subscribe, and doAfterTerminate hides it on success and on error
        // alike, including the logged-out error thrown below.
        val disposable =
            userInfoUseCase.loggedIn()
                .flatMap { isLoggedIn ->
                    if (isLoggedIn) {
                        if (DSCShop.isCmsSurveyEnabled()) {
                            // Single.zip waits for all three sources and fails as a whole if any
                            // one fails; didUserStartSurvey becomes the completed-or-empty switch
                            // and isUserReadyToSeeRecommendations picks the page.
                            Single.zip(
                                questionsUseCase.didUserStartSurvey(),
                                questionsUseCase.isUserReadyToSeeRecommendations(),
                                userInfoUseCase.getUserInfo().map { Optional(it.firstName) }
                            ) { didUserStartSurvey, isUserReadyToSeeRecommendations, firstName ->
                                Triple<Boolean, Boolean, Optional<String?>>(
                                    didUserStartSurvey,
                                    isUserReadyToSeeRecommendations,
                                    firstName
                                )
                            }
                        } else
                        groupUseCase.getGroups().map { groups ->
                            val answered = groups.map { it.completedQuestions() }.sum()
                            // Sums completed questions over all groups; for example, groups with 2
                            // and 0 completed give 2, so the user counts as having answered.
                            val isAnyQuestionAnswered = answered > 0

                            // With no group slugged "general", firstOrNull yields null and the
                            // flag below is false.
                            val dianaGroup = groups.firstOrNull { it.slug == "general" }
                            // true only when the "general" group is fully answered and other groups have answers too
                            val isNonDianaSurveyComplete = dianaGroup.let { diana ->
                                diana != null && diana.questions.size == diana.completedQuestions() && answered > diana.completedQuestions()
                            }

                            // Example: "general" has 3 of 3 answered and another group has 1, so
                            // answered is 4 > 3 and the pair is (true, true), which leads to the
                            // FOR_YOU page.
                            Pair(isAnyQuestionAnswered, isNonDianaSurveyComplete)
                        }
                            .zipWith(userInfoUseCase.getUserInfo().map { Optional(it.firstName) }) { responsePair, optional ->
                                Triple<Boolean, Boolean, Optional<String?>>(
                                    responsePair.first,
                                    responsePair.second,
                                    optional
                                )
                            }
                    } else {
                        view?.showLogin()
                        // Throwing inside flatMap becomes the stream's error, so the success
                        // handler never runs and the error is only logged through Timber.
                        throw IllegalStateException("user is not logged in")
                    }
                }
                .doOnSubscribe { view?.showLoader() }
                .doAfterTerminate { view?.hideLoader() }
                .subscribe({
                    if (it.first) {
                        view?.showCompletedState(if (it.second) MemberProfileView.Page.FOR_YOU else MemberProfileView.Page.CLUB_PROFILE)
                    } else {
                        // The empty state gets the first name, which may be null since it comes
                        // wrapped in an Optional.
                        view?.showEmptyStateContainer(it.third.value)
                    }
                }, { Timber.e(it) })

        disposable.addTo(compositeDisposable)
    }

    fun switchBladeSelected(blade: Product) {
        val disposable =
            subscriptionBoxUseCase.getBox().subscribe({ box ->
                view?.showSwitchBladeDialog(blade.name, box.nextShipDate!!)
            }, {
                // On failure no dialog is shown; the error is only logged.
                logD("Error computing next ship date for blade")
            })
        disposable.addTo(compositeDisposable)
    }

    fun switchBladeConfirmed() {
        // The loader is shown directly rather than on subscribe; doAfterTerminate hides it after
        // success or failure.
        view?.showLoader()
        val disposable = bladesUseCase.switchBladeConfirmed()
            .doAfterTerminate {
                view?.hideLoader()
            }
            .subscribe({
                // Only a successful switch notifies the view; a failure is just logged.
                view?.onBladeSwitched()
            }, {
                logD("Error switching blade")
            })
        disposable.addTo(compositeDisposable)
    }

}
