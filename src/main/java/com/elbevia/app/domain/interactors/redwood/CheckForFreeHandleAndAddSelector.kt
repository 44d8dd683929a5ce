/*
 * Branches on the pair from CheckForFreeHandleAndAddZip. When the flag is false, it adds one item
 * to the cart whose id is in the pair, using the SKU that SkuUtil.getFreeHandleForCartridges gives
 * for the product, and then runs addProductObservable. When the flag is true, it runs
 * addProductObservable alone.
 */
package com.elbevia.app.domain.interactors.redwood

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.domain.entity.redwood.PlanInfo
import com.elbevia.app.utils.SkuUtil
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class CheckForFreeHandleAndAddSelector(
    private val planUseCase: PlanUseCase,
    private val product: Product,
    private val addProductObservable: Single<PlanInfo>
) : Function<Pair<Boolean, String>, Single<PlanInfo>> {
    override fun apply(
        pair: Pair<Boolean, String>
    ): Single<PlanInfo> {
        return if (!pair.first) {
            planUseCase.planDataStore.addScheduledCartItem(
                cartId = pair.second,
                productSku = SkuUtil.getFreeHandleForCartridges(
                    product.sku
                ),
                quantity = 1
            ).flatMap {
                // The result of adding the handle is dropped, and only the product add's PlanInfo
                // is emitted.
                addProductObservable
            }
        } else {
            addProductObservable
        }
    }
}
