/*
 * Supplies a TagPostsPresenter: get() asks the use case provider for a PostListUsecase and passes
 * it through the static helper to the module. A null presenter is rejected rather than returned.
 */
package com.elbevia.app.di.module.oc;

import com.elbevia.app.oc.presenter.TagPostsPresenter;
import com.elbevia.app.oc.usecase.PostListUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TagPostsModule_ProvideTagPostsPresenterFactory implements Factory<TagPostsPresenter> {
  private TagPostsModule module;

  private Provider<PostListUsecase> usecaseProvider;

  @Override
  public TagPostsPresenter get() {
    // A fresh usecaseProvider.get() is made on each call, so the presenter receives whatever
    // instance that provider returns at that moment.
    return provideTagPostsPresenter(module, usecaseProvider.get());
  }

  public static TagPostsPresenter provideTagPostsPresenter(
      TagPostsModule module, PostListUsecase usecase) {
    return Preconditions.checkNotNull(
        module.provideTagPostsPresenter(usecase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
