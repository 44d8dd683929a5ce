/*
 * Supplies a PayPalAPI by taking a Retrofit from its provider and handing it to
 * NetModule.providePayPalAPI, rejecting a null result.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.domain.network.PayPalAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvidePayPalAPIFactory implements Factory<PayPalAPI> {
  /**
   * The NetModule instance whose provider method does the actual construction; it is held for the
   * factory's lifetime.
   */
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvidePayPalAPIFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PayPalAPI get() {
    // Nothing is cached here: each get() pulls whatever the Retrofit provider returns at that
    // moment and calls the module again, and a null result throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.providePayPalAPI(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvidePayPalAPIFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvidePayPalAPIFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetModule#providePayPalAPI(Retrofit)}. */
  public static PayPalAPI providePayPalAPI(NetModule instance, Retrofit retrofit) {
    // Applies the same non-null rule as get(), for callers that already hold a Retrofit and need
    // no provider.
    return Preconditions.checkNotNull(
        instance.providePayPalAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
