/*
 * Dagger module wiring the brand screen: the data store feeds a BrandModuleUseCase, which is then
 * handed to a BrandPresenter, so requesting the presenter builds the whole chain.
 */
package com.elbevia.app.di.module.dle;

import com.elbevia.app.data.DLEDataStoreContract;
import com.elbevia.app.dle.brand.BrandPresenter;
import com.elbevia.app.domain.interactors.dle.BrandModuleUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public class DLEBrandModule {

    @Provides
    public BrandModuleUseCase provideBrandModuleUseCase(final DLEDataStoreContract dataStore) {
        return new BrandModuleUseCase(dataStore);
    }

    @Provides
    public BrandPresenter provideBrandModulePresenter(final BrandModuleUseCase brandModuleUseCase) {
        return new BrandPresenter(brandModuleUseCase);
    }

}
