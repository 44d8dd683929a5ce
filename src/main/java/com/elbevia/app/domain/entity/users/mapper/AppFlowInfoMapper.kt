/*
 * Copies the five app-flow fields from the stored entity into the domain AppFlowInfo; the only
 * rename is the entity's firstLaunch, which becomes isFirstLaunch.
 */
package com.elbevia.app.domain.entity.users.mapper

import com.elbevia.app.data.entity.users.AppFlowInfoEntity
import com.elbevia.app.domain.entity.users.AppFlowInfo

object AppFlowInfoMapper {

    fun toAppFlowInfo(appFlowInfo: AppFlowInfoEntity): AppFlowInfo {
        return AppFlowInfo(
            lastProcessingBoxId = appFlowInfo.lastProcessingBoxId,
            lastFunnelStep = appFlowInfo.lastFunnelStep,
            isFirstItemInBox = appFlowInfo.isFirstItemInBox,
            travelerTooltipShown = appFlowInfo.travelerTooltipShown,
            isFirstLaunch = appFlowInfo.firstLaunch
        )
    }

}
