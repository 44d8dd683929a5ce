/*
 * Declares a payload type with no fields, so the declined-registration event carries an empty data
 * object.
 */
package com.elbevia.app.analytics.halo.model.events

class HaloDeclinedRegisterPushDevice
