/*
 * Gives a NowBoxFragment its NowBoxPresenter and its ChangeBoxItemCountWithRemovalPresenter, the
 * same item-count presenter type injected into NextBoxFragment.
 */
package com.elbevia.app.box.now;

import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithRemovalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NowBoxFragment_MembersInjector implements MembersInjector<NowBoxFragment> {
  private final Provider<NowBoxPresenter> presenterProvider;

  private final Provider<ChangeBoxItemCountWithRemovalPresenter> boxItemCountPresenterProvider;

  /**
   * Neither provider is called here; presenters are only requested when injectMembers runs.
   */
  public NowBoxFragment_MembersInjector(Provider<NowBoxPresenter> presenterProvider,
      Provider<ChangeBoxItemCountWithRemovalPresenter> boxItemCountPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.boxItemCountPresenterProvider = boxItemCountPresenterProvider;
  }

  @Override
  public void injectMembers(NowBoxFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    // Runs after the main presenter is set, so a failure from this provider leaves the fragment
    // with only its main presenter assigned.
    injectBoxItemCountPresenter(instance, boxItemCountPresenterProvider.get());
  }

  public static void injectPresenter(NowBoxFragment instance, NowBoxPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBoxItemCountPresenter(NowBoxFragment instance,
      ChangeBoxItemCountWithRemovalPresenter boxItemCountPresenter) {
    instance.boxItemCountPresenter = boxItemCountPresenter;
  }
}
