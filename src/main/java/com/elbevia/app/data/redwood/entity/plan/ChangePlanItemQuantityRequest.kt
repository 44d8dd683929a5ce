/*
 * Request body setting the quantity of a single plan item by its ID.
 */
package com.elbevia.app.data.redwood.entity.plan

data class ChangePlanItemQuantityRequest (
    private var planItemId: String,

    private var quantity: Int
)
