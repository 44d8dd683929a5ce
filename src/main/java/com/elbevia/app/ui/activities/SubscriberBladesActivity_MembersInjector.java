/*
 * Fills SubscriberBladesActivity's presenter and box item count presenter from two Providers.
 * injectMembers sets the presenter first, then the box count presenter, taking a fresh get() from
 * each provider on every call. The static setters assign a field directly, so tests or other
 * injectors can skip the providers.
 */
package com.elbevia.app.ui.activities;

import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithOtherPresenter;
import com.elbevia.app.ui.presenters.SubscriberBladesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriberBladesActivity_MembersInjector
    implements MembersInjector<SubscriberBladesActivity> {
  @Override
  public void injectMembers(SubscriberBladesActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectBoxItemCountPresenter(instance, boxItemCountPresenterProvider.get());
  }

  private Provider<SubscriberBladesPresenter> presenterProvider;

  private Provider<ChangeBoxItemCountWithOtherPresenter> boxItemCountPresenterProvider;

  public SubscriberBladesActivity_MembersInjector(
      Provider<SubscriberBladesPresenter> presenterProvider,
      Provider<ChangeBoxItemCountWithOtherPresenter> boxItemCountPresenterProvider) {

    this.presenterProvider = presenterProvider;

    this.boxItemCountPresenterProvider = boxItemCountPresenterProvider;
  }

  public static void injectPresenter(
      SubscriberBladesActivity instance, SubscriberBladesPresenter presenter) {
    // Direct field assignment, so the target field must stay non-private and in this package.
    instance.presenter = presenter;
  }

  public static void injectBoxItemCountPresenter(
      SubscriberBladesActivity instance,
      ChangeBoxItemCountWithOtherPresenter boxItemCountPresenter) {
    instance.boxItemCountPresenter = boxItemCountPresenter;
  }
}
