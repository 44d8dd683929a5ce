/*
 * Supplies a GetUserInfoUseCase: get() obtains the users data store from its provider, and the
 * static helper has the module wrap it. A null from the module is turned into a
 * NullPointerException.
 */
package com.elbevia.app.di.module.profile;

import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemberProfileModule_ProvideGetUserInfoUseCaseFactory implements Factory<GetUserInfoUseCase> {
  private MemberProfileModule module;

  private Provider<UsersDataStoreContract> usersDataStoreContractProvider;

  @Override
  public GetUserInfoUseCase get() {
    // The store is fetched again on every call, so the use case is tied to whatever that provider
    // returns now.
    return provideGetUserInfoUseCase(module, usersDataStoreContractProvider.get());
  }

  public static GetUserInfoUseCase provideGetUserInfoUseCase(
      MemberProfileModule module, UsersDataStoreContract usersDataStoreContract) {
    return Preconditions.checkNotNull(
        module.provideGetUserInfoUseCase(usersDataStoreContract),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
