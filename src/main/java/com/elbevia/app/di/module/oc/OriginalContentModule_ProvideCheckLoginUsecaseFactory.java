/*
 * Factory for CheckLoginUsecase: get reads ApplicationPreferences from its provider and passes it
 * through the static proxy to OriginalContentModule.
 */
package com.elbevia.app.di.module.oc;

import com.elbevia.app.config.ApplicationPreferences;
import com.elbevia.app.oc.usecase.CheckLoginUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OriginalContentModule_ProvideCheckLoginUsecaseFactory implements Factory<CheckLoginUsecase> {
  private OriginalContentModule module;

  private Provider<ApplicationPreferences> preferencesProvider;

  @Override
  public CheckLoginUsecase get() {
    return provideCheckLoginUsecase(module, preferencesProvider.get());
  }

  /**
   * A null result from the module raises a NullPointerException with the message below.
   */
  public static CheckLoginUsecase provideCheckLoginUsecase(OriginalContentModule instance,
      ApplicationPreferences preferences) {
    return Preconditions.checkNotNull(
        instance.provideCheckLoginUsecase(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
