/*
 * Produces the CustomerDataStoreContract by handing DataLayerModule a network source, a memory
 * source, the users data store, application preferences and the plan data store. The factory keeps
 * the module plus one Provider per input. get resolves every Provider and routes the results
 * through the static provideCustomerDataStore, which calls the module and refuses a null result.
 * How the two sources are combined is decided inside the module, not here, and each get call asks
 * the module again for a store.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.config.ApplicationPreferences;
import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.data.redwood.CustomerDataStoreContract;
import com.elbevia.app.data.redwood.PlanDataStoreContract;
import com.elbevia.app.data.redwood.sources.CustomerMemorySource;
import com.elbevia.app.data.redwood.sources.CustomerNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvideCustomerDataStoreFactory implements Factory<CustomerDataStoreContract> {
  private final DataLayerModule module;

  private final Provider<CustomerNetworkSource> customerNetworkSourceProvider;

  private final Provider<CustomerMemorySource> customerMemorySourceProvider;

  private final Provider<UsersDataStoreContract> usersDataStoreProvider;

  private final Provider<ApplicationPreferences> applicationPreferencesProvider;

  private final Provider<PlanDataStoreContract> planDataStoreProvider;

  /**
   * Field assignment only; no Provider is called here, so constructing the factory never triggers
   * creation of any dependency.
   */
  public DataLayerModule_ProvideCustomerDataStoreFactory(
      DataLayerModule module,
      Provider<CustomerNetworkSource> customerNetworkSourceProvider,
      Provider<CustomerMemorySource> customerMemorySourceProvider,
      Provider<UsersDataStoreContract> usersDataStoreProvider,
      Provider<ApplicationPreferences> applicationPreferencesProvider,
      Provider<PlanDataStoreContract> planDataStoreProvider) {
    this.module = module;
    this.customerNetworkSourceProvider = customerNetworkSourceProvider;
    this.customerMemorySourceProvider = customerMemorySourceProvider;
    this.usersDataStoreProvider = usersDataStoreProvider;
    this.applicationPreferencesProvider = applicationPreferencesProvider;
    this.planDataStoreProvider = planDataStoreProvider;
  }

  @Override
  public CustomerDataStoreContract get() {
    // All five Providers are asked on every call before the module runs, so an exception from any
    // of them aborts the lookup and the module is never reached.
    return provideCustomerDataStore(
        module,
        customerNetworkSourceProvider.get(),
        customerMemorySourceProvider.get(),
        usersDataStoreProvider.get(),
        applicationPreferencesProvider.get(),
        planDataStoreProvider.get());
  }

  public static DataLayerModule_ProvideCustomerDataStoreFactory create(
      DataLayerModule module,
      Provider<CustomerNetworkSource> customerNetworkSourceProvider,
      Provider<CustomerMemorySource> customerMemorySourceProvider,
      Provider<UsersDataStoreContract> usersDataStoreProvider,
      Provider<ApplicationPreferences> applicationPreferencesProvider,
      Provider<PlanDataStoreContract> planDataStoreProvider) {
    return new DataLayerModule_ProvideCustomerDataStoreFactory(module, customerNetworkSourceProvider, customerMemorySourceProvider, usersDataStoreProvider, applicationPreferencesProvider, planDataStoreProvider);
  }

  /**
   * Null arguments are forwarded as they are; only the module's return value is checked.
   */
  public static CustomerDataStoreContract provideCustomerDataStore(
      DataLayerModule instance,
      CustomerNetworkSource customerNetworkSource,
      CustomerMemorySource customerMemorySource,
      UsersDataStoreContract usersDataStore,
      ApplicationPreferences applicationPreferences,
      PlanDataStoreContract planDataStore) {
    return Preconditions.checkNotNull(instance.provideCustomerDataStore(customerNetworkSource, customerMemorySource, usersDataStore, applicationPreferences, planDataStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
