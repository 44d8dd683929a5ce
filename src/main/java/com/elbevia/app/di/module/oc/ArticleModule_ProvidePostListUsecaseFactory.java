/*
 * Factory producing PostListUsecase through ArticleModule from the OCRepoContract that its
 * provider supplies.
 */
package com.elbevia.app.di.module.oc;

import com.elbevia.app.oc.api.OCRepoContract;
import com.elbevia.app.oc.usecase.PostListUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticleModule_ProvidePostListUsecaseFactory implements Factory<PostListUsecase> {
  private ArticleModule module;

  private Provider<OCRepoContract> repositoryProvider;

  @Override
  public PostListUsecase get() {
    return providePostListUsecase(module, repositoryProvider.get());
  }

  /**
   * Wraps the module call in a null check, so a null use case surfaces here as a
   * NullPointerException rather than later inside a presenter.
   */
  public static PostListUsecase providePostListUsecase(ArticleModule instance, OCRepoContract repository) {
    return Preconditions.checkNotNull(
        instance.providePostListUsecase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
