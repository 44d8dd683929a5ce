/*
 * Wraps AccountModule.provideSkipMonthUseCase as a Factory. get() resolves the data store contract
 * and the subscription API from their providers. The static method forwards them to the module and
 * checks that the result is non-null.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.domain.interactors.SkipMonthUseCase;
import com.elbevia.app.domain.network.users.SubscriptionAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideSkipMonthUseCaseFactory implements Factory<SkipMonthUseCase> {
  private AccountModule module;

  private Provider<UsersDataStoreContract> usersDataStoreContractProvider;

  private Provider<SubscriptionAPI> subscriptionAPIProvider;

  @Override
  public SkipMonthUseCase get() {
    // Arguments follow the module method's order, contract first and then API. The module itself
    // swaps them for the SkipMonthUseCase constructor.
    return provideSkipMonthUseCase(
        module, usersDataStoreContractProvider.get(), subscriptionAPIProvider.get());
  }

  public static SkipMonthUseCase provideSkipMonthUseCase(
      AccountModule instance, UsersDataStoreContract contract, SubscriptionAPI subscriptionAPI) {
    // A null returned by the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideSkipMonthUseCase(contract, subscriptionAPI),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
