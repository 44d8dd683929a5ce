/*
 * Converts a how-it-works response into content, turning each tile into a usage tip in the same
 * order as the tiles.
 */
package com.elbevia.app.domain.entity.how_it_works

import com.elbevia.app.data.entity.how_it_works.HowItWorksResponse
import com.elbevia.app.data.entity.how_it_works.HowItWorksTileResponse

object HowItWorksMapper {
    fun map(response: HowItWorksResponse) = HowItWorksContent(
        header = response.header,
        subheader = response.subheader,
        usageTips = response.tiles.map { mapTile(it) }
    )

    /**
     * Only the file name from the image's file is kept, and the rest of the image data is dropped.
     */
    private fun mapTile(response: HowItWorksTileResponse) = HowItWorksUsageTip(
        name = response.name,
        title = response.title,
        description = response.description,
        image = response.image.file.fileName
    )
}
