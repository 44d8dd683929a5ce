/*
 * Builds a StandaloneCartUseCase by collecting six collaborators from their providers and passing
 * them, together with the DataLayerModule instance, to the module's provideStandaloneCartDataStore
 * method. get() is the usual path: it resolves every provider at call time and delegates to the
 * static provideStandaloneCartDataStore, which also serves callers that already hold the six
 * objects. The constructor and create() only store the module and providers, so nothing is
 * resolved until get() runs. The value produced is typed as a use case even though the method
 * names mention a data store.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.ProductsDataStoreContract;
import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.data.redwood.CartDataStore;
import com.elbevia.app.data.redwood.CustomerDataStoreContract;
import com.elbevia.app.data.redwood.sources.CartNetworkSource;
import com.elbevia.app.domain.interactors.redwood.OrderUseCase;
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvideStandaloneCartDataStoreFactory implements Factory<StandaloneCartUseCase> {
  private final DataLayerModule module;
  /**
   * Providers are held rather than instances so that each dependency is created or looked up only
   * when get() is called.
   */
  private final Provider<CartDataStore> cartDataStoreProvider;
  private final Provider<CartNetworkSource> cartNetworkSourceProvider;
  private final Provider<ProductsDataStoreContract> productsDataStoreProvider;
  private final Provider<CustomerDataStoreContract> customerDataStoreContractProvider;
  private final Provider<OrderUseCase> orderUseCaseProvider;
  private final Provider<UsersDataStoreContract> usersDataStoreProvider;

  public DataLayerModule_ProvideStandaloneCartDataStoreFactory(
      DataLayerModule module, Provider<CartDataStore> cartDataStoreProvider,
      Provider<CartNetworkSource> cartNetworkSourceProvider, Provider<ProductsDataStoreContract> productsDataStoreProvider,
      Provider<CustomerDataStoreContract> customerDataStoreContractProvider,
      Provider<OrderUseCase> orderUseCaseProvider,
      Provider<UsersDataStoreContract> usersDataStoreProvider
  ) {
    this.module = module;
    this.cartDataStoreProvider = cartDataStoreProvider;
    this.cartNetworkSourceProvider = cartNetworkSourceProvider;
    this.productsDataStoreProvider = productsDataStoreProvider;
    this.customerDataStoreContractProvider = customerDataStoreContractProvider;
    this.orderUseCaseProvider = orderUseCaseProvider;
    this.usersDataStoreProvider = usersDataStoreProvider;
  }

  @Override
  public StandaloneCartUseCase get() {
    // Java evaluates these arguments left to right, so the providers are resolved in parameter
    // order; a provider that throws stops the later ones from being requested and no use case is
    // built.
    return provideStandaloneCartDataStore(
        module,
        cartDataStoreProvider.get(),
        cartNetworkSourceProvider.get(),
        productsDataStoreProvider.get(),
        customerDataStoreContractProvider.get(),
        orderUseCaseProvider.get(),
        usersDataStoreProvider.get()
    );
  }

  /**
   * Static entry point for building the factory; it does the same as the constructor and leaves
   * every provider unresolved.
   */
  public static DataLayerModule_ProvideStandaloneCartDataStoreFactory create(
      DataLayerModule module, Provider<CartDataStore> cartDataStoreProvider,
      Provider<CartNetworkSource> cartNetworkSourceProvider, Provider<ProductsDataStoreContract> productsDataStoreProvider,
      Provider<CustomerDataStoreContract> customerDataStoreContractProvider,
      Provider<OrderUseCase> orderUseCaseProvider,
      Provider<UsersDataStoreContract> usersDataStoreProvider
  ) {
    return new DataLayerModule_ProvideStandaloneCartDataStoreFactory(
        module,
        cartDataStoreProvider,
        cartNetworkSourceProvider,
        productsDataStoreProvider,
        customerDataStoreContractProvider,
        orderUseCaseProvider,
        usersDataStoreProvider
    );
  }

  public static StandaloneCartUseCase provideStandaloneCartDataStore(
      DataLayerModule instance,
      CartDataStore cartDataStore,
      CartNetworkSource cartNetworkSource,
      ProductsDataStoreContract productsDataStoreContract,
      CustomerDataStoreContract customerDataStoreContract,
      OrderUseCase orderUseCase,
      UsersDataStoreContract usersDataStoreContract
  ) {
    // A null from the module method is turned into a NullPointerException carrying this message
    // instead of being returned to the injection site.
    return Preconditions.checkNotNull(
        instance.provideStandaloneCartDataStore(
            cartDataStore,
            cartNetworkSource,
            productsDataStoreContract,
            customerDataStoreContract,
            orderUseCase,
            usersDataStoreContract
        ),
        "Cannot return null from a non-@Nullable @Provides method"
    );
  }
}
