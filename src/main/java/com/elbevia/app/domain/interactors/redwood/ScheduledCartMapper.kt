/*
 * Turns a plan's scheduled cart into cart items, converting each box item through BoxItemMapper in
 * order.
 */
package com.elbevia.app.domain.interactors.redwood

import com.elbevia.app.data.redwood.entity.cart.CartItem
import com.elbevia.app.domain.entity.boxes.mapper.BoxItemMapper
import com.elbevia.app.domain.entity.redwood.PlanInfo

import io.reactivex.rxjava3.functions.Function

object ScheduledCartMapper : Function<PlanInfo, List<CartItem>> {
    override fun apply(t: PlanInfo): List<CartItem> = t.scheduledCart.items.map { BoxItemMapper.mapToCartItem(it) }
}
