/*
 * Drives the code-verification modal by asking for a code to be sent and by checking the code the
 * user enters, with results reported through IdentityModalView. Each public call shows progress,
 * runs its use-case chain on the io scheduler, delivers the outcome on the main thread and
 * registers the subscription with addPresenterDisposable. All view calls use safe calls, so they
 * are skipped while no view is set. The email a code is sent to depends on the view's action type,
 * so the view-dependent values are only available once a view is bound.
 */
package com.elbevia.app.ui.activities.modals.mfa

import com.elbevia.app.domain.interactors.IdentityValidationUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.ui.presenters.BasePresenter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import timber.log.Timber

class IdentityModalPresenter(
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val identityValidationUseCase: IdentityValidationUseCase
) : BasePresenter<IdentityModalView>() {

    fun requestVerificationCode() {
        view?.showProgress()
        addPresenterDisposable(
            getUserInfoUseCase.getUserInfo()
                .flatMapCompletable {
                    // The fetched user's isLoggedIn flag is passed through unchanged, while the
                    // email may be swapped for the one the view holds.
                    identityValidationUseCase.requestCode(getUserEmailAddress(it.email), it.isLoggedIn)
                }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.hideProgress()
            }, {
                view?.hideProgress()
                view?.showErrorMessage(it)
                Timber.e(it, "Error while requesting MFA code")
            })
        )
    }

    fun validateVerificationCode(code: String) {
        view?.showProgress()
        addPresenterDisposable(
            identityValidationUseCase.validateCode(code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view?.activationCodeSuccess()
                    }, {
                        view?.hideProgress()
                        view?.activationCodeFailure()
                        Timber.e(it, "Error while validating MFA code")
                    })
        )
    }

    private fun getUserEmailAddress(accountEmail: String?): String? {
        // For example, action type "forgot_password_req" returns view.getEmailFromUser(). Any
        // other value returns accountEmail, and so does having no view, because null never equals
        // the string.
        return if (isForgottenPassword()) view?.getEmailFromUser() else accountEmail
    }

    private fun isForgottenPassword() = view?.getUpdateActionType() == "forgot_password_req"

    /**
     * This variant also passes customerEmail to the use case, and the modal calls it only for the
     * forgot-password action.
     */
    fun validateVerificationCode(code: String, customerEmail: String?) {
        view?.showProgress()
        addPresenterDisposable(
            identityValidationUseCase.validateCode(code, customerEmail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.activationCodeSuccess()
                }, {
                    view?.hideProgress()
                    view?.activationCodeFailure()
                    Timber.e(it, "Error while validating MFA code")
                })
        )
    }
}
