/*
 * Wraps a single change payload under a field named subscription.
 */
package com.elbevia.app.domain.entity.subscription.request

class ChangeSubscriptionRequest(
        private var subscription: ChangeSubscriptionPayload
)
