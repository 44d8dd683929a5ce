/*
 * Supplies a StorefrontAPI by giving the Retrofit from its provider to
 * NetModule.provideStorefrontAPI, with a null result rejected.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.network.StorefrontAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideStorefrontAPIFactory implements Factory<StorefrontAPI> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideStorefrontAPIFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StorefrontAPI get() {
    // Nothing is cached: every get() resolves the Retrofit and calls the module again, and a null
    // return throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideStorefrontAPI(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the same module and provider.
   */
  public static NetModule_ProvideStorefrontAPIFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideStorefrontAPIFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetModule#provideStorefrontAPI(Retrofit)}. */
  public static StorefrontAPI provideStorefrontAPI(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideStorefrontAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
