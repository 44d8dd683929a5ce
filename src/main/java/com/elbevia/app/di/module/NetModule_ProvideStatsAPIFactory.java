/*
 * Supplies a StatsAPI directly from a Gson and an OkHttpClient, each from its own provider,
 * through NetModule.provideStatsAPI; no Retrofit or Retrofit.Builder binding is an input. A null
 * StatsAPI is rejected.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.network.StatsAPI;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvideStatsAPIFactory implements Factory<StatsAPI> {
  private final NetModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetModule_ProvideStatsAPIFactory(
      NetModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public StatsAPI get() {
    // Gson is resolved before the client, following Java's left-to-right argument order. Both
    // lookups and the module call happen again on every get().
    return Preconditions.checkNotNull(
        module.provideStatsAPI(gsonProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideStatsAPIFactory create(
      NetModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetModule_ProvideStatsAPIFactory(module, gsonProvider, okHttpClientProvider);
  }

  /** Proxies {@link NetModule#provideStatsAPI(Gson, OkHttpClient)}. */
  public static StatsAPI provideStatsAPI(
      NetModule instance, Gson gson, OkHttpClient okHttpClient) {
    // Static form for callers holding both inputs, with the same null check.
    return Preconditions.checkNotNull(
        instance.provideStatsAPI(gson, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
