/*
 * Builds an OkHttpClient from ApplicationPreferences and a CookieStore, both drawn from providers
 * and passed to NetModule.provideOkHttpClient. It is one of three factories here that return
 * OkHttpClient, and the only one that needs a cookie store. The CookieStore is the same type
 * NetModule_ProvideCookieStoreFactory yields, and that factory itself needs preferences.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.config.ApplicationPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieStore;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;
  private final Provider<ApplicationPreferences> prefsProvider;
  private final Provider<CookieStore> persistentCookieStoreProvider;

  public NetModule_ProvideOkHttpClientFactory(
      NetModule module,
      Provider<ApplicationPreferences> prefsProvider,
      Provider<CookieStore> persistentCookieStoreProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.persistentCookieStoreProvider = persistentCookieStoreProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments evaluate left to right, so preferences are resolved before the cookie store. If
    // the preferences provider fails, the cookie store is never requested.
    return provideOkHttpClient(module, prefsProvider.get(), persistentCookieStoreProvider.get());
  }

  public static NetModule_ProvideOkHttpClientFactory create(
      NetModule module,
      Provider<ApplicationPreferences> prefsProvider,
      Provider<CookieStore> persistentCookieStoreProvider) {
    return new NetModule_ProvideOkHttpClientFactory(
        module, prefsProvider, persistentCookieStoreProvider);
  }

  /**
   * All client configuration happens in the module. This helper only delegates and turns a null
   * result into a NullPointerException.
   */
  public static OkHttpClient provideOkHttpClient(
      NetModule instance,
      ApplicationPreferences prefs,
      CookieStore persistentCookieStore) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(prefs, persistentCookieStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
