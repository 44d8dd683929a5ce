/*
 * Supplies BootstrapAPI objects by running NetModule.provideBootstrapAPI over a Retrofit taken
 * from retrofitProvider. get() resolves Retrofit, and the static helper then calls the module and
 * rejects a null result.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.shop.BootstrapAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideBootstrapAPIFactory implements Factory<BootstrapAPI> {
  private final NetModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideBootstrapAPIFactory(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BootstrapAPI get() {
    // Two get() calls mean two module calls. Whether they return one shared object depends on the
    // module and on the Retrofit binding.
    return provideBootstrapAPI(module, retrofitProvider.get());
  }

  public static NetModule_ProvideBootstrapAPIFactory create(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideBootstrapAPIFactory(module, retrofitProvider);
  }

  /**
   * Callable without a factory instance, but a null instance throws on the method call before any
   * check runs.
   */
  public static BootstrapAPI provideBootstrapAPI(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideBootstrapAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
