/*
 * Top-level response carrying the list of question categories.
 */
package com.elbevia.app.data.entity.questions

class QuestionsResponse(
        var questionCategories: List<QuestionCategory>)
