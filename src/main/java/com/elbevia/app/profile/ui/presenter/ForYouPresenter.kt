/*
 * Drives the For You screen. On start it waits for two results, whether every profile question is
 * answered and the recommendations with their review statistics, then shows both together. Click
 * handlers pass the action to the view and record analytics events. The onStart subscription goes
 * into compositeDisposable, and the complete-profile lookup goes through addPresenterDisposable.
 */
package com.elbevia.app.profile.ui.presenter

import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.profile.domain.questions.QuestionsUseCase
import com.elbevia.app.profile.domain.recommendations.RecommendationsUseCase
import com.elbevia.app.profile.ui.view.ForYouView
import com.elbevia.app.profile.ui.viewmodel.RecommendationViewModel
import com.elbevia.app.service.ReviewService
import com.elbevia.app.ui.presenters.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

class ForYouPresenter(
    private val recommendationsUseCase: RecommendationsUseCase,
    private val questionsUseCase: QuestionsUseCase,
    private val reviewService: ReviewService
) : BasePresenter<ForYouView>() {

    /**
     * Finds the first question group not yet answered and opens the questions at that group's
     * initial question and group slugs. Errors are only logged, so the screen stays where it is.
     */
    fun onCompleteProfileCTAClicked() {
        questionsUseCase
            .getFirstNotAnsweredQuestion()
            .subscribe(
                { group ->
                    view?.goToQuestions(group.initialQuestionSlug, group.initialGroupSlug)
                    // The event is recorded only after navigation succeeds, so a failed lookup is
                    // never counted as a click.
                    AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.MP_COMPLETE_PROFILE_CTA_CLICK)
                },
                { error ->
                    Timber.e(error, "Error from Rx Subscription")
                }
            )
            .let { addPresenterDisposable(it) }
    }

    fun onAddToBoxClicked(product: Product) {
        view?.showAddToBoxDialog(product)
        AnalyticsManager.trackAddButtonEvent(AnalyticsManager.AddButtonClick.PROFILE, product)
    }

    fun onProductClicked(product: Product) {
        view?.showProductView(product)
    }

    override fun onStart() {
        super.onStart()
        // zip emits only when both sources succeed. One failed statistics lookup fails the whole
        // load, and no recommendations are shown. concatMapSingle fetches the statistics one
        // product at a time and keeps the recommendations in their original order. The view's flag
        // is inverted: when isSurveyCompleted is false, it receives true.
        Singles
            .zip(
                questionsUseCase.checkAllQuestionsCompleted(),
                recommendationsUseCase.getRecommendations()
                    .flattenAsObservable { it }
                    .concatMapSingle { (product, reason) ->
                        if (product.isDorcoExecutiveBlade) {
                            // This is recorded before the product's statistics are fetched, so it
                            // is counted even if that lookup fails later.
                            AnalyticsManager.trackExecUpgrade(AnalyticsManager.ExecUpgrade.SHOWN)
                        }
                        // Each product is combined with its average rating, review count and the
                        // reason it was recommended.
                        reviewService.getProductStatistics(product.sku)
                            .map { stats ->
                                RecommendationViewModel(product, stats.avarageRating, stats.totalReviewsCount, reason)
                            }
                    }
                    .toList()
            )
            .doOnSubscribe { view?.showLoader() }
            .doAfterTerminate { view?.hideLoader() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (isSurveyCompleted, recommendations) ->
                    view?.showRecommendations(recommendations, !isSurveyCompleted)
                },
                {
                    Timber.e(it, "Error from Rx Subscription")
                }
            )
            .addTo(compositeDisposable)
    }
}
