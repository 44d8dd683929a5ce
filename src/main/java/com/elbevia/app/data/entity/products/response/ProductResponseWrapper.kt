/*
 * Wraps a single ProductResponse, matching a JSON object whose product field holds it.
 */
package com.elbevia.app.data.entity.products.response

data class ProductResponseWrapper(var product: ProductResponse)
