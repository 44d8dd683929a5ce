/*
 * Dagger factory for DLEStatusUseCase: get() draws one instance from each of six providers and
 * passes them, in the constructor's order, to DLEModule.provideDLEStatusUseCase. The providers
 * hold the user data store, the OC repository and the customer, plan, order and starter-set use
 * cases.
 */
package com.elbevia.app.di.module.dle;

import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.dle.DLEStatusUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.OrderUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.oc.api.OCRepoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DLEModule_ProvideDLEStatusUseCaseFactory implements Factory<DLEStatusUseCase> {
  private DLEModule module;

  private Provider<UsersDataStoreContract> usersDataStoreContractProvider;

  private Provider<OCRepoContract> ocRepoProvider;

  private Provider<CustomerUseCase> customerUseCaseProvider;

  private Provider<PlanUseCase> planUseCaseProvider;

  private Provider<OrderUseCase> orderUseCaseProvider;

  private Provider<StarterSetUseCase> starterSetUseCaseProvider;

  @Override
  public DLEStatusUseCase get() {  
    // Arguments are evaluated left to right, so the providers are invoked in field order; each
    // call can trigger its own chain of construction.
    return provideDLEStatusUseCase(module, usersDataStoreContractProvider.get(), ocRepoProvider.get(), customerUseCaseProvider.get(), planUseCaseProvider.get(), orderUseCaseProvider.get(), starterSetUseCaseProvider.get());
  }

  /**
   * Static entry point for callers that already hold the arguments; a null from the module raises
   * NullPointerException with the message below.
   */
  public static DLEStatusUseCase provideDLEStatusUseCase(DLEModule module, UsersDataStoreContract usersDataStore, OCRepoContract ocRepo, CustomerUseCase customerUseCase, PlanUseCase planUseCase, OrderUseCase orderUseCase, StarterSetUseCase starterSetUseCase) {  
    return Preconditions.checkNotNull(
        module.provideDLEStatusUseCase(usersDataStore, ocRepo, customerUseCase, planUseCase, orderUseCase, starterSetUseCase), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
