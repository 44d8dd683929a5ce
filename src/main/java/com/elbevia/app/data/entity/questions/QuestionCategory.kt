/*
 * Groups questions under a category with an id, slug, text and optional image URL.
 */
package com.elbevia.app.data.entity.questions

class QuestionCategory(
        var id: Int,
        var imageUrl: String?,
        var slug: String,
        var text: String,
        var questions : List<Question>)
{
}
