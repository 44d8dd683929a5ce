package com.elbevia.app.profile.ui.view

import com.elbevia.app.oc.view.LCEView
import com.elbevia.app.profile.ui.viewmodel.QuestionViewModel

import io.reactivex.rxjava3.core.Observable

interface QuestionsView : LCEView {

	fun setViewModel(viewModel: QuestionViewModel, animate: Boolean)

	/**
	 * Two overloads show a group's start screen, from string resource ids or from text; both take
	 * the screen's drawable resource id.
	 */
	fun showStartGroup(title: Int, subtitle: Int, image: Int): Observable<Any>

	fun showStartGroup(title: String, subtitle: String, image: Int): Observable<Any>

	fun showEndGroup(title: Int, subtitle: Int): Observable<Any>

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
