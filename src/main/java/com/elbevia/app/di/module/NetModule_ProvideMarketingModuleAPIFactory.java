/*
 * Supplies a DLEMarketingModuleAPI by passing the Retrofit from retrofitProvider into
 * NetModule.provideMarketingModuleAPI. get() resolves Retrofit and delegates to the static helper.
 * The helper calls the module and throws if it returns null, and no result is cached between
 * calls.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.network.DLEMarketingModuleAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideMarketingModuleAPIFactory
    implements Factory<DLEMarketingModuleAPI> {
  private final NetModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideMarketingModuleAPIFactory(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DLEMarketingModuleAPI get() {
    // Every call performs a fresh provider lookup and module call. Reuse of one instance depends
    // on the module or the binding scope.
    return provideMarketingModuleAPI(module, retrofitProvider.get());
  }

  public static NetModule_ProvideMarketingModuleAPIFactory create(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideMarketingModuleAPIFactory(module, retrofitProvider);
  }

  /**
   * The module method name and the returned DLEMarketingModuleAPI type differ, and callers of this
   * helper get exactly what the module returns, null excepted.
   */
  public static DLEMarketingModuleAPI provideMarketingModuleAPI(NetModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideMarketingModuleAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
