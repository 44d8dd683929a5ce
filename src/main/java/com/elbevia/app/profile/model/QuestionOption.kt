/*
 * One answer option of a question; two options are equal whenever their ids match.
 */
package com.elbevia.app.profile.model

class QuestionOption {
    var id = 0
        private set
    var text = ""
        private set

    override fun equals(other: Any?): Boolean {
        other ?: return false
        if (other !is QuestionOption) return false
        return other.id == this.id
    }
}
