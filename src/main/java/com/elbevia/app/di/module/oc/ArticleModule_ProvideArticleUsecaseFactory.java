/*
 * Factory producing ArticleUsecase: get takes the repository from its provider and calls the
 * static helper, which invokes ArticleModule and throws a NullPointerException if the module
 * yields null.
 */
package com.elbevia.app.di.module.oc;

import com.elbevia.app.oc.api.OCRepoContract;
import com.elbevia.app.oc.usecase.ArticleUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticleModule_ProvideArticleUsecaseFactory implements Factory<ArticleUsecase> {
  private ArticleModule module;

  private Provider<OCRepoContract> repositoryProvider;

  @Override
  public ArticleUsecase get() {
    return provideArticleUsecase(module, repositoryProvider.get());
  }

  public static ArticleUsecase provideArticleUsecase(ArticleModule instance, OCRepoContract repository) {
    return Preconditions.checkNotNull(
        instance.provideArticleUsecase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
