/*
 * Injects a SnoozeActivity's presenter field with a SnoozePresenter obtained from the Provider
 * held since construction.
 */
package com.elbevia.app.box.snooze.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SnoozeActivity_MembersInjector implements MembersInjector<SnoozeActivity> {
  private final Provider<SnoozePresenter> presenterProvider;

  public SnoozeActivity_MembersInjector(Provider<SnoozePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SnoozeActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain field assignment; injectMembers routes through it after calling the provider.
   */
  public static void injectPresenter(SnoozeActivity instance, SnoozePresenter presenter) {
    instance.presenter = presenter;
  }
}
