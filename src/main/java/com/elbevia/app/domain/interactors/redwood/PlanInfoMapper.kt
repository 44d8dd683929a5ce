/*
 * Builds a PlanInfo for a plan. It loads the plan's scheduled cart together with the user's info,
 * and splits each cart line into plan-supplied and user-added quantities. It then joins each line
 * with its product looked up by SKU and passes the result to PlanMapper. Both first requests are
 * zipped, so both must succeed, and the rest of the chain runs after observeOn on the Android main
 * thread.
 */
package com.elbevia.app.domain.interactors.redwood

import com.elbevia.app.data.entity.users.UserInfoEntity
import com.elbevia.app.data.redwood.entity.cart.Cart
import com.elbevia.app.data.redwood.entity.cart.CartItem
import com.elbevia.app.data.redwood.entity.plan.Plan
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.domain.entity.boxes.BoxItemSource
import com.elbevia.app.domain.entity.redwood.PlanInfo
import com.elbevia.app.domain.entity.redwood.PlanMapper
import com.elbevia.app.domain.entity.redwood.ScheduledCart
import com.elbevia.app.domain.entity.users.Address
import com.elbevia.app.domain.entity.users.mapper.AddressMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

internal class PlanInfoMapper(private val planUseCase: PlanUseCase) : Function<Plan, Single<PlanInfo>> {

    override fun apply(plan: Plan): Single<PlanInfo> {
        // A missing shipping address becomes a null Address rather than an error.
        return planUseCase.getScheduledCart(plan.scheduledCartId)
                .zipWith<UserInfoEntity, Pair<Cart, Address?>>(
                        planUseCase.usersDataStore.getUserInfo(),
                        BiFunction { cart, userInfo ->
                            val address = userInfo.shippingAddress?.let { addressResponse ->
                                AddressMapper.toAddress(addressResponse)
                            }
                            Pair(cart, address)
                        }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    val (cart, address) = it

                    val cartItemSources = mutableListOf<CartItem>()
                    // Every loaded cart item is marked USER here, which mutates the Cart objects,
                    // so unmatched items added below keep that source.
                    cart.cartItems.forEach { item ->
                        item.source = BoxItemSource.USER
                        // Only a plan item with the same SKU and no snoozeUntil counts, so a
                        // snoozed plan line leaves the cart item wholly USER.
                        val planItem = plan.planItems.firstOrNull { planItem ->
                            planItem.productSku == item.productSku && planItem.snoozeUntil == null
                        }
                        if (planItem != null) {
                            val planQuantity = planItem.quantity
                            val planSource = BoxItemSource.PLAN
                            // Example: cart quantity 5 against plan quantity 3 gives a USER line
                            // of 2 and a PLAN line of 3, while cart quantity 2 against plan 3
                            // gives only the PLAN line of 3.
                            val userQuantity = item.quantity - planItem.quantity
                            if (userQuantity > 0) {
                                cartItemSources.add(CartItem(item.id, item.productSku, userQuantity, BoxItemSource.USER))
                            }
                            cartItemSources.add(CartItem(planItem.id, item.productSku, planQuantity, planSource))
                        } else {
                            cartItemSources.add(item)
                        }
                    }
                    // Products are requested for the original cart SKUs. first below throws if a
                    // SKU has no product, failing the whole Single, and a null item id becomes an
                    // empty string.
                    Single.just(cartItemSources)
                            .zipWith(
                                    planUseCase.productsDataStore.getProductsBySku(cart.cartItems.map { item -> item.productSku }.toList()),
                                    BiFunction { cartItems, products ->
                                        cartItems.map { item ->
                                            val id = item.id ?: ""
                                            BoxItem(id, products.first { item.productSku == it.sku }, item.quantity, item.source)
                                        }
                                    }
                            )
                            .map { PlanMapper.map(plan, address, ScheduledCart(cart.id, it, cart.closedAt)) }
                }
    }
}
