/*
 * Supplies AdjustDataStoreContract to Dagger. get() pulls an AdjustConfig from its provider, hands
 * it to DataLayerModule.provideAdjustDataStoreContract on the stored module instance, and checks
 * that the result is not null.
 */
package com.elbevia.app.di.module;

import com.adjust.sdk.AdjustConfig;
import com.elbevia.app.data.AdjustDataStoreContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvideAdjustDataStoreContractFactory implements Factory<AdjustDataStoreContract> {
  private final DataLayerModule module;

  private final Provider<AdjustConfig> adjustConfigProvider;

  public DataLayerModule_ProvideAdjustDataStoreContractFactory(DataLayerModule module,
      Provider<AdjustConfig> adjustConfigProvider) {
    this.module = module;
    this.adjustConfigProvider = adjustConfigProvider;
  }

  @Override
  public AdjustDataStoreContract get() {
    // Nothing is cached here: every call asks the provider for an AdjustConfig and builds a new
    // store.
    return provideAdjustDataStoreContract(module, adjustConfigProvider.get());
  }

  public static DataLayerModule_ProvideAdjustDataStoreContractFactory create(DataLayerModule module,
      Provider<AdjustConfig> adjustConfigProvider) {
    return new DataLayerModule_ProvideAdjustDataStoreContractFactory(module, adjustConfigProvider);
  }

  public static AdjustDataStoreContract provideAdjustDataStoreContract(DataLayerModule instance,
      AdjustConfig adjustConfig) {
    // A null return becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideAdjustDataStoreContract(adjustConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
