/*
 * Component contract with one method taking a FavoritesModuleView to inject.
 */
package com.elbevia.app.di.component.dle;

import com.elbevia.app.dle.favorites.FavoritesModuleView;

public interface FavoritesComponent {
    void inject(FavoritesModuleView favoritesModuleView);
}
