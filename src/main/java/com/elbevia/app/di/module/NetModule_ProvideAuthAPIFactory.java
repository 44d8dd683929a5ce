/*
 * Builds an AuthAPI for injection by passing the Retrofit from retrofitProvider to
 * NetModule.provideAuthAPI. Nothing is cached here, so each get() fetches Retrofit again and calls
 * the module again.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.network.AuthAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideAuthAPIFactory implements Factory<AuthAPI> {
  private final NetModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideAuthAPIFactory(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthAPI get() {
    // Retrofit is resolved here rather than in the constructor, so creating the factory never
    // builds a Retrofit.
    return provideAuthAPI(module, retrofitProvider.get());
  }

  public static NetModule_ProvideAuthAPIFactory create(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideAuthAPIFactory(module, retrofitProvider);
  }

  /**
   * A null from the module throws a NullPointerException with the message below rather than
   * reaching the injection site.
   */
  public static AuthAPI provideAuthAPI(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideAuthAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
