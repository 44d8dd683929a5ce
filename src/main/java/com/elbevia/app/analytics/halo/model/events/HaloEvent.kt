/*
 * Base event type that holds the name sent with each event. The companion constants supply the
 * names that the payload-wrapping subclasses pass up.
 */
package com.elbevia.app.analytics.halo.model.events

/**
 * eventName is a var declared outside the subclasses' primary constructors. Their data-class
 * equals, hashCode and toString therefore ignore it, and copy calls the constructor again, which
 * resets the name to the subclass's fixed value.
 */
open class HaloEvent(var eventName: String) {
    companion object {
        const val EXPERIMENT_SET_ASSIGNMENTS_EVENT: String = "experimentSetAssignments"
        const val PRODUCT_SET_IMPRESSION: String = "productSetImpression"
        const val SUBSCRIPTION_SET_IMPRESSION_EVENT: String = "subscriptionSetImpression"
        const val ADD_TO_CART_EVENT: String = "addToCart"
        const val ADD_TO_SUBSCRIPTION_EVENT: String = "addToSubscription"
        const val REMOVE_FROM_CART_EVENT: String = "removeFromCart"
        const val REMOVE_FROM_SUBSCRIPTION_EVENT: String = "removeFromSubscription"
        const val QUANTITY_CHANGE_SUBSCRIPTION_EVENT: String = "quantityChangeSubscription"
        const val QUANTITY_CHANGECART_EVENT: String = "quantityChangeCart"
        const val PURCHASE_EVENT: String = "purchase"
        const val SNOOZE_EVENT: String = "snooze"
        const val UNSNOOZE_EVENT: String = "unsnooze"
        const val USER_INFO: String = "userInfo"
        const val SHOP_SETTINGS: String = "shopSettings"
    }
}
