/*
 * Reads and writes products and promotion details in the default Realm, converting between domain
 * objects and Realm entities with RealmProductMapper and RealmPromotionDetails. Each read runs
 * inside a Single that opens its own Realm instance on subscription and closes it through use,
 * emitting NotFoundInRealmException when nothing matches. Writes and clearing go through
 * executeTransaction, and invalidate empties every listed entity type at once.
 */
package com.elbevia.app.data.sources.products

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.entity.products.mapper.RealmProductMapper
import com.elbevia.app.data.entity.products.realm.RealmDollarRazor
import com.elbevia.app.data.entity.products.realm.RealmGalleryItem
import com.elbevia.app.data.entity.products.realm.RealmHowToUse
import com.elbevia.app.data.entity.products.realm.RealmIngredient
import com.elbevia.app.data.entity.products.realm.RealmIngredientIntro
import com.elbevia.app.data.entity.products.realm.RealmProduct
import com.elbevia.app.data.entity.products.realm.RealmSpec
import com.elbevia.app.data.entity.products.realm.RealmValueProp
import com.elbevia.app.data.redwood.entity.cart.PromotionDetails
import com.elbevia.app.data.redwood.entity.cart.realm.RealmPromotionDetails
import com.elbevia.app.shop.DSCShop
import com.elbevia.base.data.NotFoundInRealmException
import com.elbevia.base.data.source.RealmDatabaseSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import io.realm.kotlin.where
import timber.log.Timber

class ProductsDatabaseSource : RealmDatabaseSource {

  fun getProductsBySku(skus: List<String>): Single<List<Product>> {
    // The query runs when the Single is subscribed, not when this method is called. Mapping
    // happens inside use so the managed results are read before the Realm closes.
    return Single.create<List<Product>> {
      Realm.getDefaultInstance().use { realm ->
        val results = realm.where<RealmProduct>()
          .`in`("sku", skus.toTypedArray())
          .findAll()
        // An empty match is an error, not an empty list. A partial match is not: for skus [a, b]
        // with only a stored, the list holds one product.
        if (results.isEmpty()) it.tryOnError(NotFoundInRealmException())
        else it.onSuccess(results.map { RealmProductMapper.map(it) })
      }
    }
  }

  fun getProductBySku(sku: String): Single<Product> {
    return getProductBy("sku", sku)
  }

  fun getProductBySlug(slug: String): Single<Product> {
    return getProductBy("slug", slug)
  }

  fun getProduct(productId: Long): Single<Product> {
    return getProductBy("productId", productId)
  }

  // Looks up a product by a Long or String field value.
  private fun getProductBy(fieldName: String, value: Any): Single<Product> {
    return Single.create {
      Realm.getDefaultInstance().use { realm ->
        val query = realm.where<RealmProduct>()
        // A value that is not a Long is cast to String.
        when (value) { is Long -> query.equalTo(fieldName, value) else -> query.equalTo(fieldName, value as String) }
        val result = query.findAll()
        // If several rows match, only the first is mapped and emitted.
        if (result.isEmpty()) it.tryOnError(NotFoundInRealmException("fieldName = $fieldName, value = $value"))
        else it.onSuccess(RealmProductMapper.map(result.first()!!))
      }
    }
  }

  fun storeProducts(products: List<Product>) {
    // copyToRealmOrUpdate overwrites stored rows that share a primary key, so storing again
    // refreshes a product instead of duplicating it.
    executeTransaction { realm -> realm.copyToRealmOrUpdate(products.map { RealmProductMapper.map(it) }) }
  }

  fun storeProduct(product: Product) {
    executeTransaction { realm ->  realm.copyToRealmOrUpdate(RealmProductMapper.map(product)) }
  }

  fun storePromotionDetails(promotionDetails: PromotionDetails) {
    executeTransaction { realm ->
      Timber.i("saving promotion details!!!!")
      realm.copyToRealmOrUpdate(RealmPromotionDetails.from(promotionDetails))
    }
  }

  fun getPromotionDetails(): Single<PromotionDetails> {
    Timber.i("getting promotion details!!!!")
    return Single.create {
      Realm.getDefaultInstance().use { realm ->
        val promotionDetails = realm.where<RealmPromotionDetails>()
          .equalTo("id", DSCShop.handsomeDiscountPromotionId())
          .findFirst()
        if (promotionDetails != null) {
          it.onSuccess(promotionDetails.mapTo())
        } else {
          it.tryOnError(NotFoundInRealmException())
        }
      }
    }
  }

  override fun invalidate(): Completable {
    // Nothing is deleted until the Completable is subscribed.
    return Completable.fromAction {
      executeTransaction { realm ->
        realm.delete(RealmValueProp::class.java)
        realm.delete(RealmGalleryItem::class.java)
        realm.delete(RealmHowToUse::class.java)
        realm.delete(RealmDollarRazor::class.java)
        realm.delete(RealmIngredient::class.java)
        realm.delete(RealmIngredientIntro::class.java)
        realm.delete(RealmSpec::class.java)
        realm.delete(RealmProduct::class.java)
        realm.delete(RealmPromotionDetails::class.java)
      }
    }
  }

  companion object
}
