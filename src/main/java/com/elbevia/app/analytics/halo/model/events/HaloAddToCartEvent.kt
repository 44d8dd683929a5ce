/*
 * Wraps a product-items payload in an event tagged with the add-to-cart name.
 */
package com.elbevia.app.analytics.halo.model.events

import com.elbevia.app.analytics.halo.model.analyticspayload.HaloProductItems

data class HaloAddToCartEvent(var data: HaloProductItems) : HaloEvent(ADD_TO_CART_EVENT)
