/*
 * Supplies a RateUsUseCase built from four dependencies. On each call, get() draws the box history
 * use case, users store, plan use case and order use case from their providers. It passes them, in
 * that order, through the static helper to the module's rateUsUseCase.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.domain.interactors.RateUsUseCase;
import com.elbevia.app.domain.interactors.boxes.BoxHistoryUseCase;
import com.elbevia.app.domain.interactors.redwood.OrderUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangeBoxItemsModule_RateUsUseCaseFactory implements Factory<RateUsUseCase> {
  private ChangeBoxItemsModule module;

  private Provider<BoxHistoryUseCase> boxHistoryUseCaseProvider;

  private Provider<UsersDataStoreContract> usersDataStoreContractProvider;

  private Provider<PlanUseCase> planUseCaseProvider;

  private Provider<OrderUseCase> orderUseCaseProvider;

  @Override
  public RateUsUseCase get() {
    // Every provider is read on each call. The four types are all distinct, so putting a provider
    // in the wrong position fails to compile rather than silently wiring the wrong dependency.
    return rateUsUseCase(
        module,
        boxHistoryUseCaseProvider.get(),
        usersDataStoreContractProvider.get(),
        planUseCaseProvider.get(),
        orderUseCaseProvider.get());
  }

  public static RateUsUseCase rateUsUseCase(
      ChangeBoxItemsModule instance,
      BoxHistoryUseCase boxHistoryUseCase,
      UsersDataStoreContract usersDataStoreContract,
      PlanUseCase planUseCase,
      OrderUseCase orderUseCase) {
    // A null from the module method becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.rateUsUseCase(boxHistoryUseCase, usersDataStoreContract, planUseCase, orderUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
