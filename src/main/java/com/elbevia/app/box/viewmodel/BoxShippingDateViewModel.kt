/*
 * Row typed ITEM_SHIP_DATE whose constructor is protected; its defaults leave the date and
 * subscription null and the frequency at zero.
 */
package com.elbevia.app.box.viewmodel

import com.elbevia.app.domain.entity.subscription.Subscription

import org.joda.time.DateTime

data class BoxShippingDateViewModel protected constructor(
        val nextShipDate: DateTime? = null,
        val frequency: Int = 0,
        val subscription: Subscription? = null
) : BoxItemViewModel(BoxItemType.ITEM_SHIP_DATE)
