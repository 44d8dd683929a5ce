/*
 * Builds a GetUserInfoUseCase on request: get() takes one UsersDataStoreContract from its provider
 * and passes it, with the module, to the static provideGetUserInfoUseCase, which has the module
 * construct the use case and refuses a null result.
 */
package com.elbevia.app.di.module.dle;

import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WelcomeModule_ProvideGetUserInfoUseCaseFactory
    implements Factory<GetUserInfoUseCase> {
  private WelcomeModule module;

  private Provider<UsersDataStoreContract> usersDataStoreContractProvider;

  @Override
  public GetUserInfoUseCase get() {
    return provideGetUserInfoUseCase(module, usersDataStoreContractProvider.get());
  }

  public static GetUserInfoUseCase provideGetUserInfoUseCase(
      WelcomeModule instance, UsersDataStoreContract usersDataStoreContract) {
    // checkNotNull throws NullPointerException carrying this message when the module returns null;
    // otherwise the same object is returned to get().
    return Preconditions.checkNotNull(
        instance.provideGetUserInfoUseCase(usersDataStoreContract),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
