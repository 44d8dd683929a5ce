/*
 * Wraps a quantity-change payload in an event that always carries the cart quantity-change name.
 */
package com.elbevia.app.analytics.halo.model.events

import com.elbevia.app.analytics.halo.model.analyticspayload.HaloQuantityChangeData

data class HaloQuantityChangeEvent(var data: HaloQuantityChangeData) : HaloEvent(QUANTITY_CHANGECART_EVENT)
