/*
 * Dagger module for the favorites screen: FavoriteProductsUseCase is built from the products
 * network source, plan and product use cases, and FavoritesPresenter combines that use case with
 * ReviewService.
 */
package com.elbevia.app.di.module.dle;

import com.elbevia.app.data.sources.products.ProductsNetworkSource;
import com.elbevia.app.dle.favorites.FavoritesPresenter;
import com.elbevia.app.domain.interactors.dle.FavoriteProductsUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.service.ReviewService;

import dagger.Module;
import dagger.Provides;

@Module
public class FavoriteModule {

    /**
     * The presenter's first argument can be satisfied by provideFavoriteProductsUseCase below, and
     * being unscoped it yields a new use case per presenter.
     */
    @Provides
    public FavoritesPresenter provideFavoritesPresenter(final FavoriteProductsUseCase favoriteProductsUseCase, final ReviewService reviewService) {
        return new FavoritesPresenter(favoriteProductsUseCase, reviewService);
    }

    @Provides
    public FavoriteProductsUseCase provideFavoriteProductsUseCase(final ProductsNetworkSource productsNetworkSource, final PlanUseCase planUseCase, final ProductUseCase productUseCase) {
        return new FavoriteProductsUseCase(productsNetworkSource, planUseCase, productUseCase);
    }

}
