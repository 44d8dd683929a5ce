/*
 * Adapts BrandModule.provideBrandsUseCase to Dagger's Factory interface: get() pulls six
 * dependencies from their providers, and the static method builds the use case through the module
 * and refuses a null result. The use case it yields is the type that BrandPresenter's binding
 * takes as its first parameter.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.data.BrandsDataStoreContract;
import com.elbevia.app.data.ProductsDataStoreContract;
import com.elbevia.app.data.redwood.CustomerDataStoreContract;
import com.elbevia.app.domain.interactors.StorefrontUseCase;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.products.BrandsUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrandModule_ProvideBrandsUseCaseFactory
    implements Factory<BrandsUseCase> {
  /**
   * Owning module; its provideBrandsUseCase performs the actual construction.
   */
  private BrandModule module;

  private Provider<ProductsDataStoreContract> productsDataStoreContractProvider;

  private Provider<GetSelectedBladeUseCase> getSelectedBladeUseCaseProvider;

  private Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private Provider<CustomerDataStoreContract> customerDataStoreProvider;

  private Provider<StorefrontUseCase> storefrontUseCaseProvider;

  private Provider<BrandsDataStoreContract> brandsDataStoreContractProvider;

  @Override
  public BrandsUseCase get() {
    // Providers are called in the order listed, products data store first and brands data store
    // last, each once per get().
    return provideBrandsUseCase(
        module,
        productsDataStoreContractProvider.get(),
        getSelectedBladeUseCaseProvider.get(),
        getUserInfoUseCaseProvider.get(),
        customerDataStoreProvider.get(),
        storefrontUseCaseProvider.get(),
        brandsDataStoreContractProvider.get());
  }

  public static BrandsUseCase provideBrandsUseCase(
      BrandModule module,
      ProductsDataStoreContract productsDataStore,
      GetSelectedBladeUseCase getSelectedBladeUseCase,
      GetUserInfoUseCase getUserInfoUseCase,
      CustomerDataStoreContract customerDataStore,
      StorefrontUseCase storefrontUseCase,
      BrandsDataStoreContract brandsDataStore) {
    // Arguments are forwarded in the order the module declares them, and the module keeps that
    // order for the BrandsUseCase constructor; a null return throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideBrandsUseCase(
            productsDataStore,
            getSelectedBladeUseCase,
            getUserInfoUseCase,
            customerDataStore,
            storefrontUseCase,
            brandsDataStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
