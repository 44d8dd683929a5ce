/*
 * Writes the ClubProfilePresenter into a ClubProfilePage's presenter field, which must happen
 * before the page reads it.
 */
package com.elbevia.app.profile.ui.view;

import com.elbevia.app.profile.ui.presenter.ClubProfilePresenter;

import dagger.MembersInjector;

public final class ClubProfilePage_MembersInjector {
  public static void injectPresenter(ClubProfilePage instance, ClubProfilePresenter presenter) {
    instance.presenter = presenter;
  }
}
