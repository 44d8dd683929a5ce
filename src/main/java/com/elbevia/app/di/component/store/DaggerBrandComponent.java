/*
 * Implements BrandComponent by wiring a BrandActivity from five modules and a DataLayerComponent,
 * which supplies data stores and some ready-made use cases. Builder collects these and fills in
 * default modules, and the private constructor only stores them. Calling inject runs
 * injectBrandActivity, which asks a chain of private getters for each member. Every getter builds
 * its object from scratch, so nothing is cached or shared between members or between inject calls.
 * Every value taken from dataLayerComponent passes through Preconditions.checkNotNull, so a null
 * from that component stops injection with a NullPointerException.
 */
package com.elbevia.app.di.component.store;

import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.store.BoxModule;
import com.elbevia.app.di.module.store.BoxModule_ProvideBoxHistoryUseCaseFactory;
import com.elbevia.app.di.module.store.BoxModule_ProvideGetSelectedBladeUsecaseFactory;
import com.elbevia.app.di.module.store.BoxModule_ProvideSubscriptionBoxUseCaseFactory;
import com.elbevia.app.di.module.store.BrandModule;
import com.elbevia.app.di.module.store.BrandModule_ProvideBrandPresenterFactory;
import com.elbevia.app.di.module.store.BrandModule_ProvideBrandsUseCaseFactory;
import com.elbevia.app.di.module.store.ChangeBoxItemsModule;
import com.elbevia.app.di.module.store.ChangeBoxItemsModule_ProvideChangeBoxItemCountWithOtherPresenterFactory;
import com.elbevia.app.di.module.store.ChangeBoxItemsModule_ProvideFreeShippingUseCaseFactory;
import com.elbevia.app.di.module.store.ChangeBoxItemsModule_ProvidesAppFlowUseCaseFactory;
import com.elbevia.app.di.module.store.ChangeBoxItemsModule_RateUsUseCaseFactory;
import com.elbevia.app.di.module.store.ProductModule;
import com.elbevia.app.di.module.store.ProductModule_ProvideFilterProductsUseCaseFactory;
import com.elbevia.app.di.module.store.ProductModule_ProvideProductUsecaseFactory;
import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideGetUserInfoUseCaseFactory;
import com.elbevia.app.domain.interactors.FreeShippingUseCase;
import com.elbevia.app.domain.interactors.RateUsUseCase;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.StorefrontUseCase;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.boxes.SubscriptionBoxUseCase;
import com.elbevia.app.domain.interactors.products.BrandsUseCase;
import com.elbevia.app.domain.interactors.products.FilterProductsUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.OrderUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.AppFlowUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithOtherPresenter;
import com.elbevia.app.ui.activities.BaseDrawerActivity_MembersInjector;
import com.elbevia.app.ui.activities.BrandActivity;
import com.elbevia.app.ui.activities.BrandActivity_MembersInjector;
import com.elbevia.app.ui.presenters.BrandPresenter;

import dagger.internal.Preconditions;

public final class DaggerBrandComponent implements BrandComponent {
  /**
   * Modules are fixed when the component is built; Builder.build puts a default-constructed
   * instance in place of any module left unset.
   */
  private final BrandModule brandModule;

  private final BoxModule boxModule;

  /**
   * This is the only dependency without a default, so build fails if it was never supplied. The
   * getters query it again on every call instead of keeping its results.
   */
  private final DataLayerComponent dataLayerComponent;

  private final ChangeBoxItemsModule changeBoxItemsModule;

  private final UserInfoModule userInfoModule;

  /**
   * Builder has no setter for this module, so it is always the default ProductModule that build
   * creates.
   */
  private final ProductModule productModule;

  /**
   * The constructor only stores references; no use case or presenter exists until inject is
   * called.
   */
  private DaggerBrandComponent(
      BrandModule brandModuleParam,
      BoxModule boxModuleParam,
      ChangeBoxItemsModule changeBoxItemsModuleParam,
      UserInfoModule userInfoModuleParam,
      ProductModule productModuleParam,
      DataLayerComponent dataLayerComponentParam) {

    this.dataLayerComponent = dataLayerComponentParam;
    this.userInfoModule = userInfoModuleParam;
    this.productModule = productModuleParam;
    this.boxModule = boxModuleParam;
    this.brandModule = brandModuleParam;
    this.changeBoxItemsModule = changeBoxItemsModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call constructs a new PlanUseCase from five data-layer stores. The many getters that
   * depend on it each get their own instance; for example, one getBrandsUseCase call creates two,
   * one through ProductUseCase and one through StorefrontUseCase.
   */
  private PlanUseCase getPlanUseCase() {
    return new PlanUseCase(
        Preconditions.checkNotNull(
            dataLayerComponent.injectPlanDataStore(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            dataLayerComponent.injectCustomerDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            dataLayerComponent.injectProductsDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            dataLayerComponent.injectOrderDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * This getter is also nested inside CustomerUseCase, StorefrontUseCase and BrandsUseCase, so
   * building any of those triggers a fresh call here.
   */
  private GetUserInfoUseCase getGetUserInfoUseCase() {
    return UserInfoModule_ProvideGetUserInfoUseCaseFactory.provideGetUserInfoUseCase(
        userInfoModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Combines the customer data store with a newly built GetUserInfoUseCase.
   */
  private CustomerUseCase getCustomerUseCase() {
    return new CustomerUseCase(
        Preconditions.checkNotNull(
            dataLayerComponent.injectCustomerDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        getGetUserInfoUseCase());
  }

  /**
   * Each call first builds a new PlanUseCase and a new CustomerUseCase, which in turn builds a
   * GetUserInfoUseCase, before the product module's provider runs. Java evaluates arguments left
   * to right, so a null starter-set store fails only after those use cases have been built.
   */
  private ProductUseCase getProductUseCase() {
    return ProductModule_ProvideProductUsecaseFactory.provideProductUsecase(
        productModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectProductsDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        getPlanUseCase(),
        getCustomerUseCase(),
        Preconditions.checkNotNull(
            dataLayerComponent.injectStarterSetDataStore(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Because this getter depends on ProductUseCase, every call carries that whole chain, including
   * one new PlanUseCase.
   */
  private GetSelectedBladeUseCase getGetSelectedBladeUseCase() {
    return BoxModule_ProvideGetSelectedBladeUsecaseFactory.provideGetSelectedBladeUsecase(
        boxModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        getProductUseCase());
  }

  /**
   * Combines the brand, customer and storefront stores with a new GetUserInfoUseCase and a new
   * PlanUseCase.
   */
  private StorefrontUseCase getStorefrontUseCase() {
    return new StorefrontUseCase(
        Preconditions.checkNotNull(
            dataLayerComponent.injectBrandDataStore(),
            "Cannot return null from a non-@Nullable component method"),
        getGetUserInfoUseCase(),
        Preconditions.checkNotNull(
            dataLayerComponent.injectCustomerDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        getPlanUseCase(),
        Preconditions.checkNotNull(
            dataLayerComponent.injectStorefrontDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used twice per injection, once directly for the drawer member and once inside BrandPresenter,
   * and each use builds a separate graph with two PlanUseCase instances.
   */
  private BrandsUseCase getBrandsUseCase() {
    return BrandModule_ProvideBrandsUseCaseFactory.provideBrandsUseCase(
        brandModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectProductsDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        getGetSelectedBladeUseCase(),
        getGetUserInfoUseCase(),
        Preconditions.checkNotNull(
            dataLayerComponent.injectCustomerDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        getStorefrontUseCase(),
        Preconditions.checkNotNull(
            dataLayerComponent.injectBrandDataStore(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Needs only the users data store, so this getter builds nothing else from this component.
   */
  private AppFlowUseCase getAppFlowUseCase() {
    return ChangeBoxItemsModule_ProvidesAppFlowUseCaseFactory.providesAppFlowUseCase(
        changeBoxItemsModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Like getAppFlowUseCase, this takes only the change-box-items module and the users data store.
   */
  private FreeShippingUseCase getFreeShippingUseCase() {
    return ChangeBoxItemsModule_ProvideFreeShippingUseCaseFactory.provideFreeShippingUseCase(
        changeBoxItemsModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built only from data-layer stores, so this getter does not call any other getter.
   */
  private OrderUseCase getOrderUseCase() {
    return new OrderUseCase(
        Preconditions.checkNotNull(
            dataLayerComponent.injectOrderDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            dataLayerComponent.injectProductsDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The box history use case comes from boxModule with this component's OrderUseCase.
   */
  private RateUsUseCase getRateUsUseCase() {
    // getOrderUseCase is evaluated twice in this expression, so the box history use case and the
    // rate-us use case get two different OrderUseCase instances.
    return ChangeBoxItemsModule_RateUsUseCaseFactory.rateUsUseCase(
        changeBoxItemsModule,
        BoxModule_ProvideBoxHistoryUseCaseFactory.provideBoxHistoryUseCase(boxModule, getOrderUseCase()),
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        getPlanUseCase(),
        getOrderUseCase());
  }

  /**
   * Takes the products and users stores straight from the data layer, so this getter builds no
   * other use case.
   */
  private SubscriptionBoxUseCase getSubscriptionBoxUseCase() {
    return BoxModule_ProvideSubscriptionBoxUseCaseFactory.provideSubscriptionBoxUseCase(
        boxModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectProductsDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes the standalone cart use case ready-made from the data layer, but builds a fresh
   * ProductUseCase, and with it a PlanUseCase, on every call.
   */
  private StarterSetUseCase getStarterSetUseCase() {
    return new StarterSetUseCase(
        getProductUseCase(),
        Preconditions.checkNotNull(
            dataLayerComponent.injectStarterSetDataStore(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            dataLayerComponent.injectStandaloneCartUseCase(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            dataLayerComponent.injectPlanPreviewDateStore(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Assembles the box item count presenter from twelve dependencies. One call creates five
   * PlanUseCase instances: one each through GetSelectedBladeUseCase, RateUsUseCase, the direct
   * getPlanUseCase argument, StarterSetUseCase and ProductUseCase.
   */
  private ChangeBoxItemCountWithOtherPresenter getChangeBoxItemCountWithOtherPresenter() {
    return ChangeBoxItemsModule_ProvideChangeBoxItemCountWithOtherPresenterFactory.provideChangeBoxItemCountWithOtherPresenter(
        changeBoxItemsModule,
        getGetUserInfoUseCase(),
        getAppFlowUseCase(),
        getGetSelectedBladeUseCase(),
        getFreeShippingUseCase(),
        getRateUsUseCase(),
        Preconditions.checkNotNull(
            dataLayerComponent.injectCurrentBoxUseCase(),
            "Cannot return null from a non-@Nullable component method"),
        getSubscriptionBoxUseCase(),
        getCustomerUseCase(),
        getPlanUseCase(),
        Preconditions.checkNotNull(
            dataLayerComponent.injectStandaloneCartUseCase(),
            "Cannot return null from a non-@Nullable component method"),
        getStarterSetUseCase(),
        getProductUseCase());
  }

  /**
   * Wraps a newly built ProductUseCase, so the filter logic does not share the ProductUseCase
   * passed separately to BrandPresenter.
   */
  private FilterProductsUseCase getFilterProductsUseCase() {
    return ProductModule_ProvideFilterProductsUseCaseFactory.provideFilterProductsUseCase(
        productModule, getProductUseCase());
  }

  /**
   * One call creates six PlanUseCase instances: two in BrandsUseCase, then one each through
   * FilterProductsUseCase, the direct argument, ProductUseCase and StarterSetUseCase. The
   * presenter also receives the raw plan data store alongside PlanUseCase.
   */
  private BrandPresenter getBrandPresenter() {
    return BrandModule_ProvideBrandPresenterFactory.provideBrandPresenter(
        brandModule,
        getBrandsUseCase(),
        Preconditions.checkNotNull(
            dataLayerComponent.injectCurrentBoxUseCase(),
            "Cannot return null from a non-@Nullable component method"),
        getFilterProductsUseCase(),
        Preconditions.checkNotNull(
            dataLayerComponent.injectPlanDataStore(),
            "Cannot return null from a non-@Nullable component method"),
        getPlanUseCase(),
        getCustomerUseCase(),
        Preconditions.checkNotNull(
            dataLayerComponent.injectStandaloneCartUseCase(),
            "Cannot return null from a non-@Nullable component method"),
        getProductUseCase(),
        getStarterSetUseCase());
  }

  @Override
  public void inject(BrandActivity brandActivity) {
    // The activity is returned by the helper but discarded here; the injection works only through
    // the fields it sets.
    injectBrandActivity(brandActivity);
  }

  /**
   * Sets BaseDrawerActivity's members first and then BrandActivity's own. One call constructs
   * PlanUseCase thirteen times: two for the drawer's BrandsUseCase, five for the item count
   * presenter and six for the brand presenter. A null from the data layer stops injection partway,
   * leaving the members set before it in place.
   */
  private BrandActivity injectBrandActivity(BrandActivity instance) {
    BaseDrawerActivity_MembersInjector.injectBrandsUseCase(instance, getBrandsUseCase());
    BaseDrawerActivity_MembersInjector.injectLogoutUseCase(
        instance,
        Preconditions.checkNotNull(
            dataLayerComponent.injectLogoutUseCase(),
            "Cannot return null from a non-@Nullable component method"));
    BaseDrawerActivity_MembersInjector.injectAppFlowUseCase(instance, getAppFlowUseCase());
    BrandActivity_MembersInjector.injectBoxItemCountPresenter(
        instance, getChangeBoxItemCountWithOtherPresenter());
    BrandActivity_MembersInjector.injectReviewService(
        instance,
        Preconditions.checkNotNull(
            dataLayerComponent.injectReviewService(),
            "Cannot return null from a non-@Nullable component method"));
    BrandActivity_MembersInjector.injectPresenter(instance, getBrandPresenter());
    return instance;
  }

  /**
   * Module setters are optional, but dataLayerComponent must be set. Each setter rejects null at
   * once with a NullPointerException instead of leaving the field unset for build to fill with a
   * default.
   */
  public static final class Builder {
    private BrandModule brandModule;

    private BoxModule boxModule;

    private DataLayerComponent dataLayerComponent;

    private ChangeBoxItemsModule changeBoxItemsModule;

    private UserInfoModule userInfoModule;

    private ProductModule productModule;

    private Builder() {}

    public Builder brandModule(BrandModule brandModule) {
      this.brandModule = Preconditions.checkNotNull(brandModule);
      return this;
    }

    public Builder boxModule(BoxModule boxModule) {
      this.boxModule = Preconditions.checkNotNull(boxModule);
      return this;
    }

    public Builder changeBoxItemsModule(ChangeBoxItemsModule changeBoxItemsModule) {
      this.changeBoxItemsModule = Preconditions.checkNotNull(changeBoxItemsModule);
      return this;
    }

    public Builder userInfoModule(UserInfoModule userInfoModule) {
      this.userInfoModule = Preconditions.checkNotNull(userInfoModule);
      return this;
    }

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * Because the defaults are stored in the Builder's own fields, calling build twice on one
     * Builder gives both components the same module objects.
     */
    public BrandComponent build() {
      if (brandModule == null) {
        this.brandModule = new BrandModule();
      }
      if (boxModule == null) {
        this.boxModule = new BoxModule();
      }
      if (changeBoxItemsModule == null) {
        this.changeBoxItemsModule = new ChangeBoxItemsModule();
      }
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      if (productModule == null) {
        this.productModule = new ProductModule();
      }
      // Throws an IllegalStateException when dataLayerComponent was never set; this check runs
      // after the default modules have already been assigned.
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerBrandComponent(
          brandModule,
          boxModule,
          changeBoxItemsModule,
          userInfoModule,
          productModule,
          dataLayerComponent);
    }
  }
}
