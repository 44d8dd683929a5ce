/*
 * Copies the rate-us timeout and enabled flag from the stored settings entity into an
 * AppSettingsInfo, with no defaults or conversions applied.
 */
package com.elbevia.app.domain.entity.users.mapper

import com.elbevia.app.data.entity.users.AppSettingsInfo
import com.elbevia.app.data.entity.users.AppSettingsInfoEntity

object AppSettingsInfoMapper {

    fun toAppSettingsInfo(appSettingsInfo: AppSettingsInfoEntity): AppSettingsInfo {
        return AppSettingsInfo(
            rateUsTimeout = appSettingsInfo.rateUsTimeout,
            rateUsEnabled = appSettingsInfo.rateUsEnabled
        )
    }

}
