/*
 * Dagger factory that builds a BrandModuleUseCase: get() asks the data-store provider for a
 * DLEDataStoreContract and forwards it to DLEBrandModule.provideBrandModuleUseCase.
 */
package com.elbevia.app.di.module.dle;

import com.elbevia.app.data.DLEDataStoreContract;
import com.elbevia.app.domain.interactors.dle.BrandModuleUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DLEBrandModule_ProvideBrandModuleUseCaseFactory implements Factory<BrandModuleUseCase> {
  private DLEBrandModule module;

  private Provider<DLEDataStoreContract> dleDataStoreContractProvider;

  @Override
  public BrandModuleUseCase get() {  
    // The provider is queried on each call, so each get() may receive a different data store
    // instance depending on how that type is bound.
    return provideBrandModuleUseCase(module, dleDataStoreContractProvider.get());
  }

  /**
   * Static proxy to the module method; a null return raises NullPointerException with the message
   * below.
   */
  public static BrandModuleUseCase provideBrandModuleUseCase(DLEBrandModule module, DLEDataStoreContract dataStore) {  
    return Preconditions.checkNotNull(
        module.provideBrandModuleUseCase(dataStore), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
