/*
 * Holds a value proposition's name, title and description, a required image and an optional master
 * image.
 */
package com.elbevia.app.data.entity.products.response

import com.elbevia.app.data.entity.products.response.contentful.ContentfulMediaDetail

data class ValueProposition(

    var name: String,

    var title: String,

    var description: String,

    var masterImage: ContentfulMediaDetail?,

    var image: ContentfulMediaDetail
)
