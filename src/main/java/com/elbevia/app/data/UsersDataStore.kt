/*
 * Keeps a user's profile, payment method and subscription in three tiers: an in-memory source, a
 * database source and a network source. Reads concatenate the tiers and take the first value
 * emitted. A network hit goes through saveUserInfoData, which writes the whole full-info response
 * back into the local tiers. Writes send the change to the server, write null into the local
 * caches, then reload or store the server's answer. Many other members pass straight through to
 * ApplicationPreferences, which holds tokens, the login type and one-off UI flags.
 */
package com.elbevia.app.data

import com.elbevia.app.config.ApplicationPreferences
import com.elbevia.app.data.entity.users.AddressEntity
import com.elbevia.app.data.entity.users.AuthInfoEntity
import com.elbevia.app.data.entity.users.InPayPalPaymentMethodEntity
import com.elbevia.app.data.entity.users.LoginType
import com.elbevia.app.data.entity.users.OutPaymentMethodEntity
import com.elbevia.app.data.entity.users.PaymentAddressEntity
import com.elbevia.app.data.entity.users.SubscriptionEntity
import com.elbevia.app.data.entity.users.UserInfoEntity
import com.elbevia.app.data.entity.users.mapper.PaymentMethodEntityMapper
import com.elbevia.app.data.entity.users.mapper.ResponseUserFullInfoEntityMapper
import com.elbevia.app.data.entity.users.response.ResponseUserFullInfoEntity
import com.elbevia.app.data.sources.users.UsersDatabaseSource
import com.elbevia.app.data.sources.users.UsersMemorySource
import com.elbevia.app.data.sources.users.UsersNetworkSource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * The three sources and prefs are injected; the memory and database sources act as caches that
 * every write path below empties or refills.
 */
open class UsersDataStore(
    val prefs: ApplicationPreferences,
    val networkSource: UsersNetworkSource,
    private val databaseSource: UsersDatabaseSource,
    val memorySource: UsersMemorySource
) : UsersDataStoreContract {

    /**
     * Held only in this instance and never written to prefs, so it starts as true again whenever a
     * new store is created.
     */
    private var dleWelcomeAnimation = true

    // Memory first, then database, then network; the first source that emits wins.
    override fun getUserInfo(): Single<UserInfoEntity> {
        // Concat subscribes to each source only after the one before it completes empty, so the
        // network is not called on a cache hit. An error from an earlier source ends the chain at
        // once. firstOrError fails if all three complete without a value.
        return Observable.concat(
            memorySource.getUserInfo().doOnNext { saveUserId(it.userId) },
            databaseSource.getUserInfo().doOnNext {
                // A database hit is copied into memory, so the next call is answered by the first
                // branch.
                memorySource.saveUserInfo(it)
                saveUserId(it.userId)
            },
            networkSource.getFullUserInfo().toObservable().map {
                // The network response also refreshes the stored payment method and subscription,
                // not just the user info being returned.
                saveUserInfoData(it)
                ResponseUserFullInfoEntityMapper.toUserInfoEntity(
                    userInfo = it,
                    authInfo = prefs.getAuthInfo(),
                    appSettingsInfo = prefs.getAppSettingsInfo(),
                    appFlowInfo = prefs.getAppFlowInfo()
                )
            }
        ).firstOrError()
    }

    override fun getPaymentMethod(): Single<OutPaymentMethodEntity> {
        // The network branch asks for full user info, not just the payment method.
        // saveUserInfoData writes that payment method only to the database, so memory is filled on
        // a later call through the database branch.
        return Observable.concat(
            memorySource.getPaymentMethod(),
            databaseSource.getPaymentMethod().doOnNext {
                memorySource.savePaymentMethod(it)
            },
            networkSource.getFullUserInfo().toObservable().map {
                saveUserInfoData(it)
                ResponseUserFullInfoEntityMapper.toPaymentMethodEntity(it)
            }
        ).firstOrError()
    }

    override fun getSubscription(): Single<SubscriptionEntity> {
        // Same cascade as the other reads; a network hit also rewrites the user info and the
        // payment method.
        return Observable.concat(
            memorySource.getSubscription(),
            databaseSource.getSubscription().doOnNext { memorySource.saveSubscription(it) },
            networkSource.getFullUserInfo().toObservable().map {
            saveUserInfoData(it)
            ResponseUserFullInfoEntityMapper.toSubscriptionEntity(it)
        }).firstOrError()
    }

    override fun updatePaymentMethod(newPaymentMethod: PaymentAddressEntity): Completable {
        // safePaymentMethod is captured by the later steps: the hash is set on it before the
        // update is sent, and it is merged with the server's card afterwards.
        val safePaymentMethod = PaymentMethodEntityMapper.toSafePaymentMethod(newPaymentMethod)
        // The user id comes from the cached or fetched user info. The secure card request uses the
        // billing first and last names, with an empty string when either is null.
        return getUserInfo().flatMap { userInfoEntity ->
            networkSource.getSecureCardData(
                newPaymentMethod.billingAddress.firstName.orEmpty(),
                newPaymentMethod.billingAddress.lastName.orEmpty(),
                userInfoEntity.userId
            ).map { hash ->
                // Attach the secure card hash before sending the payment method
                safePaymentMethod.dscHash = hash
                userInfoEntity
            }
        }
            .flatMapCompletable { networkSource.updatePaymentMethod(safePaymentMethod, it.userId) }
            .doOnComplete {
                // The local copies are emptied as soon as the server accepts the change, so a
                // failed re-fetch below does not leave the old method cached.
                memorySource.savePaymentMethod(null)
                databaseSource.savePaymentMethod(null)
            }
            .andThen(networkSource.getPaymentMethod())
            .doOnSuccess {
                // Combines the local safe card data with the creditCard returned by the server.
                // The wrapper's other two fields are null, and it is stored in both tiers.
                PaymentMethodEntityMapper.mergeFromSafeAndNewPaymentMethods(safePaymentMethod, it.creditCard!!)
                    .run {
                        val paymentMethod = OutPaymentMethodEntity(this, null, null)
                        databaseSource.savePaymentMethod(paymentMethod)
                        memorySource.savePaymentMethod(paymentMethod)
                    }
            }
            .ignoreElement()
    }

    override fun updatePaymentMethod(newPaymentMethod: InPayPalPaymentMethodEntity): Completable {
        // Moves the update request, the re-fetch and the cache writes onto the IO scheduler.
        return getUserInfo().observeOn(Schedulers.io())
            .flatMapCompletable { userInfoEntity ->
            networkSource.updatePaymentMethod(
                PaymentMethodEntityMapper.toRequestNewPayPalMethod(
                    userInfoEntity.userId,
                    newPaymentMethod
                )
            )
        }
            .doOnComplete {
                memorySource.savePaymentMethod(null)
                databaseSource.savePaymentMethod(null)
            }
            .andThen(networkSource.getPaymentMethod())
            .doOnSuccess {
                // The server's PayPal method is stored as returned, with no local merge.
                databaseSource.savePaymentMethod(it)
                memorySource.savePaymentMethod(it)
            }
            .ignoreElement()
    }

    override fun changeEmail(newEmail: String, currentPassword: String): Single<UserInfoEntity> {
        // The userId comes from getUserInfo. After the server confirms, both caches get null and
        // the trailing getUserInfo reloads. If the caches then emit nothing, it reaches the
        // network and every tier is refreshed.
        return getUserInfo().flatMap { userInfoEntity ->
            networkSource.changeEmail(
                userInfoEntity.userId,
                newEmail,
                currentPassword
            )
        }
            .doOnSuccess {
                memorySource.saveUserInfo(null)
                databaseSource.saveUserInfo(null)
            }
            .flatMap { getUserInfo() }
    }

    override fun updateEmail(newEmail: String): Completable {
        return getUserInfo()
            .flatMapCompletable {
                // Only the new email is sent; the preceding user info is fetched but not passed
                // on.
                networkSource.updateEmail(newEmail)
            }
            .doOnComplete {
                memorySource.saveUserInfo(null)
                databaseSource.saveUserInfo(null)
            }
            .andThen(getUserInfo())
            .doOnSuccess {
                // Stores the reloaded user info in both tiers, even when the network branch has
                // already saved it.
                databaseSource.saveUserInfo(it)
                memorySource.saveUserInfo(it)
            }
            .ignoreElement()
    }

    override fun changePassword(currentPassword: String, newPassword: String, newPasswordConfirm: String): Completable {
        return getUserInfo()
            .flatMap {
                // Unlike the email flow, the server's response is stored directly in both tiers
                // without a reload.
                networkSource.changePassword(
                    userId = it.userId,
                    currentPassword = currentPassword,
                    newPassword = newPassword,
                    newPasswordConfirm = newPasswordConfirm
                )
            }
            .doOnSuccess {
                databaseSource.saveUserInfo(it)
                memorySource.saveUserInfo(it)
            }
            .ignoreElement()
    }

    override fun updatePassword(newPassword: String): Completable {
        return getUserInfo()
            .flatMapCompletable {
                networkSource.updatePassword(newPassword)
            }
            .doOnComplete {
                memorySource.saveUserInfo(null)
                databaseSource.saveUserInfo(null)
            }
            .andThen(getUserInfo())
            .doOnSuccess {
                databaseSource.saveUserInfo(it)
                memorySource.saveUserInfo(it)
            }
            .ignoreElement()
    }

    override fun changeShippingAddress(newAddress: AddressEntity): Completable {
        // Follows the changeEmail pattern, but the reloaded user info is dropped and only
        // completion is reported.
        return getUserInfo().flatMap { userInfoEntity ->
            networkSource.updateShippingAddress(
                newAddress,
                userInfoEntity.userId
            )
        }
            .doOnSuccess {
                memorySource.saveUserInfo(null)
                databaseSource.saveUserInfo(null)
            }
            .flatMap { getUserInfo() }
            .ignoreElement()
    }

    override fun changeFriendBuyUrl(newUrl: String): Observable<String> {
        // Only the database tier is read. If it emits nothing, nothing is saved and the stream
        // completes without a value. Each emitted entity is changed in place and then written to
        // both tiers.
        return databaseSource.getUserInfo()
            .doOnNext {
                it.friendBuyUrl = newUrl
                databaseSource.saveUserInfo(it)
                memorySource.saveUserInfo(it)
            }
            .map{newUrl}
    }

    override fun invalidate(shouldClearPaymentMethod: Boolean): Completable {
        // Same cache clearing as refresh; the reloaded user info is discarded.
        return refresh(shouldClearPaymentMethod).ignoreElement()
    }

    override fun refresh(clearPaymentMethod: Boolean): Single<UserInfoEntity> {
        // The clearing runs at call time, not on subscription, so the caches are emptied even if
        // the returned Single is never subscribed. When false, the payment method stays cached and
        // only user info and subscription are cleared.
        if (clearPaymentMethod) {
            databaseSource.clearAll()
            memorySource.clear()
        } else {
            databaseSource.clearUserInfo()
            databaseSource.clearSubscription()
            memorySource.clearUserInfo()
            memorySource.clearSubscription()
        }

        // Errors are logged and still passed to the subscriber.
        return getUserInfo().doOnError {
            Timber.e(it, "Error while refreshing UserInfo")
        }
    }

    /**
     * Called from every branch of getUserInfo and from saveUserInfoData, so prefs follow whichever
     * user info was last loaded; it is open so subclasses can override it.
     */
    open fun saveUserId(userId: String) {
        prefs.saveUserId(userId)
    }

    override fun saveFcmToken(fcmToken: String) {
        prefs.saveFcmToken(fcmToken)
    }

    override fun isFirstLaunch(): Boolean {
        return prefs.firstLaunch()
    }

    override fun enableFirstLaunch() {
        prefs.enableFirstLaunch()
    }

    override fun redeemFirstLaunch() {
        prefs.redeemFirstLaunch()
    }

    override fun shouldShowRateUs(): Boolean {
        return prefs.shouldShowRateUs()
    }

    override fun isRateUsTimeoutPassed(): Boolean {
        return prefs.isRateUsTimeoutPassed()
    }

    override fun disableRateUs() {
        prefs.disableRateUs()
    }

    override fun updateRateUsTimeout() {
        prefs.updateRateUsTimeout()
    }

    override fun saveAuthenticationDetails(
        loginType: LoginType,
        accessToken: String,
        accessTokenExpiresAt: String?,
        refreshToken: String?,
        refreshTokenExpiresAt: String?
    ) {
        // Tokens are saved for every login type. Only GOOGLE and FACEBOOK also set a provider
        // flag; any other type stores just the tokens.
        prefs.saveAccessToken(accessToken, accessTokenExpiresAt, refreshToken, refreshTokenExpiresAt)
        when (loginType) {
            LoginType.GOOGLE -> {
                prefs.setGoogleLogged()
            }
            LoginType.FACEBOOK -> {
                prefs.setFBLogged()
            }
            else -> {

            }
        }
    }

    override fun getLoginType(): LoginType {
        return prefs.getLoginType()
    }

    override fun isGetItSoonerShown(): Boolean = prefs.isGetItSoonerShown()

    override fun setIsGetItSoonerShown(shown: Boolean) = prefs.setIsGetItSoonerShown(shown)

    override fun clearAppInfoData(): Completable =
        Completable.fromAction {
            // Deferred until subscription, and only prefs are cleared; the memory and database
            // tiers keep their data.
            prefs.clear()
        }

    private fun saveUserInfoData(it: ResponseUserFullInfoEntity) {
        // The profile is built from the response together with the auth, settings and flow info
        // already in prefs, as in getUserInfo's network branch.
        val userInfoEntity = ResponseUserFullInfoEntityMapper.toUserInfoEntity(
            userInfo = it,
            authInfo = prefs.getAuthInfo(),
            appSettingsInfo = prefs.getAppSettingsInfo(),
            appFlowInfo = prefs.getAppFlowInfo()
        )
        databaseSource.saveUserInfo(userInfoEntity)
        memorySource.saveUserInfo(userInfoEntity)
        saveUserId(userInfoEntity.userId)

        ResponseUserFullInfoEntityMapper.toPaymentMethodEntity(it).run {
            // A card number of "*" is reported to Crashlytics as a non-fatal exception, but the
            // method is still saved.
            if (creditCard?.card?.number == "*")
                FirebaseCrashlytics.getInstance().recordException(
                    Exception("Credit card number and cardType are nulls")
                )
            // Written to the database only, with the extra flag false; the memory tier is not
            // updated here.
            databaseSource.savePaymentMethod(this, false)
        }
        ResponseUserFullInfoEntityMapper.toSubscriptionEntity(it).run {
            // Unlike the payment method, the subscription goes to both tiers.
            databaseSource.saveSubscription(this)
            memorySource.saveSubscription(this)
        }
    }

    override fun getAccessToken(): String = prefs.getAccessToken()

    override fun getAuthInfo(): AuthInfoEntity = prefs.getAuthInfo()

    override fun savePayPalToken(newToken: String) {
        prefs.savePayPalToken(newToken)
    }

    override fun getPayPalToken(): String = prefs.getPayPalToken()

    override fun shouldShowMPAnnouncement(): Boolean = prefs.shouldShowMPAnnouncement()

    override fun enableMPAnnouncement(enabled: Boolean) {
        prefs.enableMPAnnouncement(enabled)
    }

    override fun setShowDLEWelcomeAnimation(showAnimation: Boolean) {
        // Changes only the in-memory flag, so the choice is lost when this instance is replaced.
        dleWelcomeAnimation = showAnimation
    }

    override fun shouldShowDLEWelcomeAnimation(): Boolean = dleWelcomeAnimation
}
