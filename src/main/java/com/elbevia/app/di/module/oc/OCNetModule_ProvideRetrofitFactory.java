/*
 * Dagger factory for the articles API's Retrofit. It keeps the OCNetModule plus providers for Gson
 * and OkHttpClient. Each get() pulls one of each and has OCNetModule.provideRetrofit build a new
 * Retrofit on the module's base URL; a null result becomes a NullPointerException.
 */
package com.elbevia.app.di.module.oc;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class OCNetModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final OCNetModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public OCNetModule_ProvideRetrofitFactory(OCNetModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Gson is fetched before the client because Java evaluates arguments left to right.
    return provideRetrofit(module, gsonProvider.get(), okHttpClientProvider.get());
  }

  /**
   * Takes providers instead of values, so Gson and the client are fetched on each get() call
   * rather than when the factory is created.
   */
  public static OCNetModule_ProvideRetrofitFactory create(OCNetModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new OCNetModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider);
  }

  /** Proxies {@link OCNetModule#provideRetrofit(Gson, OkHttpClient)}. */
  public static Retrofit provideRetrofit(OCNetModule instance, Gson gson,
      OkHttpClient okHttpClient) {
    // Only a null return is caught here; a malformed base URL fails earlier, inside
    // Retrofit.Builder.baseUrl, with IllegalArgumentException.
    return Preconditions.checkNotNull(
        instance.provideRetrofit(gson, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
