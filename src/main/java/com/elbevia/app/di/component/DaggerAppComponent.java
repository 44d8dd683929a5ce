/*
 * Builds the application-level object graph and fills the App's fields with use cases, a HaloAPI
 * object, a products data store and an Adjust use case. Each use case is assembled on demand from
 * data stores pulled out of a DataLayerComponent, either through a direct constructor call or by
 * handing those stores to a module factory method. Nothing in this class caches a result, so each
 * getter call builds a fresh object tree, and a use case needed in several places is built several
 * times. A Builder must be given a DataLayerComponent before build(); any module not supplied
 * falls back to a default instance.
 */
package com.elbevia.app.di.component;

import com.elbevia.app.App;
import com.elbevia.app.App_MembersInjector;
import com.elbevia.app.di.module.AdjustModule;
import com.elbevia.app.di.module.AdjustModule_ProvidesFactory;
import com.elbevia.app.di.module.AppModule;
import com.elbevia.app.di.module.AppModule_ProvidesFactory;
import com.elbevia.app.di.module.store.BoxModule;
import com.elbevia.app.di.module.store.BoxModule_ProvideGetSelectedBladeUsecaseFactory;
import com.elbevia.app.di.module.store.BrandModule;
import com.elbevia.app.di.module.store.BrandModule_ProvideBrandsUseCaseFactory;
import com.elbevia.app.domain.interactors.StorefrontUseCase;
import com.elbevia.app.domain.interactors.analytics.AdjustUseCase;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.products.BrandsUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.OrderUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;

import dagger.internal.Preconditions;

/**
 * Implements AppComponent by holding the upstream DataLayerComponent and four module instances,
 * all fixed at construction and read by the private getters below.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Supplies every data store and API object used here; each result passes through
   * Preconditions.checkNotNull, so a null throws NullPointerException with the shared message
   * instead of reaching a constructor.
   */
  private final DataLayerComponent dataLayerComponent;

  private final AppModule appModule;

  private final BoxModule boxModule;

  private final BrandModule brandModule;

  private final AdjustModule adjustModule;

  /**
   * Reachable only through Builder.build(), which has already replaced missing modules with
   * defaults and rejected a missing DataLayerComponent, so all five arguments are non-null.
   */
  private DaggerAppComponent(
      AppModule appModuleParam,
      BrandModule brandModuleParam,
      BoxModule boxModuleParam,
      AdjustModule adjustModuleParam,
      DataLayerComponent dataLayerComponentParam) {
    this.dataLayerComponent = dataLayerComponentParam;

    this.appModule = appModuleParam;
    this.boxModule = boxModuleParam;
    this.brandModule = brandModuleParam;
    this.adjustModule = adjustModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Resolved through the AppModule factory rather than a constructor, so AppModule decides how the
   * users data store is wrapped; CustomerUseCase, StorefrontUseCase and BrandsUseCase construction
   * all call this again.
   */
  private GetUserInfoUseCase getGetUserInfoUseCase() {
    return AppModule_ProvidesFactory.provides(appModule, Preconditions.checkNotNull(
        dataLayerComponent.injectUsersDataStoreContract(),
        "Cannot return null from a non-@Nullable component method"));
  }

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

  private CustomerUseCase getCustomerUseCase() {
    return new CustomerUseCase(Preconditions.checkNotNull(
        dataLayerComponent.injectCustomerDataStoreContract(),
        "Cannot return null from a non-@Nullable component method"), getGetUserInfoUseCase());
  }

  /**
   * Builds PlanUseCase and CustomerUseCase inline, so one call reads the users data store three
   * times: directly, inside PlanUseCase, and inside the GetUserInfoUseCase behind CustomerUseCase.
   */
  private ProductUseCase getProductUseCase() {
    return new ProductUseCase(Preconditions.checkNotNull(
        dataLayerComponent.injectProductsDataStoreContract(),
        "Cannot return null from a non-@Nullable component method"), getPlanUseCase(), getCustomerUseCase(), Preconditions.checkNotNull(
            dataLayerComponent.injectStarterSetDataStore(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"));
  }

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
   * Deepest graph in this class: one call reaches getPlanUseCase twice (through ProductUseCase and
   * through StorefrontUseCase) and getGetUserInfoUseCase three times (through CustomerUseCase,
   * directly, and through StorefrontUseCase), each yielding a separately built object.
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
   * Reads its store from provideAdjustDataStoreContract and passes it to the AdjustModule factory,
   * which decides the resulting instance.
   */
  private AdjustUseCase getAdjustUseCase() {
    return AdjustModule_ProvidesFactory.provides(adjustModule, Preconditions.checkNotNull(
        dataLayerComponent.provideAdjustDataStoreContract(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry point that receives the App; delegates to injectApp and ignores the returned instance.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * Sets eight App members in this order, each from its own freshly built object, so App's
   * planUseCase and the PlanUseCase objects nested inside its brandsUseCase are distinct. A null
   * from any data-layer method throws partway, leaving the members set before it already assigned.
   */
  private App injectApp(App instance) {
    App_MembersInjector.injectGetUserInfoUseCase(instance, getGetUserInfoUseCase());
    App_MembersInjector.injectBrandsUseCase(instance, getBrandsUseCase());
    App_MembersInjector.injectHaloAPI(instance, Preconditions.checkNotNull(
        dataLayerComponent.provideHaloAPI(),
        "Cannot return null from a non-@Nullable component method"));
    App_MembersInjector.injectPlanUseCase(instance, getPlanUseCase());
    App_MembersInjector.injectOrderUseCase(instance, getOrderUseCase());
    App_MembersInjector.injectProductsDataStoreContract(instance, Preconditions.checkNotNull(
        dataLayerComponent.injectProductsDataStoreContract(),
        "Cannot return null from a non-@Nullable component method"));
    App_MembersInjector.injectCustomerUseCase(instance, getCustomerUseCase());
    App_MembersInjector.injectAdjustUseCase(instance, getAdjustUseCase());
    return instance;
  }

  /**
   * Collects modules and the DataLayerComponent; only appModule and dataLayerComponent have
   * setters, so BrandModule, BoxModule and AdjustModule are always default-constructed in build().
   */
  public static final class Builder {
    private AppModule appModule;

    private BrandModule brandModule;

    private BoxModule boxModule;

    private AdjustModule adjustModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // Rejects null at once with NullPointerException, so null stays reserved as the unset marker
      // that build() replaces with a default module.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * Fills each unset module with a no-argument instance, then checks the DataLayerComponent: if
     * dataLayerComponent(...) was never called, checkBuilderRequirement throws
     * IllegalStateException and no component is created.
     */
    public AppComponent build() {
      if (appModule == null) {
         this.appModule = new AppModule();
      }
      if (brandModule == null) {
         this.brandModule = new BrandModule();
      }
      if (boxModule == null) {
         this.boxModule = new BoxModule();
      }
      if (adjustModule == null) {
         this.adjustModule = new AdjustModule();
      }
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerAppComponent(appModule, brandModule, boxModule, adjustModule, dataLayerComponent);
    }
  }
}
