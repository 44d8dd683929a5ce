/*
 * Wraps a HaloRegisterPushDevice payload in a HaloEvent built with the string
 * "registerPushDevice".
 */
package com.elbevia.app.analytics.halo.model.events

data class HaloRegisterPushDeviceEvent(
    var data: HaloRegisterPushDevice
) : HaloEvent("registerPushDevice")
