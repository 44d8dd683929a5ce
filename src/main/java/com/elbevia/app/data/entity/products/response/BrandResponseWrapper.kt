/*
 * Wraps a single brand response in its own object.
 */
package com.elbevia.app.data.entity.products.response

data class BrandResponseWrapper(var brand : BrandResponse)
