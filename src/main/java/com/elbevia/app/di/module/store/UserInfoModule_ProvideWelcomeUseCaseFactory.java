/*
 * Builds a WelcomeAnimationUseCase from the users data store by passing it to the module's provide
 * method and rejecting a null result.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.domain.interactors.dle.WelcomeAnimationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserInfoModule_ProvideWelcomeUseCaseFactory implements Factory<WelcomeAnimationUseCase> {
  private UserInfoModule module;

  private Provider<UsersDataStoreContract> usersDataStoreContractProvider;

  @Override
  public WelcomeAnimationUseCase get() {
    // Pulls the data store from its provider each time get() runs, then delegates below.
    return provideWelcomeUseCase(module, usersDataStoreContractProvider.get());
  }

  public static WelcomeAnimationUseCase provideWelcomeUseCase(UserInfoModule instance, UsersDataStoreContract usersDataStoreContract) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideWelcomeUseCase(usersDataStoreContract), "Cannot return null from a non-@Nullable @Provides method");
  }
}
