/*
 * Supplies a RemovalReasonAPI by passing the Retrofit from its provider to
 * NetModule.provideRemovalReasonAPI and rejecting a null outcome.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.box.selectremovalreason.network.RemovalReasonAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideRemovalReasonAPIFactory implements Factory<RemovalReasonAPI> {
  private final NetModule module;

  /**
   * Not resolved at construction; the first Retrofit lookup happens inside get().
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideRemovalReasonAPIFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemovalReasonAPI get() {
    // Each call resolves the Retrofit, invokes the module, then runs checkNotNull, which throws
    // NullPointerException with the message below instead of returning null.
    return Preconditions.checkNotNull(
        module.provideRemovalReasonAPI(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideRemovalReasonAPIFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideRemovalReasonAPIFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetModule#provideRemovalReasonAPI(Retrofit)}. */
  public static RemovalReasonAPI provideRemovalReasonAPI(NetModule instance, Retrofit retrofit) {
    // Applies the same rule for callers that pass a Retrofit directly instead of a provider.
    return Preconditions.checkNotNull(
        instance.provideRemovalReasonAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
