/*
 * Loads the member favorites product set and turns its SKUs into full products through
 * ProductUseCase. Only when PlanUseCase reports an active plan does it pass that list through the
 * plan pricing step before emitting it.
 */
package com.elbevia.app.domain.interactors.dle

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.sources.products.ProductsNetworkSource
import com.elbevia.app.domain.interactors.products.ProductUseCase
import com.elbevia.app.domain.interactors.redwood.PlanUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.zipWith

class FavoriteProductsUseCase(
  private val productsNetworkSource: ProductsNetworkSource,
  val planUseCase: PlanUseCase,
  val productUseCase: ProductUseCase,
) {

  fun getFavoriteProducts(): Single<List<Product>> {
    // zipWith waits for both the product set and the plan flag, so a failure in either fails the
    // whole result. SKUs are looked up with price recalculation turned off.
    return productsNetworkSource.getProductSets(getMemberFavoritesProductSetName())
      .zipWith(planUseCase.isPlanActive())
      .flatMap { (favoriteProducts, isPlanActive) ->
        productUseCase.getProductsBySku(
          skus = favoriteProducts.products.map { it.sku },
          shouldRecalculatePrice = false
        ).flatMap {
          // When no plan is active, the looked-up list is emitted unchanged.
          if (isPlanActive) planUseCase.getPriceProductsIfAdded(it)
          else Single.just(it)
        }
      }
  }

  private fun getMemberFavoritesProductSetName(): String {
    return "my_dsc_member_favorites"
  }
}
