/*
 * Logs the current user out by clearing locally held user, feedback, plan, order, profile and cart
 * data, optionally calling a server logout first, then announcing the logout. logout mostly builds
 * a Completable without running it, so the caller must subscribe for the clearing to happen; the
 * one exception is an extra app info clearing that starts at once on a full logout. When the chain
 * completes, an analytics event is sent, cookies are removed and logoutEvents emits. Observers of
 * logoutEvents therefore react only after clearing succeeded.
 */
package com.elbevia.app.domain.interactors.users.auth

import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.data.UsersDataStoreContract
import com.elbevia.app.data.entity.users.LoginType
import com.elbevia.app.data.network.fingerprint.FingerprintAPI
import com.elbevia.app.data.redwood.CustomerDataStoreContract
import com.elbevia.app.data.redwood.OrderDataStoreContract
import com.elbevia.app.data.redwood.PlanDataStoreContract
import com.elbevia.app.data.redwood.PlanPreviewDataStoreContract
import com.elbevia.app.data.redwood.StarterSetDataStoreContract
import com.elbevia.app.data.redwood.sources.CartSourceContract
import com.elbevia.app.like_dislike.data.ProductFeedbackDataStoreContract
import com.elbevia.app.profile.data.ProfileDataStoreContract
import com.elbevia.app.shop.DSCShop
import com.elbevia.base.utils.toV3Completable

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

import java.net.CookieStore

open class LogoutUseCase(
    private val usersDataStore: UsersDataStoreContract,
    private val feedbackDataStore: ProductFeedbackDataStoreContract,
    private val cookieStore: CookieStore,
    private val customerDataStore: CustomerDataStoreContract,
    private val cartDataStore: CartSourceContract,
    private val planDataStore: PlanDataStoreContract,
    private val orderDataStore: OrderDataStoreContract,
    private val profileDataStore: ProfileDataStoreContract,
    private val planPreviewDataStore: PlanPreviewDataStoreContract,
    private val starterSetDataStore: StarterSetDataStoreContract,
    private val fingerprintAPI: FingerprintAPI
) {
    /**
     * A BehaviorSubject replays its latest value, so a subscriber that arrives after a logout
     * still receives that Unit.
     */
    val logoutEvents: BehaviorSubject<Any> = BehaviorSubject.create()

    fun logout(fullLogout: Boolean): Completable {
        // With no login type there is nothing to clear, so the call completes at once with no
        // analytics event, no cookie removal and no logoutEvents emission.
        if (usersDataStore.getLoginType() == LoginType.NONE) {
            return Completable.complete()
        }
        // The access token is read now, while the session still holds it, and is captured for the
        // server logout call built below.
        val token = usersDataStore.getAccessToken()
        var result: Completable =
            if (fullLogout) {
                // The stores are invalidated one after another: each starts only after the
                // previous one completes, and an error stops the rest of the chain.
                usersDataStore.invalidate(true)
                    .andThen(feedbackDataStore.invalidate())
                    .andThen(planDataStore.invalidate())
                    .andThen(orderDataStore.invalidate())
                    .andThen(profileDataStore.invalidate())
                    .andThen(cartDataStore.invalidate())
                    .doOnComplete {
                        // These three stores are cleared as a side effect after the chain
                        // completes, not as links in it, so they are skipped if an earlier step
                        // fails.
                        customerDataStore.invalidate()
                        planPreviewDataStore.invalidate()
                        starterSetDataStore.invalidate()
                    }
            } else {
                // A partial logout clears only the app info data and leaves every other store
                // untouched.
                usersDataStore.clearAppInfoData()
            }

        result =
            if (DSCShop.isFingerprintAPIEnabled()) {
                // Server logout runs first; if it errors, the local clearing still runs.
                fingerprintAPI.logout(token).toV3Completable().onErrorComplete().andThen(result)
            } else {
                result
            }

        if (fullLogout) {
            // This clearing is subscribed immediately when logout is called, not when the returned
            // Completable is subscribed, and nothing here handles its result.
            usersDataStore.clearAppInfoData().subscribe()
        }

        // Subscription and downstream callbacks both run on the io scheduler, so the doOnComplete
        // work and logoutEvents subscribers run off the main thread.
        return result
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doOnComplete {
                // Runs only on success; if any chained invalidate fails, the cookies stay and no
                // logout event is emitted.
                AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.LOG_OUT)
                cookieStore.removeAll()
                logoutEvents.onNext(Unit)
            }
    }
}
