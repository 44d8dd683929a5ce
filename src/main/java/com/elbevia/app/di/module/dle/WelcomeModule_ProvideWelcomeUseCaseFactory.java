/*
 * Builds a WelcomeAnimationUseCase on request: get() fetches one UsersDataStoreContract and passes
 * it to the static provideWelcomeUseCase, which asks the module's provideWelcomeUseCase for the
 * object and throws if it is null.
 */
package com.elbevia.app.di.module.dle;

import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.domain.interactors.dle.WelcomeAnimationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WelcomeModule_ProvideWelcomeUseCaseFactory
    implements Factory<WelcomeAnimationUseCase> {
  private WelcomeModule module;

  private Provider<UsersDataStoreContract> usersDataStoreContractProvider;

  @Override
  public WelcomeAnimationUseCase get() {
    return provideWelcomeUseCase(module, usersDataStoreContractProvider.get());
  }

  public static WelcomeAnimationUseCase provideWelcomeUseCase(
      WelcomeModule instance, UsersDataStoreContract usersDataStoreContract) {
    // A null from the module raises NullPointerException with this message instead of being
    // returned, so get() yields a non-null WelcomeAnimationUseCase or throws.
    return Preconditions.checkNotNull(
        instance.provideWelcomeUseCase(usersDataStoreContract),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
