/*
 * Supplies a StoreCatalogAPI by passing the Retrofit from its provider to
 * NetModule.provideStoreCatalogAPI and refusing a null result.
 */
package com.elbevia.app.di.module;

import com.elbevia.moltres.data.api.StoreCatalogAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideStoreCatalogAPIFactory implements Factory<StoreCatalogAPI> {
  private final NetModule module;

  /**
   * Resolved only inside get(); building the factory does not touch it.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideStoreCatalogAPIFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StoreCatalogAPI get() {
    // Each call repeats the Retrofit lookup and the module call; null becomes a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideStoreCatalogAPI(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideStoreCatalogAPIFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideStoreCatalogAPIFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetModule#provideStoreCatalogAPI(Retrofit)}. */
  public static StoreCatalogAPI provideStoreCatalogAPI(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideStoreCatalogAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
