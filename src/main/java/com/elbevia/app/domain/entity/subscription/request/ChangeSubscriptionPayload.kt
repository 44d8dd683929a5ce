/*
 * Common base that lets ChangeSubscriptionRequest wrap any change payload; it declares no members.
 */
package com.elbevia.app.domain.entity.subscription.request

abstract class ChangeSubscriptionPayload
