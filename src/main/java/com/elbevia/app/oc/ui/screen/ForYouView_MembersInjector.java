/*
 * Assigns a PersonalPostsPresenter from a Provider to the package-private presenter field of a
 * ForYouView.
 */
package com.elbevia.app.oc.ui.screen;

import com.elbevia.app.oc.presenter.PersonalPostsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForYouView_MembersInjector implements MembersInjector<ForYouView> {
  private final Provider<PersonalPostsPresenter> presenterProvider;

  public ForYouView_MembersInjector(Provider<PersonalPostsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ForYouView instance) {
    // Makes a fresh provider lookup on each injectMembers call; the provider decides whether it
    // returns a new presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ForYouView instance, PersonalPostsPresenter presenter) {
    instance.presenter = presenter;
  }
}
