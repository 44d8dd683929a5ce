/*
 * Produces a CheckoutAPI by resolving Retrofit from its provider and passing it to
 * NetModule.provideCheckoutAPI. No result is kept between calls, and a module that returns null
 * makes get() throw instead of injecting null.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.domain.network.CheckoutAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideCheckoutAPIFactory implements Factory<CheckoutAPI> {
  private final NetModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideCheckoutAPIFactory(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CheckoutAPI get() {
    // The provider is consulted on each call, so a new Retrofit per call is possible if its
    // binding is unscoped.
    return provideCheckoutAPI(module, retrofitProvider.get());
  }

  public static NetModule_ProvideCheckoutAPIFactory create(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideCheckoutAPIFactory(module, retrofitProvider);
  }

  /**
   * Both arguments must be non-null. A null instance throws before the module is reached.
   */
  public static CheckoutAPI provideCheckoutAPI(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideCheckoutAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
