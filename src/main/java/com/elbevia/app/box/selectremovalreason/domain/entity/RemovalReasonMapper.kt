/*
 * Converts a feedback question option into a removal reason; a null text or slug throws
 * NullPointerException here.
 */
package com.elbevia.app.box.selectremovalreason.domain.entity

import com.elbevia.app.like_dislike.api.ProductFeedbackResponse

fun ProductFeedbackResponse.QuestionOption.toRemovalReasonViewModel() =
    RemovalReasonViewModel(id = id, reasonMessage = text!!, slug = slug!!)
