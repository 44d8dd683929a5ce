/*
 * Builds subscription records for analytics payloads from plan and box data: one record per
 * purchased unit with product details, or one plan-level record. Missing plan data gives a bill
 * date of 0 and null fields.
 */
package com.elbevia.app.analytics.halo.model.analyticspayload

import com.elbevia.app.analytics.halo.model.mapper.HaloPurchaseMapper
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.domain.entity.redwood.PlanInfo
import org.joda.time.DateTime

data class HaloSubscription(
    var billDate: Long,
    var frequencyInMonths: Int?,
    var isRecurring: Boolean? = null,
    var item: HaloProductExtended? = null,
    var id: String? = null
) {
    companion object {
        fun mapToSubscriptions(planInfo: PlanInfo?, items: List<BoxItem>) =
            mutableListOf<HaloSubscription>().apply {
                for (boxItem in items) {
                    val item = HaloPurchaseMapper.getHaloProductExtended(boxItem)
                    // Epoch milliseconds of billsAt, or 0 when the plan or billsAt is null.
                    val billDate = planInfo?.billsAt?.millis ?: 0
                    // One subscription entry per unit of the box item's quantity
                    for (i in 0 until boxItem.quantity) {
                        this += HaloSubscription(
                            billDate = billDate,
                            frequencyInMonths = planInfo?.frequency,
                            isRecurring = boxItem.isRecurring,
                            item = item,
                            id = planInfo?.id
                        )
                    }
                }
            }

        /**
         * Uses nextBillDateTime rather than billsAt; a null plan gives an empty list.
         */
        fun mapToSubscriptions(planInfo: PlanInfo?) = planInfo?.let {
            listOf(HaloSubscription(billDate = it.nextBillDateTime?.millis ?: 0, frequencyInMonths = it.frequency, id = it.id))
        } ?: emptyList()
    }
}
