/*
 * Fills two presenter fields on a HistoryBoxFragment: a HistoryBoxPresenter and a
 * ChangeBoxItemCountWithOtherPresenter, each fetched from its own Provider when injectMembers
 * runs.
 */
package com.elbevia.app.box.history;

import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithOtherPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryBoxFragment_MembersInjector implements MembersInjector<HistoryBoxFragment> {
  private final Provider<HistoryBoxPresenter> presenterProvider;

  private final Provider<ChangeBoxItemCountWithOtherPresenter> boxItemCountPresenterProvider;

  public HistoryBoxFragment_MembersInjector(Provider<HistoryBoxPresenter> presenterProvider,
      Provider<ChangeBoxItemCountWithOtherPresenter> boxItemCountPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.boxItemCountPresenterProvider = boxItemCountPresenterProvider;
  }

  @Override
  public void injectMembers(HistoryBoxFragment instance) {
    // The main presenter is requested and assigned before the item-count presenter; each injection
    // asks both providers anew.
    injectPresenter(instance, presenterProvider.get());
    injectBoxItemCountPresenter(instance, boxItemCountPresenterProvider.get());
  }

  public static void injectPresenter(HistoryBoxFragment instance, HistoryBoxPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Usable on its own to set or replace only the item-count presenter without touching the main
   * presenter.
   */
  public static void injectBoxItemCountPresenter(HistoryBoxFragment instance,
      ChangeBoxItemCountWithOtherPresenter boxItemCountPresenter) {
    instance.boxItemCountPresenter = boxItemCountPresenter;
  }
}
