/*
 * Supplies ApplicationPreferences by passing an Android Context, fetched from its provider on each
 * get() call, to DataLayerModule.providesApplicationPreferences.
 */
package com.elbevia.app.di.module;

import android.content.Context;

import com.elbevia.app.config.ApplicationPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvidesApplicationPreferencesFactory implements Factory<ApplicationPreferences> {
  private final DataLayerModule module;
  private final Provider<Context> contextProvider;

  public DataLayerModule_ProvidesApplicationPreferencesFactory(
      DataLayerModule module, Provider<Context> contextProvider
  ) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationPreferences get() {
    // The Context is resolved only when preferences are requested, so creating the factory needs
    // no Context.
    return providesApplicationPreferences(module, contextProvider.get());
  }

  /**
   * Equivalent to calling the constructor; the Context provider stays unresolved.
   */
  public static DataLayerModule_ProvidesApplicationPreferencesFactory create(
      DataLayerModule module, Provider<Context> contextProvider
  ) {
    return new DataLayerModule_ProvidesApplicationPreferencesFactory(module, contextProvider);
  }

  public static ApplicationPreferences providesApplicationPreferences(
      DataLayerModule instance, Context context
  ) {
    // If the module returns null this throws NullPointerException with the message; no other check
    // is applied to the result here.
    return Preconditions.checkNotNull(
        instance.providesApplicationPreferences(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
