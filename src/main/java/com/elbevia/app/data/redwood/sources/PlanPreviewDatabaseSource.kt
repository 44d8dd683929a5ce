/*
 * Keeps a single preview plan and a single preview scheduled cart in Realm, converting domain
 * objects to Realm entities through the mappers on write and back on read. Writes go through
 * executeTransaction from RealmDatabaseSource. Reads look rows up only by the PLAN_ID and
 * SCHEDULED_CART_ID constants, so a stored object is found only if its mapped entity carries that
 * id. Each read returns an empty Maybe when no row exists.
 */
package com.elbevia.app.data.redwood.sources

import com.elbevia.app.data.redwood.entity.cart.Cart
import com.elbevia.app.data.redwood.entity.cart.realm.RealmScheduledCart
import com.elbevia.app.data.redwood.entity.cart.realm.mappers.ScheduledCartMapper
import com.elbevia.app.data.redwood.entity.plan.Plan
import com.elbevia.app.data.redwood.entity.plan.realm.RealmPlan
import com.elbevia.app.data.redwood.entity.plan.realm.mappers.PlanMapper
import com.elbevia.base.data.source.RealmDatabaseSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.realm.Realm

class PlanPreviewDatabaseSource : RealmDatabaseSource {

    companion object {
        const val SCHEDULED_CART_ID = "preview_scheduled_cart"
        const val PLAN_ID = "preview_plan"
    }

    /**
     * copyToRealmOrUpdate replaces an existing row with the same primary key, so storing twice
     * keeps one row instead of failing.
     */
    fun storePlan(plan: Plan) {
        executeTransaction {
            it.copyToRealmOrUpdate(PlanMapper.map(plan))
        }
    }

    fun getPlan(): Maybe<Plan> {
        // The body runs on each subscription, not when getPlan is called. It opens the default
        // Realm and closes it through use, so mapping must happen inside the block while the
        // managed object is still readable.
        return Maybe.create { emitter ->
            Realm.getDefaultInstance().use { realm ->
                val result = realm.where(RealmPlan::class.java)
                    .equalTo("id", PLAN_ID)
                    .findFirst()

                if (result != null) {
                    emitter.onSuccess(PlanMapper.map(result))
                } else {
                    // A missing preview completes empty rather than erroring.
                    emitter.onComplete()
                }
            }
        }
    }

    fun storeScheduledCart(scheduledCart: Cart) {
        executeTransaction {
            it.copyToRealmOrUpdate(ScheduledCartMapper.map(scheduledCart))
        }
    }

    fun getScheduledCart(): Maybe<Cart> {
        // Same pattern as getPlan: the Realm is opened per subscription and the entity is mapped
        // before use closes it.
        return Maybe.create { emitter ->
            Realm.getDefaultInstance().use { realm ->
                val result = realm.where(RealmScheduledCart::class.java)
                    .equalTo("id", SCHEDULED_CART_ID)
                    .findFirst()

                if (result != null) {
                    emitter.onSuccess(ScheduledCartMapper.map(result))
                } else {
                    emitter.onComplete()
                }
            }
        }
    }

    /**
     * Both deletions share one transaction, so both preview rows are removed together. Nothing
     * runs until the Completable is subscribed.
     */
    override fun invalidate(): Completable {
        return Completable.fromAction {
            executeTransaction {
                it.where(RealmPlan::class.java)
                    .equalTo("id", PLAN_ID)
                    .findAll()
                    .deleteAllFromRealm()

                it.where(RealmScheduledCart::class.java)
                    .equalTo("id", SCHEDULED_CART_ID)
                    .findAll()
                    .deleteAllFromRealm()
            }
        }
    }
}
