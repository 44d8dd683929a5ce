/*
 * Produces a DSCShop. On each get() it reads a Locale and ApplicationPreferences from their
 * providers and passes both, with the stored ShopModule, to provideDSCShop. That method calls the
 * module's method of the same name and throws NullPointerException on a null result.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.config.ApplicationPreferences;
import com.elbevia.app.shop.DSCShop;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class ShopModule_ProvideDSCShopFactory implements Factory<DSCShop> {
  private ShopModule module;

  private Provider<Locale> localeProvider;

  private Provider<ApplicationPreferences> applicationPreferencesProvider;

  /**
   * The locale provider is queried before the preferences provider; both are re-queried on every
   * call.
   */
  @Override
  public DSCShop get() {
    return provideDSCShop(module, localeProvider.get(), applicationPreferencesProvider.get());
  }

  public static DSCShop provideDSCShop(
      ShopModule instance, Locale locale, ApplicationPreferences applicationPreferences) {
    return Preconditions.checkNotNull(
        instance.provideDSCShop(locale, applicationPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
