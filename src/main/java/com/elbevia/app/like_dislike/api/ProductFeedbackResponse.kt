/*
 * Gson reads this tree: categories hold questions, and questions hold options. Every list is
 * nullable, so a JSON field that is absent leaves it null.
 */
package com.elbevia.app.like_dislike.api

import com.google.gson.annotations.SerializedName

class ProductFeedbackResponse {
    /**
     * Maps the JSON key question_categories onto a property with a different name.
     */
    @SerializedName("question_categories")
    val questionGroups: List<CategoryResponse>? = null

    class CategoryResponse {
        val questions: List<QuestionResponse>? = null
    }

    class QuestionResponse {
        val questionOptions: List<QuestionOption>? = null
    }

    class QuestionOption {
        val id: Int = 0
        val slug: String? = null
        val text: String? = null
    }
}
