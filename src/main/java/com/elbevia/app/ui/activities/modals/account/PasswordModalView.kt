/*
 * Callbacks through which the password presenter reports progress and the change's outcome.
 */
package com.elbevia.app.ui.activities.modals.account

interface PasswordModalView {

        fun changePasswordSuccess()

        fun changePasswordFail(throwable: Throwable)

        fun showProgress()

        fun hideProgress()
}
