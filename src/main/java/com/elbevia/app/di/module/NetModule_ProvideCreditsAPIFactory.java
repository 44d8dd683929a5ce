/*
 * Turns a Retrofit from retrofitProvider into a CreditsAPI via NetModule.provideCreditsAPI. Each
 * get() asks the provider and the module afresh.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.network.api.CreditsAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideCreditsAPIFactory implements Factory<CreditsAPI> {
  private final NetModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideCreditsAPIFactory(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CreditsAPI get() {
    // Retrofit is pulled from its provider only at call time, so a slow or failing Retrofit
    // binding surfaces here, not at construction.
    return provideCreditsAPI(module, retrofitProvider.get());
  }

  public static NetModule_ProvideCreditsAPIFactory create(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideCreditsAPIFactory(module, retrofitProvider);
  }

  /**
   * If the module returns null, this throws a NullPointerException with the message below.
   */
  public static CreditsAPI provideCreditsAPI(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideCreditsAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
