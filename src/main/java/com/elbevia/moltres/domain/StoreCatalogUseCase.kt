/*
 * Works out the store catalog audience type from the user's login state and first plan, then loads
 * the catalog for that type. The tag map is trimmed to SKUs present in that catalog.
 */
package com.elbevia.moltres.domain

import com.elbevia.app.data.redwood.entity.plan.Plan
import com.elbevia.app.domain.interactors.redwood.PlanUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.moltres.data.entity.store.StoreCatalog
import com.elbevia.moltres.data.entity.store.StoreCatalogAudienceType
import com.elbevia.moltres.data.repository.StoreCatalogRepositoryContract

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

class StoreCatalogUseCase(
    val storeCatalogRepository: StoreCatalogRepositoryContract,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val planUseCase: PlanUseCase
) {

    fun getStoreCatalog(): Single<StoreCatalog> {
        // Any first plan other than INACTIVE maps to SUBSCRIBER, and an INACTIVE one maps to
        // CANCELLED. No plan at all falls back to NON_SUBSCRIBER, so this Maybe always emits.
        val audienceTypeSingle =
            planUseCase.getFirstPlan()
                .map {
                    when (it.status) {
                        Plan.Status.INACTIVE ->
                            StoreCatalogAudienceType.CANCELLED
                        else ->
                            StoreCatalogAudienceType.SUBSCRIBER
                    }
                }
                .switchIfEmpty(
                    Maybe.just(StoreCatalogAudienceType.NON_SUBSCRIBER)
                )

        return getUserInfoUseCase.loggedIn()
            .flatMap { isLoggedIn ->
                if (isLoggedIn) {
                    // The plan lookup is subscribed only here, so logged-out users never query
                    // plans.
                    audienceTypeSingle.toSingle()
                } else {
                    Single.just(StoreCatalogAudienceType.NON_SUBSCRIBER)
                }
            }
            .flatMap { storeCatalogRepository.getStoreCatalog(it) }
    }

    /**
     * `zipWith` runs the tag map read and the whole `getStoreCatalog` chain, including the login
     * and plan checks. The result fails if either one fails.
     */
    fun getStoreTagMap(): Single<Map<String, List<String>>> =
        storeCatalogRepository.getStoreTagMap()
            .zipWith(
                getStoreCatalog()
            ) { tagMap, catalog ->
                tagMap.mapValues {
                    // For example, {"sale": ["s1", "s2"]} with catalog SKUs ["s1"] gives {"sale":
                    // ["s1"]}. A key keeps an empty list when none of its SKUs match.
                    it.value.mapNotNull { sku ->
                        sku.takeIf { catalog.skuList.contains(sku) }
                    }
                }
            }
}
