/*
 * Supplies DynamicProductsAPI instances by having NetModule.provideDynamicProductsAPI wrap a
 * Retrofit fetched from retrofitProvider. Control runs from get() to the provider, then to the
 * static helper, then to the module, and each call repeats the whole path.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.network.DynamicProductsAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideDynamicProductsAPIFactory implements Factory<DynamicProductsAPI> {
  private final NetModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideDynamicProductsAPIFactory(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DynamicProductsAPI get() {
    // No memoisation. Sharing one DynamicProductsAPI across injections depends on how the module
    // and binding are scoped.
    return provideDynamicProductsAPI(module, retrofitProvider.get());
  }

  public static NetModule_ProvideDynamicProductsAPIFactory create(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideDynamicProductsAPIFactory(module, retrofitProvider);
  }

  /**
   * The non-null check converts a null module result into a NullPointerException with the message
   * below.
   */
  public static DynamicProductsAPI provideDynamicProductsAPI(NetModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideDynamicProductsAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
