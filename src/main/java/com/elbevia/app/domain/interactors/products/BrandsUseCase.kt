/*
 * Serves brand data to callers, mostly by delegating to the brands data store. The trial kits and
 * blades brands come from BrandUtils instead of the store. Lookups by id and by slug both check
 * those two brands before querying the store, so callers get them without a network or storage
 * call.
 */
package com.elbevia.app.domain.interactors.products

import com.elbevia.app.data.BrandsDataStoreContract
import com.elbevia.app.data.ProductsDataStoreContract
import com.elbevia.app.data.entity.products.Brand
import com.elbevia.app.data.entity.products.BrandPage
import com.elbevia.app.data.entity.storefront.StorefrontPage
import com.elbevia.app.data.redwood.CustomerDataStoreContract
import com.elbevia.app.domain.interactors.StorefrontUseCase
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.utils.BrandUtils
import com.elbevia.app.utils.SkuUtil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * These are mostly just slightly modified pass-throughs to data methods.
 */
@Suppress("SpellCheckingInspection")
class BrandsUseCase(
    private val productsDataStore: ProductsDataStoreContract,
    private val selectedBladeUseCase: GetSelectedBladeUseCase,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val customerDataStore: CustomerDataStoreContract,
    private val storefrontUseCase: StorefrontUseCase,
    private val brandsDataStoreContract: BrandsDataStoreContract,
) {

    /**
     * Delegates straight to StorefrontUseCase without changing the result.
     */
    fun getStorefrontPage(): Single<StorefrontPage> {
        return storefrontUseCase.getStorefrontPage()
    }

    fun getBrandById(id: Long): Single<Brand> {
        // The id is compared with the two local brands' ids in order, so if they ever shared an id
        // the trial kits brand would win. Any other id is fetched from the store.
        return when (id) {
            BrandUtils.getTrialKitsBrand().id -> Single.just(BrandUtils.getTrialKitsBrand())
            BrandUtils.getBladesBrand().id -> Single.just(BrandUtils.getBladesBrand())
            else -> brandsDataStoreContract.getBrand(id)
        }
    }

    /**
     * flatMapSingle merges each fetch as it completes, so the list order is not guaranteed to
     * follow the order of DORCO_BRAND_IDS. One failed fetch fails the whole Single.
     */
    fun getDorcoBladeBrands(): Single<List<Brand>> {
        return Observable.fromIterable(SkuUtil.DORCO_BRAND_IDS)
            .flatMapSingle { brandsDataStoreContract.getBrand(it) }
            .toList()
    }

    /**
     * Slug matching is exact and case-sensitive, so "Blades" would go to the store.
     */
    fun getBrandBySlug(slug: String): Single<Brand> {
        // trial kits and blades brands are built locally
        return when (slug) {
            "trial-kits" -> Single.just(BrandUtils.getTrialKitsBrand())
            "blades" -> Single.just(BrandUtils.getBladesBrand())
            else -> brandsDataStoreContract.getBrand(slug)
        }
    }

    /**
     * Unlike getBrandBySlug, no local brand is special-cased here, so the "blades" page is also
     * fetched from the store.
     */
    fun getBrandPage(slug: String): Single<BrandPage> {
        return brandsDataStoreContract.getBrandPage(slug)
    }
}
