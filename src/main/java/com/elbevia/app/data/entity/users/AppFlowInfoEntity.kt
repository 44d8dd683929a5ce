/*
 * Mutable holder for flow state: the last processing box id, the last FunnelStep and three boolean
 * flags.
 */
package com.elbevia.app.data.entity.users

import com.elbevia.app.domain.FunnelStep

class AppFlowInfoEntity(
        var lastProcessingBoxId: String,
        var lastFunnelStep: FunnelStep,
        var isFirstItemInBox: Boolean,
        var travelerTooltipShown: Boolean,
        var firstLaunch: Boolean
)
