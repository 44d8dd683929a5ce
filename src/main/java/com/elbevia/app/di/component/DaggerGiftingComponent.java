/*
 * Injects a GiftingBrandActivity with the drawer members it shares with BaseDrawerActivity
 * (brands, logout and app flow use cases) and its own gift description use case and application
 * preferences. Five modules and a DataLayerComponent feed private getters that compose into a deep
 * graph: BrandsUseCase pulls in selected-blade, user-info, storefront, product, plan and customer
 * use cases. No getter caches, so repeated sub-getters build separate copies. Callers use
 * builder(), set dataLayerComponent, call build, then call inject.
 */
package com.elbevia.app.di.component;

import com.elbevia.app.di.module.store.BoxModule;
import com.elbevia.app.di.module.store.BoxModule_ProvideGetSelectedBladeUsecaseFactory;
import com.elbevia.app.di.module.store.BrandModule;
import com.elbevia.app.di.module.store.BrandModule_ProvideBrandsUseCaseFactory;
import com.elbevia.app.di.module.store.ProductModule;
import com.elbevia.app.di.module.store.ProductModule_ProvideProductUsecaseFactory;
import com.elbevia.app.di.module.store.StorefrontModule;
import com.elbevia.app.di.module.store.StorefrontModule_ProvideGetGiftDescriptionUseCaseFactory;
import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideGetUserInfoUseCaseFactory;
import com.elbevia.app.domain.interactors.StorefrontUseCase;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.gifting.GetGiftDescriptionUseCase;
import com.elbevia.app.domain.interactors.products.BrandsUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.AppFlowUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.ui.activities.BaseDrawerActivity_MembersInjector;
import com.elbevia.app.ui.gifting.GiftingBrandActivity;
import com.elbevia.app.ui.gifting.GiftingBrandActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerGiftingComponent implements GiftingComponent {
  /**
   * Provides every store plus the logout use case, gift description API and preferences; a null
   * return from any call wrapped in checkNotNull throws a NullPointerException.
   */
  private final DataLayerComponent dataLayerComponent;

  private final UserInfoModule userInfoModule;

  private final ProductModule productModule;

  private final BoxModule boxModule;

  private final BrandModule brandModule;

  private final StorefrontModule storefrontModule;

  /**
   * The parameter order (brand, box, storefront, user info, product, data layer) differs from the
   * field order; build passes its arguments in this parameter order.
   */
  private DaggerGiftingComponent(BrandModule brandModuleParam, BoxModule boxModuleParam,
      StorefrontModule storefrontModuleParam, UserInfoModule userInfoModuleParam,
      ProductModule productModuleParam, DataLayerComponent dataLayerComponentParam) {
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

  private PlanUseCase getPlanUseCase() {
    return new PlanUseCase(Preconditions.checkNotNull(dataLayerComponent.injectPlanDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectOrderDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  private GetUserInfoUseCase getGetUserInfoUseCase() {
    return UserInfoModule_ProvideGetUserInfoUseCaseFactory.provideGetUserInfoUseCase(userInfoModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  private CustomerUseCase getCustomerUseCase() {
    return new CustomerUseCase(Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getGetUserInfoUseCase());
  }

  private ProductUseCase getProductUseCase() {
    return ProductModule_ProvideProductUsecaseFactory.provideProductUsecase(productModule, Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getPlanUseCase(), getCustomerUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStarterSetDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  private GetSelectedBladeUseCase getGetSelectedBladeUseCase() {
    // Builds a full ProductUseCase, and with it a plan and customer graph, just to create one
    // GetSelectedBladeUseCase.
    return BoxModule_ProvideGetSelectedBladeUsecaseFactory.provideGetSelectedBladeUsecase(boxModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getProductUseCase());
  }

  private StorefrontUseCase getStorefrontUseCase() {
    // The brand and customer stores are fetched from the data layer here even when
    // getBrandsUseCase has already fetched them for its own arguments.
    return new StorefrontUseCase(Preconditions.checkNotNull(dataLayerComponent.injectBrandDataStore(), "Cannot return null from a non-@Nullable component method"), getGetUserInfoUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getPlanUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStorefrontDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  private BrandsUseCase getBrandsUseCase() {
    // A trace of one call builds three GetUserInfoUseCase objects (via selected blade, then
    // product, then customer; directly; and via storefront) and two PlanUseCase objects (via
    // selected blade, then product; and via storefront).
    return BrandModule_ProvideBrandsUseCaseFactory.provideBrandsUseCase(brandModule, Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getGetSelectedBladeUseCase(), getGetUserInfoUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getStorefrontUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectBrandDataStore(), "Cannot return null from a non-@Nullable component method"));
  }

  private AppFlowUseCase getAppFlowUseCase() {
    // Each call creates a new AppFlowUseCase over the users store.
    return new AppFlowUseCase(Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  private GetGiftDescriptionUseCase getGetGiftDescriptionUseCase() {
    // Only this getter uses storefrontModule and the gift description API.
    return StorefrontModule_ProvideGetGiftDescriptionUseCaseFactory.provideGetGiftDescriptionUseCase(storefrontModule, Preconditions.checkNotNull(dataLayerComponent.injectGiftDescriptionAPI(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(GiftingBrandActivity giftingBrandActivity) {
    injectGiftingBrandActivity(giftingBrandActivity);
  }

  /**
   * BaseDrawerActivity members are set first and GiftingBrandActivity's own members after them;
   * each getter call here builds its own objects.
   */
  private GiftingBrandActivity injectGiftingBrandActivity(GiftingBrandActivity instance) {
    BaseDrawerActivity_MembersInjector.injectBrandsUseCase(instance, getBrandsUseCase());
    BaseDrawerActivity_MembersInjector.injectLogoutUseCase(instance, Preconditions.checkNotNull(dataLayerComponent.injectLogoutUseCase(), "Cannot return null from a non-@Nullable component method"));
    BaseDrawerActivity_MembersInjector.injectAppFlowUseCase(instance, getAppFlowUseCase());
    GiftingBrandActivity_MembersInjector.injectGetGiftDescriptionUseCase(instance, getGetGiftDescriptionUseCase());
    // The DataLayerComponent's inject() method is the source of the value set as application
    // preferences.
    GiftingBrandActivity_MembersInjector.injectApplicationPreferences(instance, Preconditions.checkNotNull(dataLayerComponent.inject(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private BrandModule brandModule;

    private BoxModule boxModule;

    private StorefrontModule storefrontModule;

    private UserInfoModule userInfoModule;

    private ProductModule productModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {
    }

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * This Builder has setters for none of the five modules, so build always default-constructs
     * each of them; only dataLayerComponent must be supplied, or checkBuilderRequirement throws an
     * IllegalStateException.
     */
    public GiftingComponent build() {
      if (brandModule == null) {
        this.brandModule = new BrandModule();
      }
      if (boxModule == null) {
        this.boxModule = new BoxModule();
      }
      if (storefrontModule == null) {
        this.storefrontModule = new StorefrontModule();
      }
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      if (productModule == null) {
        this.productModule = new ProductModule();
      }
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerGiftingComponent(brandModule, boxModule, storefrontModule, userInfoModule, productModule, dataLayerComponent);
    }
  }
}
