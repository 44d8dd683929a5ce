/*
 * Dagger factory that builds the MarketingModuleUseCaseContract from a
 * MarketingModuleDataStoreContract supplied by sourceProvider, delegating to
 * MarketingModule.provideMarketingModuleUseCase.
 */
package com.elbevia.app.di.module.dle;

import com.elbevia.app.data.MarketingModuleDataStoreContract;
import com.elbevia.app.domain.interactors.MarketingModuleUseCaseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingModule_ProvideMarketingModuleUseCaseFactory implements Factory<MarketingModuleUseCaseContract> {
  private MarketingModule module;

  private Provider<MarketingModuleDataStoreContract> sourceProvider;

  @Override
  public MarketingModuleUseCaseContract get() {  
    return provideMarketingModuleUseCase(module, sourceProvider.get());
  }

  /**
   * Static proxy taking the data store directly; both argument and result are interface types, and
   * a null result raises NullPointerException with the message below.
   */
  public static MarketingModuleUseCaseContract provideMarketingModuleUseCase(MarketingModule module, MarketingModuleDataStoreContract source) {  
    return Preconditions.checkNotNull(
        module.provideMarketingModuleUseCase(source), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
