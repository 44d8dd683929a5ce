/*
 * Declares a class with no members, used as the payload type of HaloRegisterPushDeviceEvent.
 */
package com.elbevia.app.analytics.halo.model.events

class HaloRegisterPushDevice
