/*
 * Flattens a Group into what a group list item shows: slug, display name, finished and total
 * question counts, completion flag and small image. One constructor reads every value from the
 * Group. The other takes each value directly, so callers can build an instance without a Group.
 */
package com.elbevia.app.profile.ui.viewmodel

import android.net.Uri
import com.elbevia.app.profile.model.Group

class GroupViewModel {
    val slug: String
    val name: String
    private val questionsCount: Int
    val numOfFinishedQuestions: Int
    val numOfQuestionsInGroup: Int
    val completed: Boolean
    val image: Int?
    val imageUri: Uri? = null

    constructor(group: Group) {
        slug = group.slug
        name = group.text
        questionsCount = group.questions.size
        numOfFinishedQuestions = group.completedQuestions()
        // Both counts come from group.questions.size here; only the field-by-field constructor can
        // set them to different values.
        numOfQuestionsInGroup = questionsCount
        completed = group.finished()
        image = group.startScreenCopy.smallImage
    }

    constructor(
        slug: String,
        name: String,
        questionsCount: Int,
        numOfFinishedQuestions: Int,
        numOfQuestionsInGroup: Int,
        completed: Boolean,
        image: Int?
    ) {
        this.slug = slug
        this.name = name
        this.questionsCount = questionsCount
        this.numOfFinishedQuestions = numOfFinishedQuestions
        this.numOfQuestionsInGroup = numOfQuestionsInGroup
        this.completed = completed
        this.image = image
    }
}
