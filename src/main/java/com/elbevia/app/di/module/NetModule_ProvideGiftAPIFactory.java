/*
 * Obtains a GiftAPI from NetModule.provideGiftAPI, feeding it the Retrofit from retrofitProvider.
 * No instance is kept between calls.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.domain.network.GiftAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideGiftAPIFactory implements Factory<GiftAPI> {
  private final NetModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideGiftAPIFactory(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GiftAPI get() {
    // The provider is queried per call, so two get() calls may see different Retrofit objects if
    // that binding is unscoped.
    return provideGiftAPI(module, retrofitProvider.get());
  }

  public static NetModule_ProvideGiftAPIFactory create(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideGiftAPIFactory(module, retrofitProvider);
  }

  /**
   * Guards the module result: null throws rather than being injected.
   */
  public static GiftAPI provideGiftAPI(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideGiftAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
