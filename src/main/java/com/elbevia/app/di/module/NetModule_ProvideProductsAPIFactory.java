/*
 * Supplies a ProductsAPI by feeding the Retrofit from its provider into
 * NetModule.provideProductsAPI, with a non-null check on the result.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.network.ProductsAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideProductsAPIFactory implements Factory<ProductsAPI> {
  private final NetModule module;

  /**
   * Resolved lazily, only when get() runs, and not when the factory is built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideProductsAPIFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProductsAPI get() {
    // A null return from the module throws NullPointerException carrying the message below, so
    // consumers never receive null.
    return Preconditions.checkNotNull(
        module.provideProductsAPI(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideProductsAPIFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideProductsAPIFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetModule#provideProductsAPI(Retrofit)}. */
  public static ProductsAPI provideProductsAPI(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideProductsAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
