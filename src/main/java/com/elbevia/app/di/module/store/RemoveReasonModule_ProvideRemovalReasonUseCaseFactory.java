/*
 * Yields a RemovalReasonUseCase for Dagger. Each get() takes a RemoveReasonDataStoreContract from
 * its provider, and the static helper passes it to RemoveReasonModule's
 * provideRemovalReasonUseCase, rejecting a null result.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.box.selectremovalreason.domain.interactors.RemovalReasonUseCase;
import com.elbevia.app.box.selectremovalreason.source.RemoveReasonDataStoreContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoveReasonModule_ProvideRemovalReasonUseCaseFactory
    implements Factory<RemovalReasonUseCase> {
  private RemoveReasonModule module;

  private Provider<RemoveReasonDataStoreContract> removeReasonDataStoreContractProvider;

  @Override
  public RemovalReasonUseCase get() {
    return provideRemovalReasonUseCase(module, removeReasonDataStoreContractProvider.get());
  }

  /**
   * Static entry point that works without a factory instance. On a null from the module, it throws
   * NullPointerException with the message below.
   */
  public static RemovalReasonUseCase provideRemovalReasonUseCase(
      RemoveReasonModule instance, RemoveReasonDataStoreContract removeReasonRepository) {
    return Preconditions.checkNotNull(
        instance.provideRemovalReasonUseCase(removeReasonRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
