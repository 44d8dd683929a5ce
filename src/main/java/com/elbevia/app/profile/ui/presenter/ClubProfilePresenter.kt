/*
 * Loads the groups for the club profile screen when the presenter starts. A DSCShop flag picks one
 * of two sources: either a CMS survey whose questions and answers SurveyMapper turns into groups,
 * or plain groups that are each wrapped in a GroupViewModel. Both paths pass their result to the
 * view's showGroups and only log failures. Both subscriptions go into the presenter's
 * compositeDisposable.
 */
package com.elbevia.app.profile.ui.presenter

import com.elbevia.app.profile.domain.GroupUseCase
import com.elbevia.app.profile.domain.survey.MemberProfileSurveyUseCase
import com.elbevia.app.profile.model.survey.SurveyMapper
import com.elbevia.app.profile.ui.view.ClubProfileView
import com.elbevia.app.profile.ui.viewmodel.GroupViewModel
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.presenters.BasePresenter
import android.util.Log
import io.reactivex.rxjava3.kotlin.addTo

class ClubProfilePresenter(
    private val groupUseCase: GroupUseCase,
    private val memberProfileSurveyUseCase: MemberProfileSurveyUseCase
) : BasePresenter<ClubProfileView>() {

    override fun onStart() {
        super.onStart()
        // The flag is read on every start, so a change to it takes effect the next time onStart
        // runs.
        if (DSCShop.isCmsSurveyEnabled) {
            // Only this path shows the loader. It is hidden after either success or error, and the
            // survey pair is split into questions and answers before mapping.
            memberProfileSurveyUseCase
                .getSurvey()
                .map { (questions, answers) -> SurveyMapper.map(questions, answers) }
                .doOnSubscribe { view?.showLoader() }
                .doAfterTerminate { view?.hideLoader() }
                .subscribe(
                    { groups -> view?.showGroups(groups) },
                    { e -> Log.e("ClubProfilePresenter", "Failed to load survey", e) }
                )
                .addTo(compositeDisposable)
        } else {
            groupUseCase
                .getGroups()
                .map { it.map { group -> GroupViewModel(group) } }
                .subscribe(
                    { groups -> view?.showGroups(groups) },
                    { e -> Log.e("ClubProfilePresenter", "Failed to load groups", e) }
                )
                .addTo(compositeDisposable)
        }
    }
}
