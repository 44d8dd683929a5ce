/*
 * Runs the email and password login screen and sends its actions to the host LoginActivity: the
 * loader, saving credentials, the login result, social sign-in, sign-up and forgot password. The
 * sign-in button is enabled only while both fields pass validation. Email login first gets a
 * reCAPTCHA token and then calls the activity's login use case with it. The first time the email
 * field gains focus, the Smart Lock hint picker is launched, and its result is handled in
 * onActivityResult under request code 9005 to fill in the email. Every Rx subscription goes into
 * one CompositeDisposable, which is cleared in onDestroyView.
 */
package com.elbevia.app.ui.fragments.auth

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.core.content.ContextCompat

import com.elbevia.app.App
import com.elbevia.app.BuildConfig
import com.elbevia.app.EspressoIdlingResource
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.analytics.AnalyticsManager.ApplicationEvent
import com.elbevia.app.di.component.login.DaggerLoginComponent
import com.elbevia.app.domain.interactors.StarterSetUseCase
import com.elbevia.app.push.BrazeManager
import com.elbevia.app.recaptcha.ReCaptcha
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.BaseFragment
import com.elbevia.app.ui.activities.auth.LoginActivity
import com.elbevia.app.utils.SpannableUtils
import com.elbevia.app.utils.Utils
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.credentials.IdentityProviders
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.rxbinding4.widget.textChanges

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_login.*

import timber.log.Timber

class LoginFragment : BaseFragment() {

    @Inject
    lateinit var starterSetUseCase: StarterSetUseCase

    private val compositeDisposable = CompositeDisposable()
    /**
     * One-shot flag, so the hint picker is requested at most once per fragment instance.
     */
    private var shouldPrefillCredentials = true

    override fun getContentViewId(): Int {
        return R.layout.fragment_login
    }

    override fun shouldUseHttpErrorReceiver(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // starterSetUseCase is injected here, so it can't be used before this point; activity!!
        // throws if the fragment is detached.
        DaggerLoginComponent.builder()
            .dataLayerComponent((activity!!.application as App).dataLayerComponent)
            .build()
            .inject(this)

        act_login_email.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && BuildConfig.FLAVOR != "espresso") {
                prefillCredientialsIfNeeded()

            }
        }

        val emailObservable = act_login_email.textChanges().map { it.toString() }
        val passwordObservable = act_login_password.textChanges().map { it.toString() }

        // combineLatest needs one value from each field before it emits; RxBinding textChanges
        // sends the current text on subscribe, so the button state is set at once, for example
        // empty fields give false and the button starts disabled.
        Observable.combineLatest(emailObservable, passwordObservable,
            BiFunction<String, String, Boolean> { email, password ->
                // Check if Email & Password are valid
                Utils.isValidEmail(email.toString()) && Utils.isValidPassword(password.toString())
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                act_login_sign_in.isEnabled = it
            }
            .addTo(compositeDisposable)


        // Only the "Join the Club" part of the string is clickable, and it opens sign-up; the !!
        // cast throws if the host is not a LoginActivity.
        act_join_the_club.text = SpannableUtils.getSpannable(
            activity, getString(R.string.not_a_member_join_the_club),
            ContextCompat.getColor(requireActivity(), R.color.colorAccent),
            "Join the Club" to {
                (activity as LoginActivity?)!!.startSignUpActivity()
            }
        )
        // Without LinkMovementMethod the clickable span would not receive taps.
        act_join_the_club.movementMethod = LinkMovementMethod.getInstance()

        // Sign in click listener
        act_login_sign_in.setOnClickListener {
            // Getting email Id and password
            val email = act_login_email.text.toString()
            val password = act_login_password.text.toString()

            EspressoIdlingResource.increment()

            // If the host is not a LoginActivity, tapping sign-in does nothing, and the keyboard
            // is not hidden either.
            loginActivity()?.let {
                // User is logged in with the regular login workflow
                // Saving credentials for Smartlock will display a popup asking the user if the credentials should be saved
                ReCaptcha.verifyWithReCaptcha(it)
                    .flatMap { token ->
                        it.showLoader()
                        // The loader shows only after reCAPTCHA has produced a token; the cart
                        // invalidation flag is the opposite of starter-set eligibility.
                        it.loginUseCase.loginWithEmail(email, password, shouldInvalidateCartDataStore(), token)
                    }
                    .doFinally {
                        it.hideLoader()
                    }.subscribe({ userInfo ->
                        if (DSCShop.isBrazeEnabled()) {
                            BrazeManager.registerUser(it.applicationContext, userInfo.uuid)
                        }
                        // Save credentials for Smart lock
                        val credential =
                            Credential.Builder(email).setPassword(password).build()
                        // The credential is built from the email and password as typed and handed
                        // to the activity for Smart Lock saving.
                        it.saveCredential(credential)
                        // Log the login type
                        FirebaseCrashlytics.getInstance().setCustomKey("Login Type", userInfo.authInfo.loginType.name)
                        it.onLoginSuccess(userInfo)
                    }, { throwable ->
                        Timber.e(throwable, "Error during login")
                        it.hideLoader()
                        showMessageFromServerResponse(throwable)
                    }).addTo(compositeDisposable)
                // Runs right after subscribing, so the keyboard closes while the login request is
                // still running.
                hideKeyboard()
            }
        }

        // Facebook sign in click listener
        facebook_login.setOnClickListener {
            loginActivity()?.performFacebookSignIn()
        }

        // Google sign in click listener
        google_login.setOnClickListener {
            loginActivity()?.performGoogleSignIn()
        }

        // Forget Password click listener
        act_login_forgot_pass.setOnClickListener {
            loginActivity()?.startForgotPasswordActivity()
        }
    }

    /**
     * The safe cast returns null for any other host, which turns every ?.-guarded action into a
     * no-op.
     */
    private fun loginActivity() = activity as? LoginActivity?

    fun shouldInvalidateCartDataStore() = !starterSetUseCase.isEligibleForStarterFlow()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 9005: request code of the Smartlock email hint picker
        if (requestCode == 9005) {
            // Both cancelling the picker and a failed result count as a dismissal.
            if (resultCode != Activity.RESULT_OK) {
                handleDismiss()
                Timber.e("Smartlock email hint read failed")
            } else {
                val credential =
                    data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                // If the result carries no credential, the id is null and the email field is set
                // to empty text.
                act_login_email.setText(credential?.id)
                AnalyticsManager.trackApplicationEvent(ApplicationEvent.SMART_LOCK_HINT_EMAIL_SELECTED, "login")
            }
        }
    }

    /**
     * When dismissed, focus on the email field and open the keyboard.
     */
    private fun handleDismiss() {
        AnalyticsManager.trackApplicationEvent(ApplicationEvent.SMART_LOCK_HINT_SELECTOR_DISMISSED, "login")
        act_login_email.requestFocus()
        // Posting puts the keyboard call on the view's message queue, so it runs after the focus
        // request above.
        act_login_email.post {
            showKeyboard(act_login_email)
        }
    }

    private fun prefillCredientialsIfNeeded() {
        if (shouldPrefillCredentials) {
            requestHint()
            // The flag is cleared even when the picker failed to launch, so it is never retried on
            // later focus changes.
            shouldPrefillCredentials = false
        }
    }

    /**
     * Makes a request to reach the google account information used on the device.
     */
    private fun requestHint() {
        loginActivity()?.let { activity ->
            val trackEvent = try {
                // Asks for email-identifier hints from Google accounts only, in a picker with a
                // cancel button.
                val hintRequest: HintRequest = HintRequest.Builder()
                    .setHintPickerConfig(
                        CredentialPickerConfig.Builder().setShowCancelButton(true).build()
                    )
                    .setEmailAddressIdentifierSupported(true)
                    .setAccountTypes(IdentityProviders.GOOGLE)
                    .build()
                val intent =
                    Credentials.getClient(activity).getHintPickerIntent(hintRequest)
                // The picker is started from the activity with request code 9005, the same code
                // onActivityResult checks.
                activity.startIntentSenderForResult(
                    intent.intentSender,
                    9005,
                    null, 0, 0, 0, null
                )
                // The try expression gives true only when the launch did not throw, so the
                // "showed" event is tracked only then.
                true
            } catch (e: IntentSender.SendIntentException) {
                Timber.e(e, "Error receiving credential hints")
                false
            }

            if (trackEvent) {
                AnalyticsManager.trackApplicationEvent(ApplicationEvent.SMART_LOCK_HINT_SELECTOR_SHOWED, "login")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clear all the subscribers and observers
        compositeDisposable.clear()
    }
}
