/*
 * Supplies a SimpleAPI by handing a Retrofit.Builder from its provider to
 * NetModule.provideSimpleApi and rejecting a null result.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.network.api.SimpleAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideSimpleApiFactory implements Factory<SimpleAPI> {
  private final NetModule module;

  /**
   * The module method receives a builder here, not a finished Retrofit.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public NetModule_ProvideSimpleApiFactory(
      NetModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public SimpleAPI get() {
    // Both the builder lookup and the module call repeat on every get(); a null return throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSimpleApi(retrofitBuilderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideSimpleApiFactory create(
      NetModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NetModule_ProvideSimpleApiFactory(module, retrofitBuilderProvider);
  }

  /** Proxies {@link NetModule#provideSimpleApi(Retrofit.Builder)}. */
  public static SimpleAPI provideSimpleApi(NetModule instance, Retrofit.Builder retrofitBuilder) {
    // Same check for callers that already have a builder in hand.
    return Preconditions.checkNotNull(
        instance.provideSimpleApi(retrofitBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
