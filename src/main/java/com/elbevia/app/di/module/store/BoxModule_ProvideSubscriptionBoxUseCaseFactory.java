package com.elbevia.app.di.module.store;

import com.elbevia.app.data.ProductsDataStoreContract;
import com.elbevia.app.domain.interactors.boxes.SubscriptionBoxUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BoxModule_ProvideSubscriptionBoxUseCaseFactory
    implements Factory<SubscriptionBoxUseCase> {
  private BoxModule module;

  private Provider<ProductsDataStoreContract> productsDataStoreProvider;

  @Override
  public SubscriptionBoxUseCase get() {
    // Each call asks the provider for a data store, so the use case gets whatever instance that
    // binding yields at that moment.
    return provideSubscriptionBoxUseCase(module, productsDataStoreProvider.get());
  }

  public static SubscriptionBoxUseCase provideSubscriptionBoxUseCase(
      BoxModule module, ProductsDataStoreContract productsDataStore) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideSubscriptionBoxUseCase(productsDataStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
