/*
 * Wraps an experiment-set payload in an event tagged with the experiment-assignments name.
 */
package com.elbevia.app.analytics.halo.model.events

import com.elbevia.app.analytics.halo.model.analyticspayload.HaloExperimentSet

data class HaloExperimentSetAssignmentsEvent(var data: HaloExperimentSet) : HaloEvent(EXPERIMENT_SET_ASSIGNMENTS_EVENT)
