package com.elbevia.app.profile.ui.viewmodel

import com.elbevia.app.profile.model.QuestionOption

/**
 * One answer option of a question; selected is toggled by the answers list.
 */
class OptionViewModel(id: String?, text: String?, var selected: Boolean) {
    val id: String = id.orEmpty()
    val text: String = text.orEmpty()

    constructor(option: QuestionOption, selected: Boolean) : this(option.id.toString(), option.text, selected)
}
