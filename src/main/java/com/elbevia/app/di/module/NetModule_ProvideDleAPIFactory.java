/*
 * Produces the DLEStaticAPI by passing the Retrofit from retrofitProvider to
 * NetModule.provideDleAPI. Results are not cached here, and a null module result raises an
 * exception.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.network.DLEStaticAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideDleAPIFactory implements Factory<DLEStaticAPI> {
  private final NetModule module;
  /**
   * The Provider is kept rather than a Retrofit, so the Retrofit is obtained only when get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideDleAPIFactory(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DLEStaticAPI get() {
    return provideDleAPI(module, retrofitProvider.get());
  }

  public static NetModule_ProvideDleAPIFactory create(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideDleAPIFactory(module, retrofitProvider);
  }

  /**
   * The static form lets callers with a module and Retrofit already in hand skip the factory.
   */
  public static DLEStaticAPI provideDleAPI(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideDleAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
