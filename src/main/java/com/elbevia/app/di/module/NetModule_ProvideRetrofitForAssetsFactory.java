/*
 * Produces a Retrofit through NetModule.provideRetrofitForAssets, which receives both a
 * Retrofit.Builder and an OkHttpClient, each from its own provider. The builder is an input, so
 * whatever binding supplies Retrofit.Builder sets the starting configuration. The result must not
 * be null.
 */
package com.elbevia.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideRetrofitForAssetsFactory implements Factory<Retrofit> {
  private final NetModule module;

  /**
   * Source of the builder passed as the first argument.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  /**
   * Passed alongside the builder, as the second argument.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetModule_ProvideRetrofitForAssetsFactory(
      NetModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The builder provider is queried before the client provider, following Java's left-to-right
    // argument order. Both run again on every call, and a null Retrofit throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRetrofitForAssets(retrofitBuilderProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideRetrofitForAssetsFactory create(
      NetModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetModule_ProvideRetrofitForAssetsFactory(
        module, retrofitBuilderProvider, okHttpClientProvider);
  }

  /**
   * Proxies {@link NetModule#provideRetrofitForAssets(Retrofit.Builder, OkHttpClient)}.
   */
  public static Retrofit provideRetrofitForAssets(
      NetModule instance, Retrofit.Builder retrofitBuilder, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideRetrofitForAssets(retrofitBuilder, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
