/*
 * Turns AnalyticsModule.provideHaloSessionUseCase into a Factory. get() fetches
 * HaloSessionPreferences from its provider and passes it, with the module, to the static method.
 * That method invokes the module and guards against a null result.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.preferences.HaloSessionPreferences;
import com.elbevia.app.domain.interactors.analytics.HaloSessionUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideHaloSessionUseCaseFactory implements Factory<HaloSessionUseCase> {
  private AnalyticsModule module;

  private Provider<HaloSessionPreferences> haloSessionPreferencesProvider;

  @Override
  public HaloSessionUseCase get() {
    // The preferences provider is queried on every call, so each HaloSessionUseCase receives the
    // provider's current instance.
    return provideHaloSessionUseCase(module, haloSessionPreferencesProvider.get());
  }

  public static HaloSessionUseCase provideHaloSessionUseCase(
      AnalyticsModule instance, HaloSessionPreferences preferences) {
    // A null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideHaloSessionUseCase(preferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
