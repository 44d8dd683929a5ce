package com.elbevia.app.data.entity.users.request

/**
 * Only numberOfMonths is declared as a property. The other two are plain constructor parameters.
 */
class RequestPauseSubscriptionEntity(var numberOfMonths: Int, pauseReason: String, surveyOptionId: String)
