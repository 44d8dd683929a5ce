/*
 * Supplies GiftDescriptionAPI objects by passing a Retrofit from retrofitProvider to
 * NetModule.provideGiftDescriptionAPI. get() resolves the dependency and delegates to the static
 * helper. The helper invokes the module and turns a null result into a NullPointerException.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.domain.network.GiftDescriptionAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideGiftDescriptionAPIFactory
    implements Factory<GiftDescriptionAPI> {
  private final NetModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideGiftDescriptionAPIFactory(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GiftDescriptionAPI get() {
    // Nothing is remembered between calls, so each get() repeats both the Retrofit lookup and the
    // module call.
    return provideGiftDescriptionAPI(module, retrofitProvider.get());
  }

  public static NetModule_ProvideGiftDescriptionAPIFactory create(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideGiftDescriptionAPIFactory(module, retrofitProvider);
  }

  /**
   * Public and static so the same construction and null check can be used without a factory
   * instance.
   */
  public static GiftDescriptionAPI provideGiftDescriptionAPI(NetModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideGiftDescriptionAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
