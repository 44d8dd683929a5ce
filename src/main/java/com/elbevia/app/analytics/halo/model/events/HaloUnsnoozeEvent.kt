/*
 * Wraps a HaloSnoozeUnsnooze payload, shared with HaloSnoozeEvent, in a HaloEvent built with
 * "unsnooze".
 */
package com.elbevia.app.analytics.halo.model.events

import com.elbevia.app.analytics.halo.model.analyticspayload.HaloSnoozeUnsnooze

data class HaloUnsnoozeEvent(
    var data: HaloSnoozeUnsnooze
) : HaloEvent("unsnooze")
