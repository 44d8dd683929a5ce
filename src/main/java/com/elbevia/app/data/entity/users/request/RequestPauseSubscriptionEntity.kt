package com.elbevia.app.data.entity.users.request

/**
 * numberOfMonths, pauseReason and surveyOptionId are all declared as properties.
 */
class RequestPauseSubscriptionEntity(var numberOfMonths: Int, var pauseReason: String, var surveyOptionId: String)
