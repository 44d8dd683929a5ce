/*
 * Produces a Retrofit by handing a Retrofit.Builder and an OkHttpClient, each from its own
 * provider, to NetModule.provideRetrofitForFaceMiddleware. The factory holds no state beyond the
 * module and the two providers, and its only check is that the module does not return null.
 */
package com.elbevia.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideRetrofitForFaceMiddlewareFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetModule_ProvideRetrofitForFaceMiddlewareFactory(
      NetModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments resolve left to right, builder first and then client. With no caching, each get()
    // repeats both lookups and the module call, and a null result raises NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideRetrofitForFaceMiddleware(
            retrofitBuilderProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideRetrofitForFaceMiddlewareFactory create(
      NetModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetModule_ProvideRetrofitForFaceMiddlewareFactory(
        module, retrofitBuilderProvider, okHttpClientProvider);
  }

  /**
   * Proxies {@link NetModule#provideRetrofitForFaceMiddleware(Retrofit.Builder, OkHttpClient)}.
   */
  public static Retrofit provideRetrofitForFaceMiddleware(
      NetModule instance, Retrofit.Builder retrofitBuilder, OkHttpClient okHttpClient) {
    // For callers already holding a builder and a client; it applies the same null rule without
    // touching any provider.
    return Preconditions.checkNotNull(
        instance.provideRetrofitForFaceMiddleware(retrofitBuilder, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
