/*
 * Produces a HaloAPI by giving NetModule.provideHaloAPI a Retrofit.Builder rather than a built
 * Retrofit. get() pulls the builder from its provider and the static helper invokes the module,
 * rejecting a null result. Each call repeats the lookup.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.analytics.halo.HaloAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideHaloAPIFactory implements Factory<HaloAPI> {
  private final NetModule module;
  /**
   * Depends on a Retrofit.Builder, unlike the Retrofit-based API factories here, so HaloAPI does
   * not go through their Retrofit binding.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public NetModule_ProvideHaloAPIFactory(
      NetModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public HaloAPI get() {
    return provideHaloAPI(module, retrofitBuilderProvider.get());
  }

  public static NetModule_ProvideHaloAPIFactory create(
      NetModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NetModule_ProvideHaloAPIFactory(module, retrofitBuilderProvider);
  }

  /**
   * The module receives the unbuilt builder, and any configuration or build() call happens inside
   * the module.
   */
  public static HaloAPI provideHaloAPI(NetModule instance, Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNull(
        instance.provideHaloAPI(retrofitBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
