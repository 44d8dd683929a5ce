/*
 * Gson-mapped survey question holding its text, whether several options may be picked, its
 * options, category and display-dependency data, with every field defaulted to null or false.
 */
package com.elbevia.app.profile.model.survey

import com.google.gson.annotations.SerializedName

data class Question(
        @SerializedName("contentful_entry_id") val contentfulEntryId: String? = null,
        @SerializedName("text") val text: String? = null,
        @SerializedName("subtext") val subtext: String? = null,
        @SerializedName("is_multiple_answer") val isMultipleAnswer: Boolean = false,
        @SerializedName("question_options") val questionOptions: List<QuestionOption>? = null,
        @SerializedName("category") val category: Category? = null,
        @SerializedName("slug") val slug: String? = null,
        @SerializedName("dependency_conditional") val dependencyConditional: String? = null,
        @SerializedName("display_dependency") val displayDependency: DisplayDependency? = null
) {
    /**
     * Empty companion object lets extension functions be declared on Question.Companion.
     */
    companion object
}
