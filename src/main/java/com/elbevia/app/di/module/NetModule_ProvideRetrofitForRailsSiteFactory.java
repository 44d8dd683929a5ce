/*
 * Produces a Retrofit from a single Retrofit.Builder, taken from its provider and passed to
 * NetModule.provideRetrofitForRailsSite, with a null result refused.
 */
package com.elbevia.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideRetrofitForRailsSiteFactory implements Factory<Retrofit> {
  private final NetModule module;

  /**
   * Unlike the assets or fingerprint factories, no OkHttpClient provider is held, so the builder
   * is the module method's only input.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public NetModule_ProvideRetrofitForRailsSiteFactory(
      NetModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public Retrofit get() {
    // Each get() fetches the builder and calls the module again; a null return throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideRetrofitForRailsSite(retrofitBuilderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideRetrofitForRailsSiteFactory create(
      NetModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NetModule_ProvideRetrofitForRailsSiteFactory(module, retrofitBuilderProvider);
  }

  /** Proxies {@link NetModule#provideRetrofitForRailsSite(Retrofit.Builder)}. */
  public static Retrofit provideRetrofitForRailsSite(
      NetModule instance, Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNull(
        instance.provideRetrofitForRailsSite(retrofitBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
