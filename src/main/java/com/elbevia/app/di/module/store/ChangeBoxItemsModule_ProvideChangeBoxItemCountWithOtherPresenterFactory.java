/*
 * Presents ChangeBoxItemsModule.provideChangeBoxItemCountWithOtherPresenter through Dagger's
 * Factory interface. On get(), each of twelve providers is asked once, in the module method's
 * parameter order. The resulting use cases go, with the module, to the static method, which builds
 * the presenter and rejects null. Some of these types, namely app flow, free shipping and rate-us,
 * are bound in ChangeBoxItemsModule itself. Others, such as the selected-blade and
 * subscription-box use cases, are bound in BoxModule.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.domain.interactors.FreeShippingUseCase;
import com.elbevia.app.domain.interactors.RateUsUseCase;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.boxes.SubscriptionBoxUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase;
import com.elbevia.app.domain.interactors.users.AppFlowUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithOtherPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangeBoxItemsModule_ProvideChangeBoxItemCountWithOtherPresenterFactory
    implements Factory<ChangeBoxItemCountWithOtherPresenter> {
  /**
   * Module whose provide method constructs the presenter; get() passes it along rather than
   * calling it directly.
   */
  private ChangeBoxItemsModule module;

  private Provider<GetUserInfoUseCase> userInfoUseCaseProvider;

  private Provider<AppFlowUseCase> appFlowUseCaseProvider;

  private Provider<GetSelectedBladeUseCase> selectedBladeUseCaseProvider;

  private Provider<FreeShippingUseCase> freeShippingUseCaseProvider;

  /**
   * Resolving a RateUsUseCase brings in its own chain of box-history, users data store, plan and
   * order dependencies, as declared in ChangeBoxItemsModule.
   */
  private Provider<RateUsUseCase> rateUsUseCaseProvider;

  private Provider<CurrentBoxUseCase> currentBoxUseCaseProvider;

  private Provider<SubscriptionBoxUseCase> subscriptionBoxUseCaseProvider;

  private Provider<CustomerUseCase> customerUseCaseProvider;

  private Provider<PlanUseCase> planUseCaseProvider;

  private Provider<StandaloneCartUseCase> standaloneCartUseCaseProvider;

  private Provider<StarterSetUseCase> starterSetUseCaseProvider;

  private Provider<ProductUseCase> productUseCaseProvider;

  @Override
  public ChangeBoxItemCountWithOtherPresenter get() {
    // Provider calls run left to right, user info first and product last; an exception from any of
    // them aborts before the module is reached, so no presenter is built.
    return provideChangeBoxItemCountWithOtherPresenter(
        module,
        userInfoUseCaseProvider.get(),
        appFlowUseCaseProvider.get(),
        selectedBladeUseCaseProvider.get(),
        freeShippingUseCaseProvider.get(),
        rateUsUseCaseProvider.get(),
        currentBoxUseCaseProvider.get(),
        subscriptionBoxUseCaseProvider.get(),
        customerUseCaseProvider.get(),
        planUseCaseProvider.get(),
        standaloneCartUseCaseProvider.get(),
        starterSetUseCaseProvider.get(),
        productUseCaseProvider.get());
  }

  /**
   * Static, so a caller holding the module and all twelve use cases can build the presenter
   * without a factory instance or providers.
   */
  public static ChangeBoxItemCountWithOtherPresenter
      provideChangeBoxItemCountWithOtherPresenter(
          ChangeBoxItemsModule module,
          GetUserInfoUseCase getUserInfoUseCase,
          AppFlowUseCase appFlowUseCase,
          GetSelectedBladeUseCase getSelectedBladeUseCase,
          FreeShippingUseCase freeShippingUseCase,
          RateUsUseCase rateUsUseCase,
          CurrentBoxUseCase currentBoxUseCase,
          SubscriptionBoxUseCase subscriptionBoxUseCase,
          CustomerUseCase customerUseCase,
          PlanUseCase planUseCase,
          StandaloneCartUseCase standaloneCartUseCase,
          StarterSetUseCase starterSetUseCase,
          ProductUseCase productUseCase) {
    // Forwards the twelve arguments unchanged; a null from the module raises NullPointerException
    // with the message below instead of reaching an injection site.
    return Preconditions.checkNotNull(
        module.provideChangeBoxItemCountWithOtherPresenter(
            getUserInfoUseCase,
            appFlowUseCase,
            getSelectedBladeUseCase,
            freeShippingUseCase,
            rateUsUseCase,
            currentBoxUseCase,
            subscriptionBoxUseCase,
            customerUseCase,
            planUseCase,
            standaloneCartUseCase,
            starterSetUseCase,
            productUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
