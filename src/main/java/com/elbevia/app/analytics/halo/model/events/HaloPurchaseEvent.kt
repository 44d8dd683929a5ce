/*
 * Wraps a purchase payload in an event tagged with the purchase name.
 */
package com.elbevia.app.analytics.halo.model.events

import com.elbevia.app.analytics.halo.model.analyticspayload.HaloPurchase

data class HaloPurchaseEvent(var data: HaloPurchase) : HaloEvent(PURCHASE_EVENT)
