/*
 * Fills three presenter fields on a DynamicLandingFragment with static setters, one per field,
 * that the injection framework calls after the fragment exists.
 */
package com.elbevia.app.dle;

import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithOtherPresenter;
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithRemovalPresenter;

import dagger.MembersInjector;

public final class DynamicLandingFragment_MembersInjector {
  /**
   * Writes the field directly, so DynamicLandingFragment must keep presenter non-private and
   * visible within this package.
   */
  public static void injectPresenter(DynamicLandingFragment instance,
      DynamicLandingPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Sets the presenter used for changing box item counts alongside other items.
   */
  public static void injectBoxItemCountPresenter(DynamicLandingFragment instance,
      ChangeBoxItemCountWithOtherPresenter boxItemCountPresenter) {
    instance.boxItemCountPresenter = boxItemCountPresenter;
  }

  /**
   * Sets the separate presenter for box item count changes that involve removal.
   */
  public static void injectBoxItemCountWithRemovalPresenter(DynamicLandingFragment instance,
      ChangeBoxItemCountWithRemovalPresenter boxItemCountWithRemovalPresenter) {
    instance.boxItemCountWithRemovalPresenter = boxItemCountWithRemovalPresenter;
  }
}
