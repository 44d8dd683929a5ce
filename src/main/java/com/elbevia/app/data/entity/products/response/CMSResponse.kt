/*
 * Groups products, brands and extras; reading any list before it is set throws.
 */
package com.elbevia.app.data.entity.products.response

class CMSResponse {
    lateinit var products: MutableList<ProductResponse>
    lateinit var brands: MutableList<BrandResponse>
    lateinit var extras: MutableList<ExtraResponse>
}
