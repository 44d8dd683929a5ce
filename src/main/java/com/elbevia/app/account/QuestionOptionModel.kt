/*
 * Pairs a question option with a selection flag that can change and starts unselected.
 */
package com.elbevia.app.account

import com.elbevia.app.data.entity.questions.QuestionOption

class QuestionOptionModel(val questionOption: QuestionOption, var isSelected: Boolean = false)
