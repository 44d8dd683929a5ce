/*
 * Produces a RefreshDataUseCase for injection. get() reads each of seven Provider fields once, in
 * argument order, and passes the values, with the RefreshDataModule field, to the static
 * provideRefreshDataUseCase. That method calls the module's method of the same name and turns a
 * null result into a NullPointerException. get() reads every field when it runs, so all of them
 * must hold values before the first call.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.LocalStorageDataStoreContract;
import com.elbevia.app.data.ProductsDataStoreContract;
import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.data.redwood.CustomerDataStoreContract;
import com.elbevia.app.data.sources.storefront.StorefrontDataStoreContract;
import com.elbevia.app.data.sources.survey.SurveyDataStoreContract;
import com.elbevia.app.domain.interactors.RefreshDataUseCase;
import com.elbevia.app.shop.BootstrapAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RefreshDataModule_ProvideRefreshDataUseCaseFactory implements Factory<RefreshDataUseCase> {
  /**
   * This is the module whose method builds the use case; if it is null, the static helper fails
   * with NullPointerException on the call.
   */
  private RefreshDataModule module;

  /**
   * This and the following Provider fields are queried anew on every get(), so the use case
   * receives whatever instance each provider returns at that moment.
   */
  private Provider<ProductsDataStoreContract> productsDataStoreContractProvider;

  private Provider<UsersDataStoreContract> usersDataStoreContractProvider;

  private Provider<CustomerDataStoreContract> customerDataStoreProvider;

  private Provider<BootstrapAPI> bootstrapAPIProvider;

  private Provider<StorefrontDataStoreContract> storefrontDataStoreContractProvider;

  private Provider<LocalStorageDataStoreContract> localStorageDataStoreProvider;

  private Provider<SurveyDataStoreContract> surveyDataStoreContractProvider;

  /**
   * Providers are asked in the order products, users, customer, bootstrap, storefront, local
   * storage, survey. If one throws, the later ones are not queried and no use case is built.
   */
  @Override
  public RefreshDataUseCase get() {
    return provideRefreshDataUseCase(
        module,
        productsDataStoreContractProvider.get(),
        usersDataStoreContractProvider.get(),
        customerDataStoreProvider.get(),
        bootstrapAPIProvider.get(),
        storefrontDataStoreContractProvider.get(),
        localStorageDataStoreProvider.get(),
        surveyDataStoreContractProvider.get());
  }

  /**
   * This method is static so code already holding the module and all seven dependencies can build
   * the use case without a factory instance.
   */
  public static RefreshDataUseCase provideRefreshDataUseCase(
      RefreshDataModule instance,
      ProductsDataStoreContract productsDataStore,
      UsersDataStoreContract userDataStore,
      CustomerDataStoreContract customerDataStore,
      BootstrapAPI bootstrapApi,
      StorefrontDataStoreContract storefrontDataStoreContract,
      LocalStorageDataStoreContract localStorageDataStoreContract,
      SurveyDataStoreContract surveyDataStoreContract) {
    // When the module's result is non-null, checkNotNull returns it unchanged; a null result
    // becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.provideRefreshDataUseCase(
            productsDataStore,
            userDataStore,
            customerDataStore,
            bootstrapApi,
            storefrontDataStoreContract,
            localStorageDataStoreContract,
            surveyDataStoreContract),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
