/*
 * Describes one answer option of a question, with an optional image URL and an alternate flag.
 */
package com.elbevia.app.data.entity.questions

class QuestionOption(
        var id : Int,
        var imageUrl : String?,
        var alternate: Boolean,
        var slug : String,
        var text : String)
{
    /**
     * Options compare equal by id alone, ignoring slug, text and flags.
     */
    override fun equals(other: Any?): Boolean
    {
        if(other == null)
        {
            return false
        }

        if(other !is QuestionOption)
        {
            return false
        }

        return other.id == this.id
    }
}
