package com.elbevia.app.ui.activities

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.config.ApplicationPreferences
import com.elbevia.app.di.component.login.DaggerForgotPasswordComponent
import com.elbevia.app.domain.interactors.IdentityValidationUseCase
import com.elbevia.app.domain.interactors.users.user_info.ResetPasswordUseCase
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.BaseActivity
import com.elbevia.app.ui.DialogFactory
import com.elbevia.app.ui.activities.modals.mfa.VerifyIdentityModal
import com.elbevia.app.utils.Utils
import com.google.android.material.textfield.TextInputLayout

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

import javax.inject.Inject

/**
 * Asks for the account e-mail. With MFA a code is sent to it and the identity modal takes over
 * (then a new password is set); otherwise the server e-mails a reset link.
 */
class ForgotPasswordActivity : BaseActivity() {

    @Inject
    lateinit var resetPasswordUseCase: ResetPasswordUseCase

    @Inject
    lateinit var identityValidationUseCase: IdentityValidationUseCase

    @Inject
    lateinit var prefs: ApplicationPreferences

    private val compositeDisposable = CompositeDisposable()
    private lateinit var emailInputLayout: TextInputLayout
    private lateinit var email: EditText

    override fun getContentViewId(): Int = R.layout.activity_forgot_password

    override fun shouldUseHttpErrorReceiver(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerForgotPasswordComponent.builder()
            .dataLayerComponent((application as App).dataLayerComponent)
            .build()
            .inject(this)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<TextView>(R.id.toolbar_title_textview).text = getString(R.string.forgot_password_title)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_x_close)

        emailInputLayout = findViewById(R.id.forgot_password_email_layout)
        email = findViewById(R.id.forgot_password_email)
        findViewById<View>(R.id.forgot_password_send).setOnClickListener { sendReset() }
    }

    private fun sendReset() {
        val address = email.text.toString().trim()
        if (!Utils.isValidEmail(address)) {
            emailInputLayout.error = getString(R.string.email_invalid)
            return
        }
        emailInputLayout.error = null
        hideKeyboard()
        showLoader()
        if (DSCShop.isMfaEnabled()) {
            identityValidationUseCase.requestCode(address, false)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { hideLoader() }
                .subscribe({
                    VerifyIdentityModal.expandForResult(this, "forgot_password_req", address)
                }, { showError(it) })
                .addTo(compositeDisposable)
        } else {
            resetPasswordUseCase.resetPassword(address)
                .doAfterTerminate { hideLoader() }
                .subscribe({
                    DialogFactory.getInfoDialog(this, R.string.forgot_password_email_sent)
                        .setOnDismissListener { finish() }
                        .show()
                }, { showError(it) })
                .addTo(compositeDisposable)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }
}
