/*
 * Open so it can be subclassed; holds a FeedbackAPI and a fixed slug-suffix string.
 */
package com.elbevia.app.like_dislike.data

import com.elbevia.app.like_dislike.api.FeedbackAPI

open class FeedbackNetworkSource(private val api: FeedbackAPI) {
    private val SLUG_SUFFIX = "-like-or-dislike"
}
