/*
 * Factory for TokensUseCase: get fetches a UsersDataStoreContract from its provider and delegates
 * to the static method, which calls LoginModule and checks the result for null.
 */
package com.elbevia.app.di.module.login;

import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.domain.interactors.users.TokensUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideTokensUseCaseFactory implements Factory<TokensUseCase> {
  private LoginModule module;

  private Provider<UsersDataStoreContract> usersDataStoreProvider;

  @Override
  public TokensUseCase get() {
    return provideTokensUseCase(module, usersDataStoreProvider.get());
  }

  /**
   * Throws a NullPointerException with the fixed message if LoginModule returns null.
   */
  public static TokensUseCase provideTokensUseCase(LoginModule instance, UsersDataStoreContract usersDataStore) {
    return Preconditions.checkNotNull(
        instance.provideTokensUseCase(usersDataStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
