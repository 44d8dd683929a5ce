/*
 * A modal screen where the user sets a new password, running in one of two modes chosen by
 * DSCShop.isMfaEnabled(). With MFA on, the current-password field is hidden and only the new
 * password goes to presenter.updatePassword; otherwise both go to presenter.changePassword.
 * RxBinding text and focus streams feed handlers that tint the fields, update the strength meter
 * and enable the toolbar button through presenter.isPasswordsValid. The presenter is bound in
 * onStart and released in onStop, and reports back through changePasswordSuccess or
 * changePasswordFail. The passwordErrorShowing flag ties the server error display to the later
 * typing, focus and icon-click handlers.
 */
package com.elbevia.app.ui.activities.modals.account

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.di.component.account.DaggerUpdatePasswordComponent
import com.elbevia.app.network.response.errors.ErrorMessage
import com.elbevia.app.network.response.errors.ErrorResponse
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.activities.modals.BaseModalActivity
import com.elbevia.app.ui.views.PasswordStrengthView
import com.elbevia.app.ui.views.ToolbarActionButton
import com.elbevia.app.utils.Utils
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.view.focusChanges
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.lang.reflect.Field
import javax.inject.Inject
import timber.log.Timber

class UpdatePasswordModal : BaseModalActivity(), PasswordModalView {

    @Inject
    protected lateinit var presenter: PasswordModalPresenter

    /**
     * Set true by showPasswordError and false by clearPasswordError. While true, typing in the
     * current-password field clears the error instead of tinting the field, and losing focus keeps
     * the red filter.
     */
    private var passwordErrorShowing: Boolean = false
    /**
     * Filled in setupViews. Written back to the layout's hint whenever the error is showing and
     * the user types, changes focus or taps the end icon.
     */
    private lateinit var currentPasswordHint: String
    override fun getContentLayoutId(): Int {
        return R.layout.modal_update_password
    }

    override fun getToolbarLayoutId(): Int {
        return R.layout.simple_toolbar    }

    override fun getResizedToolbar(): Toolbar? {
        return toolbar
    }


    private val compositeDisposable = CompositeDisposable()

    /**
     * Order matters: inject and findViews must run before setupViews. Its isValidInput call reads
     * the lateinit presenter and views, and reading them early throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        inject()
        findViews()
        setupViews()
        setupTextChangeListeners()
        setupClickListeners()
        initTogglePasswordShownListener()
    }

    private fun inject() {
        // Casting application to App fails with ClassCastException if the app's Application class
        // is anything else.
        DaggerUpdatePasswordComponent.builder()
            .dataLayerComponent((application as App).dataLayerComponent)
            .build().inject(this)
    }

    private lateinit var currentPasswordLayout: TextInputLayout
    private lateinit var currentPassword: EditText
    private lateinit var newPassword: EditText
    private lateinit var passwordStrengthView: PasswordStrengthView
    private lateinit var focusGrabber: EditText

    private fun findViews() {

        currentPasswordLayout = findViewById(R.id.current_password_input_layout)
        currentPassword = findViewById(R.id.current_password)
        newPassword = findViewById(R.id.new_password)
        passwordStrengthView = findViewById(R.id.pass_strength_view)
        focusGrabber = findViewById(R.id.dummy)
    }

    private fun setupViews() {
        currentPasswordHint = getString(R.string.current_password)
        modalTitle?.text = getString(R.string.set_password_title)
        // Sets the button's starting state before any text is entered.
        toolbarActionButton?.isEnabled = isValidInput()

        // Only hides the layout. The click handler checks the same flag again to decide which
        // presenter call to make.
        if (DSCShop.isMfaEnabled()) {
            currentPasswordLayout.visibility = View.GONE
        }
    }

    private fun setupTextChangeListeners() {
        // textChanges emits the current text as soon as it is subscribed. So each text handler
        // runs once here, during setup.
        currentPassword.textChanges()
                .subscribe { currentPasswordChanged() }
                .addTo(compositeDisposable)

        newPassword.textChanges()
                .subscribe { newPasswordChanged() }
                .addTo(compositeDisposable)

        currentPassword.focusChanges()
                .subscribe { hasFocus ->
                    onPasswordFocusChange(hasFocus)
                }
                .addTo(compositeDisposable)

        newPassword.focusChanges()
                .subscribe { hasFocus ->
                    onNewPasswordFocusChange(hasFocus)
                }
                .addTo(compositeDisposable)
    }

    private fun setupClickListeners() {
        // The fields are emptied right after the request is sent. That empty text then fires the
        // change handlers, which recompute the tint, the strength and the button state.
        findViewById<ToolbarActionButton>(R.id.top_action_button).setOnClickListener {
            if (DSCShop.isMfaEnabled()) {
                presenter.updatePassword(newPassword.text.toString())
                newPassword.setText("")
            }
            else {
                presenter.changePassword(currentPassword.text.toString(), newPassword.text.toString())
                currentPassword.setText("")
                newPassword.setText("")
            }
        }
    }

    private fun isValidInput(): Boolean =
        presenter.isPasswordsValid(currentPassword.text.toString(), newPassword.text.toString())

    /**
     * With an error showing, the first keystroke restores the hint and resets the field to the
     * blue accent, with no validity tint. In both branches the button state is then recomputed.
     */
    private fun currentPasswordChanged() {
        if (passwordErrorShowing) {
            currentPasswordLayout.hint = currentPasswordHint
            clearPasswordError()
        } else
            updateEditTextBackground(currentPassword, currentPassword.text.toString())

        toolbarActionButton?.isEnabled = isValidInput()
    }

    private fun newPasswordChanged() {
        val passwordText = newPassword.text.toString()

        updateEditTextBackground(newPassword, passwordText)
        // The presenter rates the strength on each change, so an empty field gets a rating too.
        passwordStrengthView.setStrength(presenter.getPasswordStrength(passwordText))

        toolbarActionButton?.isEnabled = isValidInput()
    }

    private fun onPasswordFocusChange(hasFocus: Boolean) {
        // Restores the hint on any focus change, gained or lost, while the error is showing.
        if (passwordErrorShowing)
            currentPasswordLayout.hint = currentPasswordHint

        // Leaving the field with invalid text drops the red tint unless an error is showing. Valid
        // text keeps whatever filter it has.
        if (!hasFocus) {
            if (!Utils.isValidPassword(currentPassword.text.toString()) && !passwordErrorShowing)
                currentPassword.background.clearColorFilter()
        }
    }

    private fun onNewPasswordFocusChange(hasFocus: Boolean) {
        // This field has no error state, so on blur an invalid value always loses its red tint.
        if (!hasFocus) {
            if (!Utils.isValidPassword(newPassword.text.toString()))
                newPassword.background.clearColorFilter()
        }
    }

    private fun showPasswordError(errorText: String) {
        // The flag is set first because focusGrabber.requestFocus() can take focus away from
        // currentPassword. That fires onPasswordFocusChange(false), which must see the flag set so
        // that it keeps the red filter.
        passwordErrorShowing = true
        currentPassword.background.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN)
        currentPasswordLayout.setError(errorText)
        setInputLayoutFieldsColor(currentPasswordLayout, Color.RED,Color.RED)
        focusGrabber.requestFocus()
    }

    private fun clearPasswordError() {
        passwordErrorShowing = false
        currentPasswordLayout.setError(null)
        // Turning error mode off as well as clearing the text lets the layout drop the space it
        // kept for the error line.
        currentPasswordLayout.isErrorEnabled = false
        val colorResValue = ContextCompat.getColor(baseContext, R.color.accent_blue)
        currentPassword.background.setColorFilter(colorResValue, PorterDuff.Mode.SRC_IN)
        setInputLayoutFieldsColor(currentPasswordLayout, colorResValue, colorResValue)
    }

    override fun changePasswordSuccess() {
        showConfirmation(R.string.success)
    }

    /**
     * On failure the error is logged. In MFA mode a generic message goes on the new-password
     * field. Otherwise only the first currentPassword detail is shown, mapped through
     * ErrorMessage.errorForKey. If the response has no details, the list is empty or the key maps
     * to null, nothing is shown.
     */
    override fun changePasswordFail(error: Throwable) {
        Timber.w(error, "Update password failed modal")
        if (DSCShop.isMfaEnabled()) {
            val genericError = getString(R.string.error_password)
            newPassword.error = genericError
        }
        else {
            val passwordMessage =
                ErrorResponse.getDetailMessagesFromResponse(error)
                    ?.currentPassword
                    ?.let {
                        if (it.isNotEmpty())
                            ErrorMessage.errorForKey(it[0])
                        else
                            null
                    }
            if (passwordMessage != null)
                showPasswordError(passwordMessage)
        }
    }

    private fun updateEditTextBackground(editText: EditText, text: String) {
        // An invalid password gets a red tint and a valid one loses its tint. This replaces any
        // blue filter set by clearPasswordError.
        if (!Utils.isValidPassword(text))
            editText.background.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN)
        else
            editText.background.clearColorFilter()
    }

    private fun setInputLayoutFieldsColor(
        inputLayout: TextInputLayout,
        bottomLineColor: Int,
        hintColor: Int
    ) {
        // getDeclaredField looks only at the runtime class itself, not its superclasses. If that
        // class does not declare these fields, NoSuchFieldException is caught and printed, and the
        // colours stay as they were.
        val clazz = inputLayout::class.java
        val focusedField: Field
        val defaultField: Field

        try {
            focusedField = clazz.getDeclaredField("mFocusedTextColor")
            defaultField = clazz.getDeclaredField("mDefaultTextColor")

            focusedField.isAccessible = true
            // hintColor goes to the focused colour and bottomLineColor to the default colour. Both
            // are wrapped as single-colour ColorStateLists.
            focusedField.set(inputLayout, ColorStateList.valueOf(hintColor))
            defaultField.isAccessible = true
            defaultField.set(inputLayout, ColorStateList.valueOf(bottomLineColor))

        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

    }

    private fun initTogglePasswordShownListener() {
        // The listener is attached only when the layout is set up with the password-toggle end
        // icon. Clicking it restores the hint while an error is showing.
        if (currentPasswordLayout.endIconMode == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
            currentPasswordLayout.setEndIconOnClickListener {
                if (passwordErrorShowing) {
                    currentPasswordLayout.hint = currentPasswordHint
                }
            }
        }
    }

    override fun showProgress() = showLoader()

    override fun hideProgress() = hideLoader()

    override fun onStart() {
        super.onStart()
        // Binding here and unbinding in onStop means presenter callbacks reach this view only
        // between start and stop. Each restart binds the view again.
        presenter.bindView(this)
        AnalyticsManager.trackPage("account_edit_password")
    }

    override fun onStop() {
        presenter.onViewDestroyed()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The Rx subscriptions outlive stop and start and are dropped only here, so the views keep
        // their listeners for the whole life of the activity.
        compositeDisposable.clear()
    }

    companion object {

        @JvmStatic
        fun expandForResult(activity: Activity?, type: String) {
            // Request code depends on whether an existing password is being updated
            if (type == "update_password_req") {
                expandForResult(
                    activity,
                    UpdatePasswordModal::class.java,
                    116
                )

            } else {
                expandForResult(
                    activity,
                    UpdatePasswordModal::class.java,
                    118
                )
            }

        }
    }
}
