/*
 * Maps a cart to whether it is empty, for use in RxJava chains.
 */
package com.elbevia.app.presentation.boxes.presenters

import com.elbevia.app.data.redwood.entity.cart.Cart

import io.reactivex.rxjava3.functions.Function

internal object CartIsEmpty : Function<Cart, Boolean> {
    override fun apply(t: Cart): Boolean = t.isEmpty()
}
