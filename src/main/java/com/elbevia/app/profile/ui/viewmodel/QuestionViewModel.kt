/*
 * Prepares one question for display: its id as a string, the group name, its position in the
 * group, its text and its selectable options. The Group-based constructor derives these from the
 * model, while the second constructor accepts them ready-made.
 */
package com.elbevia.app.profile.ui.viewmodel

import com.elbevia.app.profile.model.Group
import com.elbevia.app.profile.model.Question

class QuestionViewModel {
    val questionId: String
    val groupName: String
    val questionsCount: Int
    val currentQuestionIndex: Int
    val text: String
    val subtext: String?
    val options: List<OptionViewModel>
    val singleAnswer: Boolean

    constructor(group: Group, question: Question) {
        questionId = question.id.toString()
        groupName = group.text
        questionsCount = group.size()
        // Zero-based position; Kotlin's indexOf gives -1 when this question object is not in
        // group.questions.
        currentQuestionIndex = group.questions.indexOf(question)
        text = question.text
        // Subtext is never read from the model in this constructor, so it is always null here.
        subtext = null
        singleAnswer = question.isSingleAnswer()
        // An option is preselected when a previous answer references it
        options = question.questionOptions.map { option ->
            OptionViewModel(option, question.previouslySelectedOptions.any { it.optionId == option.id })
        }
    }

    constructor(
        questionId: String,
        groupName: String,
        questionsCount: Int,
        currentQuestionIndex: Int,
        text: String,
        subtext: String?,
        options: List<OptionViewModel>,
        singleAnswer: Boolean
    ) {
        this.questionId = questionId
        this.groupName = groupName
        this.questionsCount = questionsCount
        this.currentQuestionIndex = currentQuestionIndex
        this.text = text
        this.subtext = subtext
        this.options = options
        this.singleAnswer = singleAnswer
    }
}
