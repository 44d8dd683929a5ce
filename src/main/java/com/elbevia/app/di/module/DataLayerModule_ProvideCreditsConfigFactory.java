/*
 * Supplies CreditsConfig to Dagger. It resolves a CreditsAPI from its provider and passes it to
 * DataLayerModule.provideCreditsConfig.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.network.api.CreditsAPI;
import com.elbevia.app.service.CreditsConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvideCreditsConfigFactory implements Factory<CreditsConfig> {
  private final DataLayerModule module;

  private final Provider<CreditsAPI> apiProvider;

  public DataLayerModule_ProvideCreditsConfigFactory(DataLayerModule module,
      Provider<CreditsAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public CreditsConfig get() {
    // Every call returns a new CreditsConfig.
    return provideCreditsConfig(module, apiProvider.get());
  }

  public static DataLayerModule_ProvideCreditsConfigFactory create(DataLayerModule module,
      Provider<CreditsAPI> apiProvider) {
    // Creating the factory only stores the module and provider; no CreditsAPI is resolved until
    // get() runs.
    return new DataLayerModule_ProvideCreditsConfigFactory(module, apiProvider);
  }

  public static CreditsConfig provideCreditsConfig(DataLayerModule instance, CreditsAPI api) {
    // Rejects a null CreditsConfig with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideCreditsConfig(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
