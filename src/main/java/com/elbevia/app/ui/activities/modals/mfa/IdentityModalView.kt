/*
 * Callbacks the presenter invokes on the modal, plus getters it reads for the action type and
 * email.
 */
package com.elbevia.app.ui.activities.modals.mfa

interface IdentityModalView {

    fun activationCodeSuccess()

    fun activationCodeFailure()

    fun showProgress()

    fun hideProgress()

    fun showErrorMessage(t: Throwable)

    fun getUpdateActionType(): String?

    fun getEmailFromUser(): String?
}
