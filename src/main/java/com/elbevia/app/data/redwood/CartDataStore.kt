/*
 * Holds an in-memory cart, loaded lazily from the database source, together with a SKU-to-item
 * index. Mutators act only after cart() has loaded a cart; before that they do nothing. Each
 * effective change updates the index and the item list, stores the whole cart, and then notifies
 * the single listener. invalidate() clears storage and reloads.
 */
package com.elbevia.app.data.redwood

import com.elbevia.app.data.redwood.entity.cart.Cart
import com.elbevia.app.data.redwood.entity.cart.CartItem
import com.elbevia.app.data.redwood.sources.CartDatabaseSource
import com.elbevia.app.data.redwood.sources.CartSourceContract
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.UUID

open class CartDataStore(private val databaseSource: CartDatabaseSource) : CartSourceContract {
    private var cartUpdateListener: (() -> Unit)? = null
    private var cart: Cart? = null
    /**
     * Holds one entry per SKU. If addCartItem adds an existing SKU again, the list holds both
     * items but the map keeps only the newer one.
     */
    val cartItemMap = mutableMapOf<String, CartItem>()

    fun cart(): Single<Cart> {
        //We'll get the cart if we don't have it already
        if (cart === null) {
            // Loaded only once. Later calls return the cached cart without reading the database.
            cart = databaseSource.getCart()
            cart?.cartItems?.forEach {
                cartItemMap[it.productSku] = it
            }
        }

        return Single.just(cart)
    }

    open fun addCartItem(sku: String, quantity: Int) {
        cart?.let {
            val newCartItem = CartItem(UUID.randomUUID().toString(), sku, quantity)
            cartItemMap[sku] = newCartItem
            it.cartItems = it.cartItems + newCartItem
            databaseSource.storeCart(it)
            cartUpdateListener?.invoke()
        }
    }

    open fun addOrUpdateCartItem(sku: String, quantity: Int) {
        cart?.let {
            val foundItem = cartItemMap[sku]
            if (foundItem !== null) {
                // Mutates the same object held in cart.cartItems, so the list sees the new
                // quantity without being rebuilt.
                foundItem.quantity = quantity
                cartItemMap[sku] = foundItem
            } else {
                val newCartItem = CartItem(UUID.randomUUID().toString(), sku, quantity)
                cartItemMap[sku] = newCartItem
                it.cartItems = it.cartItems + newCartItem
            }

            databaseSource.storeCart(it)
            cartUpdateListener?.invoke()
        }
    }

    open fun changeCartItemQuantity(sku: String, quantity: Int) {
        cart?.let {
            val foundItem = cartItemMap[sku]
            if (foundItem !== null) {
                // Unlike addOrUpdateCartItem, an unknown SKU is ignored here: nothing is stored
                // and the listener is not notified.
                foundItem.quantity = quantity
                cartItemMap[sku] = foundItem
                databaseSource.storeCart(it)
                cartUpdateListener?.invoke()
            }
        }
    }

    open fun removeCartItem(sku: String): CartItem? {
        cart?.let {
            val foundItem = cartItemMap.remove(sku)
            if (foundItem !== null) {
                // Removes from the list only the item the map held. An older duplicate for the
                // same SKU remains in the list.
                it.cartItems = it.cartItems - foundItem
                databaseSource.storeCart(it)
                cartUpdateListener?.invoke()
                return foundItem
            }
        }

        return null
    }

    /**
     * Holds only one listener. Each call replaces the previous callback.
     */
    open fun setCartUpdateListener(callback: () -> Unit) {
        cartUpdateListener = callback
    }

    override fun invalidate(): Completable {
        cartItemMap.clear()
        databaseSource.clearAll()
        // Reloading after clearAll makes the cached cart match the emptied storage, so later
        // mutators act on it and not on the stale cart.
        cart = databaseSource.getCart()
        cartUpdateListener?.invoke()

        // All work has already run synchronously, so an already-completed Completable is returned.
        return Completable.complete()
    }
}
