/*
 * Dagger factory for FavoritesPresenter that fetches a FavoriteProductsUseCase and a ReviewService
 * from its providers and passes both to FavoriteModule.provideFavoritesPresenter.
 */
package com.elbevia.app.di.module.dle;

import com.elbevia.app.dle.favorites.FavoritesPresenter;
import com.elbevia.app.domain.interactors.dle.FavoriteProductsUseCase;
import com.elbevia.app.service.ReviewService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoriteModule_ProvideFavoritesPresenterFactory implements Factory<FavoritesPresenter> {
  private FavoriteModule module;

  private Provider<FavoriteProductsUseCase> favoriteProductsUseCaseProvider;

  private Provider<ReviewService> reviewServiceProvider;

  @Override
  public FavoritesPresenter get() {  
    // One use case and one review service are fetched per call, in that order.
    return provideFavoritesPresenter(module, favoriteProductsUseCaseProvider.get(), reviewServiceProvider.get());
  }

  /**
   * Callable without an instance when both dependencies are at hand; Preconditions.checkNotNull
   * rejects a null presenter with a NullPointerException carrying the message below.
   */
  public static FavoritesPresenter provideFavoritesPresenter(FavoriteModule module, FavoriteProductsUseCase favoriteProductsUseCase, ReviewService reviewService) {  
    return Preconditions.checkNotNull(
        module.provideFavoritesPresenter(favoriteProductsUseCase, reviewService), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
