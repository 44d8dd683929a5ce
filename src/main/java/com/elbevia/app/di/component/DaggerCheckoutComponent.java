/*
 * Builds the checkout screen's object graph and fills a CheckoutActivity's fields, including the
 * three set through BaseDrawerActivity's injector. Values come from a DataLayerComponent either as
 * they are, through direct constructors, or through five module factory methods for user info,
 * products, boxes, brands and the storefront. Nothing is cached, so every getter call rebuilds its
 * whole subtree and one activity injection creates many parallel copies of the same use case
 * types. The Builder accepts only a DataLayerComponent, which is mandatory, so all five modules
 * are always default-constructed.
 */
package com.elbevia.app.di.component;

import com.elbevia.app.di.module.store.BoxModule;
import com.elbevia.app.di.module.store.BoxModule_ProvideBoxHistoryUseCaseFactory;
import com.elbevia.app.di.module.store.BoxModule_ProvideGetSelectedBladeUsecaseFactory;
import com.elbevia.app.di.module.store.BrandModule;
import com.elbevia.app.di.module.store.BrandModule_ProvideBrandsUseCaseFactory;
import com.elbevia.app.di.module.store.ProductModule;
import com.elbevia.app.di.module.store.ProductModule_ProvideProductUsecaseFactory;
import com.elbevia.app.di.module.store.StorefrontModule;
import com.elbevia.app.di.module.store.StorefrontModule_ProvideMPAnnounceUseCaseFactory;
import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideGetUserInfoUseCaseFactory;
import com.elbevia.app.domain.interactors.StorefrontUseCase;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.gifting.RedeemGiftCardUseCase;
import com.elbevia.app.domain.interactors.products.BrandsUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.OrderUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.AppFlowUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.profile.usecase.MPAnnounceUseCase;
import com.elbevia.app.ui.activities.BaseDrawerActivity_MembersInjector;
import com.elbevia.app.ui.activities.CheckoutActivity;
import com.elbevia.app.ui.activities.CheckoutActivity_MembersInjector;
import com.elbevia.app.ui.activities.post_purchase.MemberPostPurchase;

import dagger.internal.Preconditions;

/**
 * Implements CheckoutComponent by holding the upstream DataLayerComponent and five modules, all
 * fixed at construction and read by the private getters.
 */
public final class DaggerCheckoutComponent implements CheckoutComponent {
  /**
   * Source of every data store, API and ready-made use case used here; each result is null-checked
   * with Preconditions.checkNotNull before use.
   */
  private final DataLayerComponent dataLayerComponent;

  private final UserInfoModule userInfoModule;

  private final ProductModule productModule;

  private final BoxModule boxModule;

  private final BrandModule brandModule;

  private final StorefrontModule storefrontModule;

  /**
   * Parameter order (box, brand, user info, storefront, product, data layer) differs from field
   * order; build() passes its arguments in exactly this parameter order.
   */
  private DaggerCheckoutComponent(
      BoxModule boxModuleParam,
      BrandModule brandModuleParam,
      UserInfoModule userInfoModuleParam,
      StorefrontModule storefrontModuleParam,
      ProductModule productModuleParam,
      DataLayerComponent dataLayerComponentParam) {
    this.dataLayerComponent = dataLayerComponentParam;

    this.userInfoModule = userInfoModuleParam;
    this.productModule = productModuleParam;
    this.boxModule = boxModuleParam;
    this.brandModule = brandModuleParam;
    this.storefrontModule = storefrontModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Takes five data-layer stores; a null from any of them throws before PlanUseCase is
   * constructed, and because all five checks share one message, only the stack trace shows which
   * store failed.
   */
  private PlanUseCase getPlanUseCase() {
    return new PlanUseCase(Preconditions.checkNotNull(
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
   * Comes from UserInfoModule's factory, so that module decides how the users data store is
   * wrapped; CustomerUseCase, StorefrontUseCase, BrandsUseCase and the activity field all call
   * this separately.
   */
  private GetUserInfoUseCase getGetUserInfoUseCase() {
    return UserInfoModule_ProvideGetUserInfoUseCaseFactory.provideGetUserInfoUseCase(userInfoModule, Preconditions.checkNotNull(
        dataLayerComponent.injectUsersDataStoreContract(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private CustomerUseCase getCustomerUseCase() {
    return new CustomerUseCase(Preconditions.checkNotNull(
        dataLayerComponent.injectCustomerDataStoreContract(),
        "Cannot return null from a non-@Nullable component method"), getGetUserInfoUseCase());
  }

  /**
   * Resolved through ProductModule's factory, and every call also builds a new PlanUseCase and
   * CustomerUseCase, the latter with its own GetUserInfoUseCase.
   */
  private ProductUseCase getProductUseCase() {
    return ProductModule_ProvideProductUsecaseFactory.provideProductUsecase(productModule, Preconditions.checkNotNull(
        dataLayerComponent.injectProductsDataStoreContract(),
        "Cannot return null from a non-@Nullable component method"), getPlanUseCase(), getCustomerUseCase(), Preconditions.checkNotNull(
            dataLayerComponent.injectStarterSetDataStore(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call builds a full ProductUseCase subtree before handing it and the users data store to
   * BoxModule's factory.
   */
  private GetSelectedBladeUseCase getGetSelectedBladeUseCase() {
    return BoxModule_ProvideGetSelectedBladeUsecaseFactory.provideGetSelectedBladeUsecase(boxModule, Preconditions.checkNotNull(
        dataLayerComponent.injectUsersDataStoreContract(),
        "Cannot return null from a non-@Nullable component method"), getProductUseCase());
  }

  private StorefrontUseCase getStorefrontUseCase() {
    return new StorefrontUseCase(Preconditions.checkNotNull(
        dataLayerComponent.injectBrandDataStore(),
        "Cannot return null from a non-@Nullable component method"), getGetUserInfoUseCase(), Preconditions.checkNotNull(
            dataLayerComponent.injectCustomerDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"), getPlanUseCase(), Preconditions.checkNotNull(
                dataLayerComponent.injectStorefrontDataStoreContract(),
                "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Largest subtree here: one call reaches getPlanUseCase twice and getGetUserInfoUseCase three
   * times, once through CustomerUseCase inside ProductUseCase, once directly, and once through
   * StorefrontUseCase.
   */
  private BrandsUseCase getBrandsUseCase() {
    return BrandModule_ProvideBrandsUseCaseFactory.provideBrandsUseCase(brandModule, Preconditions.checkNotNull(
        dataLayerComponent.injectProductsDataStoreContract(),
        "Cannot return null from a non-@Nullable component method"), getGetSelectedBladeUseCase(), getGetUserInfoUseCase(), Preconditions.checkNotNull(
            dataLayerComponent.injectCustomerDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"), getStorefrontUseCase(), Preconditions.checkNotNull(
                dataLayerComponent.injectBrandDataStore(),
                "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Needs only the users data store; injected through BaseDrawerActivity's injector rather than
   * CheckoutActivity's.
   */
  private AppFlowUseCase getAppFlowUseCase() {
    return new AppFlowUseCase(Preconditions.checkNotNull(
        dataLayerComponent.injectUsersDataStoreContract(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Combines the gift API with the users data store; both are null-checked, and a null gift API
   * throws before the users store is read.
   */
  private RedeemGiftCardUseCase getRedeemGiftCardUseCase() {
    return new RedeemGiftCardUseCase(Preconditions.checkNotNull(
        dataLayerComponent.injectGiftAPI(),
        "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Passes the users data store to StorefrontModule's factory, which decides the returned
   * instance.
   */
  private MPAnnounceUseCase getMPAnnounceUseCase() {
    return StorefrontModule_ProvideMPAnnounceUseCaseFactory.provideMPAnnounceUseCase(storefrontModule, Preconditions.checkNotNull(
        dataLayerComponent.injectUsersDataStoreContract(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called twice during one checkout injection, once to feed the box history use case and once for
   * the orderUseCase field, giving two separate OrderUseCase instances.
   */
  private OrderUseCase getOrderUseCase() {
    return new OrderUseCase(Preconditions.checkNotNull(
        dataLayerComponent.injectOrderDataStoreContract(),
        "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
            dataLayerComponent.injectProductsDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
                dataLayerComponent.injectUsersDataStoreContract(),
                "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Delegates to injectCheckoutActivity and ignores the returned instance.
   */
  @Override
  public void inject(CheckoutActivity checkoutActivity) {
    injectCheckoutActivity(checkoutActivity);
  }

  @Override
  public void inject(MemberPostPurchase purchaseActivity) {
  }

  /**
   * Sets the three BaseDrawerActivity members before the ten CheckoutActivity members; a null from
   * any data-layer method throws partway, leaving the earlier fields already assigned. Logout, new
   * purchase, standalone cart and preferences are taken ready-made from the data layer, while the
   * rest are built here.
   */
  private CheckoutActivity injectCheckoutActivity(CheckoutActivity instance) {
    BaseDrawerActivity_MembersInjector.injectBrandsUseCase(instance, getBrandsUseCase());
    BaseDrawerActivity_MembersInjector.injectLogoutUseCase(instance, Preconditions.checkNotNull(
        dataLayerComponent.injectLogoutUseCase(),
        "Cannot return null from a non-@Nullable component method"));
    BaseDrawerActivity_MembersInjector.injectAppFlowUseCase(instance, getAppFlowUseCase());
    CheckoutActivity_MembersInjector.injectSelectedBladeUseCase(instance, getGetSelectedBladeUseCase());
    CheckoutActivity_MembersInjector.injectRedeemGiftCardUseCase(instance, getRedeemGiftCardUseCase());
    // BoxHistoryUseCase has no getter; it is built inline from BoxModule and a freshly built
    // OrderUseCase.
    CheckoutActivity_MembersInjector.injectBoxHistoryUseCase(instance, BoxModule_ProvideBoxHistoryUseCaseFactory.provideBoxHistoryUseCase(boxModule, getOrderUseCase()));
    CheckoutActivity_MembersInjector.injectMpAnnounceUseCase(instance, getMPAnnounceUseCase());
    CheckoutActivity_MembersInjector.injectNewPurchaseUseCase(instance, Preconditions.checkNotNull(
        dataLayerComponent.injectNewPurchaseUseCase(),
        "Cannot return null from a non-@Nullable component method"));
    CheckoutActivity_MembersInjector.injectStandaloneCartUseCase(instance, Preconditions.checkNotNull(
        dataLayerComponent.injectStandaloneCartUseCase(),
        "Cannot return null from a non-@Nullable component method"));
    CheckoutActivity_MembersInjector.injectCustomerUseCase(instance, getCustomerUseCase());
    CheckoutActivity_MembersInjector.injectGetUserInfoUseCase(instance, getGetUserInfoUseCase());
    CheckoutActivity_MembersInjector.injectOrderUseCase(instance, getOrderUseCase());
    // Preferences come from DataLayerComponent's no-argument inject(), null-checked like the other
    // data-layer values.
    CheckoutActivity_MembersInjector.injectApplicationPreferences(instance, Preconditions.checkNotNull(
        dataLayerComponent.inject(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Holds the five modules and the DataLayerComponent; only dataLayerComponent has a setter, so
   * the module fields stay null until build() fills them.
   */
  public static final class Builder {
    private BoxModule boxModule;

    private BrandModule brandModule;

    private UserInfoModule userInfoModule;

    private StorefrontModule storefrontModule;

    private ProductModule productModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {
    }

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      // Rejects null at once with NullPointerException, so a null here can only mean the setter
      // was never called.
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * Default-constructs each unset module, then throws IllegalStateException via
     * checkBuilderRequirement if no DataLayerComponent was supplied, so an incomplete builder
     * never yields a component.
     */
    public CheckoutComponent build() {
      if (boxModule == null) {
         this.boxModule = new BoxModule();
      }
      if (brandModule == null) {
         this.brandModule = new BrandModule();
      }
      if (userInfoModule == null) {
         this.userInfoModule = new UserInfoModule();
      }
      if (storefrontModule == null) {
         this.storefrontModule = new StorefrontModule();
      }
      if (productModule == null) {
         this.productModule = new ProductModule();
      }
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerCheckoutComponent(boxModule, brandModule, userInfoModule, storefrontModule, productModule, dataLayerComponent);
    }
  }
}
