/*
 * Factory for ArticlePresenter that resolves an ArticleUsecase and then a PostListUsecase from
 * their providers and hands both to ArticleModule, rejecting a null presenter.
 */
package com.elbevia.app.di.module.oc;

import com.elbevia.app.oc.presenter.ArticlePresenter;
import com.elbevia.app.oc.usecase.ArticleUsecase;
import com.elbevia.app.oc.usecase.PostListUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticleModule_ProvideArticlePresenterFactory implements Factory<ArticlePresenter> {
  private ArticleModule module;

  private Provider<ArticleUsecase> usecaseProvider;

  private Provider<PostListUsecase> postListUsecaseProvider;

  @Override
  public ArticlePresenter get() {
    return provideArticlePresenter(module, usecaseProvider.get(), postListUsecaseProvider.get());
  }

  /**
   * Arguments follow the module method's order, with the article use case first and the post-list
   * use case second; a null return raises a NullPointerException with the message below.
   */
  public static ArticlePresenter provideArticlePresenter(ArticleModule instance, ArticleUsecase usecase,
      PostListUsecase postListUsecase) {
    return Preconditions.checkNotNull(
        instance.provideArticlePresenter(usecase, postListUsecase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
