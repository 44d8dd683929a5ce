/*
 * Used as a step on a PlanInfo: it loads the plan's snoozed items and fails with
 * TryAddToPlanSnoozedItemException, carrying the item id, when one has the product's SKU.
 */
package com.elbevia.app.domain.interactors.redwood

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.domain.entity.redwood.PlanInfo
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class AddPlanItemFunction(
    private val planUseCase: PlanUseCase,
    private val planId: String,
    private val product: Product
) : Function<PlanInfo, Single<PlanInfo>> {
    override fun apply(info: PlanInfo): Single<PlanInfo> =
        planUseCase.getSnoozedItems(planId).doOnSuccess { items ->
            items.firstOrNull {
                it.product.sku == product.sku
            }?.let {
                // Throwing inside doOnSuccess becomes an error of the returned Single, so the map
                // below does not run.
                throw TryAddToPlanSnoozedItemException(
                    snoozedItemId = it.id
                )
            }
        }.map {
            // The snoozed list is only a check, and the emitted value is the incoming info.
            info
        }
}
