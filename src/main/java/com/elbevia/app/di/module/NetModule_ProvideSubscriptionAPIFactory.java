/*
 * Supplies a SubscriptionAPI for injection. Each get() call takes a Retrofit from retrofitProvider
 * and hands it, with the stored NetModule, to the static provideSubscriptionAPI. That method
 * delegates to the module and turns a null result into a NullPointerException instead of letting
 * null enter the graph.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.domain.network.users.SubscriptionAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideSubscriptionAPIFactory implements Factory<SubscriptionAPI> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideSubscriptionAPIFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Nothing is cached here, so every call re-queries retrofitProvider and runs the module method
   * again.
   */
  @Override
  public SubscriptionAPI get() {
    return provideSubscriptionAPI(module, retrofitProvider.get());
  }

  public static NetModule_ProvideSubscriptionAPIFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideSubscriptionAPIFactory(module, retrofitProvider);
  }

  /**
   * This method is static so callers already holding a module and a Retrofit can build the API
   * without creating a factory.
   */
  public static SubscriptionAPI provideSubscriptionAPI(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideSubscriptionAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
