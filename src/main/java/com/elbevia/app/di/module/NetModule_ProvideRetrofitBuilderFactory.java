/*
 * Produces a Retrofit.Builder from two inputs, a Gson and an OkHttpClient, each taken from its own
 * provider and passed to NetModule.provideRetrofitBuilder. A null builder is rejected rather than
 * handed on.
 */
package com.elbevia.app.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideRetrofitBuilderFactory
    implements Factory<Retrofit.Builder> {
  private final NetModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetModule_ProvideRetrofitBuilderFactory(
      NetModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Java evaluates arguments left to right, so the Gson provider is queried before the
    // OkHttpClient provider. Both are queried again on every call since nothing is cached, and a
    // null builder throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRetrofitBuilder(gsonProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideRetrofitBuilderFactory create(
      NetModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetModule_ProvideRetrofitBuilderFactory(
        module, gsonProvider, okHttpClientProvider);
  }

  /** Proxies {@link NetModule#provideRetrofitBuilder(Gson, OkHttpClient)}. */
  public static Retrofit.Builder provideRetrofitBuilder(
      NetModule instance, Gson gson, OkHttpClient okHttpClient) {
    // Static form for callers that already hold both a Gson and an OkHttpClient; it applies the
    // same non-null check.
    return Preconditions.checkNotNull(
        instance.provideRetrofitBuilder(gson, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
