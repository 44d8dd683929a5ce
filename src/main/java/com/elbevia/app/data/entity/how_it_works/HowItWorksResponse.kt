/*
 * Top-level how-it-works page with header text and a list of tiles.
 */
package com.elbevia.app.data.entity.how_it_works

data class HowItWorksResponse(
        var name: String,
        var id: String,
        var header: String,
        var subheader: String,
        var tiles: List<HowItWorksTileResponse>
)
