/*
 * Wraps pause details in one subscription property for the request body.
 */
package com.elbevia.app.data.entity.users.request

class RequestPauseSubscription(
    var subscription: RequestPauseSubscriptionEntity
)
