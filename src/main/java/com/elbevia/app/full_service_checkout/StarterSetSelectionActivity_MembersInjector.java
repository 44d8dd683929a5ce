/*
 * Fills the starterSetPresenter field of a StarterSetSelectionActivity with a presenter taken from
 * the held Provider. injectMembers fetches the value, and the static injectStarterSetPresenter
 * does the plain field assignment, which needs the field to be visible within this package.
 */
package com.elbevia.app.full_service_checkout;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StarterSetSelectionActivity_MembersInjector implements MembersInjector<StarterSetSelectionActivity> {
  private final Provider<StarterSetPresenter> starterSetPresenterProvider;

  public StarterSetSelectionActivity_MembersInjector(
      Provider<StarterSetPresenter> starterSetPresenterProvider) {
    this.starterSetPresenterProvider = starterSetPresenterProvider;
  }

  @Override
  public void injectMembers(StarterSetSelectionActivity instance) {
    injectStarterSetPresenter(instance, starterSetPresenterProvider.get());
  }

  public static void injectStarterSetPresenter(StarterSetSelectionActivity instance,
      StarterSetPresenter starterSetPresenter) {
    instance.starterSetPresenter = starterSetPresenter;
  }
}
