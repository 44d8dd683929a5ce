/*
 * Creates an account by delegating to LoginUseCase.registerAndLogin and returns its Single, which
 * emits the resulting UserInfo or that call's error.
 */
package com.elbevia.app.domain.interactors

import com.elbevia.app.domain.entity.users.UserInfo
import com.elbevia.app.domain.interactors.users.auth.LoginUseCase

import io.reactivex.rxjava3.core.Single

class CreateUserAccountUseCase(
    private val loginUseCase: LoginUseCase
) {

    fun createUserAccount(
        email: String,
        password: String,
        firstName: String?,
        lastName: String?,
        subscribeToEmails: Boolean = false,
        recaptchaToken: String,
    ): Single<UserInfo> {
        // Arguments are positional: subscribeToEmails defaults to false when omitted, and the
        // sixth argument is always false from here.
        return loginUseCase.registerAndLogin(
            email,
            password,
            firstName,
            lastName,
            subscribeToEmails,
            false,
            recaptchaToken
        ).doOnSuccess {
        }
    }
}
