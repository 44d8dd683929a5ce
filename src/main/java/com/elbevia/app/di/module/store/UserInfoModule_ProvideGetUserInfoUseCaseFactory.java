/*
 * Builds a GetUserInfoUseCase for the dependency graph by pulling a users data store from its
 * provider and handing it to the module's provide method, failing fast if that method returns
 * null.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserInfoModule_ProvideGetUserInfoUseCaseFactory implements Factory<GetUserInfoUseCase> {
  private UserInfoModule module;

  private Provider<UsersDataStoreContract> usersDataStoreContractProvider;

  @Override
  public GetUserInfoUseCase get() {
    // Each call fetches the data store from its provider, then delegates to the static method
    // below.
    return provideGetUserInfoUseCase(module, usersDataStoreContractProvider.get());
  }

  public static GetUserInfoUseCase provideGetUserInfoUseCase(UserInfoModule instance, UsersDataStoreContract usersDataStoreContract) {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideGetUserInfoUseCase(usersDataStoreContract), "Cannot return null from a non-@Nullable @Provides method");
  }
}
