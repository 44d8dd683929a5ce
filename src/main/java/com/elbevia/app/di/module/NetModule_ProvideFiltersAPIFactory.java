/*
 * Creates a FiltersAPI by giving NetModule.provideFiltersAPI the Retrofit resolved from
 * retrofitProvider. Each get() repeats that lookup and that module call.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.network.api.FiltersAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideFiltersAPIFactory implements Factory<FiltersAPI> {
  private final NetModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideFiltersAPIFactory(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FiltersAPI get() {
    // The Retrofit is fetched on every call, not captured once, so the factory follows whatever
    // its provider returns at that moment.
    return provideFiltersAPI(module, retrofitProvider.get());
  }

  public static NetModule_ProvideFiltersAPIFactory create(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideFiltersAPIFactory(module, retrofitProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null, so callers never receive a null
   * FiltersAPI.
   */
  public static FiltersAPI provideFiltersAPI(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideFiltersAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
