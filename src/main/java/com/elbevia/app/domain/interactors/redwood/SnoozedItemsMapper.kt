/*
 * Lists a plan's snoozed items as box items. Each plan item with a snooze date and an id is paired
 * with its product, looked up by SKU. A failed lookup fails the whole Single.
 */
package com.elbevia.app.domain.interactors.redwood

import com.elbevia.app.data.redwood.entity.plan.Plan
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.domain.entity.boxes.BoxItemSource

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.Singles

class SnoozedItemsMapper(private val planUseCase: PlanUseCase) : Function<Plan, Single<List<BoxItem>>> {

    override fun apply(t: Plan): Single<List<BoxItem>> =
        Single.just(t.planItems)
            .flattenAsObservable { it }
            .filter { it.snoozeUntil != null && it.id != null }
            .flatMapSingle { planItem ->
                Singles.zip(
                    Single.just(planItem),
                    planUseCase.productsDataStore.getProductBySku(planItem.productSku)
                ) { item, product ->
                    BoxItem(
                        id = item.id!!,
                        product = product,
                        quantity = item.quantity,
                        source = BoxItemSource.PLAN
                    )
                }

            }

            .toList()

}
