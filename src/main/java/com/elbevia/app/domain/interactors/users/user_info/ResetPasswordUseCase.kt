/*
 * Sends a password-reset request for an email through the auth API and converts the result to an
 * RxJava 3 Completable. The work subscribes on the IO scheduler, and completion or error is
 * delivered on the Android main thread.
 */
package com.elbevia.app.domain.interactors.users.user_info

import com.elbevia.app.data.network.AuthAPI
import com.elbevia.app.network.request.ResetPasswordRequest
import com.elbevia.base.utils.toV3Completable

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

class ResetPasswordUseCase(
    private val authAPI: AuthAPI
) {
    fun resetPassword(email: String): Completable {
        return authAPI.resetPassword(ResetPasswordRequest(email))
            .toV3Completable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
