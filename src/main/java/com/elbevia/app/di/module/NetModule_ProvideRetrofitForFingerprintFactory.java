/*
 * Produces a Retrofit from a Retrofit.Builder and an OkHttpClient, each resolved from its own
 * provider and passed to NetModule.provideRetrofitForFingerprint. The shape matches the assets and
 * face-middleware factories; only the module method differs, so the resulting Retrofit depends
 * entirely on that method.
 */
package com.elbevia.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideRetrofitForFingerprintFactory implements Factory<Retrofit> {
  private final NetModule module;

  /**
   * Queried lazily inside get(), never in the constructor.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetModule_ProvideRetrofitForFingerprintFactory(
      NetModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Order per call is builder provider, client provider, module method, then the null check; a
    // null Retrofit throws NullPointerException rather than reaching consumers.
    return Preconditions.checkNotNull(
        module.provideRetrofitForFingerprint(
            retrofitBuilderProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideRetrofitForFingerprintFactory create(
      NetModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // Constructor equivalent, exposed as a static method.
    return new NetModule_ProvideRetrofitForFingerprintFactory(
        module, retrofitBuilderProvider, okHttpClientProvider);
  }

  /** Proxies {@link NetModule#provideRetrofitForFingerprint(Retrofit.Builder, OkHttpClient)}. */
  public static Retrofit provideRetrofitForFingerprint(
      NetModule instance, Retrofit.Builder retrofitBuilder, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideRetrofitForFingerprint(retrofitBuilder, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
