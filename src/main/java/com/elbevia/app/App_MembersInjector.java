/*
 * Static setters for App's @Inject fields, each writing exactly one field and returning nothing.
 * Dagger's generated app component calls them from inject(App). App.onCreate runs that inject
 * before AnalyticsManager.init, so getUserInfoUseCase and haloAPI are already set when onCreate
 * reads them.
 */
package com.elbevia.app;

import com.elbevia.app.analytics.halo.HaloAPI;
import com.elbevia.app.data.ProductsDataStoreContract;
import com.elbevia.app.domain.interactors.analytics.AdjustUseCase;
import com.elbevia.app.domain.interactors.products.BrandsUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.OrderUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;

/**
 * Assigns each dependency straight onto App's injected fields, with no null check.
 */
public final class App_MembersInjector {
  /**
   * The App fields are Kotlin lateinit, so reading one before its setter runs throws
   * UninitializedPropertyAccessException; calling a setter again simply replaces the value.
   */
  public static void injectGetUserInfoUseCase(App instance, GetUserInfoUseCase getUserInfoUseCase) {
    instance.getUserInfoUseCase = getUserInfoUseCase;
  }

  public static void injectBrandsUseCase(App instance, BrandsUseCase brandsUseCase) {
    instance.brandsUseCase = brandsUseCase;
  }

  public static void injectHaloAPI(App instance, HaloAPI haloAPI) {
    instance.haloAPI = haloAPI;
  }

  public static void injectPlanUseCase(App instance, PlanUseCase planUseCase) {
    instance.planUseCase = planUseCase;
  }

  public static void injectOrderUseCase(App instance, OrderUseCase orderUseCase) {
    instance.orderUseCase = orderUseCase;
  }

  public static void injectProductsDataStoreContract(App instance,
      ProductsDataStoreContract productsDataStoreContract) {
    instance.productsDataStoreContract = productsDataStoreContract;
  }

  public static void injectCustomerUseCase(App instance, CustomerUseCase customerUseCase) {
    instance.customerUseCase = customerUseCase;
  }

  public static void injectAdjustUseCase(App instance, AdjustUseCase adjustUseCase) {
    instance.adjustUseCase = adjustUseCase;
  }
}
