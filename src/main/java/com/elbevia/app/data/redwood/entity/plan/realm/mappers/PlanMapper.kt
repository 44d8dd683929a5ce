/*
 * Converts a whole plan between the network Plan and the Realm RealmPlan, and hands each item to
 * PlanItemMapper so the items keep their list order. Both directions pass the constructor
 * arguments by position.
 */
package com.elbevia.app.data.redwood.entity.plan.realm.mappers

import com.elbevia.app.data.redwood.entity.plan.Plan
import com.elbevia.app.data.redwood.entity.plan.realm.RealmPlan
import com.elbevia.app.data.redwood.entity.plan.realm.RealmPlanItem

import io.realm.RealmList

object PlanMapper {
    fun map(plan: Plan): RealmPlan {
        return RealmPlan(
            plan.id,
            plan.billsAt,
            plan.frequencyInMonths,
            plan.shippingAddressId,
            plan.state,
            plan.scheduledCartId,
            RealmList<RealmPlanItem>().apply {
                // Realm keeps the items in a RealmList, so each mapped item is copied into a new
                // one; an empty planItems gives an empty RealmList.
                addAll(plan.planItems.map {
                    PlanItemMapper.map(
                        it
                    )
                })
            },
            plan.createdAt
        )

    }

    fun map(realmPlan: RealmPlan): Plan {
        return Plan(realmPlan.id,
            realmPlan.billsAt,
            realmPlan.frequencyInMonths,
            realmPlan.shippingAddressId,
            realmPlan.state,
            realmPlan.scheduledCart,
            realmPlan.planItems.map {
                PlanItemMapper.map(
                    it
                )
            },
            realmPlan.createdAt)
    }
}
