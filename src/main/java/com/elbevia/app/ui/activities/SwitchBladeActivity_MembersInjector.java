/*
 * Fills SwitchBladeActivity's injected presenter field using Dagger. injectMembers asks the
 * provider for a presenter on each call and passes it to the static injectPresenter, which writes
 * the field directly.
 */
package com.elbevia.app.ui.activities;

import com.elbevia.app.ui.presenters.SwitchBladePresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SwitchBladeActivity_MembersInjector implements MembersInjector<SwitchBladeActivity> {

  private final Provider<SwitchBladePresenter> presenterProvider;

  public SwitchBladeActivity_MembersInjector(Provider<SwitchBladePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SwitchBladeActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Being static, this can set the field without an injector instance. It needs the field to be
   * non-private, as the protected presenter in the same package is.
   */
  public static void injectPresenter(SwitchBladeActivity instance, SwitchBladePresenter presenter) {
    instance.presenter = presenter;
  }

}
