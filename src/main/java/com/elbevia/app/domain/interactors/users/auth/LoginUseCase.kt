/*
 * Signs a user in or up by email, Facebook or Google, then resets the app's cached data for the
 * new session. Each public method builds a Single of AuthenticationDetails. Email calls go to one
 * of two backends, chosen by DSCShop.isFingerprintAPIEnabled(); social calls go to the legacy auth
 * endpoints. That Single is passed through invalidateDataStores, which saves the tokens,
 * invalidates the injected stores in a fixed order and emits the mapped UserInfo. On success it
 * emits on loginEvents, clears cookies and initialises Ketone before the caller's analytics
 * tracking runs, and results are delivered on the Android main thread.
 */
package com.elbevia.app.domain.interactors.users.auth

import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.data.UsersDataStoreContract
import com.elbevia.app.data.entity.users.LoginType
import com.elbevia.app.data.entity.users.UserInfoEntity
import com.elbevia.app.data.network.AuthAPI
import com.elbevia.app.data.network.fingerprint.EmailAuthenticationRequest
import com.elbevia.app.data.network.fingerprint.EmailRegistrationRequest
import com.elbevia.app.data.network.fingerprint.FingerprintAPI
import com.elbevia.app.data.network.fingerprint.FingerprintAuthenticationResponse
import com.elbevia.app.data.redwood.CustomerDataStoreContract
import com.elbevia.app.data.redwood.OrderDataStoreContract
import com.elbevia.app.data.redwood.PlanDataStoreContract
import com.elbevia.app.data.redwood.PlanPreviewDataStoreContract
import com.elbevia.app.data.redwood.StarterSetDataStoreContract
import com.elbevia.app.data.redwood.sources.CartSourceContract
import com.elbevia.app.domain.entity.users.UserActionType
import com.elbevia.app.domain.entity.users.UserInfo
import com.elbevia.app.domain.entity.users.mapper.UserInfoMapper
import com.elbevia.app.network.RetrofitException
import com.elbevia.app.network.request.FbAuthRequest
import com.elbevia.app.network.request.GoogleAuthRequest
import com.elbevia.app.network.request.RegisterRequest
import com.elbevia.app.network.request.SignInRequest
import com.elbevia.app.network.response.errors.ErrorResponse
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.utils.DateUtils
import com.elbevia.base.utils.toV3Completable
import com.elbevia.base.utils.toV3Single
import com.elbevia.ketone.Ketone
import com.elbevia.moltres.data.repository.StoreCatalogRepositoryContract
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.net.CookieStore
import java.net.HttpURLConnection
import java.util.Date
import timber.log.Timber

class LoginUseCase constructor(
    private val authAPI: AuthAPI,
    private val fingerprintAPI: FingerprintAPI,
    private val usersDataStore: UsersDataStoreContract,
    private val cookieStore: CookieStore,
    private val customerDataStore: CustomerDataStoreContract,
    private val cartDataStore: CartSourceContract,
    private val planPreviewDataStore: PlanPreviewDataStoreContract,
    private val starterSetDataStore: StarterSetDataStoreContract,
    private val planDataStore: PlanDataStoreContract,
    private val orderDataStore: OrderDataStoreContract,
    private val storeCatalogRepository: StoreCatalogRepositoryContract
) {
    /**
     * Emits Unit after every successful sign-in, once the stores are invalidated and before the
     * analytics tracking that follows in each caller. As a PublishSubject it does not replay, so a
     * subscriber added after a login never sees that login.
     */
    val loginEvents: PublishSubject<Any> = PublishSubject.create()

    /**
     * Common result of every backend. The fingerprint paths fill all fields from the server
     * response. The legacy paths leave both refresh fields null and stamp accessTokenExpiresAt
     * with the current time.
     */
    data class AuthenticationDetails(
        val accessToken: String,
        val accessTokenExpiresAt: String,
        val refreshToken: String? = null,
        val refreshTokenExpiresAt: String? = null,
        val loginType: LoginType
    )

    /**
     * With the fingerprint API the registration response already carries a session, so no separate
     * login call is made and subscribe is not sent. With the legacy API, registration completes
     * first and then a login tagged REGISTER runs.
     */
    fun registerAndLogin(
        email: String,
        password: String,
        firstName: String?,
        lastName: String?,
        subscribe: Boolean,
        invalidateCart: Boolean,
        reCaptchaToken: String
    ): Single<UserInfo> {
        return if (DSCShop.isFingerprintAPIEnabled()) {
            // A response without userSession throws inside map. It is not a RetrofitException, so
            // the handler below re-emits it.
            fingerprintAPI.registerWithEmail(EmailRegistrationRequest(email, password, firstName, lastName))
                .map { mapResponseToAuthDetails(it.userSession!!, LoginType.EMAIL) }
                .toV3Single()
                .invalidateDataStores(invalidateCart)
                .doOnSuccess { userInfo -> userInfo.track(AnalyticsManager.LoginType.EMAIL, UserActionType.REGISTER) }
                .onErrorResumeNext { error ->
                    val responseCode = (error as? RetrofitException)?.response?.code()
                    // responseCode is null for any error that is not a RetrofitException, so those
                    // errors fall through to errorSingle. On a 409 the fallback login uses the
                    // default LOGIN action, so an existing account is tracked as a login.
                    if (responseCode == HttpURLConnection.HTTP_CONFLICT) {
                        loginWithEmail(email, password, invalidateCart, reCaptchaToken)
                    } else {
                        errorSingle(error)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            // subscribeOn sits before andThen, so the registration request runs on the io
            // scheduler. loginWithEmail applies its own schedulers.
            authAPI.registerWithEmail(
                RegisterRequest(
                    email,
                    password,
                    firstName,
                    lastName,
                    subscribe
                )
            )
                .toV3Completable()
                .subscribeOn(Schedulers.io())
                .andThen(
                    loginWithEmail(email, password, invalidateCart, reCaptchaToken, UserActionType.REGISTER)
                )
                .onErrorResumeNext { error ->
                    if (ErrorResponse.isAlreadyRegistered(error)) {
                        // An already-registered error retries as a plain sign-in still tagged
                        // REGISTER. actionTypeForAccountCreatedAt then reports it as LOGIN when
                        // the account is older than a minute.
                        loginWithEmail(email, password, invalidateCart, reCaptchaToken, UserActionType.REGISTER)
                    } else {
                        errorSingle(error)
                    }
                }
                .doOnError { Timber.e(it, "Error while register and login") }
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * By default the cart is invalidated and the action is tracked as LOGIN. Both branches produce
     * the same Single type, so toV3Single and the shared session steps are applied once to
     * whichever branch ran.
     */
    fun loginWithEmail(
        email: String,
        password: String,
        invalidateCart: Boolean = true,
        reCaptchaToken: String,
        userActionType: UserActionType = UserActionType.LOGIN
    ): Single<UserInfo> {
        return (if (DSCShop.isFingerprintAPIEnabled()) {
            fingerprintAPI.authenticateWithEmail(EmailAuthenticationRequest(email, password, reCaptchaToken))
                .map { mapResponseToAuthDetails(it, LoginType.EMAIL) }
        } else {
            authAPI.signInWithEmail(
                name = DSCShop.getLoginEndpointName(),
                body = SignInRequest(
                    email,
                    password,
                    reCaptchaToken
                )
            ).map {
                // The legacy sign-in supplies only an access token, so its expiry is set to the
                // current time in ISO 8601 and no refresh token is stored.
                AuthenticationDetails(
                    accessToken = it.accessToken,
                    accessTokenExpiresAt = DateUtils.toIso8601(Date()),
                    loginType = LoginType.EMAIL
                )
            }
        })
            .toV3Single()
            .invalidateDataStores(invalidateCart)
            .doOnSuccess {
                // Only REGISTER is re-evaluated by account age. For example, an account created 30
                // s ago stays REGISTER, while one created 5 min ago becomes LOGIN.
                val type = when (userActionType) {
                    UserActionType.REGISTER -> actionTypeForAccountCreatedAt(it.createdAt)
                    else -> userActionType
                }
                it.track(AnalyticsManager.LoginType.EMAIL, type)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same chain as authWithFb except that it is tracked as REGISTER; no account-age check is
     * applied.
     */
    fun registerWithFacebook(
        facebookId: String,
        invalidateCart: Boolean
    ): Single<UserInfo> {
        return legacyLoginWithFacebook(facebookId)
            .toV3Single()
            .invalidateDataStores(invalidateCart)
            .doOnSuccess { it.track(AnalyticsManager.LoginType.FACEBOOK, UserActionType.REGISTER) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same chain as authWithGoogle except that it is tracked as REGISTER, with no account-age
     * check.
     */
    fun registerWithGoogle(
        googleId: String,
        invalidateCart: Boolean
    ): Single<UserInfo> {
        return legacyLoginWithGoogle(googleId)
            .toV3Single()
            .invalidateDataStores(invalidateCart)
            .doOnSuccess { it.track(AnalyticsManager.LoginType.GOOGLE, UserActionType.REGISTER) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun authWithFb(facebookId: String, invalidateCart: Boolean): Single<UserInfo> {
        return legacyLoginWithFacebook(facebookId)
            .toV3Single()
            .invalidateDataStores(invalidateCart)
            .doOnSuccess { it.track(AnalyticsManager.LoginType.FACEBOOK, UserActionType.LOGIN) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The accessToken argument is sent as the GoogleAuthRequest value, the same value
     * registerWithGoogle sends as googleId.
     */
    fun authWithGoogle(accessToken: String, invalidateCart: Boolean): Single<UserInfo> {
        return legacyLoginWithGoogle(accessToken)
            .toV3Single()
            .invalidateDataStores(invalidateCart)
            .doOnSuccess { it.track(AnalyticsManager.LoginType.GOOGLE, UserActionType.LOGIN) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Order matters. Tokens are saved and the user store is cleared first. Then orders and catalog
     * are invalidated. Only after that are plan status and user info read, so they reflect the new
     * session.
     */
    private fun Single<AuthenticationDetails>.invalidateDataStores(invalidateCart: Boolean): Single<UserInfo> {
        return flatMapCompletable { authenticationDetails ->
            usersDataStore.saveAuthenticationDetails(
                authenticationDetails.loginType,
                authenticationDetails.accessToken,
                authenticationDetails.accessTokenExpiresAt,
                authenticationDetails.refreshToken,
                authenticationDetails.refreshTokenExpiresAt
            )

            customerDataStore.invalidate()
            // clearPaymentMethod = true drops the previous account's stored payment method along
            // with the user data.
            val completable = usersDataStore.invalidate(clearPaymentMethod = true)
            // When invalidateCart is false the cart is kept at this step, for example to preserve
            // a guest cart through login.
            if (invalidateCart) {
                completable.andThen(cartDataStore.invalidate())
            } else {
                completable
            }
        }
            .andThen(orderDataStore.invalidate(refresh = true))
            .andThen(storeCatalogRepository.invalidate())
            .andThen(
                Singles.zip(
                    customerDataStore.hasAnyPlan(),
                    usersDataStore.getUserInfo()
                ) { hasAnyPlan: Boolean, userInfo: UserInfoEntity ->
                    if (hasAnyPlan) {
                        // These two invalidations run only for accounts that have a plan. They are
                        // called directly inside the zip function rather than chained into the
                        // Completable sequence.
                        starterSetDataStore.invalidate()
                        planPreviewDataStore.invalidate()
                    }
                    // The pair carries hasAnyPlan into the next step, which picks the plan and
                    // cart handling.
                    hasAnyPlan to UserInfoMapper.toUserInfo(userInfo)
                }
            )
            .flatMap { (hasAnyPlan, userInfo) ->
                val observable = if (hasAnyPlan) {
                    // For accounts with a plan the cart is invalidated here even when
                    // invalidateCart was false.
                    cartDataStore.invalidate()
                        .toSingle { userInfo }
                } else {
                    Single.just(userInfo)
                }
                // planDataStore is invalidated, receiving hasAnyPlan, before the optional cart
                // step, and the UserInfo is emitted last.
                planDataStore.invalidate(hasAnyPlan).andThen(observable)
            }
            .doOnSuccess {
                loginEvents.onNext(Unit)
                cookieStore.removeAll()
                // These side effects run before observeOn switches to the main thread. A UserInfo
                // without an access token skips Ketone initialisation.
                it.authInfo.accessToken?.let { token -> initKetone(token) }
            }

    }

    /**
     * Returns an io.reactivex Single that callers convert with toV3Single. Refresh fields stay
     * null.
     */
    private fun legacyLoginWithFacebook(facebookId: String): io.reactivex.Single<AuthenticationDetails> {
        return authAPI.signInWithFacebook(DSCShop.getLoginEndpointName(), FbAuthRequest(facebookId))
            .map {
                AuthenticationDetails(
                    accessToken = it.accessToken,
                    accessTokenExpiresAt = Date().toString(),
                    loginType = LoginType.FACEBOOK
                )
            }
    }

    /**
     * Same as the Facebook variant but for Google, with the expiry formatted as ISO 8601.
     */
    private fun legacyLoginWithGoogle(googleId: String): io.reactivex.Single<AuthenticationDetails> {
        return authAPI.signInWithGoogle(DSCShop.getLoginEndpointName(), GoogleAuthRequest(googleId))
            .map {
                AuthenticationDetails(
                    accessToken = it.accessToken,
                    accessTokenExpiresAt = DateUtils.toIso8601(Date()),
                    loginType = LoginType.GOOGLE
                )
            }
    }

    /**
     * LOGIN sends the user to trackLogin and REGISTER calls trackSignUp. Every other action type
     * only reaches trackUserInfo, which runs in all cases.
     */
    private fun UserInfo.track(loginType: AnalyticsManager.LoginType, userActionType: UserActionType) {
        when (userActionType) {
            UserActionType.LOGIN -> AnalyticsManager.trackLogin(loginType, this)
            UserActionType.REGISTER -> AnalyticsManager.trackSignUp(loginType)
            else -> { } // do nothing
        }
        AnalyticsManager.trackUserInfo(this, userActionType)
    }

    // Accounts created more than a minute ago are treated as a login rather than a registration
    private fun actionTypeForAccountCreatedAt(createdAt: Date): UserActionType {
        // The window is 60 * 1000 = 60000 ms and the comparison is strict. An age of exactly 60000
        // ms, or a createdAt in the future (negative age), therefore stays REGISTER.
        return if ((System.currentTimeMillis() - createdAt.time) > 60 * 1000) {
            UserActionType.LOGIN
        } else {
            UserActionType.REGISTER
        }
    }

    private fun initKetone(accessToken: String) {
        // Called with the token of each new session, so Ketone is re-initialised on every
        // successful login that has an access token.
        Ketone.init(DSCShop.ketoneUrl(), accessToken, DSCShop.getShopCode())
    }

    /**
     * Lets both branches of the onErrorResumeNext lambdas share the Single<UserInfo> type.
     */
    private fun <T> errorSingle(e: Throwable): Single<T> = Single.error(e)

    private fun mapResponseToAuthDetails(
        response: FingerprintAuthenticationResponse,
        loginType: LoginType
    ): AuthenticationDetails {
        // A new formatter is built on each call, so the shared login chains never reuse one
        // formatter instance.
        val dateFormat = DateUtils.buildIso8601Format()
        // A missing accessToken throws here. Through registerAndLogin's handler that error
        // surfaces unchanged, because it is not a RetrofitException.
        return AuthenticationDetails(
            accessToken = response.accessToken!!,
            accessTokenExpiresAt = dateFormat.format(response.accessExpiresAt),
            refreshToken = response.refreshToken,
            refreshTokenExpiresAt = dateFormat.format(response.refreshExpiresAt),
            loginType = loginType
        )
    }
}
