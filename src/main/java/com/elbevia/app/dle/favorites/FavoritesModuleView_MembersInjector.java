/*
 * Assigns a FavoritesPresenter to a FavoritesModuleView's non-private presenter field by direct
 * write.
 */
package com.elbevia.app.dle.favorites;

import dagger.MembersInjector;

public final class FavoritesModuleView_MembersInjector {
  public static void injectPresenter(FavoritesModuleView instance, FavoritesPresenter presenter) {
    instance.presenter = presenter;
  }
}
