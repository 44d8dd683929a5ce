/*
 * Factory for LatestPostsPresenter that resolves a FollowTopicsUsecase and then a
 * CheckLoginUsecase from its providers and hands both to OriginalContentModule.
 */
package com.elbevia.app.di.module.oc;

import com.elbevia.app.oc.presenter.LatestPostsPresenter;
import com.elbevia.app.oc.usecase.CheckLoginUsecase;
import com.elbevia.app.oc.usecase.FollowTopicsUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OriginalContentModule_ProvideLatestPostsPresenterFactory implements Factory<LatestPostsPresenter> {
  private OriginalContentModule module;

  private Provider<FollowTopicsUsecase> followTopicsUsecaseProvider;

  private Provider<CheckLoginUsecase> checkLoginUsecaseProvider;

  @Override
  public LatestPostsPresenter get() {
    return provideLatestPostsPresenter(module, followTopicsUsecaseProvider.get(), checkLoginUsecaseProvider.get());
  }

  /**
   * Parameters follow the module method's order, with follow-topics first and the login check
   * second; a null presenter becomes a NullPointerException with the message below.
   */
  public static LatestPostsPresenter provideLatestPostsPresenter(OriginalContentModule instance,
      FollowTopicsUsecase followTopics, CheckLoginUsecase checkLogin) {
    return Preconditions.checkNotNull(
        instance.provideLatestPostsPresenter(followTopics, checkLogin), "Cannot return null from a non-@Nullable @Provides method");
  }
}
