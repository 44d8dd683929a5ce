/*
 * Registers a new account with email and password behind a reCAPTCHA check, then sends the user
 * either to full-service checkout or to the main screen. onCreate injects dependencies, reads the
 * launch flags, builds the clickable legal and sign-in links, and keeps the sign-up button enabled
 * only while both fields pass validation. signupClicked feeds the reCAPTCHA result into
 * registerAndLogin, and on success saves the credential and calls onSignUpProcessingFinished. That
 * method is also reached from back presses, social login success and the login screen's result,
 * and it picks the next screen from plan and subscription lookups before finishing. Rx
 * subscriptions live in compositeDisposable and the validation disposable, and both are released
 * in onDestroy.
 */
package com.elbevia.app.full_service_checkout.checkout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import androidx.core.content.ContextCompat
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.contentful.ContentfulTranslations
import com.elbevia.app.data.redwood.StarterSetDataStoreContract
import com.elbevia.app.di.component.login.DaggerLoginComponent
import com.elbevia.app.domain.entity.subscription.Subscription
import com.elbevia.app.domain.entity.users.UserInfo
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.recaptcha.ReCaptcha
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.DialogFactory
import com.elbevia.app.ui.activities.MainActivity
import com.elbevia.app.ui.activities.auth.BaseLoginActivity
import com.elbevia.app.ui.activities.auth.LoginActivity
import com.elbevia.app.ui.activities.webview.SimpleWebViewActivity
import com.elbevia.app.utils.SpannableUtils
import com.elbevia.app.utils.Utils
import com.elbevia.app.utils.setVisible
import com.google.android.gms.auth.api.credentials.Credential
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_create_account.*
import org.jetbrains.anko.intentFor
import timber.log.Timber

class CreateAccountActivity : BaseLoginActivity() {
    /**
     * Request code matched in onActivityResult to read a picked email credential; it must stay
     * distinct from 97, which is used for the login screen.
     */
    private val RC_HINT = 1984

    @Inject
    lateinit var starterSetDataStore: StarterSetDataStoreContract

    @Inject
    lateinit var getUserInfoUseCase: GetUserInfoUseCase

    /**
     * When true, the sign-in link opens LoginActivity for a result, and onSignUpProcessingFinished
     * sets result 111 or RESULT_CANCELED; onNewIntent can change it.
     */
    private var isForResult = false
    private val compositeDisposable = CompositeDisposable()
    private var emailPasswordValidationDisposable: Disposable? = null
    /**
     * Only forwarded unchanged to LoginActivity when the sign-in link is tapped.
     */
    private var shouldClearGiftCheckout = false

    override fun getContentViewId(): Int = R.layout.activity_create_account

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything touches starterSetDataStore or getUserInfoUseCase.
        DaggerLoginComponent.builder()
            .dataLayerComponent((application as App).dataLayerComponent)
            .build()
            .inject(this)

        // Both flags default to false when the launching intent lacks the extra.
        isForResult = intent.getBooleanExtra("isForResult", false)
        shouldClearGiftCheckout = intent.getBooleanExtra("shouldClearGiftCheckout", false)

        val termsOfUsePart = getString(R.string.terms_of_service)
        val privacyPolicyPart = getString(R.string.privacy_policy)
        val ccpaDontSellPart = getString(R.string.ccpa_dont_sell)
        // Each pair attaches a click action to a substring of the terms text, opening the matching
        // URL titled with that substring.
        terms_and_privacy_text_view.text = SpannableUtils.getSpannable(this,
            getString(R.string.terms_and_privacy),
                ContextCompat.getColor(this, R.color.dsc_blue_1),
                termsOfUsePart to { SimpleWebViewActivity.startActivity(this, DSCShop.getTermUrl(), termsOfUsePart) },
                privacyPolicyPart to { SimpleWebViewActivity.startActivity(this, DSCShop.getPrivacyUrl(), privacyPolicyPart) })

        ccpa_do_not_sell.setVisible(DSCShop.isCCPADontSellLinkVisible())
        ccpa_do_not_sell.text = SpannableUtils.getSpannable(this,
            ccpaDontSellPart,
            ContextCompat.getColor(this, R.color.dsc_blue_1),
            ccpaDontSellPart to {
                SimpleWebViewActivity.startActivity(
                    this,
                    DSCShop.getCCPADontSellUrl(),
                    ccpaDontSellPart,
                    true
                )
            }
        )
        // Without LinkMovementMethod the clickable spans would not react to taps.
        ccpa_do_not_sell.movementMethod = LinkMovementMethod.getInstance()

        // The opt-in checkbox is shown only under this feature, and isOptinEnabled reads it only
        // under the same condition.
        if(DSCShop.hasFeature("gdpr_legalese")) {
            optinLayout.setVisible(true)
            val gdprSignupText = ContentfulTranslations.getLegalTranslation("marketing_email_opt_in_copy")

            gdprOptInSignupTxt.text = SpannableUtils.parseHtmlToSpannable(gdprSignupText, context = this)
            gdprOptInSignupTxt.setLinkTextColor(ContextCompat.getColor(this, R.color.dsc_blue_1))
            gdprOptInSignupTxt.movementMethod = LinkMovementMethod.getInstance()
        }

        terms_and_privacy_text_view.movementMethod = LinkMovementMethod.getInstance()
        val signInMessage = getString(R.string.already_member_sign_in)
        val signInHint = getString(R.string.sign_in)

        sign_in_text_view.text = SpannableUtils.getSpannable(this,
                signInMessage,
                ContextCompat.getColor(this, R.color.dsc_blue_1),
                signInHint to {
                    // The login screen receives both launch flags so it can report back the same
                    // way this screen does.
                    intentFor<LoginActivity>(
                            "isForResult" to isForResult,
                            "shouldClearGiftCheckout" to shouldClearGiftCheckout
                    ).let {
                        if(isForResult) {
                            // REORDER_TO_FRONT reuses an existing LoginActivity instance; its
                            // result comes back here under request code 97.
                            it.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            startActivityForResult(it, 97)
                        } else {
                            startActivity(it)
                        }
                    }
                })

        sign_in_text_view.movementMethod = LinkMovementMethod.getInstance()

        facebook_login.setOnClickListener { performFacebookSignIn() }
        google_login.setOnClickListener { performGoogleSignIn() }
        sign_up_button.setOnClickListener { signupClicked() }
        close_button.setOnClickListener{ onBackPressed() }

        // combineLatest emits only after both fields have emitted, then on every change to either;
        // if either check fails the button is disabled.
        emailPasswordValidationDisposable = Observable.combineLatest(
            sign_up_email_edit_text.textChanges(),
            sign_up_password_edit_text.textChanges(),
            BiFunction { email: CharSequence, password: CharSequence ->
                Utils.isValidEmail(email.toString()) && Utils.isValidPassword(password.toString())
            }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                sign_up_button.isEnabled = it
            }
    }

    override fun onStart() {
        super.onStart()
        AnalyticsManager.trackPage("checkout_join")
    }

    private fun signupClicked() {
        val email = sign_up_email_edit_text.text.toString()
        val password = sign_up_password_edit_text.text.toString()
        // A null message means the input passed; otherwise the message is shown and no network
        // call is made.
        val errorMessage = Utils.isValidInputWithError(email, password, this)

        when {
            errorMessage != null -> DialogFactory.getInfoDialog(this, errorMessage).show()
            else -> {
                // The loader appears only after reCAPTCHA succeeds, and its result is passed as
                // the last argument to registerAndLogin.
                ReCaptcha.verifyWithReCaptcha(this)
                    .flatMap {
                        showLoader()
                        loginUseCase.registerAndLogin(email, password, null, null, isOptinEnabled(), false, it)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ userInfo ->
                        val credential = Credential.Builder(email).setPassword(password).build()
                        // The credential is saved only after registration and login succeed,
                        // before navigation.
                        saveCredential(credential)
                        hideLoader()
                        onSignUpProcessingFinished(true)
                    }, { error ->
                        hideLoader()
                        Timber.d(error)
                        // The loader is hidden on failure too, leaving the form usable for another
                        // attempt.
                        showError(error, getString(R.string.error))
                    }).addTo(compositeDisposable)
            }
        }
    }

    /**
     * Without the GDPR feature, opt-in is sent as true.
     */
    private fun isOptinEnabled(): Boolean {
        return when {
            DSCShop.hasFeature("gdpr_legalese") -> gdprOptInSignup.isChecked
            else -> true
        }
    }

    override fun onNewIntent(intent: Intent?) {
        // A null intent or one without extras keeps the previous value; extras lacking the key
        // give false.
        isForResult = intent?.extras?.getBoolean("isForResult", false) ?: isForResult
        // Otherwise getIntent() keeps returning the original intent.
        this.setIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // A result code of 110 from the login screen counts as logged in; anything else,
            // including a cancel, counts as not logged in.
            requestCode == 97 -> onSignUpProcessingFinished(resultCode == 110)

            requestCode == RC_HINT -> {
                // Any result other than RESULT_OK, such as the user dismissing the picker, is
                // handled by handleDismiss.
                if (resultCode != Activity.RESULT_OK) {
                    handleDismiss()
                    Timber.e("Hint Read Failed")
                } else {
                    // The picked credential's id is written into the email field, which also
                    // re-runs the button validation.
                    val credential: Credential? = data?.getParcelableExtra(Credential.EXTRA_KEY)
                    sign_up_email_edit_text.setText(credential?.id)

                    AnalyticsManager.trackApplicationEvent(
                        AnalyticsManager.ApplicationEvent.SMART_LOCK_HINT_EMAIL_SELECTED, "sign_up")
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun handleDismiss() {
        AnalyticsManager.trackApplicationEvent(
            AnalyticsManager.ApplicationEvent.SMART_LOCK_HINT_SELECTOR_DISMISSED, "sign_up")

        sign_up_email_edit_text.requestFocus()
        // Posting defers the keyboard until the focus change has been applied.
        sign_up_email_edit_text.post { showKeyboard(sign_up_email_edit_text) }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The home button behaves like back, but super is still called and its return value is
        // used.
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // super is never called, so the screen closes only through the finish inside
        // onSignUpProcessingFinished.
        onSignUpProcessingFinished(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every pending sign-up and navigation call, so no callback touches views
        // after destruction.
        emailPasswordValidationDisposable?.dispose()
        compositeDisposable.clear()
    }

    override fun shouldUseHttpErrorReceiver(): Boolean = false

    /**
     * A social login success follows the same route as an email sign-up.
     */
    override fun onLoginSuccess(userInfo: UserInfo) {
        onSignUpProcessingFinished(true)
    }

    override fun onLoginFailed(throwable: Throwable) {
        // Every login failure shows the same billing-data message, whatever the throwable.
        displayErrorDialog(R.string.error_billing_data)
    }

    private fun displayErrorDialog(messageResId: Int) {
        displayErrorDialog(getString(messageResId))
    }

    private fun displayErrorDialog(message: String) {
        DialogFactory.showErrorDialog(supportFragmentManager, message)
    }

    private fun onSignUpProcessingFinished(isLoggedIn: Boolean) {
        // The result is set before navigation and only when launched for a result: 111 when logged
        // in, RESULT_CANCELED otherwise.
        if(isForResult) {
            when {
                isLoggedIn -> setResult(111)
                else -> setResult(Activity.RESULT_CANCELED)
            }
        }
        // zip waits for both lookups; an error from either goes to the error handler and the
        // activity stays open.
        Single.zip(
            customerUseCase.hasAnyPlan(),
            getUserInfoUseCase.getSubscription(),
            BiFunction<Boolean, Subscription, Pair<Boolean, Subscription>> { hasAnyPlan, subscription ->
                return@BiFunction Pair(hasAnyPlan, subscription)
            }
        )
            .subscribe({ (hasAnyPlan, subscription) ->
                when {
                    // All four conditions must hold for checkout, e.g. logged in, no plan, a
                    // starter set selected and status NONE; any other mix opens the main screen
                    // with "my_dsc".
                    isLoggedIn && !hasAnyPlan &&
                        starterSetDataStore.hasSelectedStarterSet() &&
                        subscription.status == Subscription.Status.NONE -> FullServiceCheckoutActivity.start(this)

                    else -> MainActivity.startActivity(
                        this,
                        "my_dsc")
                }
                // finish runs only after a successful lookup, so back presses cannot close the
                // screen while the lookups fail.
                finish()
            }, { error ->
                hideLoader()
                Timber.d(error)
                showError(error, getString(R.string.error))
            }).addTo(compositeDisposable)
    }

    /**
     * Both callbacks are intentionally empty for this screen.
     */
    override fun onNoAccountForUser() = Unit
    override fun onSmartLockLoginCanceled() = Unit

    companion object
}
