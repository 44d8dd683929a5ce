/*
 * Runs the password-change modal. Both change flows call UpdateUserInfoUseCase, show progress when
 * subscribed, hide it on terminate, then report success or the error to the view. changePassword
 * sends the current and new passwords, and updatePassword sends only the new one. The strength
 * score and validity check are local, and validity skips the current password when
 * DSCShop.isMfaEnabled.
 */
package com.elbevia.app.ui.activities.modals.account

import android.text.TextUtils
import com.elbevia.app.domain.interactors.users.user_info.UpdateUserInfoUseCase
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.presenters.BasePresenter
import com.elbevia.app.utils.Utils
import java.util.regex.Pattern
import timber.log.Timber

class PasswordModalPresenter(

        private var updateUserInfoUseCase: UpdateUserInfoUseCase
) : BasePresenter<PasswordModalView>() {
    fun changePassword(currentPassword: String, newPassword: String) {
        // The same newPassword fills both of the last two arguments, so no separate confirmation
        // value reaches the use case.
        updateUserInfoUseCase
                .changePassword(currentPassword, newPassword, newPassword)
                .doOnSubscribe { view?.showProgress() }
                .doOnTerminate { view?.hideProgress() }
                .subscribe({
                    view?.changePasswordSuccess() }, {
                    // Failures are logged and then passed to the view, which decides how to show
                    // them.
                    Timber.e(it, "Update password failed")
                    view?.changePasswordFail(it) })
    }

    /**
     * Sends only the new password, so there is no current password to verify.
     */
    fun updatePassword(newPassword: String) {
        updateUserInfoUseCase
                .updatePassword(newPassword)
                .doOnSubscribe { view?.showProgress() }
                .doOnTerminate { view?.hideProgress() }
                .subscribe({
                    view?.changePasswordSuccess() }, {
                    Timber.e(it, "Update password failed")
                    view?.changePasswordFail(it) })
    }

    // Returns -1 for passwords that are empty or shorter than 6 characters,
    // otherwise 0.25 for each character class present.
    fun getPasswordStrength(password: String): Float {
        if (TextUtils.isEmpty(password) || password.length < 6) return -1f
        // Example: "abc123!" has lowercase, digits and a special character but no uppercase,
        // giving 0.75.
        var strength = 0f
        if (lowerCase.matcher(password).find()) strength += .25f
        if (upperCase.matcher(password).find()) strength += .25f
        if (numbers.matcher(password).find()) strength += .25f
        if (specialChar.matcher(password).find()) strength += .25f
        return strength
    }

    fun isPasswordsValid(currentPassword: String, newPassword: String): Boolean {
        // With MFA enabled, only the new password has to pass Utils.isValidPassword.
        return if (DSCShop.isMfaEnabled) {
            Utils.isValidPassword(newPassword)
        } else {
            Utils.isValidPassword(currentPassword) && Utils.isValidPassword(newPassword)
        }
    }

    companion object {
        private val lowerCase = Pattern.compile("[a-z]+")
        private val upperCase = Pattern.compile("[A-Z]+")
        private val numbers = Pattern.compile("[0-9]+")
        /**
         * Counts any character that is neither a word character nor whitespace, so an underscore
         * is not treated as special.
         */
        private val specialChar = Pattern.compile("[^\\w\\s]")
    }
}
