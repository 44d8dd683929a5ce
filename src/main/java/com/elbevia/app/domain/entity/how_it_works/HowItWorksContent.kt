/*
 * Holds a private header, a subheader and an ordered list of usage tips.
 */
package com.elbevia.app.domain.entity.how_it_works

data class HowItWorksContent(
    private val header: String,
    val subheader: String,
    val usageTips: List<HowItWorksUsageTip>
) {
}
