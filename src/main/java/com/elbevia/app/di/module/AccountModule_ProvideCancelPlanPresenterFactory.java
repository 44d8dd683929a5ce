/*
 * Adapts AccountModule.provideCancelPlanPresenter to the Factory interface. get() pulls a
 * PlanUseCase from its provider and hands it, with the module, to the static helper. The helper
 * calls the module and rejects a null result.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.account.CancelPlanPresenter;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideCancelPlanPresenterFactory implements Factory<CancelPlanPresenter> {
  private AccountModule module;

  private Provider<PlanUseCase> planUseCaseProvider;

  @Override
  public CancelPlanPresenter get() {
    // A PlanUseCase is fetched from the provider on every get(), so each presenter receives
    // whatever that provider yields at that moment.
    return provideCancelPlanPresenter(module, planUseCaseProvider.get());
  }

  public static CancelPlanPresenter provideCancelPlanPresenter(
      AccountModule instance, PlanUseCase puc) {
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null, because this binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        instance.provideCancelPlanPresenter(puc),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
