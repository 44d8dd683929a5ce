/*
 * View contract for a tag's post list: supplies the tag, takes posts, emits article clicks and
 * end-of-list events, and opens articles by slug.
 */
package com.elbevia.app.oc.view

import com.elbevia.app.oc.viewmodel.PostViewModel
import com.elbevia.app.oc.viewmodel.TopicViewModel

import io.reactivex.rxjava3.core.Observable

interface TagPostsView : LCEView {

  fun getTag(): TopicViewModel
  fun addArticles(posts: List<PostViewModel>)
  fun getArticleClickedObservable(): Observable<PostViewModel>
  fun openArticle(slug: String)
  fun getEndOfListObservable(): Observable<Any>
}
