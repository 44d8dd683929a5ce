/*
 * Serves brands from an in-memory list when it holds a match, and otherwise from the network
 * source, mapped through BrandMapper. The full list is fetched by zipping the brands and filters
 * requests and is stored on success, so later calls skip the network. setBrandCache lets callers
 * seed or replace that list.
 */
package com.elbevia.app.data

import com.elbevia.app.data.entity.products.Brand
import com.elbevia.app.data.entity.products.BrandPage
import com.elbevia.app.data.entity.products.mapper.BrandMapper
import com.elbevia.app.data.sources.brands.BrandsNetworkSource

import io.reactivex.rxjava3.core.Single

class BrandsDataStore constructor(
    private val brandsNetworkSource: BrandsNetworkSource
) : BrandsDataStoreContract {

    private var brandCache : List<Brand> = listOf()

    fun setBrandCache(brandCache: List<Brand>) {
        this.brandCache = brandCache
    }

    override fun getBrandPage(slug: String): Single<BrandPage> {
        return brandsNetworkSource.getBrandPage(slug)
    }

    override fun getBrand(slug: String): Single<Brand> {
        // Only the cached list is searched here. A brand fetched on its own is not added to it.
        return brandCache.find { it.slug == slug }?.let { Single.just(it) }
            ?: brandsNetworkSource.getBrandBySlug(slug)
                .map {
                    BrandMapper.map(it)
                }
    }

    override fun getBrand(id: Long): Single<Brand> {
        return brandCache.find { it.id == id }?.let { Single.just(it) }
            ?: brandsNetworkSource.getBrandById(id)
                .map {
                    BrandMapper.map(it)
                }
    }

    override fun getBrands(): Single<List<Brand>> {
        // An empty cache counts as not loaded, so an empty server result is fetched again on every
        // call.
        if (brandCache.isNotEmpty()) {
            return Single.just(brandCache)
        } else {
            return Single.zip(
                brandsNetworkSource.getAllBrands(),
                brandsNetworkSource.getFilters()
            ) { brandsResponse, filtersResponse ->
                BrandMapper.map(brandsResponse, filtersResponse)
            }.doOnSuccess { brandCache = it }
        }
    }
}
