/*
 * Supplies a StarterSetMemorySource straight from DataLayerModule, which takes no other
 * dependencies, so the factory needs only the module.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.redwood.sources.StarterSetMemorySource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataLayerModule_ProvideStarterSetMemorySourceFactory implements Factory<StarterSetMemorySource> {
  private final DataLayerModule module;

  public DataLayerModule_ProvideStarterSetMemorySourceFactory(
      DataLayerModule module
  ) {
    this.module = module;
  }

  @Override
  public StarterSetMemorySource get() {
    // Each get() calls the module method again; any reuse of one memory source across callers has
    // to come from the module itself or from how this factory is wrapped.
    return provideStarterSetMemorySource(module);
  }

  public static DataLayerModule_ProvideStarterSetMemorySourceFactory create(
      DataLayerModule module
  ) {
    return new DataLayerModule_ProvideStarterSetMemorySourceFactory(module);
  }

  public static StarterSetMemorySource provideStarterSetMemorySource(
      DataLayerModule instance
  ) {
    // A null from the module is rejected here with this message.
    return Preconditions.checkNotNull(instance.provideStarterSetMemorySource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
