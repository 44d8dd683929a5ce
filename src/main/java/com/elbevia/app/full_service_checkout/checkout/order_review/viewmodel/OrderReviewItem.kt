/*
 * Base for every order review row model. Its itemType lets the list tell rows apart.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel

abstract class OrderReviewItem {
    abstract val itemType: OrderReviewItemType
}
