package com.elbevia.app.presentation.boxes.presenters

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.domain.entity.boxes.Box

import io.reactivex.rxjava3.functions.BiFunction

// Pairs the box with the product list.
class BoxAndProductsZip : BiFunction<Any, Any, Any> {
    /**
     * First argument must be a Box, second a List, or casting throws.
     */
    override fun apply(a: Any, b: Any) = (a as Box).to(b as List<Product>)
}
