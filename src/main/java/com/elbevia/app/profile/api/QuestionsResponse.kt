/*
 * Gson fills questionGroups from the question_categories field of the questions response.
 */
package com.elbevia.app.profile.api

import com.elbevia.app.profile.model.Group
import com.google.gson.annotations.SerializedName

class QuestionsResponse {
    @SerializedName("question_categories")
    lateinit var questionGroups: List<Group>
        private set
}
