/*
 * Sets the presenter field of a RemovalSuccessActivity from a Provider of RemovalSuccessPresenter,
 * following Dagger's MembersInjector contract.
 */
package com.elbevia.app.box.snooze.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemovalSuccessActivity_MembersInjector implements MembersInjector<RemovalSuccessActivity> {
  private final Provider<RemovalSuccessPresenter> presenterProvider;

  public RemovalSuccessActivity_MembersInjector(Provider<RemovalSuccessPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RemovalSuccessActivity instance) {
    // The provider is queried on each call, so injecting the same activity twice may replace its
    // presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RemovalSuccessActivity instance,
      RemovalSuccessPresenter presenter) {
    instance.presenter = presenter;
  }
}
