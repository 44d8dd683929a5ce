/*
 * Supplies a ProductSetAPI by passing a Retrofit from its provider to
 * NetModule.provideProductSetAPI and refusing a null result.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.network.ProductSetAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideProductSetAPIFactory implements Factory<ProductSetAPI> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideProductSetAPIFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProductSetAPI get() {
    // Each call resolves the Retrofit provider again and rebuilds through the module, since
    // nothing is cached; a null from the module becomes a NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        module.provideProductSetAPI(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideProductSetAPIFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideProductSetAPIFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetModule#provideProductSetAPI(Retrofit)}. */
  public static ProductSetAPI provideProductSetAPI(NetModule instance, Retrofit retrofit) {
    // Gives callers that already hold a Retrofit instance a static path, with the same non-null
    // rule as get().
    return Preconditions.checkNotNull(
        instance.provideProductSetAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
