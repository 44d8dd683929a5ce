/*
 * Builds a SetupPayPalUseCase from two dependencies, a users data store and a PayPalAPI, each
 * fetched from its own provider per call and passed to the module's provide method.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.domain.interactors.SetupPayPalUseCase;
import com.elbevia.app.domain.network.PayPalAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserInfoModule_ProvideSetupPayPalUseCaseFactory implements Factory<SetupPayPalUseCase> {
  private UserInfoModule module;

  private Provider<UsersDataStoreContract> usersDataStoreContractProvider;

  private Provider<PayPalAPI> payPalAPIProvider;

  @Override
  public SetupPayPalUseCase get() {
    // Both providers are queried on every get(), in argument order, before the module is called.
    return provideSetupPayPalUseCase(module, usersDataStoreContractProvider.get(), payPalAPIProvider.get());
  }

  public static SetupPayPalUseCase provideSetupPayPalUseCase(UserInfoModule instance, UsersDataStoreContract usersDataStoreContract, PayPalAPI payPalAPI) {
    // A null from the module raises a NullPointerException carrying this message instead of
    // returning.
    return Preconditions.checkNotNull(instance.provideSetupPayPalUseCase(usersDataStoreContract, payPalAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
