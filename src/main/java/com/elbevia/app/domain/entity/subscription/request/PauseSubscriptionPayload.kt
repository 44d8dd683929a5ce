/*
 * Pause payload: a month count, with the reason and survey option defaulting to null.
 */
package com.elbevia.app.domain.entity.subscription.request

class PauseSubscriptionPayload(
        private var numberOfMonths: Int,
        private var pauseReason: String? = null,
        private var surveyOptionId: String? = null
) : ChangeSubscriptionPayload()
