/*
 * Builds a BladesUseCase on request: get() takes a ProductsDataStoreContract and a
 * ManageSubscriptionUseCase from its providers and passes them to the static provideBladesUseCase,
 * which has the module build the use case and rejects null.
 */
package com.elbevia.app.di.module.funnel;

import com.elbevia.app.data.ProductsDataStoreContract;
import com.elbevia.app.domain.interactors.products.BladesUseCase;
import com.elbevia.app.domain.interactors.users.subscription.ManageSubscriptionUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BladesModule_ProvideBladesUseCaseFactory
    implements Factory<BladesUseCase> {
  private BladesModule module;

  private Provider<ProductsDataStoreContract> productsDataStoreProvider;

  private Provider<ManageSubscriptionUseCase> manageSubscriptionUseCaseProvider;

  @Override
  public BladesUseCase get() {
    // The products data store provider is asked first and the subscription provider second,
    // following argument order; if either throws, no use case is built.
    return provideBladesUseCase(
        module, productsDataStoreProvider.get(), manageSubscriptionUseCaseProvider.get());
  }

  public static BladesUseCase provideBladesUseCase(
      BladesModule instance,
      ProductsDataStoreContract productsDataStoreContract,
      ManageSubscriptionUseCase manageSubscriptionUseCase) {
    // checkNotNull returns the module's result unchanged when it is non-null and otherwise throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        instance.provideBladesUseCase(productsDataStoreContract, manageSubscriptionUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
