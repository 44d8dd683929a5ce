/*
 * Holds one static setter for each injected field of ProductViewActivity, and each setter writes
 * its argument straight into the activity's field. For this to compile, those fields must be
 * visible within this package. No setter checks what it is given, so a null argument leaves the
 * field null and a second call overwrites the first value. The setters don't depend on each other
 * and may run in any order.
 */
package com.elbevia.app.ui.activities;

import com.elbevia.app.domain.interactors.RateUsUseCase;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.products.BrandsUseCase;
import com.elbevia.app.domain.interactors.products.FilterProductsUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.AppFlowUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithOtherPresenter;
import com.elbevia.app.service.ReviewService;
import com.elbevia.app.ui.presenters.ProductPresenter;

/**
 * Dagger members injector for the fields declared in ProductViewActivity. brandsUseCase and
 * appFlowUseCase here are ProductViewActivity's own fields, which hide the drawer ones; those are
 * set through BaseDrawerActivity_MembersInjector.
 */
public final class ProductViewActivity_MembersInjector {
  public static void injectReviewService(ProductViewActivity instance,
      ReviewService reviewService) {
    instance.reviewService = reviewService;
  }

  /**
   * Java resolves the field by the static type ProductViewActivity, so this sets the subclass's
   * own brandsUseCase. Code that reads the field through a drawer-typed reference still sees the
   * hidden field, which this call leaves unchanged.
   */
  public static void injectBrandsUseCase(ProductViewActivity instance,
      BrandsUseCase brandsUseCase) {
    instance.brandsUseCase = brandsUseCase;
  }

  public static void injectRateUsUseCase(ProductViewActivity instance,
      RateUsUseCase rateUsUseCase) {
    instance.rateUsUseCase = rateUsUseCase;
  }

  public static void injectProductUseCase(ProductViewActivity instance,
      ProductUseCase productUseCase) {
    instance.productUseCase = productUseCase;
  }

  public static void injectGetUserInfoUseCase(ProductViewActivity instance,
      GetUserInfoUseCase getUserInfoUseCase) {
    instance.getUserInfoUseCase = getUserInfoUseCase;
  }

  public static void injectCustomerUseCase(ProductViewActivity instance,
      CustomerUseCase customerUseCase) {
    instance.customerUseCase = customerUseCase;
  }

  public static void injectGetSelectedBladeUseCase(ProductViewActivity instance,
      GetSelectedBladeUseCase getSelectedBladeUseCase) {
    instance.getSelectedBladeUseCase = getSelectedBladeUseCase;
  }

  /**
   * Field hiding works the same way here, so only ProductViewActivity's appFlowUseCase is set.
   */
  public static void injectAppFlowUseCase(ProductViewActivity instance,
      AppFlowUseCase appFlowUseCase) {
    instance.appFlowUseCase = appFlowUseCase;
  }

  public static void injectFilterProductsUseCase(ProductViewActivity instance,
      FilterProductsUseCase filterProductsUseCase) {
    instance.filterProductsUseCase = filterProductsUseCase;
  }

  /**
   * The presenter is only stored in the field; attaching it to the screen is left to the activity.
   */
  public static void injectBoxItemCountPresenter(ProductViewActivity instance,
      ChangeBoxItemCountWithOtherPresenter boxItemCountPresenter) {
    instance.boxItemCountPresenter = boxItemCountPresenter;
  }

  public static void injectPresenter(ProductViewActivity instance, ProductPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPlanUseCase(ProductViewActivity instance, PlanUseCase planUseCase) {
    instance.planUseCase = planUseCase;
  }

  /**
   * Any new injected field in ProductViewActivity needs a matching setter here, or nothing in this
   * class sets it.
   */
  public static void injectStarterSetUseCase(ProductViewActivity instance,
      StarterSetUseCase starterSetUseCase) {
    instance.starterSetUseCase = starterSetUseCase;
  }
}
