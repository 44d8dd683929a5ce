/*
 * Serves ApplicationModule.getLocale as a Factory<Locale>. get() pulls a Context from its
 * provider, and the static method calls the module with it and throws if the locale is null.
 */
package com.elbevia.app.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class ApplicationModule_GetLocaleFactory implements Factory<Locale> {
  private ApplicationModule module;

  private Provider<Context> contextProvider;

  @Override
  public Locale get() {
    return getLocale(module, contextProvider.get());
  }

  public static Locale getLocale(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.getLocale(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
