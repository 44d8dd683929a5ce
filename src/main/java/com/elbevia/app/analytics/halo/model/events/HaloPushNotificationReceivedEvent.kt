/*
 * Wraps the received-notification payload in an event whose name is a literal string, not a
 * companion constant.
 */
package com.elbevia.app.analytics.halo.model.events

data class HaloPushNotificationReceivedEvent(var data: HaloPushNotificationReceived) : HaloEvent("pushNotificationReceived")
