package com.elbevia.app.data.entity.boxes

/**
 * FulfillmentPolicy is the entity class delineating a particular fulfillment policy (for subscriptions/orders/etc).
 *
 * @param type Constructor Parameter. The type of the policy being initialized.
 * @param frequency Constructor Parameter. The policy's frequency.
 *
 * @constructor Creates a FulfillmentPolicy Entity.
 */
open class FulfillmentPolicy(var type: String? = null, var frequency: Int = 0)
