/*
 * Holds one survey group's questions and its start and end screen copy, and reports progress as
 * the number of questions that already have a selected option.
 */
package com.elbevia.app.profile.model

import com.elbevia.app.profile.model.GroupMapper.Copy.EndScreen
import com.elbevia.app.profile.model.GroupMapper.Copy.StartScreen

class Group {
    var id = 0
        private set
    var slug = ""
        private set
    var text = ""
        private set
    val questions: List<Question> = emptyList()
    /**
     * These are lateinit, so reading them before GroupMapper.map assigns them throws.
     */
    lateinit var startScreenCopy: StartScreen
    lateinit var endScreenCopy: EndScreen

    fun completedQuestions() = questions.count { it.previouslySelectedOptions.isNotEmpty() }
    fun size() = questions.size
    fun getQuestion(index: Int) = questions[index]
    /**
     * An empty group counts as finished, because 0 completed equals size 0.
     */
    fun finished(): Boolean = completedQuestions() == size()
}
