/*
 * Builds the object graph for DynamicLandingFragment. inject() fills the fragment's three
 * presenters, each put together by chains of private getters that mix module factory methods,
 * direct constructors and stores taken from the supplied DataLayerComponent. No getter keeps what
 * it builds, so every call creates new instances all the way down, and no two presenters share a
 * use case object created here. Every value fetched from DataLayerComponent is null-checked, so a
 * null from the data layer stops injection with a NullPointerException. Instances come only from
 * Builder, which requires the DataLayerComponent and creates the five modules itself.
 */
package com.elbevia.app.di.component.dle;

import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.dle.DLEModule;
import com.elbevia.app.di.module.dle.DLEModule_ProvideDLEStatusUseCaseFactory;
import com.elbevia.app.di.module.dle.DLEModule_ProvideDynamicLandingPresenterFactory;
import com.elbevia.app.di.module.dle.DLEModule_ProvideModulesUseCaseFactory;
import com.elbevia.app.di.module.store.BoxModule;
import com.elbevia.app.di.module.store.BoxModule_ProvideBoxHistoryUseCaseFactory;
import com.elbevia.app.di.module.store.BoxModule_ProvideGetSelectedBladeUsecaseFactory;
import com.elbevia.app.di.module.store.BoxModule_ProvideSubscriptionBoxUseCaseFactory;
import com.elbevia.app.di.module.store.ChangeBoxItemsModule;
import com.elbevia.app.di.module.store.ChangeBoxItemsModule_ProvideChangeBoxItemCountWithOtherPresenterFactory;
import com.elbevia.app.di.module.store.ChangeBoxItemsModule_ProvideChangeBoxItemCountWithRemovalPresenterFactory;
import com.elbevia.app.di.module.store.ChangeBoxItemsModule_ProvideFreeShippingUseCaseFactory;
import com.elbevia.app.di.module.store.ChangeBoxItemsModule_ProvidesAppFlowUseCaseFactory;
import com.elbevia.app.di.module.store.ChangeBoxItemsModule_RateUsUseCaseFactory;
import com.elbevia.app.di.module.store.ProductModule;
import com.elbevia.app.di.module.store.ProductModule_ProvideProductUsecaseFactory;
import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideGetUserInfoUseCaseFactory;
import com.elbevia.app.dle.DynamicLandingFragment;
import com.elbevia.app.dle.DynamicLandingFragment_MembersInjector;
import com.elbevia.app.dle.DynamicLandingPresenter;
import com.elbevia.app.dle.ModulesUseCase;
import com.elbevia.app.domain.interactors.FreeShippingUseCase;
import com.elbevia.app.domain.interactors.RateUsUseCase;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.boxes.GuestBoxUseCase;
import com.elbevia.app.domain.interactors.boxes.SubscriptionBoxUseCase;
import com.elbevia.app.domain.interactors.dle.DLEStatusUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.OrderUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.AppFlowUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithOtherPresenter;
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithRemovalPresenter;
import com.elbevia.app.profile.domain.recommendations.RecommendationsUseCase;

import dagger.internal.Preconditions;

public final class DaggerDLEComponent implements DLEComponent {
  /**
   * Source of every store and data-layer use case below; each getter asks it again on every call
   * rather than holding what it returned.
   */
  private final DataLayerComponent dataLayerComponent;

  /**
   * Like the other module fields, only ever a default instance, because Builder offers no setter
   * for modules and creates them in build().
   */
  private final UserInfoModule userInfoModule;

  private final ProductModule productModule;

  private final DLEModule dLEModule;

  private final ChangeBoxItemsModule changeBoxItemsModule;

  private final BoxModule boxModule;

  /**
   * Private so that instances come only from Builder.build(), which has already rejected a missing
   * data layer and filled in every module.
   */
  private DaggerDLEComponent(
      DLEModule dLEModule,
      ProductModule productModule,
      ChangeBoxItemsModule changeBoxItemsModule,
      BoxModule boxModule,
      UserInfoModule userInfoModule,
      DataLayerComponent dataLayerComponent) {
    this.dataLayerComponent = dataLayerComponent;
    this.userInfoModule = userInfoModule;
    this.productModule = productModule;
    this.dLEModule = dLEModule;
    this.changeBoxItemsModule = changeBoxItemsModule;
    this.boxModule = boxModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called by CustomerUseCase, GuestBoxUseCase and both box item count presenters; each call asks
   * the module for a new use case over the users store.
   */
  private GetUserInfoUseCase getGetUserInfoUseCase() {
    // If the data layer returns null, checkNotNull throws NullPointerException with this message
    // instead of handing null to the factory.
    return UserInfoModule_ProvideGetUserInfoUseCaseFactory.provideGetUserInfoUseCase(userInfoModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each CustomerUseCase gets its own GetUserInfoUseCase, so one call here builds two objects.
   */
  private CustomerUseCase getCustomerUseCase() {
    return new CustomerUseCase(Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getGetUserInfoUseCase());
  }

  /**
   * A leaf of the graph: PlanUseCase takes only five data-layer stores and no use case built in
   * this class, so it can be called from anywhere below without recursion.
   */
  private PlanUseCase getPlanUseCase() {
    return new PlanUseCase(Preconditions.checkNotNull(dataLayerComponent.injectPlanDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectOrderDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  private OrderUseCase getOrderUseCase() {
    return new OrderUseCase(Preconditions.checkNotNull(dataLayerComponent.injectOrderDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Product needs a fresh plan and customer, so one call builds four objects here: product, plan,
   * customer and that customer's GetUserInfoUseCase.
   */
  private ProductUseCase getProductUseCase() {
    return ProductModule_ProvideProductUsecaseFactory.provideProductUsecase(productModule, Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getPlanUseCase(), getCustomerUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStarterSetDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Wraps the product chain with three data-layer values; everything that needs a starter set
   * therefore also builds a whole product, plan and customer chain.
   */
  private StarterSetUseCase getStarterSetUseCase() {
    return new StarterSetUseCase(getProductUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStarterSetDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectPlanPreviewDateStore(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Worked count for one call: customer, plan and order are built directly, and the starter set's
   * product builds its own plan and customer, giving two CustomerUseCase, two PlanUseCase and two
   * GetUserInfoUseCase objects for a single status use case.
   */
  private DLEStatusUseCase getDLEStatusUseCase() {
    return DLEModule_ProvideDLEStatusUseCaseFactory.provideDLEStatusUseCase(dLEModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectOCRepo(), "Cannot return null from a non-@Nullable component method"), getCustomerUseCase(), getPlanUseCase(), getOrderUseCase(), getStarterSetUseCase());
  }

  /**
   * Builds its own customer and a product that builds another customer, so the two CustomerUseCase
   * objects inside one recommendations use case are distinct.
   */
  private RecommendationsUseCase getRecommendationsUseCase() {
    return new RecommendationsUseCase(Preconditions.checkNotNull(dataLayerComponent.injectProfileDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getCustomerUseCase(), getProductUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectSurveyDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The heaviest chain behind the landing presenter: a new status use case, a new recommendations
   * use case, plus another customer and order, all unshared with each other.
   */
  private ModulesUseCase getModulesUseCase() {
    return DLEModule_ProvideModulesUseCaseFactory.provideModulesUseCase(dLEModule, getDLEStatusUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectDLEDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getRecommendationsUseCase(), getCustomerUseCase(), getOrderUseCase());
  }

  /**
   * Ten arguments passed positionally; the data-layer values and the two built use cases must stay
   * in the order the GuestBoxUseCase constructor expects, since several share types only by name.
   */
  private GuestBoxUseCase getGuestBoxUseCase() {
    return new GuestBoxUseCase(Preconditions.checkNotNull(dataLayerComponent.injectPlanPreviewDateStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectPlanDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectCartDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getGetUserInfoUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectStarterSetDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getStarterSetUseCase());
  }

  /**
   * Each call builds a new presenter whose modules, customer, guest box and plan use cases are all
   * separate instances, even though several of them wrap customer and plan use cases of their own.
   */
  private DynamicLandingPresenter getDynamicLandingPresenter() {
    return DLEModule_ProvideDynamicLandingPresenterFactory.provideDynamicLandingPresenter(dLEModule, getModulesUseCase(), getCustomerUseCase(), getGuestBoxUseCase(), getPlanUseCase());
  }

  private AppFlowUseCase getAppFlowUseCase() {
    return ChangeBoxItemsModule_ProvidesAppFlowUseCaseFactory.providesAppFlowUseCase(changeBoxItemsModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  private GetSelectedBladeUseCase getGetSelectedBladeUseCase() {
    return BoxModule_ProvideGetSelectedBladeUsecaseFactory.provideGetSelectedBladeUsecase(boxModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getProductUseCase());
  }

  private FreeShippingUseCase getFreeShippingUseCase() {
    return ChangeBoxItemsModule_ProvideFreeShippingUseCaseFactory.provideFreeShippingUseCase(changeBoxItemsModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * getOrderUseCase runs twice in this call, so the box history and the rate-us use case each hold
   * a different OrderUseCase.
   */
  private RateUsUseCase getRateUsUseCase() {
    // BoxHistoryUseCase comes from BoxModule with the orders use case, created fresh for each
    // RateUsUseCase.
    return ChangeBoxItemsModule_RateUsUseCaseFactory.rateUsUseCase(changeBoxItemsModule, BoxModule_ProvideBoxHistoryUseCaseFactory.provideBoxHistoryUseCase(boxModule, getOrderUseCase()), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getPlanUseCase(), getOrderUseCase());
  }

  private SubscriptionBoxUseCase getSubscriptionBoxUseCase() {
    return BoxModule_ProvideSubscriptionBoxUseCaseFactory.provideSubscriptionBoxUseCase(boxModule, Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Twelve dependencies in the factory's parameter order: user info, app flow, selected blade,
   * free shipping, rate-us, current box, subscription box, customer, plan, standalone cart,
   * starter set and product; the current box and standalone cart come from the data layer, the
   * rest are built here.
   */
  private ChangeBoxItemCountWithOtherPresenter getChangeBoxItemCountWithOtherPresenter() {
    return ChangeBoxItemsModule_ProvideChangeBoxItemCountWithOtherPresenterFactory.provideChangeBoxItemCountWithOtherPresenter(changeBoxItemsModule, getGetUserInfoUseCase(), getAppFlowUseCase(), getGetSelectedBladeUseCase(), getFreeShippingUseCase(), getRateUsUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectCurrentBoxUseCase(), "Cannot return null from a non-@Nullable component method"), getSubscriptionBoxUseCase(), getCustomerUseCase(), getPlanUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"), getStarterSetUseCase(), getProductUseCase());
  }

  /**
   * Eight dependencies, again in the factory's order; none of the use cases built here is shared
   * with the other presenter, which holds its own copies of the same types.
   */
  private ChangeBoxItemCountWithRemovalPresenter getChangeBoxItemCountWithRemovalPresenter() {
    return ChangeBoxItemsModule_ProvideChangeBoxItemCountWithRemovalPresenterFactory.provideChangeBoxItemCountWithRemovalPresenter(changeBoxItemsModule, Preconditions.checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"), getPlanUseCase(), getCustomerUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectCurrentBoxUseCase(), "Cannot return null from a non-@Nullable component method"), getSubscriptionBoxUseCase(), getStarterSetUseCase(), getProductUseCase(), getGetUserInfoUseCase());
  }

  @Override
  public void inject(DynamicLandingFragment dynamicLandingFragment) {
    // Delegates so the presenter wiring lives in one place; the returned instance is dropped
    // because the fragment is changed in place.
    injectDynamicLandingFragment(dynamicLandingFragment);
  }

  /**
   * Fields are set in order; if a later getter throws, the earlier presenters are already injected
   * and the rest stay unset.
   */
  private DynamicLandingFragment injectDynamicLandingFragment(DynamicLandingFragment instance) {
    DynamicLandingFragment_MembersInjector.injectPresenter(instance, getDynamicLandingPresenter());
    DynamicLandingFragment_MembersInjector.injectBoxItemCountPresenter(instance, getChangeBoxItemCountWithOtherPresenter());
    DynamicLandingFragment_MembersInjector.injectBoxItemCountWithRemovalPresenter(instance, getChangeBoxItemCountWithRemovalPresenter());
    return instance;
  }

  /**
   * Only the DataLayerComponent can be supplied from outside; the module fields are filled by
   * build() itself.
   */
  public static final class Builder {
    private DLEModule dLEModule;

    private ProductModule productModule;

    private ChangeBoxItemsModule changeBoxItemsModule;

    private BoxModule boxModule;

    private UserInfoModule userInfoModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {
    }

    public DLEComponent build() {
      // Modules created here are stored in the builder, so a second build() hands the same module
      // objects to a new component.
      if (dLEModule == null) {
        this.dLEModule = new DLEModule();
      }
      if (productModule == null) {
        this.productModule = new ProductModule();
      }
      if (changeBoxItemsModule == null) {
        this.changeBoxItemsModule = new ChangeBoxItemsModule();
      }
      if (boxModule == null) {
        this.boxModule = new BoxModule();
      }
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      // Throws IllegalStateException when dataLayerComponent(...) was never called, before any
      // component is created.
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerDLEComponent(dLEModule, productModule, changeBoxItemsModule, boxModule, userInfoModule, dataLayerComponent);
    }

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      // Rejects null at once with NullPointerException; calling again replaces the earlier value.
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }
  }
}
