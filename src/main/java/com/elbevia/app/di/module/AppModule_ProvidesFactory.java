/*
 * Presents AppModule.provides as a Factory for GetUserInfoUseCase. get() obtains the data store
 * contract from its provider. The static method calls the module with it and throws
 * NullPointerException if the module returns null.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesFactory implements Factory<GetUserInfoUseCase> {
  private AppModule module;

  private Provider<UsersDataStoreContract> dataStoreContractProvider;

  @Override
  public GetUserInfoUseCase get() {
    return provides(module, dataStoreContractProvider.get());
  }

  public static GetUserInfoUseCase provides(
      AppModule instance, UsersDataStoreContract dataStoreContract) {
    return Preconditions.checkNotNull(
        instance.provides(dataStoreContract), "Cannot return null from a non-@Nullable @Provides method");
  }
}
