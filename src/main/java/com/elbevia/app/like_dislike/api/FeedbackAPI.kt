/*
 * Declares no members, so any object can serve as FeedbackNetworkSource's api.
 */
package com.elbevia.app.like_dislike.api

interface FeedbackAPI
