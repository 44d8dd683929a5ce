/*
 * Creates a HowItWorksAPI by having NetModule.provideHowItWorksAPI use the Retrofit from
 * retrofitProvider. Each get() fetches Retrofit and calls the module again.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.network.HowItWorksAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideHowItWorksAPIFactory implements Factory<HowItWorksAPI> {
  private final NetModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideHowItWorksAPIFactory(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HowItWorksAPI get() {
    // Retrofit is obtained here at call time, never in the constructor, so building the factory is
    // cheap and side-effect free.
    return provideHowItWorksAPI(module, retrofitProvider.get());
  }

  public static NetModule_ProvideHowItWorksAPIFactory create(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideHowItWorksAPIFactory(module, retrofitProvider);
  }

  /**
   * If the module returns null, this throws a NullPointerException with the message below instead
   * of returning it.
   */
  public static HowItWorksAPI provideHowItWorksAPI(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideHowItWorksAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
