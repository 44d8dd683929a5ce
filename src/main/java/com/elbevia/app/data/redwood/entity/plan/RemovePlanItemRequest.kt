/*
 * Request body naming the plan and the item to remove.
 */
package com.elbevia.app.data.redwood.entity.plan

data class RemovePlanItemRequest(val planId: String, val planItemId: String)
