/*
 * Carries the data for the row typed ITEM_ADD_MORE: plan status, bulk discount tiers, a Wallet, an
 * optional current discount percentage and which BoxType the row refers to.
 */
package com.elbevia.app.box.viewmodel

import com.elbevia.app.data.redwood.entity.cart.BulkDiscountTier
import com.elbevia.app.domain.entity.Wallet

data class BoxAddMoreViewModel(
        val isPlanUser : Boolean,
        val discounts : List<BulkDiscountTier>,
        val wallet: Wallet,
        val currentDiscountPercentage : Float?,
        val boxType: BoxType
) : BoxItemViewModel(BoxItemType.ITEM_ADD_MORE)
