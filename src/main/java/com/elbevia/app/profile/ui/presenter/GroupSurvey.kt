/*
 * Groups a survey category with its questions and the customer's answers, held side by side as
 * plain lists.
 */
package com.elbevia.app.profile.ui.presenter

import com.elbevia.app.profile.model.survey.Category
import com.elbevia.app.profile.model.survey.CustomerAnswer
import com.elbevia.app.profile.model.survey.Question

data class GroupSurvey(
    val category: Category,
    val questions: List<Question>,
    val customerAnswers: List<CustomerAnswer>
)
