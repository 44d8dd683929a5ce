/*
 * Assembles the objects used by the main, navigation drawer, storefront, store catalog and product
 * detail screens out of data-layer stores and use cases. Callers must give the Builder a
 * DataLayerComponent; build() creates a default instance for each of the five modules left unset.
 * Each inject method fills its target's fields through private getters that build a fresh object
 * graph on every call, nesting use cases inside use cases, for example BrandsUseCase needs
 * GetSelectedBladeUseCase, which needs ProductUseCase, which needs PlanUseCase and
 * CustomerUseCase. Nothing is cached, so one injection can create several separate instances of
 * the same use case type.
 */
package com.elbevia.app.di.component.store;

import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.store.BoxModule;
import com.elbevia.app.di.module.store.BoxModule_ProvideGetSelectedBladeUsecaseFactory;
import com.elbevia.app.di.module.store.BrandModule;
import com.elbevia.app.di.module.store.BrandModule_ProvideBrandsUseCaseFactory;
import com.elbevia.app.di.module.store.ProductModule;
import com.elbevia.app.di.module.store.ProductModule_ProvideProductUsecaseFactory;
import com.elbevia.app.di.module.store.StorefrontModule;
import com.elbevia.app.di.module.store.StorefrontModule_ProvideDeepLinkHandlerFactory;
import com.elbevia.app.di.module.store.StorefrontModule_ProvideGetGiftDescriptionUseCaseFactory;
import com.elbevia.app.di.module.store.StorefrontModule_ProvideMPAnnounceUseCaseFactory;
import com.elbevia.app.di.module.store.StorefrontModule_ProvideMainPresenterFactory;
import com.elbevia.app.di.module.store.StorefrontModule_ProvideProductDetailPresenterFactory;
import com.elbevia.app.di.module.store.StorefrontModule_ProvideStorePresenterFactory;
import com.elbevia.app.di.module.store.StorefrontModule_ProvideStorefrontPresenterFactory;
import com.elbevia.app.di.module.store.StorefrontModule_ProvideTravelerUseCaseFactory;
import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideGetUserInfoUseCaseFactory;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.StorefrontUseCase;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.gifting.GetGiftDescriptionUseCase;
import com.elbevia.app.domain.interactors.products.BrandsUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.products.TravelerUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.AppFlowUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.profile.usecase.MPAnnounceUseCase;
import com.elbevia.app.ui.activities.BaseDrawerActivity;
import com.elbevia.app.ui.activities.BaseDrawerActivity_MembersInjector;
import com.elbevia.app.ui.activities.MainActivity;
import com.elbevia.app.ui.activities.MainActivity_MembersInjector;
import com.elbevia.app.ui.fragments.NavDrawerFragment;
import com.elbevia.app.ui.fragments.NavDrawerFragment_MembersInjector;
import com.elbevia.app.ui.fragments.StorefrontFragment;
import com.elbevia.app.ui.fragments.StorefrontFragment_MembersInjector;
import com.elbevia.app.ui.presenters.MainPresenter;
import com.elbevia.app.ui.presenters.StorefrontPresenter;
import com.elbevia.moltres.domain.ProductReviewUseCase;
import com.elbevia.moltres.domain.StoreCatalogUseCase;
import com.elbevia.moltres.presentation.store.StoreFragment;
import com.elbevia.moltres.presentation.store.StoreFragment_MembersInjector;
import com.elbevia.moltres.presentation.store.StorePresenter;
import com.elbevia.moltres.presentation.store.detail.ProductDetailFragment;
import com.elbevia.moltres.presentation.store.detail.ProductDetailFragment_MembersInjector;
import com.elbevia.moltres.presentation.store.detail.ProductDetailPresenter;

import dagger.internal.Preconditions;

public final class DaggerStorefrontComponent implements StorefrontComponent {
  /**
   * The module fields serve as receivers for the static provide methods. build() replaces any
   * unset module before the constructor runs, so none of them is null here.
   */
  private final BrandModule brandModule;

  private final StorefrontModule storefrontModule;

  private final BoxModule boxModule;

  private final UserInfoModule userInfoModule;

  private final ProductModule productModule;

  /**
   * Supplies every store and shared use case below. Each accessor result is null-checked at the
   * point of use, so a null from the data layer fails during injection, not later.
   */
  private final DataLayerComponent dataLayerComponent;

  /**
   * Copies the Builder's references without checks. It is reached only through build(), which has
   * already defaulted the modules and verified dataLayerComponent.
   */
  private DaggerStorefrontComponent(Builder builder) {
    this.dataLayerComponent = builder.dataLayerComponent;
    this.userInfoModule = builder.userInfoModule;
    this.productModule = builder.productModule;
    this.boxModule = builder.boxModule;
    this.brandModule = builder.brandModule;
    this.storefrontModule = builder.storefrontModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Built from five data layer stores. It has no use-case dependencies, and ProductUseCase,
   * StorefrontUseCase, StoreCatalogUseCase, ProductDetailPresenter and NavDrawerFragment each
   * receive their own new instance of it.
   */
  private PlanUseCase getPlanUseCase() {
    return new PlanUseCase(Preconditions.checkNotNull(dataLayerComponent.injectPlanDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectOrderDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Passes the users store to UserInfoModule's provide method. The result feeds CustomerUseCase,
   * StorefrontUseCase, BrandsUseCase, StoreCatalogUseCase and StorefrontPresenter, and it is also
   * injected directly into MainActivity, StorefrontFragment and NavDrawerFragment, each time as a
   * separate instance.
   */
  private GetUserInfoUseCase getGetUserInfoUseCase() {
    return UserInfoModule_ProvideGetUserInfoUseCaseFactory.provideGetUserInfoUseCase(userInfoModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Because it takes a GetUserInfoUseCase, every CustomerUseCase built here also creates its own
   * GetUserInfoUseCase.
   */
  private CustomerUseCase getCustomerUseCase() {
    return new CustomerUseCase(Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getGetUserInfoUseCase());
  }

  /**
   * Sits in the middle of the graph. It combines the products, starter-set and users stores with a
   * new PlanUseCase and CustomerUseCase, and it is itself rebuilt for GetSelectedBladeUseCase,
   * StarterSetUseCase, StorePresenter and ProductDetailPresenter.
   */
  private ProductUseCase getProductUseCase() {
    return ProductModule_ProvideProductUsecaseFactory.provideProductUsecase(productModule, Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getPlanUseCase(), getCustomerUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStarterSetDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * One call builds the whole chain below it: a ProductUseCase, which builds a PlanUseCase and a
   * CustomerUseCase, which in turn builds a GetUserInfoUseCase.
   */
  private GetSelectedBladeUseCase getGetSelectedBladeUseCase() {
    return BoxModule_ProvideGetSelectedBladeUsecaseFactory.provideGetSelectedBladeUsecase(boxModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getProductUseCase());
  }

  /**
   * Builds its own PlanUseCase and GetUserInfoUseCase next to three stores taken straight from the
   * data layer.
   */
  private StorefrontUseCase getStorefrontUseCase() {
    return new StorefrontUseCase(Preconditions.checkNotNull(dataLayerComponent.injectBrandDataStore(), "Cannot return null from a non-@Nullable component method"), getGetUserInfoUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getPlanUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStorefrontDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * One call builds a large graph. Tracing it: the GetSelectedBladeUseCase chain contains one
   * GetUserInfoUseCase through CustomerUseCase, the direct argument adds a second, and
   * StorefrontUseCase adds a third, giving three GetUserInfoUseCase instances and two PlanUseCase
   * instances per BrandsUseCase.
   */
  private BrandsUseCase getBrandsUseCase() {
    return BrandModule_ProvideBrandsUseCaseFactory.provideBrandsUseCase(brandModule, Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getGetSelectedBladeUseCase(), getGetUserInfoUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getStorefrontUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectBrandDataStore(), "Cannot return null from a non-@Nullable component method"));
  }

  private AppFlowUseCase getAppFlowUseCase() {
    return new AppFlowUseCase(Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Goes through StorefrontModule's provide method, so the storefrontModule instance set on the
   * Builder decides how it is created.
   */
  private MPAnnounceUseCase getMPAnnounceUseCase() {
    return StorefrontModule_ProvideMPAnnounceUseCaseFactory.provideMPAnnounceUseCase(storefrontModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Combines a new ProductUseCase with the starter-set store, the standalone cart use case and the
   * plan preview store. MainPresenter, MainActivity and NavDrawerFragment each trigger a separate
   * build of it.
   */
  private StarterSetUseCase getStarterSetUseCase() {
    return new StarterSetUseCase(getProductUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStarterSetDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectPlanPreviewDateStore(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The current-box and standalone-cart use cases come straight from the data layer.
   * CustomerUseCase and StarterSetUseCase are built here, apart from any that the target activity
   * receives.
   */
  private MainPresenter getMainPresenter() {
    return StorefrontModule_ProvideMainPresenterFactory.provideMainPresenter(storefrontModule, Preconditions.checkNotNull(dataLayerComponent.injectCurrentBoxUseCase(), "Cannot return null from a non-@Nullable component method"), getCustomerUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"), getStarterSetUseCase());
  }

  /**
   * Every StorefrontPresenter carries a full BrandsUseCase graph plus the credits configuration
   * from the data layer.
   */
  private StorefrontPresenter getStorefrontPresenter() {
    return StorefrontModule_ProvideStorefrontPresenterFactory.provideStorefrontPresenter(storefrontModule, getBrandsUseCase(), getGetUserInfoUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectCreditsConfig(), "Cannot return null from a non-@Nullable component method"));
  }

  private TravelerUseCase getTravelerUseCase() {
    return StorefrontModule_ProvideTravelerUseCaseFactory.provideTravelerUseCase(storefrontModule, Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The only consumer of the gift description API; it is injected only into StorefrontFragment.
   */
  private GetGiftDescriptionUseCase getGetGiftDescriptionUseCase() {
    return StorefrontModule_ProvideGetGiftDescriptionUseCaseFactory.provideGetGiftDescriptionUseCase(storefrontModule, Preconditions.checkNotNull(dataLayerComponent.injectGiftDescriptionAPI(), "Cannot return null from a non-@Nullable component method"));
  }

  private StoreCatalogUseCase getStoreCatalogUseCase() {
    return new StoreCatalogUseCase(Preconditions.checkNotNull(dataLayerComponent.injectStoreCatalogRepositoryContract(), "Cannot return null from a non-@Nullable component method"), getGetUserInfoUseCase(), getPlanUseCase());
  }

  /**
   * StorePresenter and ProductDetailPresenter each get their own ProductReviewUseCase from this
   * method, wrapping the same repository contract returned by the data layer.
   */
  private ProductReviewUseCase getProductReviewUseCase() {
    return new ProductReviewUseCase(Preconditions.checkNotNull(dataLayerComponent.injectProductReviewRepositoryContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * StorePresenter and ProductDetailPresenter both take ProductUseCase and ProductReviewUseCase,
   * but each call builds new ones, so the two presenters share no use-case instances.
   */
  private StorePresenter getStorePresenter() {
    return StorefrontModule_ProvideStorePresenterFactory.provideStorePresenter(storefrontModule, getStoreCatalogUseCase(), getProductUseCase(), getProductReviewUseCase());
  }

  private ProductDetailPresenter getProductDetailPresenter() {
    return StorefrontModule_ProvideProductDetailPresenterFactory.provideProductDetailPresenter(storefrontModule, getProductUseCase(), getProductReviewUseCase(), getPlanUseCase());
  }

  /**
   * Each public inject overload only forwards to its private helper and discards the returned
   * instance. The overload runs according to the argument's static type.
   */
  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(BaseDrawerActivity activity) {
    injectBaseDrawerActivity(activity);
  }

  @Override
  public void inject(StorefrontFragment fragment) {
    injectStorefrontFragment(fragment);
  }

  @Override
  public void inject(NavDrawerFragment fragment) {
    injectNavDrawerFragment(fragment);
  }

  @Override
  public void inject(StoreFragment fragment) {
    injectStoreFragment(fragment);
  }

  @Override
  public void inject(ProductDetailFragment fragment) {
    injectProductDetailFragment(fragment);
  }

  /**
   * Sets the three BaseDrawerActivity fields through the base class injector first, then
   * MainActivity's own seven. The base-class steps repeat those in injectBaseDrawerActivity, so
   * both methods set the same base fields.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseDrawerActivity_MembersInjector.injectBrandsUseCase(instance, getBrandsUseCase());
    BaseDrawerActivity_MembersInjector.injectLogoutUseCase(instance, Preconditions.checkNotNull(dataLayerComponent.injectLogoutUseCase(), "Cannot return null from a non-@Nullable component method"));
    BaseDrawerActivity_MembersInjector.injectAppFlowUseCase(instance, getAppFlowUseCase());
    MainActivity_MembersInjector.injectCurrentBoxUseCase(instance, Preconditions.checkNotNull(dataLayerComponent.injectCurrentBoxUseCase(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectMPAnnounceUseCase(instance, getMPAnnounceUseCase());
    // The deep link handler depends only on the StorefrontModule instance and takes nothing from
    // the data layer.
    MainActivity_MembersInjector.injectDeepLinkHandler(instance, StorefrontModule_ProvideDeepLinkHandlerFactory.provideDeepLinkHandler(storefrontModule));
    // getMainPresenter builds its own CustomerUseCase and StarterSetUseCase. These are different
    // objects from the ones injected on the following lines.
    MainActivity_MembersInjector.injectPresenter(instance, getMainPresenter());
    MainActivity_MembersInjector.injectCustomerUseCase(instance, getCustomerUseCase());
    MainActivity_MembersInjector.injectGetUserInfoUseCase(instance, getGetUserInfoUseCase());
    MainActivity_MembersInjector.injectStarterSetUseCase(instance, getStarterSetUseCase());
    return instance;
  }

  private BaseDrawerActivity injectBaseDrawerActivity(BaseDrawerActivity instance) {
    BaseDrawerActivity_MembersInjector.injectBrandsUseCase(instance, getBrandsUseCase());
    BaseDrawerActivity_MembersInjector.injectLogoutUseCase(instance, Preconditions.checkNotNull(dataLayerComponent.injectLogoutUseCase(), "Cannot return null from a non-@Nullable component method"));
    BaseDrawerActivity_MembersInjector.injectAppFlowUseCase(instance, getAppFlowUseCase());
    return instance;
  }

  /**
   * Sets eight fields, among them both a CustomerUseCase and the raw customer data store it is
   * built from. The presenter's BrandsUseCase holds its own GetSelectedBladeUseCase, separate from
   * the one set on the next line.
   */
  private StorefrontFragment injectStorefrontFragment(StorefrontFragment instance) {
    StorefrontFragment_MembersInjector.injectPresenter(instance, getStorefrontPresenter());
    StorefrontFragment_MembersInjector.injectSelectedBladeUseCase(instance, getGetSelectedBladeUseCase());
    StorefrontFragment_MembersInjector.injectCurrentBoxUseCase(instance, Preconditions.checkNotNull(dataLayerComponent.injectCurrentBoxUseCase(), "Cannot return null from a non-@Nullable component method"));
    StorefrontFragment_MembersInjector.injectTravelerUseCase(instance, getTravelerUseCase());
    StorefrontFragment_MembersInjector.injectGetUserInfoUseCase(instance, getGetUserInfoUseCase());
    StorefrontFragment_MembersInjector.injectGetGiftDescriptionUseCase(instance, getGetGiftDescriptionUseCase());
    StorefrontFragment_MembersInjector.injectCustomerUseCase(instance, getCustomerUseCase());
    StorefrontFragment_MembersInjector.injectCustomerDataStore(instance, Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets six fields. PlanUseCase, StarterSetUseCase and StorefrontUseCase each bring their own
   * nested PlanUseCase or GetUserInfoUseCase instances, none of them shared.
   */
  private NavDrawerFragment injectNavDrawerFragment(NavDrawerFragment instance) {
    NavDrawerFragment_MembersInjector.injectGetUserInfoUseCase(instance, getGetUserInfoUseCase());
    NavDrawerFragment_MembersInjector.injectCustomerUseCase(instance, getCustomerUseCase());
    NavDrawerFragment_MembersInjector.injectPlanUseCase(instance, getPlanUseCase());
    NavDrawerFragment_MembersInjector.injectStarterSetUseCase(instance, getStarterSetUseCase());
    NavDrawerFragment_MembersInjector.injectCustomerDataStore(instance, Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
    NavDrawerFragment_MembersInjector.injectStorefrontUseCase(instance, getStorefrontUseCase());
    return instance;
  }

  /**
   * The store screen receives only its presenter; the catalog, product and review use cases are
   * reachable only through it.
   */
  private StoreFragment injectStoreFragment(StoreFragment instance) {
    StoreFragment_MembersInjector.injectStorePresenter(instance, getStorePresenter());
    return instance;
  }

  private ProductDetailFragment injectProductDetailFragment(ProductDetailFragment instance) {
    ProductDetailFragment_MembersInjector.injectPresenter(instance, getProductDetailPresenter());
    return instance;
  }

  /**
   * Holds the parts until build(). Each setter rejects null when called, so an unset part can only
   * come from never calling its setter. brandModule and productModule have no setter, so build()
   * always creates them with their no-argument constructors.
   */
  public static final class Builder {
    private BrandModule brandModule;

    private StorefrontModule storefrontModule;

    private BoxModule boxModule;

    private UserInfoModule userInfoModule;

    private ProductModule productModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {
    }

    public Builder storefrontModule(StorefrontModule storefrontModule) {
      this.storefrontModule = Preconditions.checkNotNull(storefrontModule);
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

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    public StorefrontComponent build() {
      // Each unset module is created with its no-argument constructor. The data layer component
      // has no default and is checked last, and build() throws IllegalStateException when it is
      // absent.
      if (brandModule == null) {
        this.brandModule = new BrandModule();
      }
      if (storefrontModule == null) {
        this.storefrontModule = new StorefrontModule();
      }
      if (boxModule == null) {
        this.boxModule = new BoxModule();
      }
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      if (productModule == null) {
        this.productModule = new ProductModule();
      }
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerStorefrontComponent(this);
    }
  }
}
