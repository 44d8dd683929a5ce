/*
 * Finds the first FunnelStep whose step equals the given int, or null if none matches.
 */
package com.elbevia.app.utils

import com.elbevia.app.domain.FunnelStep

object FunnelUtils {

    fun getFunnelStepFromInt(step: Int): FunnelStep? {
        return FunnelStep.values().filter { it.step == step }.firstOrNull()
    }
}
