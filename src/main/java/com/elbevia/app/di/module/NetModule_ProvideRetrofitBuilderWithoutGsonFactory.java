/*
 * Produces a Retrofit.Builder from an OkHttpClient alone, taken from its provider and passed to
 * NetModule.provideRetrofitBuilderWithoutGson, with a null builder rejected.
 */
package com.elbevia.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideRetrofitBuilderWithoutGsonFactory
    implements Factory<Retrofit.Builder> {
  private final NetModule module;

  /**
   * The only dependency; no Gson provider is held, unlike the two-argument builder factory.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetModule_ProvideRetrofitBuilderWithoutGsonFactory(
      NetModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Every call fetches the client again and asks the module again for a builder; nothing is kept
    // between calls, and null becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRetrofitBuilderWithoutGson(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideRetrofitBuilderWithoutGsonFactory create(
      NetModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetModule_ProvideRetrofitBuilderWithoutGsonFactory(module, okHttpClientProvider);
  }

  /** Proxies {@link NetModule#provideRetrofitBuilderWithoutGson(OkHttpClient)}. */
  public static Retrofit.Builder provideRetrofitBuilderWithoutGson(
      NetModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideRetrofitBuilderWithoutGson(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
