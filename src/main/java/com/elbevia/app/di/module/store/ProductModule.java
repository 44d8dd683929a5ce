/*
 * Dagger module that builds the product use cases by direct constructor calls. One method wires
 * two data stores and three use cases into a ProductUseCase, and the other wraps a ProductUseCase
 * in a filtering use case. Neither method carries a scope annotation, so each request creates a
 * new object.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.data.ProductsDataStoreContract;
import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.data.redwood.StarterSetDataStoreContract;
import com.elbevia.app.domain.interactors.products.FilterProductsUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public class ProductModule {
    @Provides
    public ProductUseCase provideProductUsecase(ProductsDataStoreContract productsDataStore,
                                                PlanUseCase planUseCase,
                                                CustomerUseCase customerUseCase,
                                                StarterSetDataStoreContract starterSetRepository,
                                                UsersDataStoreContract usersDataStore) {

        // Arguments go to the constructor in the same order the method receives them: products
        // store, plan, customer, starter set store, users store.
        return new ProductUseCase(productsDataStore, planUseCase, customerUseCase, starterSetRepository, usersDataStore);
    }

    /**
     * If this module supplies the ProductUseCase binding, asking for a FilterProductsUseCase first
     * builds a fresh ProductUseCase through provideProductUsecase and then wraps it.
     */
    @Provides
    public FilterProductsUseCase provideFilterProductsUseCase(ProductUseCase productUseCase) {
        return new FilterProductsUseCase(productUseCase);
    }
}
