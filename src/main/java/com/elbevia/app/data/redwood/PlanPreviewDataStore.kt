/*
 * Reads and writes a plan preview and its scheduled cart through an in-memory source and a
 * database source. Reads try memory first and fall back to the database. Writes go to the database
 * first and then to memory. Reading a plan also moves its billing date forward to the earliest
 * allowed day.
 */
package com.elbevia.app.data.redwood

import com.elbevia.app.data.redwood.entity.cart.Cart
import com.elbevia.app.data.redwood.entity.plan.Plan
import com.elbevia.app.data.redwood.sources.PlanPreviewDatabaseSource
import com.elbevia.app.data.redwood.sources.PlanPreviewMemorySource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import org.joda.time.DateTime

class PlanPreviewDataStore(
    private val databaseSource: PlanPreviewDatabaseSource,
    val memorySource: PlanPreviewMemorySource
) : PlanPreviewDataStoreContract {
    /**
     * For example, if today is day 0 and billsAt is day 10, billsAt becomes the start of day 14 in
     * the default time zone; later dates stay as they are. The adjusted plan is cached only in
     * memory, so the database keeps the old date until storePlan runs.
     */
    override fun getPlan(): Maybe<Plan> =
        memorySource.getPlan()
            .switchIfEmpty(databaseSource.getPlan())
            .map { plan ->
                val billsAt = DateTime.parse(plan.billsAt)
                // Billing can't be scheduled earlier than 14 days from today
                val planMinimumAvailableBillingDate =
                    DateTime().plusDays(14).withTimeAtStartOfDay()
                if (billsAt.isBefore(planMinimumAvailableBillingDate)) {
                    plan.billsAt = planMinimumAvailableBillingDate.toString()
                }
                memorySource.storePlan(plan)
                plan
            }

    override fun getScheduledCart(): Maybe<Cart> =
        memorySource.getScheduledCart().switchIfEmpty(databaseSource.getScheduledCart())

    override fun storePlan(plan: Plan) {
        databaseSource.storePlan(plan)
        memorySource.storePlan(plan)
    }

    override fun storeScheduledCart(scheduledCart: Cart) {
        databaseSource.storeScheduledCart(scheduledCart)
        memorySource.storeScheduledCart(scheduledCart)
    }

    /**
     * This goes through getPlan, so the saved plan also carries the adjusted billing date. If
     * there is no plan, the Completable completes without writing anything.
     */
    override fun changePlanFrequency(newFrequency: Int): Completable =
        getPlan()
            .map {
                it.frequencyInMonths = newFrequency
                storePlan(it)
                it
            }
            .ignoreElement()

    /**
     * The database invalidation is subscribed without waiting for it to finish, while memory is
     * cleared at once.
     */
    override fun invalidate() {
        databaseSource.invalidate().subscribe()
        memorySource.invalidate()
    }
}
