/*
 * Request body setting how many months separate the carts of one plan.
 */
package com.elbevia.app.data.redwood.entity.plan

data class ChangePlanFrequencyRequest(
    private var planId: String,

    private var frequencyInMonths: Int
)
