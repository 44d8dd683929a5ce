/*
 * Builds the ordered list of module types to show for the current user. It combines the DLE
 * status, the stored orderings and the user's orders to pick a base list. It then strips modules
 * whose shop features are off or that don't apply. Finally it may query recommendations to drop
 * favorites, and an error from any of these sources fails the whole Single.
 */
package com.elbevia.app.dle

import com.elbevia.app.analytics.TaplyticsManager
import com.elbevia.app.data.DLEDataStoreContract
import com.elbevia.app.data.entity.dle.DLEOrdering
import com.elbevia.app.data.entity.dle.DLEStatus
import com.elbevia.app.domain.entity.boxes.Box
import com.elbevia.app.domain.interactors.dle.DLEStatusUseCase
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.redwood.OrderUseCase
import com.elbevia.app.profile.domain.recommendations.RecommendationsUseCase
import com.elbevia.app.shop.DSCShop
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles

class ModulesUseCase(
    private val statusUseCase: DLEStatusUseCase,
    private val dleDataStore: DLEDataStoreContract,
    val recommendationsUseCase: RecommendationsUseCase,
    private val orderUseCase: OrderUseCase,
    private val customerUseCase: CustomerUseCase
) {

    /**
     * A new Single is built on every access. For example, take status NEXT_BOX_SHIPS_SOON with the
     * flag on, no trial kit in any order, every feature on, referral supported and a non-empty
     * recommendation list. That gives WELCOME, BOX_PREVIEW, BILLBOARD, MEMBER_PROFILE, BRAND,
     * ORIGINAL_CONTENT, REFERRAL.
     */
    val modulesList: Single<List<DLEModuleType>>
        get() = Singles.zip(
            statusUseCase.getStatus(),
            dleDataStore.getOrdering(),
            orderUseCase.getOrders()
        ) { dleStatus: DLEStatus, orderings: List<DLEOrdering>, orders: List<Box> ->
            val result = arrayListOf<DLEModuleType>()

            // The fixed nine-module order is used only when the status is NEXT_BOX_SHIPS_SOON and
            // the remote flag allows it. Otherwise the stored ordering decides.
            if (dleStatus == DLEStatus.NEXT_BOX_SHIPS_SOON && TaplyticsManager.isNextBoxShippingSoonEnabled()) {
                result.apply {
                    add(DLEModuleType.WELCOME)
                    add(DLEModuleType.BOX_PREVIEW)
                    add(DLEModuleType.TRIAL_KIT)
                    add(DLEModuleType.BILLBOARD)
                    add(DLEModuleType.FAVORITES)
                    add(DLEModuleType.MEMBER_PROFILE)
                    add(DLEModuleType.BRAND)
                    add(DLEModuleType.ORIGINAL_CONTENT)
                    add(DLEModuleType.REFERRAL)
                }
            } else {
                // Takes the first ordering for this status that has bm2 set. If none matches,
                // first throws and the Single fails.
                orderings.first { ordering ->
                    ordering.status == dleStatus && ordering.bm2
                }.modules.run {
                    result.addAll(this)
                }
            }

            // An empty order list also counts as having no trial kit, so TRIAL_KIT is dropped in
            // that case too.
            if (orders.none { box ->
                    box.items.any { item -> item.product.isTrialKit }
                }) {
                result.remove(DLEModuleType.TRIAL_KIT)
            }

            Pair(dleStatus, result)
        }.flatMap { pair ->
            val dleStatus = pair.first
            val result = pair.second

            if (!DSCShop.hasFeature("member_profile_recommendations")) {
                result.remove(DLEModuleType.MEMBER_PROFILE)
            }

            if (!DSCShop.hasFeature("member_favorites")) {
                result.remove(DLEModuleType.FAVORITES)
            }

            // Logged-out users never see referral, even in shops that support it.
            if (!DSCShop.isReferralSupported() || dleStatus == DLEStatus.LOGGED_OUT) {
                result.remove(DLEModuleType.REFERRAL)
            }

            // Brand depends on the same feature as original content, so both are removed together.
            if (!DSCShop.hasFeature("original_content")) {
                result.remove(DLEModuleType.ORIGINAL_CONTENT)
                result.remove(DLEModuleType.BRAND)
            }

            // Recommendations are fetched only for users who aren't logged out and whose shop has
            // the feature. A non-empty result removes FAVORITES, which may already be gone.
            if (dleStatus != DLEStatus.LOGGED_OUT && DSCShop.hasFeature("member_profile_recommendations")) {
                recommendationsUseCase.getRecommendations().map { recommendations ->
                    if (recommendations.isNotEmpty()) {
                        result.remove(DLEModuleType.FAVORITES)
                    }
                    result
                }
            } else {
                Single.just(result)
            }
        }
}
