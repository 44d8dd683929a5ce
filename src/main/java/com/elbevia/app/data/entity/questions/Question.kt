/*
 * Models one question with its display type, its options and the options chosen before, plus
 * helpers that check for single-answer mode and extract the chosen option IDs.
 */
package com.elbevia.app.data.entity.questions

class Question (
        var id: Int,
        var displayType : String,
        var slug : String,
        var text : String,
        var previouslySelectedOptions: List<SelectedOption>,
        var questionOptions: List<QuestionOption>)
{
    fun isSingleAnswer() : Boolean
    {
        return displayType.equals("single_answer")
    }

    fun hasAnswers() : Boolean
    {
        return previouslySelectedOptions.isNotEmpty()
    }

    fun selectedOptions() : List<Int>
    {
        return previouslySelectedOptions.map { it.optionId }
    }

    /**
     * Equality rests on id alone, so two questions with the same id but different text or options
     * compare equal.
     */
    override fun equals(other: Any?): Boolean
    {
        if(other == null)
        {
            return false
        }

        if(other !is Question)
        {
            return false
        }

        return other.id == this.id
    }

}
