/*
 * Declares brand reads as Singles: the whole list, a brand page by slug, and one brand looked up
 * by slug or by numeric id.
 */
package com.elbevia.app.data

import com.elbevia.app.data.entity.products.Brand
import com.elbevia.app.data.entity.products.BrandPage

import io.reactivex.rxjava3.core.Single

interface BrandsDataStoreContract {
    fun getBrands(): Single<List<Brand>>
    fun getBrandPage(slug: String) : Single<BrandPage>
    fun getBrand(slug: String) : Single<Brand>
    fun getBrand(id: Long) : Single<Brand>
}
