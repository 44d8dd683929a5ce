/*
 * Hands a SelectRemovalReasonActivity its SelectRemovalReasonPresenter through Dagger's
 * MembersInjector, resolving the presenter from a Provider each time injectMembers is called.
 */
package com.elbevia.app.box.selectremovalreason.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectRemovalReasonActivity_MembersInjector implements MembersInjector<SelectRemovalReasonActivity> {
  private final Provider<SelectRemovalReasonPresenter> presenterProvider;

  public SelectRemovalReasonActivity_MembersInjector(
      Provider<SelectRemovalReasonPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SelectRemovalReasonActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the presenter field directly; a null presenter is stored as given, with no check.
   */
  public static void injectPresenter(SelectRemovalReasonActivity instance,
      SelectRemovalReasonPresenter presenter) {
    instance.presenter = presenter;
  }
}
