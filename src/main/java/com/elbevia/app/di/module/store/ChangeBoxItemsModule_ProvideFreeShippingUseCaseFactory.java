/*
 * Builds a FreeShippingUseCase for Dagger. Each get() takes the users store from its provider and
 * hands it to the module's provideFreeShippingUseCase.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.domain.interactors.FreeShippingUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangeBoxItemsModule_ProvideFreeShippingUseCaseFactory implements Factory<FreeShippingUseCase> {
  private ChangeBoxItemsModule module;

  private Provider<UsersDataStoreContract> usersDataStoreContractProvider;

  @Override
  public FreeShippingUseCase get() {
    return provideFreeShippingUseCase(module, usersDataStoreContractProvider.get());
  }

  /**
   * Static, so component code can call the module method without a factory instance. A null result
   * becomes a NullPointerException carrying the message below.
   */
  public static FreeShippingUseCase provideFreeShippingUseCase(
      ChangeBoxItemsModule instance, UsersDataStoreContract usersRepository) {
    return Preconditions.checkNotNull(
        instance.provideFreeShippingUseCase(usersRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
