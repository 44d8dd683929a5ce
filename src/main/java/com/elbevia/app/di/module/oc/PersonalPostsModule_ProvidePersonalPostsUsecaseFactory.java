/*
 * Supplies a PersonalPostsUsecase on request: get() takes a repository from its provider and
 * passes it, with the module, to the static helper. The helper calls the module's provider method
 * and rejects a null result.
 */
package com.elbevia.app.di.module.oc;

import com.elbevia.app.oc.api.OCRepoContract;
import com.elbevia.app.oc.usecase.PersonalPostsUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalPostsModule_ProvidePersonalPostsUsecaseFactory implements Factory<PersonalPostsUsecase> {
  private PersonalPostsModule module;

  private Provider<OCRepoContract> repositoryProvider;

  @Override
  public PersonalPostsUsecase get() {
    return providePersonalPostsUsecase(module, repositoryProvider.get());
  }

  public static PersonalPostsUsecase providePersonalPostsUsecase(
      PersonalPostsModule module, OCRepoContract repository) {
    // Preconditions.checkNotNull returns the use case unchanged, or throws a NullPointerException
    // with this message if the module returned null.
    return Preconditions.checkNotNull(
        module.providePersonalPostsUsecase(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
