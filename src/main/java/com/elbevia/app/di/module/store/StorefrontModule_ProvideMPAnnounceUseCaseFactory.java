/*
 * Supplies an MPAnnounceUseCase. Each get() reads the users store from its provider, and the
 * static helper hands it to the module's provideMPAnnounceUseCase.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.profile.usecase.MPAnnounceUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorefrontModule_ProvideMPAnnounceUseCaseFactory
    implements Factory<MPAnnounceUseCase> {
  private StorefrontModule module;

  private Provider<UsersDataStoreContract> usersDataStoreContractProvider;

  @Override
  public MPAnnounceUseCase get() {
    return provideMPAnnounceUseCase(module, usersDataStoreContractProvider.get());
  }

  /**
   * Throws NullPointerException with the given message if the module returns null.
   */
  public static MPAnnounceUseCase provideMPAnnounceUseCase(
      StorefrontModule instance, UsersDataStoreContract userDataStore) {
    return Preconditions.checkNotNull(
        instance.provideMPAnnounceUseCase(userDataStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
