/*
 * Factory for FollowTopicsPresenter: get resolves a FollowTopicsUsecase from its provider and
 * passes it through the static helper to FollowTopicsModule.
 */
package com.elbevia.app.di.module.oc;

import com.elbevia.app.oc.presenter.FollowTopicsPresenter;
import com.elbevia.app.oc.usecase.FollowTopicsUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowTopicsModule_ProvideFollowTopicsPresenterFactory implements Factory<FollowTopicsPresenter> {
  private FollowTopicsModule module;

  private Provider<FollowTopicsUsecase> usecaseProvider;

  @Override
  public FollowTopicsPresenter get() {
    return provideFollowTopicsPresenter(module, usecaseProvider.get());
  }

  /**
   * If the module returns a null presenter, this method throws a NullPointerException with the
   * message below.
   */
  public static FollowTopicsPresenter provideFollowTopicsPresenter(FollowTopicsModule instance,
      FollowTopicsUsecase usecase) {
    return Preconditions.checkNotNull(
        instance.provideFollowTopicsPresenter(usecase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
