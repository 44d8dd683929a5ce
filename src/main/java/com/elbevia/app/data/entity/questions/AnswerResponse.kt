/*
 * Wraps an answer result holding a success flag, a numeric code and a message.
 */
package com.elbevia.app.data.entity.questions

class AnswerResponse(
    var answer: AnswerResult
)
{
    class AnswerResult(
        var success: Boolean,
        var code: Int,
        var message: String
    )
}
