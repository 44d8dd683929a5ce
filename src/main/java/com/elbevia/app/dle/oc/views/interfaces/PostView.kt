/*
 * Contract for one post item: it is filled through setData and emits that post when clicked.
 */
package com.elbevia.app.dle.oc.views.interfaces

import com.elbevia.app.oc.viewmodel.PostViewModel
import io.reactivex.rxjava3.core.Observable

interface PostView {
    val articleClicksObservable: Observable<PostViewModel>
    fun setData(post: PostViewModel)
}
