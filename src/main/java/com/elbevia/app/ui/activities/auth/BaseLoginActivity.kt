/*
 * Signs a user in through Facebook, Google or a SmartLock saved credential and hands the outcome
 * to hooks that each screen subclass implements. Every path turns a provider token, or a saved
 * email and password, into a Single<UserInfo> from LoginUseCase and ends in onLoginSuccess or
 * onLoginFailed. On the two registration screens, a shop settings change is chained after the
 * account is created. onActivityResult routes results back by request code: 9004 brings the
 * SmartLock picker choice into resolveCredential, and 64206 goes to the Facebook callback manager.
 * After a Google login succeeds, the account is stored as a SmartLock credential when a resource
 * flag allows it.
 */
package com.elbevia.app.ui.activities.auth

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.analytics.AnalyticsManager.ApplicationEvent.SMART_LOCK_LOGIN
import com.elbevia.app.analytics.AnalyticsManager.ApplicationEvent.SMART_LOCK_SELECTOR_DISMISSED
import com.elbevia.app.analytics.AnalyticsManager.ApplicationEvent.SMART_LOCK_SELECTOR_SHOWED
import com.elbevia.app.di.component.login.DaggerLoginComponent
import com.elbevia.app.domain.entity.users.UserInfo
import com.elbevia.app.domain.interactors.StarterSetUseCase
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.users.auth.LoginUseCase
import com.elbevia.app.full_service_checkout.checkout.CreateAccountActivity
import com.elbevia.app.recaptcha.ReCaptcha
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.DialogFactory
import com.elbevia.app.ui.activities.GoogleApiClientActivity
import com.elbevia.app.utils.LoginUtils
import com.elbevia.app.utils.isNetworkAvailable
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.IdentityProviders
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import timber.log.Timber

/**
 * The activity is its own FacebookCallback, so Facebook login results arrive in onSuccess, onError
 * and onCancel below.
 */
abstract class BaseLoginActivity : GoogleApiClientActivity(), FacebookCallback<LoginResult> {

    @Inject
    lateinit var loginUseCase: LoginUseCase

    @Inject
    lateinit var customerUseCase: CustomerUseCase

    @Inject
    lateinit var starterSetUseCase: StarterSetUseCase

    /**
     * Holds the SmartLock request built by loginWithSmartLock. It is read only right after it is
     * assigned there.
     */
    private var credentialRequest: CredentialRequest? = null

    /**
     * One manager per activity instance. The same object must be registered with LoginManager and
     * be fed results in onActivityResult, or Facebook results never reach onSuccess.
     */
    private val facebookCallbackManager = CallbackManager.Factory.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs after super.onCreate and needs the application to be App. The lateinit
        // use cases throw if any login path runs before this.
        DaggerLoginComponent.builder()
            .dataLayerComponent((application as App).dataLayerComponent)
            .build()
            .inject(this)

        initFacebookLoginManager()
    }

    private fun initFacebookLoginManager() {
        LoginManager.getInstance().registerCallback(facebookCallbackManager, this)
    }

    fun performFacebookSignIn() {
        if (!isNetworkAvailable()) {
            DialogFactory.getInfoDialog(this, R.string.facebook_error_no_internet).show()
        } else {
            // Any existing Facebook session is logged out before read permissions are requested,
            // so the login runs against a new session.
            LoginManager.getInstance().logOut()
            LoginManager.getInstance().logInWithReadPermissions(this, LoginUtils.getFacebookLoginPermissions())
        }
    }

    override fun onSuccess(loginResult: LoginResult) {
        // The loader shown here is hidden by doAfterTerminate on both success and error. The
        // keyboard is hidden only on error.
        showLoader()

        // Registration screens create an account and then change shop settings, passing true only
        // when the shop code equals "www". The map keeps the registration UserInfo as the result.
        // Other screens only authenticate with the token.
        if (this is CreateAccountActivity || this is SignUpActivity) {
            loginUseCase.registerWithFacebook(loginResult.accessToken.token, shouldInvalidateCartDataStoreImmediately())
                .flatMap { userInfo ->
                    customerUseCase.changeShopSettings(DSCShop.getShopCode() == "www")
                        .map { userInfo }
                }
        } else {
            loginUseCase.authWithFb(loginResult.accessToken.token, shouldInvalidateCartDataStoreImmediately())
        }
            .doOnError { hideKeyboard() }
            .doAfterTerminate { hideLoader() }
            .subscribe(
                { onLoginSuccess(it) },
                {
                    Timber.e(it, "Authentication via Facebook failed")
                    onLoginFailed(it)
                }
            )
    }

    /**
     * Facebook SDK errors are only logged. No hook is called, so the subclass is not told about
     * them.
     */
    override fun onError(error: FacebookException) =
        Timber.e(error, "Error logging into Facebook")

    override fun onCancel() =
        Unit

    /**
     * Picks the login path from the credential's account type. GOOGLE runs a silent Google sign
     * in, FACEBOOK starts the Facebook flow, and a null type is treated as a saved email and
     * password pair. Any other type is reported as no account. A null credential is only logged
     * and calls no hook.
     */
    private fun resolveCredential(credential: Credential?) {
        if (credential == null) {
            Timber.e("Failure to login null credentials")
            return
        }

        when (credential.accountType) {
            IdentityProviders.GOOGLE ->
                attemptGoogleSilentSignin()
            IdentityProviders.FACEBOOK ->
                performFacebookSignIn()
            null -> {
                // A reCAPTCHA token is fetched first and passed along with the saved id and
                // password. If the password is null, the !! throws inside flatMap, and the failure
                // reaches onLoginFailed.
                ReCaptcha.verifyWithReCaptcha(this)
                    .flatMap { recaptchaToken ->
                        loginUseCase.loginWithEmail(
                            credential.id,
                            credential.password!!,
                            shouldInvalidateCartDataStoreImmediately(),
                            recaptchaToken
                        )
                    }
                    .subscribe(
                        { onLoginSuccess(it) },
                        {
                            Timber.e(it, "Failure to login with email")
                            onLoginFailed(it)
                        }
                    )
            }
            else ->
                onNoAccountForUser()
        }
    }

    // Initiates a silent sign in process.
    fun attemptGoogleSilentSignin() {
        // The task may already be complete, for example from a cached account, so it is handled at
        // once; otherwise it is handled when the listener fires.
        val signInTask = googleSignInClient.silentSignIn()

        if (signInTask.isComplete) {
            handleSignInResult(signInTask)
        } else {
            signInTask.addOnCompleteListener { handleSignInResult(it) }
        }
    }

    override fun onGoogleSignInSuccess(googleSignInAccount: GoogleSignInAccount) {
        showLoader()
        // The server auth code is the value sent to LoginUseCase for both registration and
        // authentication.
        val token = getGoogleToken(googleSignInAccount)

        val loginSource: Single<UserInfo> =
            if (this is CreateAccountActivity || this is SignUpActivity) {
                loginUseCase.registerWithGoogle(token, shouldInvalidateCartDataStoreImmediately())
                    .flatMap { userInfo ->
                        customerUseCase.changeShopSettings(DSCShop.getShopCode() == "www")
                            .map { userInfo }
                    }
            } else {
                loginUseCase.authWithGoogle(token, shouldInvalidateCartDataStoreImmediately())
            }

        loginSource
            .doAfterTerminate { hideLoader() }
            .subscribe(
                {
                    // The Google account is saved as a password-less SmartLock credential with
                    // account type GOOGLE. A later SmartLock login with it therefore resolves to
                    // attemptGoogleSilentSignin. The saving happens before onLoginSuccess.
                    val credential = Credential.Builder(googleSignInAccount.email!!)
                        .setAccountType(IdentityProviders.GOOGLE)
                        .setName(googleSignInAccount.displayName)
                        .setProfilePictureUri(googleSignInAccount.photoUrl)
                        .build()

                    saveCredential(credential)
                    onLoginSuccess(it)
                },
                {
                    Timber.e(it, "Error while trying to login with Google")
                    onLoginFailed(it)
                }
            )
    }

    override fun onGoogleSignInFailed(t: Throwable) {
        Timber.e(t, "Error while retrieving Google Account data")
        // Failing to read the Google account is reported to the subclass the same way as having no
        // account.
        onNoAccountForUser()
    }

    private fun getGoogleToken(account: GoogleSignInAccount) = account.serverAuthCode!!

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Results for this request code are consumed without further handling
            102 ->
                Unit
            // SmartLock credential picker
            9004 ->
                if (resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK result is expected to carry the chosen Credential under
                    // Credential.EXTRA_KEY.
                    val credential = data!!.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                    resolveCredential(credential)
                    // The event is tracked once resolveCredential has started, whether or not the
                    // login it starts later succeeds.
                    AnalyticsManager.trackApplicationEvent(SMART_LOCK_LOGIN)
                } else {
                    Timber.i("Unable to read Credential, user cancellation")
                    AnalyticsManager.trackApplicationEvent(SMART_LOCK_SELECTOR_DISMISSED)
                    onSmartLockLoginCanceled()
                }
            // Google sign in
            9002 ->
                super.onActivityResult(requestCode, resultCode, data)
            // Facebook login
            64206 ->
                facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
            else ->
                super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Asks SmartLock for one saved credential, allowing password entries and Google or Facebook
     * accounts. On success the credential goes straight to resolveCredential. A
     * ResolvableApiException needs the user to choose, so a picker is launched with request code
     * 9004, and its result returns through onActivityResult.
     */
    protected fun loginWithSmartLock() {
        credentialRequest = CredentialRequest.Builder()
            .setPasswordLoginSupported(true)
            .setAccountTypes(IdentityProviders.GOOGLE, IdentityProviders.FACEBOOK)
            .build()

        credentialRequest?.let {
            Credentials.getClient(this).request(it)
                .addOnCompleteListener { task: Task<CredentialRequestResponse> ->
                    if (task.isSuccessful) {
                        resolveCredential(task.result.credential)
                        AnalyticsManager.trackApplicationEvent(SMART_LOCK_LOGIN)
                    } else {
                        when (task.exception) {
                            is ResolvableApiException -> {
                                val rae = task.exception as ResolvableApiException
                                var resolving = true
                                try {
                                    rae.startResolutionForResult(
                                        this@BaseLoginActivity,
                                        9004
                                    )
                                } catch (e: IntentSender.SendIntentException) {
                                    // If the picker cannot be launched, only the error is logged.
                                    // No hook is called, and the selector-shown event is skipped.
                                    resolving = false
                                    Timber.e(e, "SmartLock Error, resolving multiple saved accounts")
                                }
                                if (resolving) {
                                    AnalyticsManager.trackApplicationEvent(
                                        SMART_LOCK_SELECTOR_SHOWED
                                    )
                                }
                            }
                            is ApiException ->
                                when (val statusCode = (task.exception as ApiException).statusCode) {
                                    else ->
                                        Timber.w(task.exception, "SmartLock Error, status code = $statusCode")
                                }.also { onNoAccountForUser() }
                            else ->
                                onNoAccountForUser()
                        }
                    }
                }
        }
    }

    /**
     * Stores a credential with SmartLock so later launches can offer it through
     * loginWithSmartLock.
     */
    fun saveCredential(credential: Credential) {
        // Storing credentials is controlled by a resource flag
        if (!resources.getBoolean(R.bool.enable_smartlock_store)) {
            return
        }
        // A ResolvableApiException means the user must confirm the save, so a prompt is launched
        // with request code 102. onActivityResult ignores that result. A null exception means the
        // save completed; any other exception is only logged.
        Credentials.getClient(this).save(credential)
            .addOnCompleteListener { result ->
                when (val exception = result.exception) {
                    is ResolvableApiException -> {
                        try {
                            exception.startResolutionForResult(
                                this@BaseLoginActivity,
                                102
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            Timber.e(
                                e,
                                "SmartLock error when saving credentials"
                            )
                        }
                    }
                    null ->
                        Unit
                    else ->
                        Timber.e(result.exception, "SmartLock failed to save credentials")
                }
            }
    }

    /**
     * Passed to every login call. The cart data store is invalidated immediately unless the user
     * is eligible for the starter flow.
     */
    protected fun shouldInvalidateCartDataStoreImmediately() =
        !starterSetUseCase.isEligibleForStarterFlow()

    /**
     * Every login path reports failures here, including Rx errors from registration,
     * authentication, the shop settings change and reCAPTCHA.
     */
    abstract fun onLoginFailed(t: Throwable)

    abstract fun onLoginSuccess(personalInfo: UserInfo)

    /**
     * Called when a credential has an unknown account type, when the SmartLock request fails
     * without a resolution, or when reading the Google account fails.
     */
    abstract fun onNoAccountForUser()

    /**
     * Called only when the SmartLock picker launched with code 9004 returns without RESULT_OK.
     */
    abstract fun onSmartLockLoginCanceled()
}
