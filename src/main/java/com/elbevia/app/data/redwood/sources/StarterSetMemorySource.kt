/*
 * Keeps starter set identifiers in memory, and invalidate resets them to an empty list rather than
 * null.
 */
package com.elbevia.app.data.redwood.sources

class StarterSetMemorySource {

    var starterSetsSkus: List<String> = listOf()

    fun invalidate() {
        starterSetsSkus = listOf()
    }
}
