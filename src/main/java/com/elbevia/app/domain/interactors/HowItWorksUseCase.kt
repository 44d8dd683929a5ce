/*
 * Loads the how-it-works content that matches the current user. It combines the user info with a
 * guest-or-shell flag and picks one of two content keys from them and a shop feature flag. It then
 * fetches content for that key from the data store and maps it into HowItWorksContent.
 */
package com.elbevia.app.domain.interactors

import com.elbevia.app.data.HowItWorksDataStoreContract
import com.elbevia.app.domain.entity.how_it_works.HowItWorksContent
import com.elbevia.app.domain.entity.how_it_works.HowItWorksMapper
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.shop.DSCShop

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables

class HowItWorksUseCase(private val howItWorksDataStoreContract: HowItWorksDataStoreContract,
                        private val customerUseCase: CustomerUseCase,
                        private val userInfoUseCase: GetUserInfoUseCase,) {

    fun getHowItWorksContent(): Observable<HowItWorksContent> {

        val userInfo = userInfoUseCase.getUserInfo().toObservable()
        val isGuestObservable = customerUseCase.isGuestOrShellUser().toObservable()

        // zip pairs the first user info with the first guest flag. If either source completes
        // without a value, nothing is emitted, and an error from either source ends the stream.
        return Observables.zip(userInfo, isGuestObservable, {userInfo, isGuest -> userInfo to isGuest})
            .flatMapSingle {
                // Plan-system users, and logged-out or guest/shell users with the full service funnel, get the bm2 content
                val contentKey = when {
                    it.first.usesPlanSystem -> DRS_LAUNCH_KEY
                    !it.first.isLoggedIn && DSCShop.hasFeature("full_service_funnel") -> DRS_LAUNCH_KEY
                    // Example: usesPlanSystem is false, the user is logged in and the guest flag
                    // is false, so the key falls through to GENERIC_LAUNCH_KEY even when
                    // full_service_funnel is on.
                    it.second && DSCShop.hasFeature("full_service_funnel") -> DRS_LAUNCH_KEY
                    else -> GENERIC_LAUNCH_KEY
                }
                // The chosen key is sent to the data store, and its Single result flows into the
                // mapping.
                howItWorksDataStoreContract.getHowItWorksContent(contentKey)
            }.map {
                HowItWorksMapper.map(it)
            }
    }

    companion object {

        const val DRS_LAUNCH_KEY = "bm2"

        const val GENERIC_LAUNCH_KEY = "starterSets"

    }
}
