/*
 * Hosts the verification-code modal, which takes its action type and email from companion fields
 * that expandForResult sets and that onCreate restores from saved state. onCreate injects the
 * presenter, looks up the views and wires the confirm, resend and help buttons to presenter calls.
 * The presenter is bound in onStart and onViewDestroyed is called in onStop, so each start and
 * stop cycle binds and unbinds once. When a code is accepted, the action type chooses the next
 * modal and this one finishes.
 */
package com.elbevia.app.ui.activities.modals.mfa

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.di.component.DaggerIdentityCodeComponent
import com.elbevia.app.ui.DialogFactory
import com.elbevia.app.ui.activities.MainActivity
import com.elbevia.app.ui.activities.modals.BaseModalActivity
import com.elbevia.app.ui.activities.modals.account.UpdateEmailModal
import com.elbevia.app.ui.activities.modals.account.UpdatePasswordModal
import com.elbevia.base.ui.DSCButton
import com.google.android.material.textfield.TextInputEditText

import io.reactivex.rxjava3.disposables.CompositeDisposable

import timber.log.Timber

class VerifyIdentityModal : BaseModalActivity(), IdentityModalView {
    /**
     * Assigned by inject() through the Dagger component, which must run before onStart calls
     * bindView and before any click uses it.
     */
    protected lateinit var presenter: IdentityModalPresenter
    private val compositeDisposable = CompositeDisposable()
    lateinit var validationCodeDesc: TextView
    private lateinit var failText: TextView
    private lateinit var confirmBtn: DSCButton
    private lateinit var loadingProgress: ProgressBar
    private lateinit var resendCode: TextView
    private lateinit var needHelp: TextView
    private lateinit var code: TextInputEditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The companion values live in static fields, so they are restored here from the bundle in
        // case the process was recreated and they fell back to their defaults.
        savedInstanceState?.let {
            actionType = it.getString("verify_action_type")
            userEmail = it.getString("verify_user_email")
        }
        // Injection and view lookup must come before setupViews and setupClickListeners, which
        // dereference these lateinit fields.
        inject()
        findViews()
        setupViews()
        setupClickListeners()
    }

    private fun inject() {
        DaggerIdentityCodeComponent.builder().dataLayerComponent(
            (application as App).dataLayerComponent
        ).build()
        .inject(this)
    }

    private fun findViews() {
        validationCodeDesc = findViewById(R.id.validation_code_desc)
        failText = findViewById(R.id.fail_text)
        confirmBtn = findViewById(R.id.confirm_code)
        loadingProgress = findViewById(R.id.loading_progress)
        resendCode = findViewById(R.id.send_again)
        code = findViewById(R.id.code_field)
        needHelp = findViewById(R.id.need_help)
    }

    private fun setupViews() {
        modalTitle?.text = getString(R.string.verify_someone_is_you)
        toolbarActionButton?.visibility = View.GONE
        failText.visibility = View.INVISIBLE
        // The description embeds userEmail, the value given to expandForResult or restored from
        // saved state.
        validationCodeDesc.text = getString(R.string.validation_code_desc, userEmail)
    }

    private fun setupClickListeners() {
        confirmBtn.setOnClickListener {
            failText.visibility = View.INVISIBLE
            // Only the forgot-password flow sends the email along with the code.
            if (actionType == "forgot_password_req") {
                presenter.validateVerificationCode(code.text.toString(), userEmail)
            } else {
                presenter.validateVerificationCode(code.text.toString())
            }
            // The text was already read for the presenter call, so clearing the field afterwards
            // does not affect the submitted code.
            code.setText("")
        }

        resendCode.setOnClickListener {
            failText.visibility = View.INVISIBLE
            presenter.requestVerificationCode()
            code.setText("")
        }

        needHelp.setOnClickListener {
            MainActivity.startActivity(this, "contact_us")
            finish()
        }
    }

    override fun getContentLayoutId(): Int =
        R.layout.identity_verification_code_modal
    override fun getResizedToolbar(): Toolbar? =
        toolbar
    override fun getToolbarLayoutId(): Int =
        R.layout.toolbar_with_back_btn

    override fun activationCodeSuccess() {
        // For example, "update_email_req" opens UpdateEmailModal and finishes. An unmatched type
        // such as the default "no_action" only logs and keeps this modal open.
        when (getUpdateActionType()) {
            "update_password_req" -> {
                UpdatePasswordModal.expandForResult(this, "update_password_req")
                finish()
            }

            "forgot_password_req" -> {
                UpdatePasswordModal.expandForResult(this, "forgot_password_req")
                finish()
            }

            "update_email_req" -> {
                UpdateEmailModal.expandForResult(this)
                finish()
            }
            else -> {
                Timber.e("Mfa code, no action type has been defined")
            }
        }
    }

    override fun activationCodeFailure() {
        failText.visibility = View.VISIBLE
    }

    override fun showProgress() {
        // The spinner takes the place of the description text, and hideProgress reverses the swap.
        validationCodeDesc.visibility = View.GONE
        loadingProgress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        loadingProgress.visibility = View.GONE
        validationCodeDesc.visibility = View.VISIBLE
    }

    override fun onStart() {
        super.onStart()
        presenter.bindView(this)
    }

    override fun onStop() {
        // Paired with bindView in onStart.
        presenter.onViewDestroyed()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving both companion values lets onCreate restore them if the activity is recreated.
        outState.putString("verify_action_type", actionType)
        outState.putString("verify_user_email", userEmail)
    }

    override fun showErrorMessage(t: Throwable) {
        // A null message is turned into the text "null" by toString().
        DialogFactory.showErrorDialog(supportFragmentManager, t.message.toString())
    }

    override fun getUpdateActionType() = actionType

    override fun getEmailFromUser() = userEmail


    companion object {
        // Shared with the launched modal: set right before it is started
        var actionType: String? = "no_action"
        var userEmail: String? = ""

        @JvmStatic
        fun expandForResult(
            activity: Activity?,
            actionType: String?,
            userEmail: String?
        ) {
            // These values are written before the activity starts, so onCreate, setupViews and the
            // click handlers read them. Calling this again overwrites them for any instance
            // already open.
            this.actionType = actionType
            this.userEmail = userEmail
            expandForResult(activity, VerifyIdentityModal::class.java, 416)
        }
    }
}
