/*
 * Converts plan items field by field between the network PlanItem and the Realm RealmPlanItem, in
 * both directions.
 */
package com.elbevia.app.data.redwood.entity.plan.realm.mappers

import com.elbevia.app.data.redwood.entity.plan.PlanItem
import com.elbevia.app.data.redwood.entity.plan.realm.RealmPlanItem

object PlanItemMapper {
    fun map(item: PlanItem): RealmPlanItem {
        // The arguments are positional, so their order must match the RealmPlanItem constructor; a
        // null id or snoozeUntil passes through unchanged.
        return RealmPlanItem(
            item.id,
            item.productSku,
            item.quantity,
            item.snoozeUntil
        )
    }

    fun map(item: RealmPlanItem): PlanItem {
        return PlanItem(
            item.id,
            item.productSku,
            item.quantity,
            item.snoozeUntil
        )
    }
}
