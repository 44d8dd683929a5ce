/*
 * Stores the given ForYouPresenter in a ForYouPage's presenter field by plain assignment, before
 * the page uses it.
 */
package com.elbevia.app.profile.ui.view;

import com.elbevia.app.profile.ui.presenter.ForYouPresenter;

import dagger.MembersInjector;

public final class ForYouPage_MembersInjector {
  public static void injectPresenter(ForYouPage instance, ForYouPresenter presenter) {
    instance.presenter = presenter;
  }
}
