package com.elbevia.app.ui.activities;

import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.OrderUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoxActivity_MembersInjector implements MembersInjector<BoxActivity> {
  private final Provider<GetUserInfoUseCase> userInfoUseCaseProvider;

  private final Provider<CustomerUseCase> customerUseCaseProvider;

  private final Provider<PlanUseCase> planUseCaseProvider;

  private final Provider<StandaloneCartUseCase> standaloneCartUseCaseProvider;

  private final Provider<OrderUseCase> orderUseCaseProvider;

  private final Provider<StarterSetUseCase> starterSetUseCaseProvider;

  public BoxActivity_MembersInjector(Provider<GetUserInfoUseCase> userInfoUseCaseProvider,
      Provider<CustomerUseCase> customerUseCaseProvider, Provider<PlanUseCase> planUseCaseProvider,
      Provider<StandaloneCartUseCase> standaloneCartUseCaseProvider,
      Provider<OrderUseCase> orderUseCaseProvider,
      Provider<StarterSetUseCase> starterSetUseCaseProvider) {
    this.userInfoUseCaseProvider = userInfoUseCaseProvider;
    this.customerUseCaseProvider = customerUseCaseProvider;
    this.planUseCaseProvider = planUseCaseProvider;
    this.standaloneCartUseCaseProvider = standaloneCartUseCaseProvider;
    this.orderUseCaseProvider = orderUseCaseProvider;
    this.starterSetUseCaseProvider = starterSetUseCaseProvider;
  }

  @Override
  public void injectMembers(BoxActivity instance) {
    injectUserInfoUseCase(instance, userInfoUseCaseProvider.get());
    injectCustomerUseCase(instance, customerUseCaseProvider.get());
    injectPlanUseCase(instance, planUseCaseProvider.get());
    injectStandaloneCartUseCase(instance, standaloneCartUseCaseProvider.get());
    injectOrderUseCase(instance, orderUseCaseProvider.get());
    injectStarterSetUseCase(instance, starterSetUseCaseProvider.get());
  }

  public static void injectUserInfoUseCase(BoxActivity instance,
      GetUserInfoUseCase userInfoUseCase) {
    instance.userInfoUseCase = userInfoUseCase;
  }

  public static void injectCustomerUseCase(BoxActivity instance, CustomerUseCase customerUseCase) {
    instance.customerUseCase = customerUseCase;
  }

  public static void injectPlanUseCase(BoxActivity instance, PlanUseCase planUseCase) {
    instance.planUseCase = planUseCase;
  }

  public static void injectStandaloneCartUseCase(BoxActivity instance,
      StandaloneCartUseCase standaloneCartUseCase) {
    instance.standaloneCartUseCase = standaloneCartUseCase;
  }

  public static void injectOrderUseCase(BoxActivity instance, OrderUseCase orderUseCase) {
    instance.orderUseCase = orderUseCase;
  }

  public static void injectStarterSetUseCase(BoxActivity instance,
      StarterSetUseCase starterSetUseCase) {
    instance.starterSetUseCase = starterSetUseCase;
  }
}
