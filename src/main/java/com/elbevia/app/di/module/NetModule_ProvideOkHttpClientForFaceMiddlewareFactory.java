/*
 * Produces an OkHttpClient by passing ApplicationPreferences from prefsProvider to
 * NetModule.provideOkHttpClientForFaceMiddleware. Unlike the other OkHttpClient factory that takes
 * preferences, it takes no cookie store.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.config.ApplicationPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvideOkHttpClientForFaceMiddlewareFactory
    implements Factory<OkHttpClient> {
  private final NetModule module;
  private final Provider<ApplicationPreferences> prefsProvider;

  public NetModule_ProvideOkHttpClientForFaceMiddlewareFactory(
      NetModule module,
      Provider<ApplicationPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public OkHttpClient get() {
    // Preferences are resolved on every call and the module is invoked again, so no client is
    // cached in this factory.
    return provideOkHttpClientForFaceMiddleware(module, prefsProvider.get());
  }

  public static NetModule_ProvideOkHttpClientForFaceMiddlewareFactory create(
      NetModule module,
      Provider<ApplicationPreferences> prefsProvider) {
    return new NetModule_ProvideOkHttpClientForFaceMiddlewareFactory(module, prefsProvider);
  }

  /**
   * Rejects a null client from the module with a NullPointerException. Both arguments must be
   * supplied, since a null instance throws before the module runs.
   */
  public static OkHttpClient provideOkHttpClientForFaceMiddleware(NetModule instance,
      ApplicationPreferences prefs) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClientForFaceMiddleware(prefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
