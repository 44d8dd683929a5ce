/*
 * Obtains an OkHttpClient from NetModule.provideOkHttpClientBase, which takes no arguments. The
 * factory therefore holds only the module and needs no provider.
 */
package com.elbevia.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetModule_ProvideOkHttpClientBaseFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  public NetModule_ProvideOkHttpClientBaseFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // Each call re-invokes the module. Whether callers share one client depends on the module or
    // the binding scope.
    return provideOkHttpClientBase(module);
  }

  public static NetModule_ProvideOkHttpClientBaseFactory create(NetModule module) {
    return new NetModule_ProvideOkHttpClientBaseFactory(module);
  }

  /**
   * A null client from the module throws here with the message below.
   */
  public static OkHttpClient provideOkHttpClientBase(NetModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClientBase(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
