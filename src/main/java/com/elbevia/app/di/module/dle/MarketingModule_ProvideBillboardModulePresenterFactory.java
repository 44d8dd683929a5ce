/*
 * Dagger factory that supplies a MarketingModulePresenter by fetching a
 * MarketingModuleUseCaseContract and passing it to
 * MarketingModule.provideBillboardModulePresenter; the use case is held by its interface type, so
 * any bound implementation is accepted.
 */
package com.elbevia.app.di.module.dle;

import com.elbevia.app.dle.billboard.MarketingModulePresenter;
import com.elbevia.app.domain.interactors.MarketingModuleUseCaseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingModule_ProvideBillboardModulePresenterFactory implements Factory<MarketingModulePresenter> {
  private MarketingModule module;

  private Provider<MarketingModuleUseCaseContract> marketingModuleUseCaseProvider;

  @Override
  public MarketingModulePresenter get() {  
    return provideBillboardModulePresenter(module, marketingModuleUseCaseProvider.get());
  }

  /**
   * Static proxy; throws NullPointerException if the module's billboard presenter method returns
   * null.
   */
  public static MarketingModulePresenter provideBillboardModulePresenter(MarketingModule module, MarketingModuleUseCaseContract marketingModuleUseCase) {  
    return Preconditions.checkNotNull(
        module.provideBillboardModulePresenter(marketingModuleUseCase), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
