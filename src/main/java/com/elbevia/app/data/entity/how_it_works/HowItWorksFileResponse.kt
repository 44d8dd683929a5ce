/*
 * Wraps the file name referenced by a how-it-works tile image.
 */
package com.elbevia.app.data.entity.how_it_works

data class HowItWorksFileResponse(
        var fileName: String
)
