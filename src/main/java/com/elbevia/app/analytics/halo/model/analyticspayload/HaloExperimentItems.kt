/*
 * Wraps experiments built from a name-to-variant map. toString prints a leading newline, then one
 * experiment per line.
 */
package com.elbevia.app.analytics.halo.model.analyticspayload

data class HaloExperimentItems(var items: List<HaloExperiment>) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.appendln()
        items.forEach { item ->
            builder.append(item)
            builder.appendln()
        }
        return builder.toString()
    }

    companion object {
        /**
         * Each entry becomes one experiment, in the map's iteration order. An empty map gives no
         * items.
         */
        fun mapToExperimentItems(experimentsAndVariations: Map<String, String>): HaloExperimentItems {
            val experimentList = experimentsAndVariations.map {
                HaloExperiment(name = it.key, variant = it.value)
            }
            return HaloExperimentItems(items = experimentList)
        }
    }
}
