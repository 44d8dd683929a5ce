/*
 * Declares the post and tag operations, each returning an RxJava Single: one post or a list of
 * posts for a query, the user's tags, all tags, and posting a list of tag names.
 */
package com.elbevia.app.oc.api

import com.elbevia.app.oc.api.query.GetPostQuery
import com.elbevia.app.oc.api.query.GetPostsQuery
import com.elbevia.app.oc.model.AddTagData
import com.elbevia.app.oc.model.Article
import com.elbevia.app.oc.model.Tag
import com.elbevia.app.oc.model.UserTag

import io.reactivex.rxjava3.core.Single

interface OCRepoContract {

    fun getPost(getPostsQuery: GetPostQuery): Single<Article?>

    fun getPosts(getPostsQuery: GetPostsQuery): Single<MutableList<Article>?>

    fun getUserTags(): Single<UserTag>

    fun getAllTags(): Single<MutableList<Tag>>

    fun postUserTags(tags: List<String>): Single<AddTagData>
}
