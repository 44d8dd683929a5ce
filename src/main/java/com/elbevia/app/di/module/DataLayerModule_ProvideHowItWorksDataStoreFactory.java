/*
 * Creates a HowItWorksDataStoreContract from a HowItWorksAPI via DataLayerModule. The factory
 * holds the module and the API Provider. get resolves the API and hands both to the static
 * provideHowItWorksDataStore, which calls the module and turns a null result into a
 * NullPointerException.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.HowItWorksDataStoreContract;
import com.elbevia.app.data.network.HowItWorksAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvideHowItWorksDataStoreFactory implements Factory<HowItWorksDataStoreContract> {
  private final DataLayerModule module;

  private final Provider<HowItWorksAPI> howItWorksAPIProvider;

  /**
   * Stores both references without calling the Provider, so this class first requests the API on
   * the first get.
   */
  public DataLayerModule_ProvideHowItWorksDataStoreFactory(DataLayerModule module,
      Provider<HowItWorksAPI> howItWorksAPIProvider) {
    this.module = module;
    this.howItWorksAPIProvider = howItWorksAPIProvider;
  }

  @Override
  public HowItWorksDataStoreContract get() {
    return provideHowItWorksDataStore(module, howItWorksAPIProvider.get());
  }

  public static DataLayerModule_ProvideHowItWorksDataStoreFactory create(DataLayerModule module,
      Provider<HowItWorksAPI> howItWorksAPIProvider) {
    return new DataLayerModule_ProvideHowItWorksDataStoreFactory(module, howItWorksAPIProvider);
  }

  public static HowItWorksDataStoreContract provideHowItWorksDataStore(DataLayerModule instance,
      HowItWorksAPI howItWorksAPI) {
    return Preconditions.checkNotNull(instance.provideHowItWorksDataStore(howItWorksAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
