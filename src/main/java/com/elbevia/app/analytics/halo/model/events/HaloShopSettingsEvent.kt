/*
 * Wraps a HaloShopSettings payload in a HaloEvent built with the string "shopSettings".
 */
package com.elbevia.app.analytics.halo.model.events

import com.elbevia.app.analytics.halo.model.analyticspayload.HaloShopSettings

data class HaloShopSettingsEvent(
    var data: HaloShopSettings
) : HaloEvent("shopSettings")
