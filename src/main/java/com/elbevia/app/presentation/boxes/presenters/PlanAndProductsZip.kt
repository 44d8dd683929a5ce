package com.elbevia.app.presentation.boxes.presenters

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.domain.entity.redwood.PlanInfo

import io.reactivex.rxjava3.functions.BiFunction

// Pairs the plan info with the product list.
class PlanAndProductsZip : BiFunction<Any, Any, Any> {
    /**
     * First argument must be a PlanInfo, second a List, or casting throws.
     */
    override fun apply(a: Any, b: Any) = (a as PlanInfo).to(b as List<Product>)
}
