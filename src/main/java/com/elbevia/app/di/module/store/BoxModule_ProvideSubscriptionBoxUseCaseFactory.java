/*
 * Bridges BoxModule.provideSubscriptionBoxUseCase to Dagger's Factory contract: get() gathers both
 * data stores from providers, and the static method builds the use case through the module and
 * fails on null.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.data.ProductsDataStoreContract;
import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.domain.interactors.boxes.SubscriptionBoxUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BoxModule_ProvideSubscriptionBoxUseCaseFactory
    implements Factory<SubscriptionBoxUseCase> {
  private BoxModule module;

  private Provider<ProductsDataStoreContract> productsDataStoreProvider;

  private Provider<UsersDataStoreContract> usersDataStoreProvider;

  @Override
  public SubscriptionBoxUseCase get() {
    // Each call asks the providers for the data stores, so the use case gets whatever instances
    // those bindings yield at that moment.
    return provideSubscriptionBoxUseCase(module, productsDataStoreProvider.get(), usersDataStoreProvider.get());
  }

  /**
   * Takes the module as a parameter rather than reading the field, so code that holds its own
   * BoxModule and data stores can build the use case without a factory instance; checkNotNull
   * throws NullPointerException if the module returns null.
   */
  public static SubscriptionBoxUseCase provideSubscriptionBoxUseCase(
      BoxModule module, ProductsDataStoreContract productsDataStore, UsersDataStoreContract usersDataStore) {
    return Preconditions.checkNotNull(
        module.provideSubscriptionBoxUseCase(productsDataStore, usersDataStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
