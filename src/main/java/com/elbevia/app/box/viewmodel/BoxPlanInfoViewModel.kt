/*
 * Row typed ITEM_PLAN_INFO that carries the next ship date, a frequency and an optional current
 * discount.
 */
package com.elbevia.app.box.viewmodel

import org.joda.time.DateTime

data class BoxPlanInfoViewModel(val nextShipDate: DateTime, val frequency: Int, val currentDiscount: Float?) : BoxItemViewModel(BoxItemType.ITEM_PLAN_INFO)
