/*
 * Assembles the LoginUseCase from eleven collaborators: the auth and fingerprint APIs, the users
 * data store, a java.net CookieStore, the customer, cart, plan preview, starter set, plan and
 * order data stores, and the store catalog repository. The factory stores DataLayerModule and one
 * Provider for each. get resolves all eleven in parameter order and forwards them through the
 * static provideLoginUseCase to the module's method of the same name, whose null result becomes a
 * NullPointerException. Because only the Providers are kept at construction, no collaborator is
 * requested until get runs, and each call asks all eleven again.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.data.network.AuthAPI;
import com.elbevia.app.data.network.fingerprint.FingerprintAPI;
import com.elbevia.app.data.redwood.CartDataStore;
import com.elbevia.app.data.redwood.CustomerDataStoreContract;
import com.elbevia.app.data.redwood.OrderDataStoreContract;
import com.elbevia.app.data.redwood.PlanDataStoreContract;
import com.elbevia.app.data.redwood.PlanPreviewDataStoreContract;
import com.elbevia.app.data.redwood.StarterSetDataStoreContract;
import com.elbevia.app.domain.interactors.users.auth.LoginUseCase;
import com.elbevia.moltres.data.repository.StoreCatalogRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieStore;

import javax.inject.Provider;

public final class DataLayerModule_ProvideLoginUseCaseFactory implements Factory<LoginUseCase> {
  private final DataLayerModule module;

  private final Provider<AuthAPI> authAPIProvider;

  private final Provider<FingerprintAPI> fingerprintAPIProvider;

  private final Provider<UsersDataStoreContract> usersDataStoreContractProvider;

  /**
   * A java.net.CookieStore, the cookie container interface from the JDK rather than an app type.
   */
  private final Provider<CookieStore> cookieStoreProvider;

  private final Provider<CustomerDataStoreContract> customerDataStoreProvider;

  private final Provider<CartDataStore> cartDataStoreProvider;

  private final Provider<PlanPreviewDataStoreContract> planPreviewDataStoreProvider;

  private final Provider<StarterSetDataStoreContract> starterSetDataStoreProvider;

  private final Provider<PlanDataStoreContract> planDataStoreProvider;

  private final Provider<OrderDataStoreContract> orderDataStoreProvider;

  private final Provider<StoreCatalogRepositoryContract> storeCatalogRepositoryProvider;

  /**
   * Parameters mirror the module method's order; since all eleven Provider types differ, a swapped
   * pair is a compile error rather than a silent miswiring.
   */
  public DataLayerModule_ProvideLoginUseCaseFactory(
      DataLayerModule module,
      Provider<AuthAPI> authAPIProvider,
      Provider<FingerprintAPI> fingerprintAPIProvider,
      Provider<UsersDataStoreContract> usersDataStoreContractProvider,
      Provider<CookieStore> cookieStoreProvider,
      Provider<CustomerDataStoreContract> customerDataStoreProvider,
      Provider<CartDataStore> cartDataStoreProvider,
      Provider<PlanPreviewDataStoreContract> planPreviewDataStoreProvider,
      Provider<StarterSetDataStoreContract> starterSetDataStoreProvider,
      Provider<PlanDataStoreContract> planDataStoreProvider,
      Provider<OrderDataStoreContract> orderDataStoreProvider,
      Provider<StoreCatalogRepositoryContract> storeCatalogRepositoryProvider) {
    this.module = module;
    this.authAPIProvider = authAPIProvider;
    this.fingerprintAPIProvider = fingerprintAPIProvider;
    this.usersDataStoreContractProvider = usersDataStoreContractProvider;
    this.cookieStoreProvider = cookieStoreProvider;
    this.customerDataStoreProvider = customerDataStoreProvider;
    this.cartDataStoreProvider = cartDataStoreProvider;
    this.planPreviewDataStoreProvider = planPreviewDataStoreProvider;
    this.starterSetDataStoreProvider = starterSetDataStoreProvider;
    this.planDataStoreProvider = planDataStoreProvider;
    this.orderDataStoreProvider = orderDataStoreProvider;
    this.storeCatalogRepositoryProvider = storeCatalogRepositoryProvider;
  }

  @Override
  public LoginUseCase get() {
    // Each of the eleven values comes from its own Provider.get on every call, so this method does
    // no reuse of its own; if any lookup throws, the module method is never reached and no
    // LoginUseCase is produced.
    return provideLoginUseCase(
        module,
        authAPIProvider.get(),
        fingerprintAPIProvider.get(),
        usersDataStoreContractProvider.get(),
        cookieStoreProvider.get(),
        customerDataStoreProvider.get(),
        cartDataStoreProvider.get(),
        planPreviewDataStoreProvider.get(),
        starterSetDataStoreProvider.get(),
        planDataStoreProvider.get(),
        orderDataStoreProvider.get(),
        storeCatalogRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same twelve arguments in the same order; it
   * adds no validation.
   */
  public static DataLayerModule_ProvideLoginUseCaseFactory create(
      DataLayerModule module,
      Provider<AuthAPI> authAPIProvider,
      Provider<FingerprintAPI> fingerprintAPIProvider,
      Provider<UsersDataStoreContract> usersDataStoreContractProvider,
      Provider<CookieStore> cookieStoreProvider,
      Provider<CustomerDataStoreContract> customerDataStoreProvider,
      Provider<CartDataStore> cartDataStoreProvider,
      Provider<PlanPreviewDataStoreContract> planPreviewDataStoreProvider,
      Provider<StarterSetDataStoreContract> starterSetDataStoreProvider,
      Provider<PlanDataStoreContract> planDataStoreProvider,
      Provider<OrderDataStoreContract> orderDataStoreProvider,
      Provider<StoreCatalogRepositoryContract> storeCatalogRepositoryProvider) {
    return new DataLayerModule_ProvideLoginUseCaseFactory(
        module,
        authAPIProvider,
        fingerprintAPIProvider,
        usersDataStoreContractProvider,
        cookieStoreProvider,
        customerDataStoreProvider,
        cartDataStoreProvider,
        planPreviewDataStoreProvider,
        starterSetDataStoreProvider,
        planDataStoreProvider,
        orderDataStoreProvider,
        storeCatalogRepositoryProvider);
  }

  /**
   * Entry point for callers that already hold all eleven collaborators; they go to the module
   * untouched, nulls included, and only the returned LoginUseCase is checked.
   */
  public static LoginUseCase provideLoginUseCase(
      DataLayerModule instance,
      AuthAPI authAPI,
      FingerprintAPI fingerprintAPI,
      UsersDataStoreContract usersDataStoreContract,
      CookieStore cookieStore,
      CustomerDataStoreContract customerDataStore,
      CartDataStore cartDataStore,
      PlanPreviewDataStoreContract planPreviewDataStore,
      StarterSetDataStoreContract starterSetDataStore,
      PlanDataStoreContract planDataStore,
      OrderDataStoreContract orderDataStore,
      StoreCatalogRepositoryContract storeCatalogRepository) {
    // checkNotNull returns its first argument when it is non-null, so the module's instance is
    // returned unchanged; a null instead throws a NullPointerException carrying the message given
    // here.
    return Preconditions.checkNotNull(
        instance.provideLoginUseCase(
            authAPI,
            fingerprintAPI,
            usersDataStoreContract,
            cookieStore,
            customerDataStore,
            cartDataStore,
            planPreviewDataStore,
            starterSetDataStore,
            planDataStore,
            orderDataStore,
            storeCatalogRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
