/*
 * Builds a request body from chosen option IDs, wrapping each ID in an OptionId, in input order
 * with duplicates kept.
 */
package com.elbevia.app.data.entity.questions

class AnswerRequest(optionsId: List<String>)
{
    var answers: MutableList<OptionId> = mutableListOf()

    init
    {
        for (id in optionsId)
        {
            answers.add(OptionId(id))
        }
    }

    class OptionId(
        var optionId: String
    )
}
