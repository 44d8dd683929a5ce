package com.elbevia.app.domain.entity.users

import com.elbevia.app.domain.FunnelStep

/**
 * isFirstLaunch is a plain constructor parameter and is not kept as a property.
 */
class AppFlowInfo(
        private var lastProcessingBoxId: String,
        private var lastFunnelStep: FunnelStep,
        private var isFirstItemInBox: Boolean,
        private var travelerTooltipShown: Boolean,
        isFirstLaunch: Boolean
)
