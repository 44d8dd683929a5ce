/*
 * Fetches the trial kit product set, which carries only product IDs, and resolves each ID into a
 * full Product, collecting them into one list.
 */
package com.elbevia.app.domain.interactors.dle

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.network.DynamicProductsAPI
import com.elbevia.app.domain.interactors.products.ProductUseCase
import com.elbevia.base.utils.toV3Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class TrialKitUseCase(
  private val dynamicProductsAPI: DynamicProductsAPI,
  val productUseCase: ProductUseCase,
) {

  fun getFullProducts(): Single<List<Product>> {
    // Each ID gets its own lookup. flatMapSingle runs them concurrently, so the list follows
    // completion order rather than ID order. An empty set gives an empty list, and one failed
    // lookup fails the Single.
    return dynamicProductsAPI.getTrialKitFullProducts()
      .toV3Single()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .map { dynamicProductsKeysResult ->
        dynamicProductsKeysResult.dynamicProductSet.productIds
      }
      .flattenAsObservable { it }
      .flatMapSingle { productId ->
        productUseCase.getProduct(productId)
      }
      .toList()
  }
}
