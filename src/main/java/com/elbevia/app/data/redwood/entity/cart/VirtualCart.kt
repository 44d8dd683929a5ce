/*
 * Holds a list of cart items in one private property.
 */
package com.elbevia.app.data.redwood.entity.cart

class VirtualCart(private val cartItems: List<CartItem>)
