/*
 * Runs the email sign-up screen, which can also hand off to social sign-in or to the login screen.
 * In onCreate the views are wired up. The first focus on the email field opens the account hint
 * picker once. Text changes in both fields enable or disable the sign-up button. A click runs
 * reCAPTCHA, then registration, then a shop-settings change, and then saves the credential. Every
 * exit goes through onSignUpProcessingFinished, where isForResult decides whether to return a
 * result to the caller or open MainActivity.
 */
package com.elbevia.app.ui.activities.auth

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import androidx.core.content.ContextCompat
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.contentful.ContentfulTranslations
import com.elbevia.app.di.component.login.DaggerLoginComponent
import com.elbevia.app.domain.entity.users.UserInfo
import com.elbevia.app.recaptcha.ReCaptcha
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.DialogFactory
import com.elbevia.app.ui.activities.MainActivity
import com.elbevia.app.ui.activities.webview.SimpleWebViewActivity
import com.elbevia.app.utils.SpannableUtils
import com.elbevia.app.utils.Utils
import com.elbevia.app.utils.setVisible
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.credentials.IdentityProviders
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import kotlinx.android.synthetic.main.activity_sign_up.*
import org.jetbrains.anko.intentFor
import timber.log.Timber

class SignUpActivity : BaseLoginActivity() {

    /**
     * Request code passed to startIntentSenderForResult in requestHint and matched again in
     * onActivityResult to pick out the hint picker's reply.
     */
    private val RC_HINT = 1984

    /**
     * Set from the launching intent in onCreate and refreshed in onNewIntent;
     * onSignUpProcessingFinished reads it to choose between returning to the caller and starting
     * MainActivity.
     */
    private var isForResult = false
    /**
     * Starts true and is cleared after the first hint request, so the picker is offered at most
     * once per activity instance.
     */
    private var shouldPreFillCredentials = true
    /**
     * Only forwarded to LoginActivity in the sign-in link's extras.
     */
    private var shouldClearGiftCheckout = false
    /**
     * Subscription that keeps the button state in sync with the fields; disposed in onDestroy
     * together with signUpDisposable.
     */
    private var disposable: Disposable? = null
    private var signUpDisposable: Disposable? = null

    override fun getContentViewId(): Int = R.layout.activity_sign_up

    override fun shouldUseHttpErrorReceiver(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerLoginComponent.builder().dataLayerComponent((application as App).dataLayerComponent).build().inject(this)

        // If the intent or its extras are null, this falls back to false.
        isForResult = intent?.extras?.getBoolean("isForResult", false) ?: false
        shouldClearGiftCheckout = intent.getBooleanExtra("shouldClearGiftCheckout", false)

        setSupportActionBar(toolbar)
        toolbar_title.text = getString(R.string.actSignUpTitle)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.vic_close)

        // Fires on every focus gain, but preFillCredentialsIfNeeded lets only the first one
        // through.
        signUpEmail.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                preFillCredentialsIfNeeded()
            }
        }

        val termsOfServiceText = getString(R.string.terms_of_service)
        val privacyPolicyText = getString(R.string.privacy_policy)
        val ccpaDontSellText = getString(R.string.ccpa_dont_sell)

        // Each text-to-action pair makes that phrase inside the sentence clickable and opens the
        // matching shop URL in a web view.
        termsAndPrivacy.text = SpannableUtils.getSpannable(this,
                getString(R.string.terms_and_privacy),
                ContextCompat.getColor(this, R.color.dsc_dark_blue),
                termsOfServiceText to { SimpleWebViewActivity.startActivity(this, DSCShop.getTermUrl(), termsOfServiceText) },
                privacyPolicyText to { SimpleWebViewActivity.startActivity(this, DSCShop.getPrivacyUrl(), privacyPolicyText) }
        )

        ccpaDoNotSell.setVisible(DSCShop.isCCPADontSellLinkVisible())
        ccpaDoNotSell.text = SpannableUtils.getSpannable(this,
                ccpaDontSellText,
                ContextCompat.getColor(this, R.color.dsc_dark_blue),
                ccpaDontSellText to { SimpleWebViewActivity.startActivity(this, DSCShop.getCCPADontSellUrl(), ccpaDontSellText, true) }
        )

        // The opt-in checkbox is shown only with this feature; without it, registration passes
        // true for the opt-in.
        if (DSCShop.hasFeature("gdpr_legalese")) {
            optinLayout.setVisible(true)
            gdprOptInSignupTxt.text = SpannableUtils.parseHtmlToSpannable(ContentfulTranslations.getLegalTranslation("marketing_email_opt_in_copy"), context = this)
            gdprOptInSignupTxt.setLinkTextColor(ContextCompat.getColor(this, R.color.dsc_dark_blue))
            gdprOptInSignupTxt.movementMethod = LinkMovementMethod.getInstance()
        }
        termsAndPrivacy.movementMethod = LinkMovementMethod.getInstance()
        ccpaDoNotSell.movementMethod = LinkMovementMethod.getInstance()


        val alreadyMemberText = getString(R.string.already_member_sign_in)

        actSignIn.text = SpannableUtils.getSpannable(this,
                alreadyMemberText,
                ContextCompat.getColor(this, R.color.dsc_dark_blue),
                getString(R.string.actLoginSignIn) to {
                    // Passes the same flags on, so the login screen finishes the same way this one
                    // would.
                    val loginIntent = intentFor<LoginActivity>(
                            "isForResult" to isForResult,
                            "shouldClearGiftCheckout" to shouldClearGiftCheckout
                    )
                    // In result mode, login is started with code 97 and its outcome comes back
                    // through onActivityResult. Otherwise this screen finishes first and login
                    // takes its place.
                    if (isForResult) {
                        loginIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        startActivityForResult(loginIntent, 97)
                    } else {
                        finish()
                        startActivity(loginIntent)
                    }
                }
        )

        actSignIn.movementMethod = LinkMovementMethod.getInstance()
        facebook_login.setOnClickListener {
            performFacebookSignIn()
        }
        google_login.setOnClickListener {
            performGoogleSignIn()
        }

        signUpButton.setOnClickListener {
            val email = signUpEmail.text.toString()
            val password = signUpPassword.text.toString()
            // Null means both inputs are valid; any other value is a message, which is shown in a
            // dialog.
            val inputValidationMessage = Utils.isValidInputWithError(email, password, this)
            if (inputValidationMessage == null) {
                // reCAPTCHA's token feeds registerAndLogin, and only then is changeShopSettings
                // called with whether the shop code equals "www". Results are observed on the main
                // thread, and keeping the subscription lets onDestroy cancel it.
                signUpDisposable = ReCaptcha.verifyWithReCaptcha(this)
                        .flatMap { recaptchaToken ->
                            showLoader()
                            loginUseCase.registerAndLogin(
                                    email,
                                    password,
                                    null,
                                    null,
                                    if (DSCShop.hasFeature("gdpr_legalese")) gdprOptInSignup.isChecked else true,
                                    shouldInvalidateCartDataStoreImmediately(),
                                    recaptchaToken
                            )
                        }
                        .flatMap { customerUseCase.changeShopSettings(DSCShop.getShopCode() == "www") }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            val credential = Credential.Builder(email)
                                    .setPassword(password)
                                    .build()
                            // Credentials are saved only after registration and the settings
                            // change have both succeeded.
                            saveCredential(credential)
                            hideLoader()
                            onSignUpProcessingFinished(true)
                        }, {
                            // Errors from any step end up here, including a reCAPTCHA failure that
                            // happens before showLoader was called.
                            hideLoader()
                            showError(it, getString(R.string.api_error_generic))
                        })
            } else {
                DialogFactory.getInfoDialog(this, inputValidationMessage).show()
            }
        }

        // combineLatest emits only once both fields have emitted, and textChanges emits the
        // current text on subscribe, so the button is set right away. For example, a valid email
        // with an invalid password yields false and the button stays disabled.
        disposable = Observable.combineLatest(
                signUpEmail.textChanges(),
                signUpPassword.textChanges(),
                BiFunction<CharSequence, CharSequence, Boolean> { email, password ->
                    return@BiFunction (Utils.isValidEmail(email.toString()) && Utils.isValidPassword(password.toString()))
                }
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    signUpButton.isEnabled = it
                }
    }

    fun preFillCredentialsIfNeeded() {
        // The flag is cleared even if launching the picker fails, so the picker is not retried.
        if (shouldPreFillCredentials) {
            requestHint()
            shouldPreFillCredentials = false
        }
    }

    override fun onNewIntent(intent: Intent?) {
        // Keeps the earlier value when the new intent has no extras; shouldClearGiftCheckout is
        // not refreshed here.
        isForResult = intent?.extras?.getBoolean("isForResult", false) ?: isForResult
        setIntent(intent)
    }

    /**
     * Left empty, so this screen takes no action when no account is found for the user.
     */
    override fun onNoAccountForUser() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            97 -> {
                // Reply from the LoginActivity started with code 97: result 110 counts as success,
                // and anything else finishes this screen as cancelled.
                onSignUpProcessingFinished(resultCode == 110)
            }
            RC_HINT -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The picked account's id fills the email field; if the credential is missing,
                    // the field is set to null text.
                    val credential: Credential? = data?.getParcelableExtra(Credential.EXTRA_KEY)
                    signUpEmail.setText(credential?.id)
                    AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.SMART_LOCK_HINT_EMAIL_SELECTED, "sign_up")
                } else {
                    // Any result other than OK, including the user pressing cancel, counts as a
                    // dismissal.
                    handleDismiss()
                    Timber.e("Hint Read Failed")
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun handleDismiss() {
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.SMART_LOCK_HINT_SELECTOR_DISMISSED, "sign_up")
        // Focus moves to the email field so typing can start at once.
        signUpEmail.requestFocus()
        // Show the keyboard
        signUpEmail.post {
            // Posting waits until the view has processed the focus change before the keyboard is
            // shown.
            showKeyboard(signUpEmail)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The toolbar's close icon uses the same exit as back, which finishes with a cancel
        // result; super is still called afterwards.
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // super is not called, so back never simply pops this screen; the result and the
        // MainActivity navigation rules still apply.
        onSignUpProcessingFinished(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        signUpDisposable?.dispose()
    }

    /**
     * Social sign-in success from the base class ends the screen the same way as an email sign-up.
     */
    override fun onLoginSuccess(userInfo: UserInfo) {
        onSignUpProcessingFinished(true)
    }

    override fun onSmartLockLoginCanceled() {
    }

    override fun onLoginFailed(throwable: Throwable) {
        DialogFactory.showErrorDialog(supportFragmentManager, getString(R.string.error_login))
    }

    private fun onSignUpProcessingFinished(success: Boolean) {
        // 111 is the success code sent back to the caller, and any other outcome is reported as
        // RESULT_CANCELED.
        if (success) {
            setResult(111)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        if (!isForResult) {
            // Outside result mode, the user is sent to MainActivity with "my_dsc" before this
            // screen finishes.
            MainActivity.startActivity(this, "my_dsc")
        }
        finish()
    }

    fun requestHint() {
        // The picker offers email identifiers and Facebook or Google accounts, and shows a cancel
        // button; the choice comes back through onActivityResult with RC_HINT.
        val hintRequest = HintRequest.Builder()
                .setHintPickerConfig(CredentialPickerConfig.Builder()
                        .setShowCancelButton(true)
                        .build())
                .setEmailAddressIdentifierSupported(true)
                .setAccountTypes(
                        IdentityProviders.FACEBOOK,
                        IdentityProviders.GOOGLE
                )
                .build()

        val intent = Credentials.getClient(this).getHintPickerIntent(hintRequest)
        var intentShown = true
        try {
            startIntentSenderForResult(intent.intentSender, RC_HINT, null, 0, 0, 0)
        } catch (e: IntentSender.SendIntentException) {
            // When the picker cannot be launched, no analytics event is sent and the email field
            // is left as it is.
            intentShown = false
            Timber.w(e, "Requesting sign-in hints failed")
        }

        // Only track if the intent is shown
        if (intentShown) {
            AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.SMART_LOCK_HINT_SELECTOR_SHOWED, "sign_up")
        }
    }
}
