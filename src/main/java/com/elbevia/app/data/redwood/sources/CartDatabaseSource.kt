/*
 * Keeps one cart per shop in Realm and converts between the domain Cart and the Realm entities.
 * Each public method gets the default Realm, does its work in one transaction through
 * inTransaction, then closes that instance. getCart finds the cart saved under the current shop
 * code and, when none is found, returns a new cart with a random UUID that isn't saved until
 * storeCart is called.
 */
package com.elbevia.app.data.redwood.sources

import com.elbevia.app.data.redwood.entity.cart.Cart
import com.elbevia.app.data.redwood.entity.cart.CartItem
import com.elbevia.app.data.redwood.entity.cart.realm.RealmCartItem
import com.elbevia.app.data.redwood.entity.cart.realm.RealmStandaloneCart
import com.elbevia.app.shop.DSCShop
import io.realm.Realm
import io.realm.RealmList
import java.util.UUID

class CartDatabaseSource {

    /**
     * copyToRealmOrUpdate inserts the cart or overwrites the stored object that has the same
     * primary key.
     */
    fun storeCart(cart: Cart) {
        inTransaction { realm ->
            realm.copyToRealmOrUpdate(cart.toRealm())
        }
    }

    fun getCart(): Cart {
        // The result is read out of the lambda because conversion to Cart must happen while the
        // Realm instance is still open.
        var realmCart: Cart? = null
        inTransaction { realm ->
            realmCart = realm
                .where(RealmStandaloneCart::class.java)
                .equalTo("shop", DSCShop.getShopCode())
                .findFirst()?.toCart()
        }
        return realmCart ?: Cart(id = UUID.randomUUID().toString())
    }

    private fun inTransaction(action: (realm: Realm) -> Unit) {
        // use closes the instance even if the action throws; executeTransaction cancels the
        // transaction and rethrows.
        Realm.getDefaultInstance().use {
            it.executeTransaction { realm -> action.invoke(realm) }
        }
    }

    /**
     * Deletes every cart and item, not just those of the current shop.
     */
    fun clearAll() {
        inTransaction { realm ->
            realm.delete(RealmStandaloneCart::class.java)
            realm.delete(RealmCartItem::class.java)
        }
    }

    @Suppress("EXPERIMENTAL_API_USAGE")
    private fun Cart.toRealm() =
        RealmStandaloneCart(
            this.id,
            RealmList<RealmCartItem>().apply {
                // Each item's source is stored as its toString() text.
                addAll(this@toRealm.cartItems.map {
                    RealmCartItem(
                        it.id,
                        it.productSku,
                        it.quantity,
                        it.source.toString()
                    )
                })
            },
            DSCShop.getShopCode()
        )

    private fun RealmStandaloneCart.toCart() =
        Cart(id = this.id, cartItems = this.cartItems.map {
            // The stored source string isn't read back into CartItem.
            CartItem(
                id = it.id,
                productSku = it.sku,
                quantity = it.quantity
            )
        })
}
