/*
 * Supplies a StarterSetDatabaseSource built by DataLayerModule from a Realm instance that is
 * fetched from its provider on each get() call.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.redwood.sources.StarterSetDatabaseSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class DataLayerModule_ProvideStarterSetDatabaseSourceFactory implements Factory<StarterSetDatabaseSource> {
  private final DataLayerModule module;
  private final Provider<Realm> realmProvider;

  public DataLayerModule_ProvideStarterSetDatabaseSourceFactory(
      DataLayerModule module, Provider<Realm> realmProvider
  ) {
    this.module = module;
    this.realmProvider = realmProvider;
  }

  @Override
  public StarterSetDatabaseSource get() {
    // A Realm is obtained from the provider per call; whether that is a fresh or a shared Realm
    // depends on how that provider is bound.
    return provideStarterSetDatabaseSource(module, realmProvider.get());
  }

  public static DataLayerModule_ProvideStarterSetDatabaseSourceFactory create(
      DataLayerModule module, Provider<Realm> realmProvider
  ) {
    return new DataLayerModule_ProvideStarterSetDatabaseSourceFactory(module, realmProvider);
  }

  public static StarterSetDatabaseSource provideStarterSetDatabaseSource(
      DataLayerModule instance, Realm realm
  ) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideStarterSetDatabaseSource(realm),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
