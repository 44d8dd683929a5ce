/*
 * Hands NetModule.provideBrandAPI a Retrofit from retrofitProvider and returns the BrandAPI it
 * yields. Every get() repeats both steps, and a null from the module becomes an exception.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.network.BrandAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideBrandAPIFactory implements Factory<BrandAPI> {
  /**
   * The same NetModule object serves every get(), so any state the module holds is shared across
   * all calls.
   */
  private final NetModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideBrandAPIFactory(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BrandAPI get() {
    return provideBrandAPI(module, retrofitProvider.get());
  }

  public static NetModule_ProvideBrandAPIFactory create(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideBrandAPIFactory(module, retrofitProvider);
  }

  /**
   * This is the only place the module is called. It adds the null check and nothing else.
   */
  public static BrandAPI provideBrandAPI(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideBrandAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
