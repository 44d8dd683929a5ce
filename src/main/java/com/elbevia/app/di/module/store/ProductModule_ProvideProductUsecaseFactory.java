/*
 * Produces a ProductUseCase on each get(). Five providers are read (products store, plan use case,
 * customer use case, starter set store and users store), and their values go with the module into
 * provideProductUsecase. The static helper makes the call and refuses a null result.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.data.ProductsDataStoreContract;
import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.data.redwood.StarterSetDataStoreContract;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductModule_ProvideProductUsecaseFactory
    implements Factory<ProductUseCase> {
  private ProductModule module;

  private Provider<ProductsDataStoreContract> productsDataStoreContractProvider;

  private Provider<PlanUseCase> planUseCaseProvider;

  private Provider<CustomerUseCase> customerUseCaseProvider;

  private Provider<StarterSetDataStoreContract> starterSetDataStoreContractProvider;

  private Provider<UsersDataStoreContract> usersDataStoreContractProvider;

  /**
   * Every provider is queried on each call, so any unscoped dependency among the five is built
   * anew for each ProductUseCase produced.
   */
  @Override
  public ProductUseCase get() {
    return provideProductUsecase(
        module,
        productsDataStoreContractProvider.get(),
        planUseCaseProvider.get(),
        customerUseCaseProvider.get(),
        starterSetDataStoreContractProvider.get(),
        usersDataStoreContractProvider.get());
  }

  /**
   * Parameters follow the module method's order. The two stores and three use cases have distinct
   * types, so a wrong order fails to compile. A null result raises NullPointerException.
   */
  public static ProductUseCase provideProductUsecase(
      ProductModule instance,
      ProductsDataStoreContract productsDataStore,
      PlanUseCase planUseCase,
      CustomerUseCase customerUseCase,
      StarterSetDataStoreContract starterSetRepository,
      UsersDataStoreContract usersDataStore) {
    return Preconditions.checkNotNull(
        instance.provideProductUsecase(
            productsDataStore, planUseCase, customerUseCase, starterSetRepository, usersDataStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
