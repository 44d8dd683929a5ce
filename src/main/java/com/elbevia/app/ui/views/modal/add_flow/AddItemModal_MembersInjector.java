package com.elbevia.app.ui.views.modal.add_flow;

import com.elbevia.app.ui.presenters.AddItemPresenter;

import dagger.MembersInjector;

/**
 * Presenter will be injected into the modal.
 */
public final class AddItemModal_MembersInjector {
  /**
   * Sets the presenter field directly; a null argument leaves the field null.
   */
  public static void injectPresenter(AddItemModal instance, AddItemPresenter presenter) {
    instance.presenter = presenter;
  }
}
