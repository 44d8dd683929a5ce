/*
 * Change payload carrying a product id and a delivery frequency.
 */
package com.elbevia.app.domain.entity.subscription.request

class ChangeBladeOrFrequencyPayload(
        private var productId: Long,
        private var frequency: Int
) : ChangeSubscriptionPayload()
