/*
 * Dagger factory for ModulesUseCase: get() resolves the status use case, DLE data store,
 * recommendations, customer and order use cases and forwards them to
 * DLEModule.provideModulesUseCase, which swaps the last two before calling the constructor.
 */
package com.elbevia.app.di.module.dle;

import com.elbevia.app.data.DLEDataStoreContract;
import com.elbevia.app.dle.ModulesUseCase;
import com.elbevia.app.domain.interactors.dle.DLEStatusUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.OrderUseCase;
import com.elbevia.app.profile.domain.recommendations.RecommendationsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DLEModule_ProvideModulesUseCaseFactory implements Factory<ModulesUseCase> {
  private DLEModule module;

  private Provider<DLEStatusUseCase> dleStatusUseCaseProvider;

  private Provider<DLEDataStoreContract> dleDataStoreProvider;

  private Provider<RecommendationsUseCase> recommendationsUseCaseProvider;

  private Provider<CustomerUseCase> customerUseCaseProvider;

  private Provider<OrderUseCase> orderUseCaseProvider;

  @Override
  public ModulesUseCase get() {  
    // The order here matches the module method's parameters (customer before order), not the
    // ModulesUseCase constructor's; the module performs the swap.
    return provideModulesUseCase(module, dleStatusUseCaseProvider.get(), dleDataStoreProvider.get(), recommendationsUseCaseProvider.get(), customerUseCaseProvider.get(), orderUseCaseProvider.get());
  }

  /**
   * Static form used when the caller already has each dependency; throws NullPointerException if
   * the module returns null.
   */
  public static ModulesUseCase provideModulesUseCase(DLEModule module, DLEStatusUseCase dleStatusUseCase, DLEDataStoreContract dleDataStore, RecommendationsUseCase recommendationsUseCase, CustomerUseCase customerUseCase, OrderUseCase orderUseCase) {  
    return Preconditions.checkNotNull(
        module.provideModulesUseCase(dleStatusUseCase, dleDataStore, recommendationsUseCase, customerUseCase, orderUseCase), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
