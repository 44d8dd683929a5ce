/*
 * One recommendation: id defaults to -1, and reading type before it is assigned throws.
 */
package com.elbevia.app.network.response

class ProductRecommendation {
    var id: Long = -1
    lateinit var type: String
}
