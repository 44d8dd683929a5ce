/*
 * Factory that hands out a ResetPasswordUseCase: get pulls an AuthAPI from its provider and passes
 * it, with the module, to the static method.
 */
package com.elbevia.app.di.module.login;

import com.elbevia.app.data.network.AuthAPI;
import com.elbevia.app.domain.interactors.users.user_info.ResetPasswordUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForgotPasswordModule_ProvideResetPasswordUseCaseFactory implements Factory<ResetPasswordUseCase> {
  private ForgotPasswordModule module;

  private Provider<AuthAPI> authAPIProvider;

  @Override
  public ResetPasswordUseCase get() {
    return provideResetPasswordUseCase(module, authAPIProvider.get());
  }

  /**
   * Can be called without a factory instance; if the module returns null, checkNotNull throws a
   * NullPointerException with the message below instead of passing null into the graph.
   */
  public static ResetPasswordUseCase provideResetPasswordUseCase(ForgotPasswordModule instance, AuthAPI authAPI) {
    return Preconditions.checkNotNull(
        instance.provideResetPasswordUseCase(authAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
