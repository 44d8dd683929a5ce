/*
 * Holds a starter set shown as an order review row, and converts it into a StarterSetViewModel on
 * request.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel

import android.net.Uri
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.full_service_checkout.StarterSetViewModel

/**
 * starterSetSku and isSelected are private, so other code reaches them only through
 * toStarterSetViewModel; isSelected defaults to false.
 */
data class OrderReviewStarterSetItemVM(private val starterSetSku: String,
                                  val name: String,
                                  val image: Uri,
                                  val products: List<Product>,
                                  val price: Float,
                                  private val isSelected: Boolean = false,
                                  override val itemType: OrderReviewItemType = OrderReviewItemType.STARTER_SET_ITEM): OrderReviewItem() {
    /**
     * The arguments are passed by position, so their order must match the StarterSetViewModel
     * constructor parameters.
     */
    fun toStarterSetViewModel() =
            StarterSetViewModel(
                    starterSetSku,
                    name,
                    image,
                    products,
                    price,
                    isSelected
            )
}
