/*
 * Builds an UpdateUserInfoUseCase by combining two stores, the users data store and the customer
 * data store, each pulled from its provider, and passing them to the module's provide method.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.data.redwood.CustomerDataStoreContract;
import com.elbevia.app.domain.interactors.users.user_info.UpdateUserInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserInfoModule_ProvideUpdateUserInfoUseCaseFactory implements Factory<UpdateUserInfoUseCase> {
  private UserInfoModule module;

  private Provider<UsersDataStoreContract> usersDataStoreContractProvider;

  private Provider<CustomerDataStoreContract> customerDataStoreProvider;

  @Override
  public UpdateUserInfoUseCase get() {
    // Fetches both stores on each call, users store first, then customer store, matching the
    // parameter order of the static method.
    return provideUpdateUserInfoUseCase(module, usersDataStoreContractProvider.get(), customerDataStoreProvider.get());
  }

  public static UpdateUserInfoUseCase provideUpdateUserInfoUseCase(UserInfoModule instance, UsersDataStoreContract usersDataStoreContract, CustomerDataStoreContract customerDataStore) {
    // checkNotNull turns a null module result into a NullPointerException with this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(instance.provideUpdateUserInfoUseCase(usersDataStoreContract, customerDataStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
