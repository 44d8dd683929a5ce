/*
 * Wraps a list of brand responses in a single object.
 */
package com.elbevia.app.data.entity.products.response

data class BrandsResponseWrapper(var brands : MutableList<BrandResponse>)
