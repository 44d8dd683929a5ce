package com.elbevia.app.profile.ui.view

import com.elbevia.app.oc.view.LCEView
import com.elbevia.app.profile.ui.viewmodel.QuestionViewModel

import io.reactivex.rxjava3.core.Observable

interface QuestionsView : LCEView {

	fun setViewModel(viewModel: QuestionViewModel, animate: Boolean)

	/**
	 * Two overloads start a group either by position or by slug; both take the question count.
	 */
	fun showStartGroup(groupPosition: Int, questionPosition: Int, questionCount: Int): Observable<Any>

	fun showStartGroup(groupSlug: String, questionSlug: String, questionCount: Int): Observable<Any>

	fun showEndGroup(groupPosition: Int, groupCount: Int): Observable<Any>

	fun finish()

	fun hideLoader()

	/**
	 * Nullable, so callers must handle the case where no view model is set.
	 */
	val viewModel: QuestionViewModel?

	val nextClickObservable: Observable<Unit>

	// questionSlug for the current question of Profile Wizard
	val initialQuestionSlug: String?

	// groupSlug for the current group of Profile Wizard
	val initialGroupSlug: String
}
