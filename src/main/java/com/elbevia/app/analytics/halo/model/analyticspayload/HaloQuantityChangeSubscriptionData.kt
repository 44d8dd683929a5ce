/*
 * Records a subscription product's quantity change plus bill date, monthly frequency and
 * recurrence flag.
 */
package com.elbevia.app.analytics.halo.model.analyticspayload

data class HaloQuantityChangeSubscriptionData(
    var product: HaloProductExtended,
    var originalQuantity: Int,
    var newQuantity: Int,
    var billDate: Long,
    var frequencyInMonths: Int,
    var isRecurring: Boolean
)
