/*
 * Exposes AdjustModule.provides as a Factory for AdjustUseCase. Each get() takes an
 * AdjustDataStoreContract from its provider and passes it through the static helper to the module.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.AdjustDataStoreContract;
import com.elbevia.app.domain.interactors.analytics.AdjustUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdjustModule_ProvidesFactory implements Factory<AdjustUseCase> {
  private AdjustModule module;

  private Provider<AdjustDataStoreContract> adjustDataStoreContractProvider;

  @Override
  public AdjustUseCase get() {
    return provides(module, adjustDataStoreContractProvider.get());
  }

  public static AdjustUseCase provides(
      AdjustModule instance, AdjustDataStoreContract adjustDataStoreContract) {
    // The check turns a null from a non-@Nullable binding into a NullPointerException at the point
    // of provision.
    return Preconditions.checkNotNull(
        instance.provides(adjustDataStoreContract),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
