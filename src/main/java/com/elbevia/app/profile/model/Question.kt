/*
 * Describes one question with its options and the options already selected for it.
 */
package com.elbevia.app.profile.model

class Question {
    private var displayType: String? = null
    var id = 0
        private set
    var slug = ""
        private set
    var text = ""
        private set
    var previouslySelectedOptions: List<SelectedOption> = emptyList()
        private set
    var questionOptions: List<QuestionOption> = emptyList()
        private set

    /**
     * Only the exact string "single_answer" counts; a null or any other display type gives false.
     */
    fun isSingleAnswer() = displayType == "single_answer"

    override fun equals(other: Any?): Boolean {
        other ?: return false
        if (other !is Question) return false
        // Equality depends only on id; text, options and selections are ignored.
        return other.id == this.id
    }
}
