/*
 * Fills the presenter field of an AllPostsView from a Provider, so that field must not be private.
 */
package com.elbevia.app.oc.ui.screen;

import com.elbevia.app.oc.presenter.PostListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllPostsView_MembersInjector implements MembersInjector<AllPostsView> {
  private final Provider<PostListPresenter> presenterProvider;

  public AllPostsView_MembersInjector(Provider<PostListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AllPostsView instance) {
    // Asks the provider for a presenter on each call; whether that is a new instance depends on
    // the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AllPostsView instance, PostListPresenter presenter) {
    instance.presenter = presenter;
  }
}
