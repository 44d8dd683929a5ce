/*
 * Wraps the file record for a how-it-works tile's image.
 */
package com.elbevia.app.data.entity.how_it_works

data class HowItWorksImageResponse(
        var file: HowItWorksFileResponse
)
