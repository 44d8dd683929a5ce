/*
 * Drives a member-profile questionnaire one question at a time, walking groups of questions in
 * order and showing a start screen before each group and an end screen after it. When
 * DSCShop.isCmsSurveyEnabled() is true, the survey comes from MemberProfileSurveyUseCase and is
 * regrouped by category into GroupSurvey items. Otherwise Group lists come from GroupUseCase and
 * answers go through SendAnswerUseCase. Both modes share the group and question indices, which are
 * seeded from the view's initial slugs and advanced on each next click. attachView builds the
 * subscriptions and detachView clears them.
 */
package com.elbevia.app.profile.ui.presenter

import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.oc.presenter.Presenter
import com.elbevia.app.profile.domain.GroupUseCase
import com.elbevia.app.profile.domain.questions.SendAnswerUseCase
import com.elbevia.app.profile.domain.survey.MemberProfileSurveyUseCase
import com.elbevia.app.profile.model.Group
import com.elbevia.app.profile.model.GroupMapper
import com.elbevia.app.profile.model.survey.Category
import com.elbevia.app.profile.model.survey.SurveyMapper
import com.elbevia.app.profile.ui.view.QuestionsView
import com.elbevia.app.profile.ui.viewmodel.QuestionViewModel
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.utils.logD
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

class QuestionPresenter(
    private val groupUseCase: GroupUseCase,
    val sendAnswerUseCase: SendAnswerUseCase,
    val memberProfileSurveyUseCase: MemberProfileSurveyUseCase
) : Presenter<QuestionsView>() {

    /**
     * Set only by the legacy flow, first in legacyOnStartGroup and then replaced by each
     * SendAnswerUseCase response. It is read only while the CMS flag is off.
     */
    private lateinit var groups: List<Group>
    /**
     * Both indices point into the active list. In CMS mode that is the GroupSurvey list, otherwise
     * it is groups.
     */
    private var currentGroupIndex: Int = 0
    private var currentQuestionIndex: Int = 0

    private val compositeDisposable = CompositeDisposable()

    override fun attachView(view: QuestionsView) {
        super.attachView(view)

        if (DSCShop.isCmsSurveyEnabled()) {
            getGroupSurveyList()
                .doOnSuccess { surveyList ->
                    currentGroupIndex = surveyList.indexOfFirst { it.category.slug == view.initialGroupSlug }.coerceAtLeast(0)
                    // An unmatched question slug gives -1, which the next line turns into 0, the
                    // group's first question.
                    val initialIndex = surveyList[currentGroupIndex].questions.indexOfFirst { it.slug == view.initialQuestionSlug }
                    currentQuestionIndex = if (initialIndex != -1) initialIndex else 0
                }
                .flatMap { surveyList ->
                    val currentCategory = surveyList[currentGroupIndex].category
                    view.showContent()
                    // Waits for the first emission of the start screen, then passes the survey
                    // list on so the first question can be shown from it.
                    showGroupStartScreen(currentCategory).firstOrError().map { surveyList }
                }
                .doOnSuccess { surveyList -> showNextQuestion(true, surveyList) }
                .subscribe({}, { logD("${it.message}") })
                .addTo(compositeDisposable)
        } else {
            legacyOnStartGroup(view)
        }

        // Same flag as above, so the click handling always matches the mode that loaded the first
        // question.
        if (DSCShop.isCmsSurveyEnabled()) {
            view.nextClickObservable
                .doOnNext { view.showLoader() }
                .flatMap {
                    view.viewModel?.run {
                        // Collects the ids of the selected options. questionId and text come from
                        // the view model acting as the receiver of run.
                        options?.filter { item -> item.selected }?.map { item -> item.id }?.toList()?.let { selectedIds ->
                            if (selectedIds.isNotEmpty()) {
                                AnalyticsManager.trackApplicationEvent(
                                    AnalyticsManager.ApplicationEvent.MP_QUESTION_ANSWERED,
                                    view.viewModel?.text.orEmpty()
                                )
                                val answer = SurveyMapper.mapToAnswers(questionId, selectedIds)
                                // Turns the completion of the save into a single Unit, so the
                                // stream goes on only after the answer is stored.
                                memberProfileSurveyUseCase.addCustomerAnswers(answer).andThen(Observable.just(Unit))
                            } else {
                                // No selection means nothing is saved, but the flow still moves to
                                // the next question.
                                Observable.just(Unit)
                            }
                        }
                    }
                }
                .flatMapSingle { getGroupSurveyList() }
                .doOnNext { view.hideLoader() }
                .flatMap { surveyList ->
                    if (view.viewModel != null) {
                        // The current question is the group's last one.
                        if (surveyList[currentGroupIndex].questions.size - 1 == currentQuestionIndex) {
                            // The current group is also the last group, so only the end screen is
                            // shown and then the view finishes.
                            if (surveyList.size - 1 == currentGroupIndex) {
                                val endScreenCopy =
                                    GroupMapper.getEndScreenCopy(surveyList[currentGroupIndex].category.slug) ?: GroupMapper.endScreenCopy[0]
                                return@flatMap showGroupEndScreen(endScreenCopy)
                                    .doOnNext { view.finish() }
                            } else {
                                // Post-increment reads the end copy of the finished group and then
                                // advances. For example, index 1 uses group 1's slug for the end
                                // screen and group 2's category for the start screen. A missing
                                // copy falls back to the first entry of endScreenCopy.
                                val endScreenCopy = GroupMapper.getEndScreenCopy(surveyList[currentGroupIndex++].category.slug)
                                    ?: GroupMapper.endScreenCopy[0]
                                return@flatMap showGroupEndScreen(endScreenCopy)
                                    .flatMap { showGroupStartScreen(surveyList[currentGroupIndex].category) }
                                    .doOnNext {
                                        // Reset before showing, so the new group opens at its
                                        // first question with restart set to true.
                                        currentQuestionIndex = 0
                                        showNextQuestion(true, surveyList)
                                    }
                            }
                        } else {
                            // Moves to the next question in the same group, with restart set to
                            // false.
                            return@flatMap Observable.fromCallable {
                                ++currentQuestionIndex
                                showNextQuestion(false, surveyList)
                            }
                        }
                    }
                    null
                }
                .subscribe(
                    { /* Next Question Management */ },
                    {
                        // Hides the loader shown by doOnNext, so an error does not leave it on
                        // screen.
                        view.hideLoader()
                        logD("${it.message}")
                    }
                )
                .addTo(compositeDisposable)
        } else {
            legacyNextClickObservable(view)
        }
    }

    fun detachView() {
        // clear disposes the current subscriptions but keeps the container usable, so a later
        // attachView can add new ones.
        compositeDisposable.clear()
    }

    /**
     * Kotlin's groupBy keeps categories in the order they first appear among the questions. That
     * order becomes the group order. Every GroupSurvey gets the same customerAnswers.
     */
    private fun getGroupSurveyList() = memberProfileSurveyUseCase.getSurvey()
        .map { pairSurvey ->
            val categoryQuestionMap = pairSurvey.first.groupBy { it.category }
            categoryQuestionMap.map { entry ->
                GroupSurvey(
                    entry.key!!,
                    entry.value,
                    pairSurvey.second.customerAnswers
                )
            }
        }

    private fun legacyNextClickObservable(view: QuestionsView) {
        view.nextClickObservable
            .doOnNext { view.showLoader() }
            .flatMap {
                view.viewModel?.options
                    ?.filter { item -> item.selected }
                    ?.map { item -> item.id }
                    ?.toList()
                    ?.let { selectedIds ->
                        if (selectedIds.isNotEmpty()) {
                            AnalyticsManager.trackApplicationEvent(
                                AnalyticsManager.ApplicationEvent.MP_QUESTION_ANSWERED,
                                view.viewModel?.text.orEmpty()
                            )
                            // Sends the answer for the current question. The returned group list
                            // replaces groups, so later index checks use the updated data.
                            return@flatMap sendAnswerUseCase.send(groups[currentGroupIndex].getQuestion(currentQuestionIndex).id, selectedIds)
                                .doOnNext { updatedGroups -> this.groups = updatedGroups }
                        }
                    }
                // Reached when the view model or its options are null or nothing is selected.
                // Nothing is sent and the flow still advances.
                Observable.just(Unit)
            }
            .doOnNext { view.hideLoader() }
            .flatMap {
                // Same end-of-group and end-of-survey logic as the CMS flow, with sizes taken from
                // groups.
                if (groups[currentGroupIndex].size() - 1 == currentQuestionIndex) {
                    if (groups.size - 1 == currentGroupIndex) {
                        return@flatMap showGroupEndScreen(groups[currentGroupIndex].endScreenCopy)
                            .doOnNext { view.finish() }
                    } else {
                        // Post-increment again: the end screen uses the finished group and the
                        // start screen uses the next one.
                        return@flatMap showGroupEndScreen(groups[currentGroupIndex++].endScreenCopy)
                            .flatMap { showGroupStartScreen(groups[currentGroupIndex]) }
                            .doOnNext {
                                currentQuestionIndex = 0
                                // The legacy branch of showNextQuestion ignores its list argument,
                                // so an empty list is enough.
                                showNextQuestion(true, emptyList())
                            }
                    }
                } else {
                    return@flatMap Observable.fromCallable {
                        ++currentQuestionIndex
                        showNextQuestion(false, emptyList())
                    }
                }
            }
            .subscribe(
                { /* Next Question Management */ },
                {
                    view.hideLoader()
                    Timber.d(it, it.message)
                }
            )
            .addTo(compositeDisposable)
    }

    private fun legacyOnStartGroup(view: QuestionsView) {
        groupUseCase.getGroups()
            .doOnSuccess { groups ->
                this.groups = groups

                // As in CMS mode, an unknown group slug falls back to index 0 and an unknown
                // question slug falls back to question 0.
                val initialGroupIndex = groups.indexOfFirst { it.slug == view.initialGroupSlug }
                currentGroupIndex = initialGroupIndex.coerceAtLeast(0)

                val initialQuestionIndex = groups[currentGroupIndex].questions.indexOfFirst { it.slug == view.initialQuestionSlug }
                currentQuestionIndex = if (initialQuestionIndex != -1) initialQuestionIndex else 0
            }
            .flatMap {
                view.showContent()
                // firstOrError turns the start-screen observable into a Single, so the first
                // question appears after its first emission.
                showGroupStartScreen(groups[currentGroupIndex]).firstOrError()
            }
            .doOnSuccess { showNextQuestion(true, emptyList()) }
            .subscribe({ /* Group Management */ }, { Timber.d(it, it.message) })
            .addTo(compositeDisposable)
    }

    /**
     * restart is passed straight to the view's setViewModel. surveyList is read only in CMS mode
     * and must contain currentGroupIndex.
     */
    private fun showNextQuestion(restart: Boolean, surveyList: List<GroupSurvey>) {
        if (DSCShop.isCmsSurveyEnabled()) {
            val survey = surveyList[currentGroupIndex]
            view.setViewModel(
                SurveyMapper.mapToQuestion(survey.questions, currentQuestionIndex, survey.customerAnswers),
                restart
            )
        } else {
            view.setViewModel(QuestionViewModel(groups[currentGroupIndex], groups[currentGroupIndex].getQuestion(currentQuestionIndex)), restart)
        }
    }

    /**
     * A null title or subtitle becomes an empty string, and a missing start-screen copy gives
     * image 0.
     */
    private fun showGroupStartScreen(category: Category) = view
        .showStartGroup(category.title.orEmpty(), category.subtitle.orEmpty(), GroupMapper.getStartScreenCopy(category.slug)?.image ?: 0)

    private fun showGroupStartScreen(group: Group) = view
        .showStartGroup(group.startScreenCopy.title, group.startScreenCopy.subtitle, group.startScreenCopy.image)

    /**
     * Shows the end screen for a group. Callers chain the next step on its emissions.
     */
    private fun showGroupEndScreen(endScreenCopy: GroupMapper.Copy.EndScreen) = view
        .showEndGroup(endScreenCopy.title, endScreenCopy.subtitle)
}
