/*
 * Exposes ChangeBoxItemsModule.provideChangeBoxItemCountWithRemovalPresenter as a Dagger Factory.
 * get() collects eight use cases from their providers and passes them, with the module, to the
 * static method, which builds the presenter and throws on a null result. Its dependencies are
 * those of the other box-item presenter minus the app-flow, free-shipping, rate-us and
 * selected-blade use cases. None of the three use cases declared in ChangeBoxItemsModule is
 * therefore reached through this factory.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase;
import com.elbevia.app.domain.interactors.boxes.SubscriptionBoxUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithRemovalPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangeBoxItemsModule_ProvideChangeBoxItemCountWithRemovalPresenterFactory
    implements Factory<ChangeBoxItemCountWithRemovalPresenter> {
  /**
   * Module instance handed to the static method on each get().
   */
  private ChangeBoxItemsModule module;

  private Provider<StandaloneCartUseCase> standaloneCartUseCaseProvider;

  private Provider<PlanUseCase> planUseCaseProvider;

  private Provider<CustomerUseCase> customerUseCaseProvider;

  private Provider<CurrentBoxUseCase> currentBoxUseCaseProvider;

  private Provider<SubscriptionBoxUseCase> subscriptionBoxUseCaseProvider;

  private Provider<StarterSetUseCase> starterSetUseCaseProvider;

  private Provider<ProductUseCase> productUseCaseProvider;

  private Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  @Override
  public ChangeBoxItemCountWithRemovalPresenter get() {
    // Providers are queried left to right, standalone cart first and user info last, once each per
    // call.
    return provideChangeBoxItemCountWithRemovalPresenter(
        module,
        standaloneCartUseCaseProvider.get(),
        planUseCaseProvider.get(),
        customerUseCaseProvider.get(),
        currentBoxUseCaseProvider.get(),
        subscriptionBoxUseCaseProvider.get(),
        starterSetUseCaseProvider.get(),
        productUseCaseProvider.get(),
        getUserInfoUseCaseProvider.get());
  }

  /**
   * Static entry point that takes the module and eight ready use cases, usable without the
   * factory's providers.
   */
  public static ChangeBoxItemCountWithRemovalPresenter
      provideChangeBoxItemCountWithRemovalPresenter(
          ChangeBoxItemsModule module,
          StandaloneCartUseCase standaloneCartUseCase,
          PlanUseCase planUseCase,
          CustomerUseCase customerUseCase,
          CurrentBoxUseCase currentBoxUseCase,
          SubscriptionBoxUseCase subscriptionBoxUseCase,
          StarterSetUseCase starterSetUseCase,
          ProductUseCase productUseCase,
          GetUserInfoUseCase getUserInfoUseCase) {
    // Passes the arguments on in the declared order; a null presenter from the module becomes a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideChangeBoxItemCountWithRemovalPresenter(
            standaloneCartUseCase,
            planUseCase,
            customerUseCase,
            currentBoxUseCase,
            subscriptionBoxUseCase,
            starterSetUseCase,
            productUseCase,
            getUserInfoUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
