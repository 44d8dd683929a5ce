/*
 * Gson serializes the experiment items under the JSON key experimentSet.
 */
package com.elbevia.app.analytics.halo.model.analyticspayload

import com.google.gson.annotations.SerializedName

data class HaloExperimentSet(@SerializedName("experimentSet") var experimentSet: HaloExperimentItems)
