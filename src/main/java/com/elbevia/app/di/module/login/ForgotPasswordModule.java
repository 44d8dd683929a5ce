/*
 * Dagger module that builds a ResetPasswordUseCase from the AuthAPI supplied by the graph, so
 * password-reset code can have the use case injected.
 */
package com.elbevia.app.di.module.login;

import com.elbevia.app.data.network.AuthAPI;
import com.elbevia.app.domain.interactors.users.user_info.ResetPasswordUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public class ForgotPasswordModule {

    @Provides
    public ResetPasswordUseCase provideResetPasswordUseCase(AuthAPI authAPI) {
        return new ResetPasswordUseCase(authAPI);
    }

}
