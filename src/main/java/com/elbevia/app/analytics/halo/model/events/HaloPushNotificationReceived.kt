/*
 * Holds a single deep link URL string as the payload for the received-notification event.
 */
package com.elbevia.app.analytics.halo.model.events

data class HaloPushNotificationReceived(val deepLinkUrl: String)
