/*
 * Widget contract for showing a post list and emitting article clicks. The topic-follow and tag
 * streams default to empty, so implementers need not supply them.
 */
package com.elbevia.app.dle.oc.views.interfaces

import com.elbevia.app.oc.viewmodel.PostViewModel
import com.elbevia.app.oc.viewmodel.TopicViewModel
import io.reactivex.rxjava3.core.Observable

interface OCWidget {
    fun showArticles(articles: List<PostViewModel>)
    fun getArticleClicks(): Observable<PostViewModel>
    val followTopicsObservable: Observable<Unit>
        get() = Observable.empty()
    val tagsClickedObservable: Observable<TopicViewModel>
        get() = Observable.empty()
}
