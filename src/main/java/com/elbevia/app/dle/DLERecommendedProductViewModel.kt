/*
 * Holds a product with its rating, review count and optional explanation.
 */
package com.elbevia.app.dle

import com.elbevia.app.data.entity.products.Product

class DLERecommendedProductViewModel(val product : Product, val rating : Float, val numberOfReviews : Int, val explanation : String?)
