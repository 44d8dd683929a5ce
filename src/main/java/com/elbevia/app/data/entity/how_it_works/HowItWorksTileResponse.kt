/*
 * One how-it-works tile: name, title, description and nested image file.
 */
package com.elbevia.app.data.entity.how_it_works

data class HowItWorksTileResponse(
        var name: String,
        var title: String,
        var description: String,
        var image: HowItWorksImageResponse
)
