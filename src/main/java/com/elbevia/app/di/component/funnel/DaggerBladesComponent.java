/*
 * Wires the blade screens of the app to their dependencies with Dagger. A Builder collects module
 * instances and a required DataLayerComponent, and build() passes them to a private constructor.
 * Each public inject method hands one activity, fragment or view to a private helper, which sets
 * its fields through members injectors with objects from the private getters. The getters keep no
 * state: every call asks the modules, constructors and DataLayerComponent again. Every value taken
 * from the DataLayerComponent passes a null check that throws NullPointerException, so a data
 * layer that returns null fails during injection.
 */
package com.elbevia.app.di.component.funnel;

import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.AccountModule;
import com.elbevia.app.di.module.AccountModule_ProvideManageSubscriptionUseCaseFactory;
import com.elbevia.app.di.module.ReviewsModule;
import com.elbevia.app.di.module.ReviewsModule_ProvideProductReviewsPresenterFactory;
import com.elbevia.app.di.module.funnel.BladesModule;
import com.elbevia.app.di.module.funnel.BladesModule_ProvideBladesUseCaseFactory;
import com.elbevia.app.di.module.funnel.BladesModule_ProvideSubscriberBladesPresenterFactory;
import com.elbevia.app.di.module.funnel.BladesModule_ProvideSwitchBladePresenterFactory;
import com.elbevia.app.di.module.store.BoxModule;
import com.elbevia.app.di.module.store.BoxModule_ProvideBladeExtrasUseCaseFactory;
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
import com.elbevia.app.di.module.store.ProductModule_ProvideProductUsecaseFactory;
import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideGetUserInfoUseCaseFactory;
import com.elbevia.app.domain.interactors.FreeShippingUseCase;
import com.elbevia.app.domain.interactors.RateUsUseCase;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.StorefrontUseCase;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.boxes.SubscriptionBoxUseCase;
import com.elbevia.app.domain.interactors.products.BladeExtrasUseCase;
import com.elbevia.app.domain.interactors.products.BladesUseCase;
import com.elbevia.app.domain.interactors.products.BrandsUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.OrderUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.AppFlowUseCase;
import com.elbevia.app.domain.interactors.users.subscription.ManageSubscriptionUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithOtherPresenter;
import com.elbevia.app.ui.ProductReviewsPresenter;
import com.elbevia.app.ui.activities.BaseBladesActivity;
import com.elbevia.app.ui.activities.BaseDrawerActivity_MembersInjector;
import com.elbevia.app.ui.activities.SubscriberBladesActivity;
import com.elbevia.app.ui.activities.SubscriberBladesActivity_MembersInjector;
import com.elbevia.app.ui.activities.SwitchBladeActivity;
import com.elbevia.app.ui.activities.SwitchBladeActivity_MembersInjector;
import com.elbevia.app.ui.fragments.BladeInfoFragment;
import com.elbevia.app.ui.fragments.BladeInfoFragment_MembersInjector;
import com.elbevia.app.ui.fragments.GuestBladeFragment;
import com.elbevia.app.ui.fragments.GuestBladeFragment_MembersInjector;
import com.elbevia.app.ui.presenters.SubscriberBladesPresenter;
import com.elbevia.app.ui.presenters.SwitchBladePresenter;
import com.elbevia.app.ui.views.ProductReviewsView;
import com.elbevia.app.ui.views.ProductReviewsView_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Stores only the modules and data layer given at build time and never the objects it builds. Two
 * screens injected from the same component therefore receive separately constructed instances of
 * every type made here with new, such as PlanUseCase, CustomerUseCase, OrderUseCase and
 * StarterSetUseCase.
 */
public final class DaggerBladesComponent implements BladesComponent {
  private final BladesModule bladesModule;

  /**
   * The single source of data stores and of objects this class takes ready-made, such as
   * CurrentBoxUseCase, StandaloneCartUseCase, LogoutUseCase, ReviewService and SubscriptionAPI.
   * Whether those are shared between calls is decided by the DataLayerComponent, not by this
   * class.
   */
  private final DataLayerComponent dataLayerComponent;

  private final UserInfoModule userInfoModule;

  private final ProductModule productModule;

  private final BoxModule boxModule;

  private final BrandModule brandModule;

  private final ChangeBoxItemsModule changeBoxItemsModule;

  private final ReviewsModule reviewsModule;

  private final AccountModule accountModule;

  /**
   * Private, so instances come only from Builder.build, which ensures no argument is null. It only
   * stores references and builds nothing, so a null from the data layer shows up later, inside an
   * inject call, not here.
   */
  private DaggerBladesComponent(
      BladesModule bladesModuleParam,
      BoxModule boxModuleParam,
      UserInfoModule userInfoModuleParam,
      ReviewsModule reviewsModuleParam,
      AccountModule accountModuleParam,
      ChangeBoxItemsModule changeBoxItemsModuleParam,
      BrandModule brandModuleParam,
      ProductModule productModuleParam,
      DataLayerComponent dataLayerComponentParam) {
    this.dataLayerComponent = dataLayerComponentParam;
    this.userInfoModule = userInfoModuleParam;
    this.productModule = productModuleParam;
    this.boxModule = boxModuleParam;
    this.brandModule = brandModuleParam;
    this.changeBoxItemsModule = changeBoxItemsModuleParam;
    this.reviewsModule = reviewsModuleParam;
    this.accountModule = accountModuleParam;
    this.bladesModule = bladesModuleParam;

  }

  /**
   * Entry point for callers. The returned Builder must be given a DataLayerComponent before
   * build(), or build fails.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh PlanUseCase from five data layer contracts. Java evaluates arguments left to
   * right, so the plan store is fetched and checked first, and a null from any contract throws
   * before the constructor runs.
   */
  private PlanUseCase getPlanUseCase() {
    return new PlanUseCase(Preconditions.checkNotNull(dataLayerComponent.injectPlanDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectOrderDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * CustomerUseCase, StorefrontUseCase, BrandsUseCase and several presenters all call this again.
   * A single injection can therefore ask UserInfoModule for this use case several times.
   */
  private GetUserInfoUseCase getGetUserInfoUseCase() {
    return UserInfoModule_ProvideGetUserInfoUseCaseFactory.provideGetUserInfoUseCase(userInfoModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * CustomerUseCase needs a GetUserInfoUseCase, so each construction also triggers a
   * UserInfoModule provide call.
   */
  private CustomerUseCase getCustomerUseCase() {
    return new CustomerUseCase(Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getGetUserInfoUseCase());
  }

  /**
   * The deepest shared chain. A ProductUseCase needs a new PlanUseCase and a new CustomerUseCase,
   * so every caller of this getter pays for that whole subtree, including GetSelectedBladeUseCase,
   * StarterSetUseCase and BladeExtrasUseCase.
   */
  private ProductUseCase getProductUseCase() {
    return ProductModule_ProvideProductUsecaseFactory.provideProductUsecase(productModule, Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getPlanUseCase(), getCustomerUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStarterSetDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Depends on ProductUseCase, so each call also builds a PlanUseCase, a CustomerUseCase and a
   * GetUserInfoUseCase behind it.
   */
  private GetSelectedBladeUseCase getGetSelectedBladeUseCase() {
    return BoxModule_ProvideGetSelectedBladeUsecaseFactory.provideGetSelectedBladeUsecase(boxModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getProductUseCase());
  }

  private StorefrontUseCase getStorefrontUseCase() {
    return new StorefrontUseCase(Preconditions.checkNotNull(dataLayerComponent.injectBrandDataStore(), "Cannot return null from a non-@Nullable component method"), getGetUserInfoUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getPlanUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStorefrontDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Worked count for one call. GetSelectedBladeUseCase brings one PlanUseCase and one
   * GetUserInfoUseCase, and the direct argument asks for a second GetUserInfoUseCase.
   * StorefrontUseCase adds a third GetUserInfoUseCase and a second PlanUseCase. One BrandsUseCase
   * thus means two PlanUseCase constructions and three user info provide calls.
   */
  private BrandsUseCase getBrandsUseCase() {
    return BrandModule_ProvideBrandsUseCaseFactory.provideBrandsUseCase(brandModule, Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getGetSelectedBladeUseCase(), getGetUserInfoUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getStorefrontUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectBrandDataStore(), "Cannot return null from a non-@Nullable component method"));
  }

  private AppFlowUseCase getAppFlowUseCase() {
    return ChangeBoxItemsModule_ProvidesAppFlowUseCaseFactory.providesAppFlowUseCase(changeBoxItemsModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built from the data layer's review service alone, with no use cases from this class.
   */
  private ProductReviewsPresenter getProductReviewsPresenter() {
    return ReviewsModule_ProvideProductReviewsPresenterFactory.provideProductReviewsPresenter(reviewsModule, Preconditions.checkNotNull(dataLayerComponent.injectReviewService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Needs a GetSelectedBladeUseCase, so building a subscription manager also builds the product
   * chain behind it.
   */
  private ManageSubscriptionUseCase getManageSubscriptionUseCase() {
    return AccountModule_ProvideManageSubscriptionUseCaseFactory.provideManageSubscriptionUseCase(accountModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectSubscriptionAPI(), "Cannot return null from a non-@Nullable component method"), getGetSelectedBladeUseCase());
  }

  /**
   * Takes a ManageSubscriptionUseCase, which in turn needs the selected blade chain, so
   * BladesUseCase is one of the heavier objects to construct.
   */
  private BladesUseCase getBladesUseCase() {
    return BladesModule_ProvideBladesUseCaseFactory.provideBladesUseCase(bladesModule, Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getManageSubscriptionUseCase());
  }

  private SubscriptionBoxUseCase getSubscriptionBoxUseCase() {
    return BoxModule_ProvideSubscriptionBoxUseCaseFactory.provideSubscriptionBoxUseCase(boxModule, Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built with new on each call. SwitchBladePresenter, SubscriberBladesPresenter and
   * ChangeBoxItemCountWithOtherPresenter each receive their own StarterSetUseCase, each with its
   * own ProductUseCase.
   */
  private StarterSetUseCase getStarterSetUseCase() {
    return new StarterSetUseCase(getProductUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStarterSetDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectPlanPreviewDateStore(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * One presenter triggers three GetSelectedBladeUseCase provide calls: one inside BladesUseCase's
   * ManageSubscriptionUseCase, one direct argument, and one inside the second
   * ManageSubscriptionUseCase. Current box and standalone cart come straight from the data layer.
   */
  private SwitchBladePresenter getSwitchBladePresenter() {
    return BladesModule_ProvideSwitchBladePresenterFactory.provideSwitchBladePresenter(bladesModule, getBladesUseCase(), getGetSelectedBladeUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectCurrentBoxUseCase(), "Cannot return null from a non-@Nullable component method"), getSubscriptionBoxUseCase(), getManageSubscriptionUseCase(), getCustomerUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"), getStarterSetUseCase());
  }

  private BladeExtrasUseCase getBladeExtrasUseCase() {
    return BoxModule_ProvideBladeExtrasUseCaseFactory.provideBladeExtrasUseCase(boxModule, Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getProductUseCase());
  }

  /**
   * Takes current box and cart use cases from the data layer. Everything else is built here,
   * including a BrandsUseCase with its own product and storefront chain, so this presenter does
   * not share instances with the activity's drawer BrandsUseCase.
   */
  private SubscriberBladesPresenter getSubscriberBladesPresenter() {
    return BladesModule_ProvideSubscriberBladesPresenterFactory.provideSubscriberBladesPresenter(bladesModule, Preconditions.checkNotNull(dataLayerComponent.injectCurrentBoxUseCase(), "Cannot return null from a non-@Nullable component method"), getGetSelectedBladeUseCase(), getBladeExtrasUseCase(), getBrandsUseCase(), getGetUserInfoUseCase(), getCustomerUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"), getStarterSetUseCase());
  }

  private FreeShippingUseCase getFreeShippingUseCase() {
    return ChangeBoxItemsModule_ProvideFreeShippingUseCaseFactory.provideFreeShippingUseCase(changeBoxItemsModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built from three data layer contracts and no other use cases.
   */
  private OrderUseCase getOrderUseCase() {
    return new OrderUseCase(Preconditions.checkNotNull(dataLayerComponent.injectOrderDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * getOrderUseCase runs twice here, once for the box history and once as a direct argument.
   * RateUsUseCase and its box history therefore hold two separately constructed OrderUseCase
   * objects.
   */
  private RateUsUseCase getRateUsUseCase() {
    // The box history use case is made from the module with this component's OrderUseCase.
    return ChangeBoxItemsModule_RateUsUseCaseFactory.rateUsUseCase(changeBoxItemsModule, BoxModule_ProvideBoxHistoryUseCaseFactory.provideBoxHistoryUseCase(boxModule, getOrderUseCase()), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getPlanUseCase(), getOrderUseCase());
  }

  /**
   * The widest graph in this component: twelve dependencies. Current box and standalone cart are
   * fetched from the data layer, and the other ten are built by the getters above, each with its
   * own subtree.
   */
  private ChangeBoxItemCountWithOtherPresenter getChangeBoxItemCountWithOtherPresenter() {
    return ChangeBoxItemsModule_ProvideChangeBoxItemCountWithOtherPresenterFactory.provideChangeBoxItemCountWithOtherPresenter(changeBoxItemsModule, getGetUserInfoUseCase(), getAppFlowUseCase(), getGetSelectedBladeUseCase(), getFreeShippingUseCase(), getRateUsUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectCurrentBoxUseCase(), "Cannot return null from a non-@Nullable component method"), getSubscriptionBoxUseCase(), getCustomerUseCase(), getPlanUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"), getStarterSetUseCase(), getProductUseCase());
  }

  /**
   * Java picks the overload by the argument's static type. The declared type at the call site
   * therefore decides which helper runs and which fields are set.
   */
  @Override
  public void inject(BaseBladesActivity baseBladesActivityParam) {
    injectBaseBladesActivity(baseBladesActivityParam);
  }

  @Override
  public void inject(GuestBladeFragment guestBladeFragmentParam) {
    injectGuestBladeFragment(guestBladeFragmentParam);
  }

  @Override
  public void inject(BladeInfoFragment bladeInfoFragmentParam) {
    injectBladeInfoFragment(bladeInfoFragmentParam);
  }

  @Override
  public void inject(ProductReviewsView productReviewsViewParam) {
    injectProductReviewsView(productReviewsViewParam);
  }

  @Override
  public void inject(SwitchBladeActivity switchBladeActivityParam) {
    injectSwitchBladeActivity(switchBladeActivityParam);
  }

  @Override
  public void inject(SubscriberBladesActivity subscriberBladesActivityParam) {
    injectSubscriberBladesActivity(subscriberBladesActivityParam);
  }

  /**
   * Sets the three drawer fields in order: brands, logout and app flow. If the data layer returns
   * null for logout, the check throws after the brands field is set and before app flow is set.
   */
  private BaseBladesActivity injectBaseBladesActivity(BaseBladesActivity instance) {
    BaseDrawerActivity_MembersInjector.injectBrandsUseCase(instance, getBrandsUseCase());
    BaseDrawerActivity_MembersInjector.injectLogoutUseCase(instance, Preconditions.checkNotNull(dataLayerComponent.injectLogoutUseCase(), "Cannot return null from a non-@Nullable component method"));
    BaseDrawerActivity_MembersInjector.injectAppFlowUseCase(instance, getAppFlowUseCase());
    return instance;
  }

  private GuestBladeFragment injectGuestBladeFragment(GuestBladeFragment instance) {
    // Only the product use case is injected, so this fragment gets one PlanUseCase and one
    // CustomerUseCase through it.
    GuestBladeFragment_MembersInjector.injectProductUseCase(instance, getProductUseCase());
    return instance;
  }

  /**
   * Sets four fields in order. The review service is taken directly from the data layer. The
   * storefront use case is built fresh, with a PlanUseCase and GetUserInfoUseCase separate from
   * those inside the product use case.
   */
  private BladeInfoFragment injectBladeInfoFragment(BladeInfoFragment instance) {
    BladeInfoFragment_MembersInjector.injectProductUseCase(instance, getProductUseCase());
    BladeInfoFragment_MembersInjector.injectGetUserInfoUseCase(instance, getGetUserInfoUseCase());
    BladeInfoFragment_MembersInjector.injectReviewService(instance, Preconditions.checkNotNull(dataLayerComponent.injectReviewService(), "Cannot return null from a non-@Nullable component method"));
    BladeInfoFragment_MembersInjector.injectStorefrontUseCase(instance, getStorefrontUseCase());
    return instance;
  }

  private ProductReviewsView injectProductReviewsView(ProductReviewsView instance) {
    // Each injected view gets a newly requested presenter from ReviewsModule.
    ProductReviewsView_MembersInjector.injectPresenter(instance, getProductReviewsPresenter());
    return instance;
  }

  /**
   * Sets the drawer fields first, then the presenter. The same three drawer calls appear in all
   * three activity helpers, so a new drawer dependency has to be added to each of them.
   */
  private SwitchBladeActivity injectSwitchBladeActivity(SwitchBladeActivity instance) {
    BaseDrawerActivity_MembersInjector.injectBrandsUseCase(instance, getBrandsUseCase());
    BaseDrawerActivity_MembersInjector.injectLogoutUseCase(instance, Preconditions.checkNotNull(dataLayerComponent.injectLogoutUseCase(), "Cannot return null from a non-@Nullable component method"));
    BaseDrawerActivity_MembersInjector.injectAppFlowUseCase(instance, getAppFlowUseCase());
    SwitchBladeActivity_MembersInjector.injectPresenter(instance, getSwitchBladePresenter());
    return instance;
  }

  /**
   * Receives two presenters, each built with its own copies of shared use cases such as
   * StarterSetUseCase, CustomerUseCase and PlanUseCase. State held in one presenter's use case
   * objects is not visible through the other's.
   */
  private SubscriberBladesActivity injectSubscriberBladesActivity(
      SubscriberBladesActivity instance) {
    BaseDrawerActivity_MembersInjector.injectBrandsUseCase(instance, getBrandsUseCase());
    BaseDrawerActivity_MembersInjector.injectLogoutUseCase(instance, Preconditions.checkNotNull(dataLayerComponent.injectLogoutUseCase(), "Cannot return null from a non-@Nullable component method"));
    BaseDrawerActivity_MembersInjector.injectAppFlowUseCase(instance, getAppFlowUseCase());
    SubscriberBladesActivity_MembersInjector.injectPresenter(instance, getSubscriberBladesPresenter());
    SubscriberBladesActivity_MembersInjector.injectBoxItemCountPresenter(instance, getChangeBoxItemCountWithOtherPresenter());
    return instance;
  }

  /**
   * Collects modules before build(). Setters reject null with NullPointerException, so passing
   * null cannot select a default; leaving a setter uncalled does that.
   */
  public static final class Builder {
    /**
     * Each module field stays null until its setter runs. build() replaces any that are still
     * null.
     */
    private BladesModule bladesModule;

    private BoxModule boxModule;

    private UserInfoModule userInfoModule;

    private ReviewsModule reviewsModule;

    private AccountModule accountModule;

    private ChangeBoxItemsModule changeBoxItemsModule;

    private BrandModule brandModule;

    private ProductModule productModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {
    }

    public Builder bladesModule(BladesModule bladesModule) {
      this.bladesModule = Preconditions.checkNotNull(bladesModule);
      return this;
    }

    public Builder boxModule(BoxModule boxModule) {
      this.boxModule = Preconditions.checkNotNull(boxModule);
      return this;
    }

    public Builder userInfoModule(UserInfoModule userInfoModule) {
      this.userInfoModule = Preconditions.checkNotNull(userInfoModule);
      return this;
    }

    public Builder reviewsModule(ReviewsModule reviewsModule) {
      this.reviewsModule = Preconditions.checkNotNull(reviewsModule);
      return this;
    }

    public Builder accountModule(AccountModule accountModule) {
      this.accountModule = Preconditions.checkNotNull(accountModule);
      return this;
    }

    public Builder changeBoxItemsModule(ChangeBoxItemsModule changeBoxItemsModule) {
      this.changeBoxItemsModule = Preconditions.checkNotNull(changeBoxItemsModule);
      return this;
    }

    public Builder brandModule(BrandModule brandModule) {
      this.brandModule = Preconditions.checkNotNull(brandModule);
      return this;
    }

    /**
     * The only input without a default. Its absence is caught in build(), not here.
     */
    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * Each module left unset gets a no-argument default, stored back into the Builder. Calling
     * build() twice therefore gives both components the same module objects.
     */
    public BladesComponent build() {
      if (bladesModule == null) {
        this.bladesModule = new BladesModule();
      }
      if (boxModule == null) {
        this.boxModule = new BoxModule();
      }
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      if (reviewsModule == null) {
        this.reviewsModule = new ReviewsModule();
      }
      if (accountModule == null) {
        this.accountModule = new AccountModule();
      }
      if (changeBoxItemsModule == null) {
        this.changeBoxItemsModule = new ChangeBoxItemsModule();
      }
      if (brandModule == null) {
        this.brandModule = new BrandModule();
      }
      if (productModule == null) {
        this.productModule = new ProductModule();
      }
      // Throws IllegalStateException if no DataLayerComponent was set, since every getter reads
      // from it.
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerBladesComponent(bladesModule, boxModule, userInfoModule, reviewsModule, accountModule, changeBoxItemsModule, brandModule, productModule, dataLayerComponent);
    }
  }
}
