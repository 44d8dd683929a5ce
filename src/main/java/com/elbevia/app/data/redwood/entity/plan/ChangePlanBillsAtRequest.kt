/*
 * Request body that sets a plan's billsAt date, which is sent as a string.
 */
package com.elbevia.app.data.redwood.entity.plan

data class ChangePlanBillsAtRequest(
    private var planId: String,

    private var billsAt: String
)
