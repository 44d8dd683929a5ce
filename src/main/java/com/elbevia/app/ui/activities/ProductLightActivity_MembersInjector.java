package com.elbevia.app.ui.activities;

import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithOtherPresenter;

/**
 * Sets ProductLightActivity's box presenter field. The base fields are set through
 * BaseProductLightActivity_MembersInjector.
 */
public final class ProductLightActivity_MembersInjector {
  public static void injectBoxItemCountPresenter(ProductLightActivity instance,
      ChangeBoxItemCountWithOtherPresenter boxItemCountPresenter) {
    instance.boxItemCountPresenter = boxItemCountPresenter;
  }
}
