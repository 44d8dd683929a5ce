/*
 * Builds the storefront page for the current customer. It first derives a storefront ID string
 * from the subscription, plan membership and PQ eligibility. It then fetches that page together
 * with the brands and the guest status. Empty section teasers are filled from the matching brand,
 * and the starter-sets section is dropped for customers who are neither guests nor shell users.
 * The section-ID query reuses this same pipeline.
 */
package com.elbevia.app.domain.interactors

import com.elbevia.app.data.BrandsDataStoreContract
import com.elbevia.app.data.entity.storefront.StorefrontPage
import com.elbevia.app.data.redwood.CustomerDataStoreContract
import com.elbevia.app.data.sources.storefront.StorefrontDataStoreContract
import com.elbevia.app.domain.interactors.redwood.PlanUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles

/**
 * Returns the StorefrontPage RX observable by calling the storefront datastore
 */
open class StorefrontUseCase(
    private val brandsDataStore: BrandsDataStoreContract,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    val customerDataStore: CustomerDataStoreContract,
    val planUseCase: PlanUseCase,
    private val storefrontDataStore: StorefrontDataStoreContract
) {

    fun getStorefrontPage(): Single<StorefrontPage> {
        // Membership is true only when the customer has a plan and the first plan is active or
        // inactive; if no first plan is emitted, it defaults to false.
        val isMemberObservable = customerDataStore.hasAnyPlan()
            .flatMap { hasAnyPlan ->
                if (hasAnyPlan) {
                    planUseCase.getFirstPlan()
                        .map { plan -> plan.isActiveOrInactive() }
                        .defaultIfEmpty(false)
                } else {
                    Single.just(false)
                }
            }

        // The ID is "member" or "guest", with "PQ" appended when eligible; for example, a
        // non-subscriber without a plan who is eligible yields "guestPQ".
        val getIdStringFromUserInfo = Singles.zip(
            getUserInfoUseCase.getSubscription(),
            isMemberObservable,
            customerDataStore.isEligibleForPQ()
        ) { subscription, isMember, isEligibleForPQ ->
            return@zip StringBuilder().also {
                // Subscribers and cancelled subscriptions count as members whatever the plan
                // status is.
                if (subscription.isSubscriber() || subscription.isCancelled) {
                    it.append("member")
                } else {
                    if (!isMember) {
                        it.append("guest")
                    } else it.append("member")
                }
                if (isEligibleForPQ) {
                    it.append("PQ")
                }
            }.toString()
        }

        return getIdStringFromUserInfo
            .flatMap { storefrontID ->
                Singles.zip(
                    storefrontDataStore.getStorefrontPage(storefrontID),
                    brandsDataStore.getBrands(),
                    customerDataStore.isGuestOrShellUser()
                ) { storefront, brands, isGuestOrShellUser ->

                    storefront.sections.forEach { section ->
                        if (section.teaser.isNullOrEmpty()) {
                            // Only null or empty teasers are replaced, by matching the brand slug
                            // to the section identifier; with no match the teaser stays null.
                            section.teaser = brands.find { brand ->
                                brand.slug == section.identifier
                            }?.teaser
                        }
                    }
                    // remove starter sets for users who are neither guests nor shell users
                    if (!isGuestOrShellUser) {
                        storefront.sections = storefront.sections.filter { section ->
                            section.identifier != "starter-sets"
                        }
                    }
                    return@zip storefront
                }
            }
    }

    /**
     * Returns a single of the section ids for the [StorefrontPage] model
     */
    fun getStorefrontPageSectionIds(): Single<List<String?>> {
        // Each call runs the whole page pipeline again, so the IDs already reflect the
        // starter-sets filtering; identifiers may be null.
        return getStorefrontPage()
            .map { storefrontPage ->
                storefrontPage.sections.map { it.identifier }
            }
    }
}
