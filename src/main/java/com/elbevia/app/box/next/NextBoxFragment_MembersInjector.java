/*
 * Injects a NextBoxFragment with a NextBoxPresenter and a ChangeBoxItemCountWithRemovalPresenter,
 * both pulled from Providers supplied to the constructor.
 */
package com.elbevia.app.box.next;

import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithRemovalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NextBoxFragment_MembersInjector implements MembersInjector<NextBoxFragment> {
  private final Provider<NextBoxPresenter> presenterProvider;

  /**
   * Yields the WithRemoval item-count presenter, not the WithOther type used for the history
   * fragment.
   */
  private final Provider<ChangeBoxItemCountWithRemovalPresenter> boxItemCountPresenterProvider;

  public NextBoxFragment_MembersInjector(Provider<NextBoxPresenter> presenterProvider,
      Provider<ChangeBoxItemCountWithRemovalPresenter> boxItemCountPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.boxItemCountPresenterProvider = boxItemCountPresenterProvider;
  }

  @Override
  public void injectMembers(NextBoxFragment instance) {
    // Both get() calls run on every injectMembers call, in this order: main presenter first, then
    // the item-count presenter.
    injectPresenter(instance, presenterProvider.get());
    injectBoxItemCountPresenter(instance, boxItemCountPresenterProvider.get());
  }

  public static void injectPresenter(NextBoxFragment instance, NextBoxPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Static, so it can assign a presenter to an existing fragment without any provider.
   */
  public static void injectBoxItemCountPresenter(NextBoxFragment instance,
      ChangeBoxItemCountWithRemovalPresenter boxItemCountPresenter) {
    instance.boxItemCountPresenter = boxItemCountPresenter;
  }
}
