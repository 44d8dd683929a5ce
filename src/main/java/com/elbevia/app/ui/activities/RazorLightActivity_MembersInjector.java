/*
 * Sets the razor light activity's box item count presenter from a Provider. Each injectMembers
 * call takes a fresh get() from the provider; the static setter lets the presenter be assigned
 * directly without a provider.
 */
package com.elbevia.app.ui.activities;

import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithOtherPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RazorLightActivity_MembersInjector implements MembersInjector<RazorLightActivity> {
  @Override
  public void injectMembers(RazorLightActivity instance) {
    injectBoxItemCountPresenter(instance, boxItemCountPresenterProvider.get());
  }

  private Provider<ChangeBoxItemCountWithOtherPresenter> boxItemCountPresenterProvider;

  public RazorLightActivity_MembersInjector(
      Provider<ChangeBoxItemCountWithOtherPresenter> boxItemCountPresenterProvider) {

    this.boxItemCountPresenterProvider = boxItemCountPresenterProvider;
  }

  public static void injectBoxItemCountPresenter(
      RazorLightActivity instance,
      ChangeBoxItemCountWithOtherPresenter boxItemCountPresenter) {
    // Plain field assignment, so the field must be non-private and in this package.
    instance.boxItemCountPresenter = boxItemCountPresenter;
  }
}
