/*
 * Builds the FingerprintAPI for injection by handing a Retrofit from retrofitProvider to
 * NetModule.provideFingerprintAPI. Each get() resolves Retrofit again and invokes the module
 * again, and a null result is rejected with an exception.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.network.fingerprint.FingerprintAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideFingerprintAPIFactory implements Factory<FingerprintAPI> {
  private final NetModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideFingerprintAPIFactory(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FingerprintAPI get() {
    // Retrofit is resolved only here. Constructing or storing the factory triggers no network
    // setup.
    return provideFingerprintAPI(module, retrofitProvider.get());
  }

  public static NetModule_ProvideFingerprintAPIFactory create(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideFingerprintAPIFactory(module, retrofitProvider);
  }

  /**
   * The module must be non-null. A null return from it fails with the message below.
   */
  public static FingerprintAPI provideFingerprintAPI(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideFingerprintAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
