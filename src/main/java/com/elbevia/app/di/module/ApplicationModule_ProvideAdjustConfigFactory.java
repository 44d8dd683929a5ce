/*
 * Exposes ApplicationModule.provideAdjustConfig as a Factory<AdjustConfig>, built from a module
 * and a Context provider through create() or the constructor. Each get() resolves the context and
 * calls the module again. So every request builds a new config and repeats the module's
 * Adjust.onCreate call. The static method rejects a null result.
 */
package com.elbevia.app.di.module;

import android.content.Context;

import com.adjust.sdk.AdjustConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAdjustConfigFactory implements Factory<AdjustConfig> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideAdjustConfigFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdjustConfig get() {
    return provideAdjustConfig(module, contextProvider.get());
  }

  /**
   * A static entry point that does the same as the constructor.
   */
  public static ApplicationModule_ProvideAdjustConfigFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideAdjustConfigFactory(module, contextProvider);
  }

  public static AdjustConfig provideAdjustConfig(
      ApplicationModule instance, Context context) {
    // A null config from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideAdjustConfig(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
