/*
 * Bridges AccountModule.provideManageSubscriptionUseCase into the Factory contract. get() resolves
 * the data store contract, the subscription API and the selected-blade use case from three
 * providers. It then passes them, with the module, to the static method, which calls the module
 * and fails on a null result. The static method can also be called directly with ready-made
 * arguments.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.users.subscription.ManageSubscriptionUseCase;
import com.elbevia.app.domain.network.users.SubscriptionAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideManageSubscriptionUseCaseFactory implements Factory<ManageSubscriptionUseCase> {
  private AccountModule module;

  private Provider<UsersDataStoreContract> usersDataStoreContractProvider;

  private Provider<SubscriptionAPI> subscriptionAPIProvider;

  private Provider<GetSelectedBladeUseCase> getSelectedBladeUseCaseProvider;

  @Override
  public ManageSubscriptionUseCase get() {
    // The three providers are resolved in the order of the module method's parameters, each once
    // per get() call.
    return provideManageSubscriptionUseCase(
        module,
        usersDataStoreContractProvider.get(),
        subscriptionAPIProvider.get(),
        getSelectedBladeUseCaseProvider.get());
  }

  public static ManageSubscriptionUseCase provideManageSubscriptionUseCase(
      AccountModule instance,
      UsersDataStoreContract contract,
      SubscriptionAPI subscriptionAPI,
      GetSelectedBladeUseCase getSelectedBladeUseCase) {
    // A null from the module method raises a NullPointerException carrying this message, instead
    // of passing null on to whatever is being injected.
    return Preconditions.checkNotNull(
        instance.provideManageSubscriptionUseCase(
            contract, subscriptionAPI, getSelectedBladeUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
