/*
 * Supplies a RedwoodAPI by calling NetModule.provideRedwoodAPI with the Retrofit from its
 * provider, and fails fast if that yields null.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.redwood.network.RedwoodAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideRedwoodAPIFactory implements Factory<RedwoodAPI> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideRedwoodAPIFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RedwoodAPI get() {
    // Evaluates retrofitProvider.get() first, then the module method; every call repeats both
    // steps because the factory keeps no result.
    return Preconditions.checkNotNull(
        module.provideRedwoodAPI(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, offered as a static entry point that takes the same module and
   * provider.
   */
  public static NetModule_ProvideRedwoodAPIFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideRedwoodAPIFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetModule#provideRedwoodAPI(Retrofit)}. */
  public static RedwoodAPI provideRedwoodAPI(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideRedwoodAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
