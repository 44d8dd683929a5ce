/*
 * Holds one experiment name and its chosen variant.
 */
package com.elbevia.app.analytics.halo.model.analyticspayload

data class HaloExperiment(var name: String, var variant: String) {

}
