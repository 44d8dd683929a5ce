/*
 * Supplies a PostListUsecase for the tag-posts screens: get() pulls a repository from its
 * provider, and the static helper hands it to the module's method. Any null result is refused.
 */
package com.elbevia.app.di.module.oc;

import com.elbevia.app.oc.api.OCRepoContract;
import com.elbevia.app.oc.usecase.PostListUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TagPostsModule_ProvideOriginalContentUsecaseFactory implements Factory<PostListUsecase> {
  private TagPostsModule module;

  private Provider<OCRepoContract> repositoryProvider;

  @Override
  public PostListUsecase get() {
    return provideOriginalContentUsecase(module, repositoryProvider.get());
  }

  public static PostListUsecase provideOriginalContentUsecase(
      TagPostsModule module, OCRepoContract repository) {
    // Throws a NullPointerException with the message below if the module returns null; otherwise
    // the use case is returned as built.
    return Preconditions.checkNotNull(
        module.provideOriginalContentUsecase(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
