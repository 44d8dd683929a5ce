/*
 * Factory for the OkHttpClient binding: get pulls an okhttp3 Cache from its provider and passes it
 * to OCNetModule's provideOkhttpClient through a null-checked static proxy.
 */
package com.elbevia.app.di.module.oc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class OCNetModule_ProvideOkhttpClientFactory implements Factory<OkHttpClient> {
  private final OCNetModule module;

  private final Provider<Cache> cacheProvider;

  public OCNetModule_ProvideOkhttpClientFactory(OCNetModule module, Provider<Cache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {    
    return provideOkhttpClient(module, cacheProvider.get());
  }

  /**
   * Static shortcut for the constructor. The Cache provider is kept unresolved, so no Cache is
   * requested until get runs.
   */
  public static OCNetModule_ProvideOkhttpClientFactory create(OCNetModule module, Provider<Cache> cacheProvider) {    
    return new OCNetModule_ProvideOkhttpClientFactory(module, cacheProvider);
  }

  /** Proxies {@link OCNetModule#provideOkhttpClient(Cache)}. */
  public static OkHttpClient provideOkhttpClient(OCNetModule instance, Cache cache) {    
    // If OCNetModule returns null, checkNotNull throws a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        instance.provideOkhttpClient(cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
