/*
 * Wraps a product-set payload in an event tagged with the product-set impression name.
 */
package com.elbevia.app.analytics.halo.model.events

import com.elbevia.app.analytics.halo.model.analyticspayload.HaloProductSet

data class HaloProductSetImpressionEvent(var data: HaloProductSet) : HaloEvent(PRODUCT_SET_IMPRESSION)
