/*
 * Holds a deserialized products list; reading it before it is set throws.
 */
package com.elbevia.app.data.entity.products.response

class ProductSetResponse {
  lateinit var products: List<ProductResponse>
}
