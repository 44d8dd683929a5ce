/*
 * Wires the product-screen activities to their use cases and presenters by building each
 * dependency on demand from five modules and a DataLayerComponent. Each public inject call runs a
 * private helper that calls getter methods, and those getters call one another, so one activity
 * injection walks a tree of constructors and module factory calls that ends in data-layer
 * accessors. No getter stores its result in a field. Nothing is shared between calls except the
 * module objects and the DataLayerComponent held from construction, and the Builder must receive
 * that component before build().
 */
package com.elbevia.app.di.component.store;

import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.store.BoxModule;
import com.elbevia.app.di.module.store.BoxModule_ProvideBoxHistoryUseCaseFactory;
import com.elbevia.app.di.module.store.BoxModule_ProvideGetSelectedBladeUsecaseFactory;
import com.elbevia.app.di.module.store.BoxModule_ProvideSubscriptionBoxUseCaseFactory;
import com.elbevia.app.di.module.store.BrandModule;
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
import com.elbevia.app.ui.activities.BaseProductLightActivity;
import com.elbevia.app.ui.activities.BaseProductLightActivity_MembersInjector;
import com.elbevia.app.ui.activities.ProductLightActivity;
import com.elbevia.app.ui.activities.ProductLightActivity_MembersInjector;
import com.elbevia.app.ui.activities.ProductViewActivity;
import com.elbevia.app.ui.activities.ProductViewActivity_MembersInjector;
import com.elbevia.app.ui.activities.RazorLightActivity;
import com.elbevia.app.ui.activities.RazorLightActivity_MembersInjector;
import com.elbevia.app.ui.presenters.ProductPresenter;

import dagger.internal.Preconditions;

/**
 * The fields are final and set once by the private constructor. Instances come only from
 * Builder.build(), so dataLayerComponent is never null here, and the module fields are non-null
 * because build() fills in defaults.
 */
public final class DaggerProductsComponent implements ProductsComponent {

  private final BrandModule brandModule;

  private final BoxModule boxModule;

  private final ChangeBoxItemsModule changeBoxItemsModule;

  private final ProductModule productModule;

  private final UserInfoModule userInfoModule;

  /**
   * Source of every data store and shared use case the getters need. Each accessor is called again
   * on each use. A null from any of them makes Preconditions.checkNotNull throw a
   * NullPointerException with the given message at injection time.
   */
  private final DataLayerComponent dataLayerComponent;

  private DaggerProductsComponent(
      BrandModule brandModuleParam,
      BoxModule boxModuleParam,
      ChangeBoxItemsModule changeBoxItemsModuleParam,
      ProductModule productModuleParam,
      UserInfoModule userInfoModuleParam,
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
   * Builds a new PlanUseCase from five data-layer stores on every call. Callers such as
   * getProductUseCase and getStorefrontUseCase each trigger their own construction, so no
   * PlanUseCase instance is shared between dependents.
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
   * Delegates to the UserInfoModule factory with the users data store, and asks the module again
   * on every call instead of keeping the result.
   */
  private GetUserInfoUseCase getGetUserInfoUseCase() {
    return UserInfoModule_ProvideGetUserInfoUseCaseFactory.provideGetUserInfoUseCase(
        userInfoModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Constructs a new CustomerUseCase on each call and requests another GetUserInfoUseCase for it
   * through getGetUserInfoUseCase instead of reusing one.
   */
  private CustomerUseCase getCustomerUseCase() {
    return new CustomerUseCase(
        Preconditions.checkNotNull(
            dataLayerComponent.injectCustomerDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        getGetUserInfoUseCase());
  }

  /**
   * The widest shared dependency. Besides three data stores it pulls a new PlanUseCase and
   * CustomerUseCase, so every getter that needs a ProductUseCase pays for that whole subtree
   * again. For example, getChangeBoxItemCountWithOtherPresenter reaches this method three times:
   * directly, through getGetSelectedBladeUseCase and through getStarterSetUseCase.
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
   * Needs a ProductUseCase, so each call here also rebuilds the plan and customer use cases
   * underneath it.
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
   * Combines the brand, customer and storefront stores with user-info and plan use cases requested
   * afresh through their getters.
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
   * Trace of one call: getGetSelectedBladeUseCase reaches getPlanUseCase and getGetUserInfoUseCase
   * once each through getProductUseCase. This method then calls getGetUserInfoUseCase directly,
   * and getStorefrontUseCase calls both again. So a single BrandsUseCase request makes two
   * getPlanUseCase calls and three getGetUserInfoUseCase calls.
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

  private AppFlowUseCase getAppFlowUseCase() {
    return ChangeBoxItemsModule_ProvidesAppFlowUseCaseFactory.providesAppFlowUseCase(
        changeBoxItemsModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call constructs a new OrderUseCase. getRateUsUseCase calls it twice, so the box history
   * use case and the rate-us use case hold two separate OrderUseCase objects.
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
   * The box history use case is taken from the module with this component's OrderUseCase, and is
   * obtained again on every call.
   */
  private RateUsUseCase getRateUsUseCase() {
    // Java evaluates the arguments left to right. The box history use case and its OrderUseCase
    // are therefore created before the users store, the PlanUseCase and the second OrderUseCase.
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
   * Wraps its own ProductUseCase. The filter use case and the ProductUseCase injected directly
   * into ProductViewActivity therefore come from separate getProductUseCase calls.
   */
  private FilterProductsUseCase getFilterProductsUseCase() {
    return ProductModule_ProvideFilterProductsUseCaseFactory.provideFilterProductsUseCase(
        productModule, getProductUseCase());
  }

  private FreeShippingUseCase getFreeShippingUseCase() {
    return ChangeBoxItemsModule_ProvideFreeShippingUseCaseFactory.provideFreeShippingUseCase(
        changeBoxItemsModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private SubscriptionBoxUseCase getSubscriptionBoxUseCase() {
    return BoxModule_ProvideSubscriptionBoxUseCaseFactory.provideSubscriptionBoxUseCase(
        boxModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectProductsDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Constructed with new, so each caller gets its own StarterSetUseCase. Besides a ProductUseCase
   * it needs the starter-set store, the standalone cart use case and the plan preview store from
   * the data layer, and a null from any of them aborts construction.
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
   * The largest graph in the component. Its twelve dependencies after the module are evaluated in
   * order, and several of them (the selected-blade, rate-us, starter-set and product use cases)
   * each build further PlanUseCase and CustomerUseCase objects. The presenter therefore ends up
   * with separate PlanUseCase objects rather than one shared instance.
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
   * Built with new for each injection. The current box use case, the standalone cart use case and
   * the products store are taken straight from the data layer rather than built here, while the
   * customer and starter-set use cases come from fresh getter calls.
   */
  private ProductPresenter getProductPresenter() {
    return new ProductPresenter(
        Preconditions.checkNotNull(
            dataLayerComponent.injectCurrentBoxUseCase(),
            "Cannot return null from a non-@Nullable component method"),
        getCustomerUseCase(),
        Preconditions.checkNotNull(
            dataLayerComponent.injectStandaloneCartUseCase(),
            "Cannot return null from a non-@Nullable component method"),
        getStarterSetUseCase(),
        Preconditions.checkNotNull(
            dataLayerComponent.injectProductsDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each public inject overload only forwards to its private helper. The helper's return value is
   * dropped because injection works on the instance passed in.
   */
  @Override
  public void inject(ProductViewActivity productViewActivity) {
    injectProductViewActivity(productViewActivity);
  }

  @Override
  public void inject(BaseProductLightActivity baseProductLightActivity) {
    injectBaseProductLightActivity(baseProductLightActivity);
  }

  @Override
  public void inject(ProductLightActivity productLightActivity) {
    injectProductLightActivity(productLightActivity);
  }

  @Override
  public void inject(RazorLightActivity razorLightActivity) {
    injectRazorLightActivity(razorLightActivity);
  }

  /**
   * Drawer fields from BaseDrawerActivity_MembersInjector are set first, then
   * ProductViewActivity's own. BrandsUseCase and AppFlowUseCase are requested separately for each
   * set of fields, so the drawer and the product view each get the result of their own getter
   * call.
   */
  private ProductViewActivity injectProductViewActivity(ProductViewActivity instance) {
    BaseDrawerActivity_MembersInjector.injectBrandsUseCase(instance, getBrandsUseCase());
    BaseDrawerActivity_MembersInjector.injectLogoutUseCase(
        instance,
        Preconditions.checkNotNull(
            dataLayerComponent.injectLogoutUseCase(),
            "Cannot return null from a non-@Nullable component method"));
    BaseDrawerActivity_MembersInjector.injectAppFlowUseCase(instance, getAppFlowUseCase());
    ProductViewActivity_MembersInjector.injectReviewService(
        instance,
        Preconditions.checkNotNull(
            dataLayerComponent.injectReviewService(),
            "Cannot return null from a non-@Nullable component method"));
    ProductViewActivity_MembersInjector.injectBrandsUseCase(instance, getBrandsUseCase());
    ProductViewActivity_MembersInjector.injectRateUsUseCase(instance, getRateUsUseCase());
    ProductViewActivity_MembersInjector.injectProductUseCase(instance, getProductUseCase());
    ProductViewActivity_MembersInjector.injectGetUserInfoUseCase(
        instance, getGetUserInfoUseCase());
    ProductViewActivity_MembersInjector.injectCustomerUseCase(instance, getCustomerUseCase());
    ProductViewActivity_MembersInjector.injectGetSelectedBladeUseCase(
        instance, getGetSelectedBladeUseCase());
    ProductViewActivity_MembersInjector.injectAppFlowUseCase(instance, getAppFlowUseCase());
    ProductViewActivity_MembersInjector.injectFilterProductsUseCase(
        instance, getFilterProductsUseCase());
    // The costliest step of this injection, because building the presenter repeats most of the
    // getter calls already made for the fields above.
    ProductViewActivity_MembersInjector.injectBoxItemCountPresenter(
        instance, getChangeBoxItemCountWithOtherPresenter());
    ProductViewActivity_MembersInjector.injectPresenter(instance, getProductPresenter());
    ProductViewActivity_MembersInjector.injectPlanUseCase(instance, getPlanUseCase());
    ProductViewActivity_MembersInjector.injectStarterSetUseCase(instance, getStarterSetUseCase());
    return instance;
  }

  /**
   * Fills only the four fields handled by BaseProductLightActivity_MembersInjector and injects no
   * box-count presenter.
   */
  private BaseProductLightActivity injectBaseProductLightActivity(
      BaseProductLightActivity instance) {
    BaseProductLightActivity_MembersInjector.injectReviewService(
        instance,
        Preconditions.checkNotNull(
            dataLayerComponent.injectReviewService(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProductLightActivity_MembersInjector.injectProductUseCase(instance, getProductUseCase());
    BaseProductLightActivity_MembersInjector.injectPlanUseCase(instance, getPlanUseCase());
    BaseProductLightActivity_MembersInjector.injectStorefrontUseCase(
        instance, getStorefrontUseCase());
    return instance;
  }

  /**
   * Repeats the four base injections of injectBaseProductLightActivity before adding the box-count
   * presenter. A change to the base fields must therefore be copied here and in
   * injectRazorLightActivity.
   */
  private ProductLightActivity injectProductLightActivity(ProductLightActivity instance) {
    BaseProductLightActivity_MembersInjector.injectReviewService(
        instance,
        Preconditions.checkNotNull(
            dataLayerComponent.injectReviewService(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProductLightActivity_MembersInjector.injectProductUseCase(instance, getProductUseCase());
    BaseProductLightActivity_MembersInjector.injectPlanUseCase(instance, getPlanUseCase());
    BaseProductLightActivity_MembersInjector.injectStorefrontUseCase(
        instance, getStorefrontUseCase());
    ProductLightActivity_MembersInjector.injectBoxItemCountPresenter(
        instance, getChangeBoxItemCountWithOtherPresenter());
    return instance;
  }

  /**
   * Follows the same base sequence as injectProductLightActivity and ends with
   * RazorLightActivity's own box-count presenter.
   */
  private RazorLightActivity injectRazorLightActivity(RazorLightActivity instance) {
    BaseProductLightActivity_MembersInjector.injectReviewService(
        instance,
        Preconditions.checkNotNull(
            dataLayerComponent.injectReviewService(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProductLightActivity_MembersInjector.injectProductUseCase(instance, getProductUseCase());
    BaseProductLightActivity_MembersInjector.injectPlanUseCase(instance, getPlanUseCase());
    BaseProductLightActivity_MembersInjector.injectStorefrontUseCase(
        instance, getStorefrontUseCase());
    RazorLightActivity_MembersInjector.injectBoxItemCountPresenter(
        instance, getChangeBoxItemCountWithOtherPresenter());
    return instance;
  }

  /**
   * Holds the module and data-layer references until build(). Only dataLayerComponent has a
   * setter, so the five modules are always default-constructed in build().
   */
  public static final class Builder {
    private BrandModule brandModule;

    private BoxModule boxModule;

    private ChangeBoxItemsModule changeBoxItemsModule;

    private ProductModule productModule;

    private UserInfoModule userInfoModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {}

    public Builder dataLayerComponent(DataLayerComponent dataComponent) {
      // A null argument fails here at once with NullPointerException instead of at build().
      this.dataLayerComponent = Preconditions.checkNotNull(dataComponent);
      return this;
    }

    /**
     * Defaults are written back into the builder's fields, so calling build() twice on one builder
     * gives two components that share the same module objects.
     */
    public ProductsComponent build() {
      if (brandModule == null) {
        this.brandModule = new BrandModule();
      }
      if (boxModule == null) {
        this.boxModule = new BoxModule();
      }
      if (changeBoxItemsModule == null) {
        this.changeBoxItemsModule = new ChangeBoxItemsModule();
      }
      if (productModule == null) {
        this.productModule = new ProductModule();
      }
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      // Throws IllegalStateException if dataLayerComponent(...) was never called, since it is the
      // only required input.
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerProductsComponent(
          brandModule,
          boxModule,
          changeBoxItemsModule,
          productModule,
          userInfoModule,
          dataLayerComponent);
    }
  }
}
