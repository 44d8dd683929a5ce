/*
 * Factory for FollowTopicsUsecase backed by OriginalContentModule. It keeps the module and
 * repository provider from its constructor and resolves the repository on each get.
 */
package com.elbevia.app.di.module.oc;

import com.elbevia.app.oc.api.OCRepoContract;
import com.elbevia.app.oc.usecase.FollowTopicsUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OriginalContentModule_ProvideFollowTopicsUsecaseFactory implements Factory<FollowTopicsUsecase> {
  private final OriginalContentModule module;

  private final Provider<OCRepoContract> repositoryProvider;

  public OriginalContentModule_ProvideFollowTopicsUsecaseFactory(OriginalContentModule module,
      Provider<OCRepoContract> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FollowTopicsUsecase get() {
    return provideFollowTopicsUsecase(module, repositoryProvider.get());
  }

  /**
   * Static, null-checked call into the module, so a caller that holds a module and a repository
   * can obtain the use case without building this factory.
   */
  public static FollowTopicsUsecase provideFollowTopicsUsecase(OriginalContentModule instance,
      OCRepoContract repository) {
    return Preconditions.checkNotNull(
        instance.provideFollowTopicsUsecase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
