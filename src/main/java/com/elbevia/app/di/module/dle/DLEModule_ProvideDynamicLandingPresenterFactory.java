/*
 * Dagger factory for DynamicLandingPresenter that collects a ModulesUseCase plus customer,
 * guest-box and plan use cases from its providers and hands them to DLEModule.
 */
package com.elbevia.app.di.module.dle;

import com.elbevia.app.dle.DynamicLandingPresenter;
import com.elbevia.app.dle.ModulesUseCase;
import com.elbevia.app.domain.interactors.boxes.GuestBoxUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DLEModule_ProvideDynamicLandingPresenterFactory implements Factory<DynamicLandingPresenter> {
  private DLEModule module;

  private Provider<ModulesUseCase> modulesUseCaseProvider;

  private Provider<CustomerUseCase> customerUseCaseProvider;

  private Provider<GuestBoxUseCase> guestBoxUseCaseProvider;

  private Provider<PlanUseCase> planUseCaseProvider;

  @Override
  public DynamicLandingPresenter get() {  
    // Fetching from modulesUseCaseProvider first builds the ModulesUseCase chain before the other
    // three dependencies are requested.
    return provideDynamicLandingPresenter(module, modulesUseCaseProvider.get(), customerUseCaseProvider.get(), guestBoxUseCaseProvider.get(), planUseCaseProvider.get());
  }

  /**
   * The GuestBoxUseCase arrives here as boxUseCase; a null presenter from the module is turned
   * into a NullPointerException by Preconditions.checkNotNull.
   */
  public static DynamicLandingPresenter provideDynamicLandingPresenter(DLEModule module, ModulesUseCase modulesUseCase, CustomerUseCase customerUseCase, GuestBoxUseCase boxUseCase, PlanUseCase planUseCase) {  
    return Preconditions.checkNotNull(
        module.provideDynamicLandingPresenter(modulesUseCase, customerUseCase, boxUseCase, planUseCase), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
