/*
 * Resume payload holding one flag for whether resuming is immediate.
 */
package com.elbevia.app.domain.entity.subscription.request

class ResumeSubscriptionPayload(
        private var immediately: Boolean
) : ChangeSubscriptionPayload()
