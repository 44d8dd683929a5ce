/*
 * Holds one usage tip as a private name plus a title, a description and an image file name.
 */
package com.elbevia.app.domain.entity.how_it_works

data class HowItWorksUsageTip(
    private val name: String,
    val title: String,
    val description: String,
    val image: String
) {
}
