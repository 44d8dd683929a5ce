/*
 * Wraps a HaloSnoozeUnsnooze payload, shared with HaloUnsnoozeEvent, in a HaloEvent built with
 * "snooze".
 */
package com.elbevia.app.analytics.halo.model.events

import com.elbevia.app.analytics.halo.model.analyticspayload.HaloSnoozeUnsnooze

data class HaloSnoozeEvent(
    var data: HaloSnoozeUnsnooze
) : HaloEvent("snooze")
