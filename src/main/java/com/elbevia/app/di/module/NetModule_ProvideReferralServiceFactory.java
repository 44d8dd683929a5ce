/*
 * Supplies a ReferralAPI from a Retrofit.Builder rather than a finished Retrofit: the builder
 * comes from its provider and goes to NetModule.provideReferralService, whose result must not be
 * null.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.network.api.ReferralAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideReferralServiceFactory implements Factory<ReferralAPI> {
  private final NetModule module;

  /**
   * Provides a builder, not a built Retrofit, so turning the builder into a client is left to the
   * module method.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public NetModule_ProvideReferralServiceFactory(
      NetModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public ReferralAPI get() {
    // Each call fetches the builder again and reruns the module; a null result throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideReferralService(retrofitBuilderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideReferralServiceFactory create(
      NetModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NetModule_ProvideReferralServiceFactory(module, retrofitBuilderProvider);
  }

  /** Proxies {@link NetModule#provideReferralService(Retrofit.Builder)}. */
  public static ReferralAPI provideReferralService(
      NetModule instance, Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNull(
        instance.provideReferralService(retrofitBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
