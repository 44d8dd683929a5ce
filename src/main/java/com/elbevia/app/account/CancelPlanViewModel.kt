/*
 * Pairs a Question with a mutable otherReason and one QuestionOptionModel built per question
 * option.
 */
package com.elbevia.app.account

import com.elbevia.app.data.entity.questions.Question

class CancelPlanViewModel(val question: Question,
                          var otherReason: String? = null) {

    val optionList = question.questionOptions.map {
        QuestionOptionModel(it)
    }
}
