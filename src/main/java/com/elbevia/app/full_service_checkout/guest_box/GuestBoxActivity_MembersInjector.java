/*
 * Sets two presenters on a GuestBoxActivity: a GuestBoxPresenter and the same
 * ChangeBoxItemCountWithRemovalPresenter type that the order review fragment receives.
 * injectMembers calls each Provider once and passes the results to static setters that assign the
 * activity's fields directly.
 */
package com.elbevia.app.full_service_checkout.guest_box;

import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithRemovalPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GuestBoxActivity_MembersInjector implements MembersInjector<GuestBoxActivity> {
  private final Provider<GuestBoxPresenter> guestBoxPresenterProvider;
  private final Provider<ChangeBoxItemCountWithRemovalPresenter> boxItemCountPresenterProvider;

  public GuestBoxActivity_MembersInjector(Provider<GuestBoxPresenter> guestBoxPresenterProvider,
      Provider<ChangeBoxItemCountWithRemovalPresenter> boxItemCountPresenterProvider) {
    this.guestBoxPresenterProvider = guestBoxPresenterProvider;
    this.boxItemCountPresenterProvider = boxItemCountPresenterProvider;
  }

  @Override
  public void injectMembers(GuestBoxActivity instance) {
    // The guest box presenter is assigned before the item count presenter. Calling injectMembers
    // again replaces both with whatever get() returns at that time.
    injectGuestBoxPresenter(instance, guestBoxPresenterProvider.get());
    injectBoxItemCountPresenter(instance, boxItemCountPresenterProvider.get());
  }

  public static void injectGuestBoxPresenter(GuestBoxActivity instance,
      GuestBoxPresenter guestBoxPresenter) {
    instance.guestBoxPresenter = guestBoxPresenter;
  }

  public static void injectBoxItemCountPresenter(GuestBoxActivity instance,
      ChangeBoxItemCountWithRemovalPresenter boxItemCountPresenter) {
    instance.boxItemCountPresenter = boxItemCountPresenter;
  }
}
