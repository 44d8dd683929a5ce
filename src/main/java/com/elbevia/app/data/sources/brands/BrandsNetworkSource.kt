/*
 * Fetches brand data and brand filter settings from two network APIs, converting each call to an
 * RxJava 3 Single that subscribes and delivers on the io scheduler. The slug, id and all-brands
 * lookups unwrap the brand field or brands list from their response wrappers, while brand pages
 * and filters are returned as received.
 */
package com.elbevia.app.data.sources.brands

import com.elbevia.app.data.entity.products.BrandPage
import com.elbevia.app.data.entity.products.response.BrandFiltersResponse
import com.elbevia.app.data.entity.products.response.BrandResponse
import com.elbevia.app.data.network.BrandAPI
import com.elbevia.app.network.api.FiltersAPI
import com.elbevia.base.utils.toV3Single
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class BrandsNetworkSource(
    private val brandAPI: BrandAPI,
    private val filtersAPI: FiltersAPI
) {

    fun getBrandPage(slug: String): Single<BrandPage> {
        return brandAPI.getBrandPage(slug)
            .toV3Single()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    /**
     * map comes after observeOn, so the unwrapping also runs on an io thread.
     */
    fun getBrandBySlug(slug: String): Single<BrandResponse> {
        return brandAPI.getBrandBySlug(slug)
            .toV3Single()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { it.brand }
    }

    fun getBrandById(id: Long): Single<BrandResponse> {
        return brandAPI.getBrandById(id)
            .toV3Single()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { it.brand }
    }

    fun getAllBrands(): Single<List<BrandResponse>> {
        return brandAPI.getAllBrands()
            .toV3Single()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { it.brands }
    }

    /**
     * The only call here made through filtersAPI rather than brandAPI.
     */
    fun getFilters(): Single<BrandFiltersResponse> = filtersAPI.fetchFiltersConfig()
        .toV3Single()
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())

}
