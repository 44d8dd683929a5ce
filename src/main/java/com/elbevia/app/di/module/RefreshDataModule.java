/*
 * Assembles a RefreshDataUseCase from seven collaborators: the products, users, customer,
 * storefront, local-storage and survey data stores, plus the bootstrap API. Its single method
 * passes them straight to the constructor and creates a new use case on every call.
 * RefreshDataModule_ProvideRefreshDataUseCaseFactory invokes this method and null-checks what it
 * returns.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.LocalStorageDataStoreContract;
import com.elbevia.app.data.ProductsDataStoreContract;
import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.data.redwood.CustomerDataStoreContract;
import com.elbevia.app.data.sources.storefront.StorefrontDataStoreContract;
import com.elbevia.app.data.sources.survey.SurveyDataStoreContract;
import com.elbevia.app.domain.interactors.RefreshDataUseCase;
import com.elbevia.app.shop.BootstrapAPI;

/**
 * Provides the {@link RefreshDataUseCase}.
 */
public class RefreshDataModule {

    /**
     * Each argument is forwarded unchanged and unchecked, so a null collaborator reaches
     * RefreshDataUseCase as is. Only the factory's check on the returned use case guards the
     * graph.
     */
    public RefreshDataUseCase provideRefreshDataUseCase(ProductsDataStoreContract productsDataStore,
                                                        UsersDataStoreContract userDataStore,
                                                        CustomerDataStoreContract customerDataStore,
                                                        BootstrapAPI bootstrapApi,
                                                        StorefrontDataStoreContract storefrontDataStoreContract,
                                                        LocalStorageDataStoreContract localStorageDataStoreContract,
                                                        SurveyDataStoreContract surveyDataStoreContract) {
        return new RefreshDataUseCase(productsDataStore, userDataStore, customerDataStore, bootstrapApi,
                storefrontDataStoreContract, localStorageDataStoreContract, surveyDataStoreContract);
    }
}
