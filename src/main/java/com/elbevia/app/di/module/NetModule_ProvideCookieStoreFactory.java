/*
 * Creates the java.net.CookieStore the app injects by giving NetModule.provideCookieStore an
 * Application and ApplicationPreferences taken from two providers. get() resolves both providers
 * and then the static helper invokes the module. If the module returns null, the call throws
 * instead of leaving the dependent without a cookie store.
 */
package com.elbevia.app.di.module;

import android.app.Application;

import com.elbevia.app.config.ApplicationPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieStore;

import javax.inject.Provider;

public final class NetModule_ProvideCookieStoreFactory implements Factory<CookieStore> {
  private final NetModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<ApplicationPreferences> prefsProvider;

  public NetModule_ProvideCookieStoreFactory(
      NetModule module,
      Provider<Application> applicationProvider,
      Provider<ApplicationPreferences> prefsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public CookieStore get() {
    // Java evaluates arguments left to right, so the Application is fetched before the
    // preferences. If the first provider fails, the second is never asked.
    return provideCookieStore(module, applicationProvider.get(), prefsProvider.get());
  }

  public static NetModule_ProvideCookieStoreFactory create(
      NetModule module,
      Provider<Application> applicationProvider,
      Provider<ApplicationPreferences> prefsProvider) {
    return new NetModule_ProvideCookieStoreFactory(module, applicationProvider, prefsProvider);
  }

  /**
   * All construction of the store happens in the module. This helper adds only the non-null check
   * and keeps no copy between calls.
   */
  public static CookieStore provideCookieStore(
      NetModule instance,
      Application application,
      ApplicationPreferences prefs) {
    return Preconditions.checkNotNull(
        instance.provideCookieStore(application, prefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
