/*
 * Records which option was chosen for which question, and whether it was the alternate choice.
 */
package com.elbevia.app.data.entity.questions

class SelectedOption(
    var questionId: Int,
    var optionId: Int,
    var alternate: Boolean = false)
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class must match, so a subclass instance never equals a
        // SelectedOption; all three fields must then match.
        if (other == null || javaClass != other.javaClass) return false

        other as SelectedOption

        if (questionId != other.questionId) return false
        if (optionId != other.optionId) return false
        if (alternate != other.alternate) return false

        return true
    }
}
