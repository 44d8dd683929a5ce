/*
 * View contract for the presenter: it receives the loaded view model and exposes the click streams
 * the presenter subscribes to in onLoaded.
 */
package com.elbevia.app.dle.oc.views.interfaces

import com.elbevia.app.dle.ModuleView
import com.elbevia.app.dle.oc.OCViewModel
import com.elbevia.app.oc.viewmodel.PostViewModel
import io.reactivex.rxjava3.core.Observable

interface OCModule : ModuleView {
    fun init(viewModel: OCViewModel)
    fun getViewMoreClicks(): Observable<Unit>
    fun getArticleClicks(): Observable<PostViewModel>
}
