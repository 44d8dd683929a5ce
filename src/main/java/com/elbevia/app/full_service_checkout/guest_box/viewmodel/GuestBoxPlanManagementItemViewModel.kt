/*
 * Carries a plan-management row's type, section, plan frequency and a current discount, which may
 * be null.
 */
package com.elbevia.app.full_service_checkout.guest_box.viewmodel

import com.elbevia.app.dle.box_preview.DiscountViewModel

data class GuestBoxPlanManagementItemViewModel(
    override val type: GuestBoxItemType,
    val section: GuestBoxItemSection,
    val planFrequency: Int,
    val currentDiscount: DiscountViewModel?
) : GuestBoxListItemViewModel()
