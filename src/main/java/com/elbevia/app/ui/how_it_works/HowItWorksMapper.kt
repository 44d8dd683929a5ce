/*
 * Turns HowItWorksContent into the flat list the adapter shows. The first entry is a HEADER
 * carrying the subheader, followed by one GENERAL entry per usage tip in source order. No
 * WITH_LINK entries are produced here.
 */
package com.elbevia.app.ui.how_it_works

import com.elbevia.app.domain.entity.how_it_works.HowItWorksContent
import com.elbevia.app.utils.Utils

object HowItWorksMapper {
    fun mapToViewModel(content: HowItWorksContent): List<HowItWorksTipViewModel> {
        return mutableListOf<HowItWorksTipViewModel>().apply {
            add(HowItWorksTipViewModel(description = content.subheader, type = HowItWorksTipType.HEADER))
            addAll(content.usageTips.map {
                HowItWorksTipViewModel(
                        description = it.description,
                        // strip file extensions before building the image uri
                        image = Utils.getHowItWorksUri(it.image.replace(Regex("\\.\\w+"), "")),
                        title = it.title,
                        type = HowItWorksTipType.GENERAL
                )
            })
        }
    }
}
