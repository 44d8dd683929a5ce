/*
 * Dagger factory that produces a BrandPresenter by pulling a BrandModuleUseCase from its provider
 * and passing it to DLEBrandModule, rejecting a null result.
 */
package com.elbevia.app.di.module.dle;

import com.elbevia.app.dle.brand.BrandPresenter;
import com.elbevia.app.domain.interactors.dle.BrandModuleUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DLEBrandModule_ProvideBrandModulePresenterFactory implements Factory<BrandPresenter> {
  private DLEBrandModule module;

  private Provider<BrandModuleUseCase> brandModuleUseCaseProvider;

  @Override
  public BrandPresenter get() {  
    return provideBrandModulePresenter(module, brandModuleUseCaseProvider.get());
  }

  /**
   * Static path usable without a factory instance; Preconditions.checkNotNull throws
   * NullPointerException with the given message if the module method returns null.
   */
  public static BrandPresenter provideBrandModulePresenter(DLEBrandModule module, BrandModuleUseCase bmuc) {  
    return Preconditions.checkNotNull(
        module.provideBrandModulePresenter(bmuc), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
