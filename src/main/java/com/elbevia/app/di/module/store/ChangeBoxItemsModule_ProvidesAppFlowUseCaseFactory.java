/*
 * Supplies an AppFlowUseCase. On each call, get() pulls a UsersDataStoreContract from its provider
 * and passes it, with the module, to the static helper that calls providesAppFlowUseCase.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.domain.interactors.users.AppFlowUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangeBoxItemsModule_ProvidesAppFlowUseCaseFactory
    implements Factory<AppFlowUseCase> {
  private ChangeBoxItemsModule module;

  private Provider<UsersDataStoreContract> usersDataStoreContractProvider;

  @Override
  public AppFlowUseCase get() {
    return providesAppFlowUseCase(module, usersDataStoreContractProvider.get());
  }

  /**
   * A null from the module method is turned into a NullPointerException, so callers never receive
   * null.
   */
  public static AppFlowUseCase providesAppFlowUseCase(
      ChangeBoxItemsModule instance, UsersDataStoreContract usersDataStoreContract) {
    return Preconditions.checkNotNull(
        instance.providesAppFlowUseCase(usersDataStoreContract),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
