/*
 * Wraps a HaloUserInfo payload in a HaloEvent built with the string "userInfo".
 */
package com.elbevia.app.analytics.halo.model.events

import com.elbevia.app.analytics.halo.model.analyticspayload.HaloUserInfo

data class HaloUserInfoEvent(
    var data: HaloUserInfo
) : HaloEvent("userInfo")
