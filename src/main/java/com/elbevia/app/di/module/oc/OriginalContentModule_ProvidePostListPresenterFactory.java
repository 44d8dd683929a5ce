/*
 * Factory for PostListPresenter that fetches a PostListUsecase and then a FollowTopicsUsecase and
 * passes both to OriginalContentModule.
 */
package com.elbevia.app.di.module.oc;

import com.elbevia.app.oc.presenter.PostListPresenter;
import com.elbevia.app.oc.usecase.FollowTopicsUsecase;
import com.elbevia.app.oc.usecase.PostListUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OriginalContentModule_ProvidePostListPresenterFactory implements Factory<PostListPresenter> {
  private OriginalContentModule module;

  private Provider<PostListUsecase> postListUsecaseProvider;

  private Provider<FollowTopicsUsecase> followTopicsUsecaseProvider;

  @Override
  public PostListPresenter get() {
    return providePostListPresenter(module, postListUsecaseProvider.get(), followTopicsUsecaseProvider.get());
  }

  /**
   * Here the post-list use case is the parameter named original, matching the module method's
   * first argument; a null presenter raises a NullPointerException with the message below.
   */
  public static PostListPresenter providePostListPresenter(OriginalContentModule instance,
      PostListUsecase original, FollowTopicsUsecase followTopics) {
    return Preconditions.checkNotNull(
        instance.providePostListPresenter(original, followTopics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
