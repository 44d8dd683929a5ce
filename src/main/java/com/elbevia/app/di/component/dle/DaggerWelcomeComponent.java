/*
 * Builds the objects a WelcomeModuleView needs. inject creates a WelcomePresenter, a
 * CustomerUseCase and a StarterSetUseCase, and sets them on the view through
 * WelcomeModuleView_MembersInjector. Each private getter constructs a new instance on every call.
 * Data stores come from the DataLayerComponent, and several use cases come from the three modules'
 * provider methods. Nothing is cached, either between injections or within one. The Builder must
 * receive a DataLayerComponent before build; build then supplies the modules.
 */
package com.elbevia.app.di.component.dle;

import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.dle.DLEModule;
import com.elbevia.app.di.module.dle.DLEModule_ProvideDLEStatusUseCaseFactory;
import com.elbevia.app.di.module.dle.WelcomeModule;
import com.elbevia.app.di.module.dle.WelcomeModule_ProvideGetUserInfoUseCaseFactory;
import com.elbevia.app.di.module.dle.WelcomeModule_ProvideWelcomePresenterFactory;
import com.elbevia.app.di.module.dle.WelcomeModule_ProvideWelcomeUseCaseFactory;
import com.elbevia.app.di.module.store.ProductModule;
import com.elbevia.app.di.module.store.ProductModule_ProvideProductUsecaseFactory;
import com.elbevia.app.dle.welcome.WelcomeModuleView;
import com.elbevia.app.dle.welcome.WelcomeModuleView_MembersInjector;
import com.elbevia.app.dle.welcome.WelcomePresenter;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.dle.DLEStatusUseCase;
import com.elbevia.app.domain.interactors.dle.WelcomeAnimationUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.OrderUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;

import dagger.internal.Preconditions;

/**
 * Implements WelcomeComponent. It holds the DataLayerComponent and the modules handed over by
 * Builder, all final for the component's lifetime.
 */
public final class DaggerWelcomeComponent implements WelcomeComponent {
  /**
   * Supplies every data store and repository used below. Each accessor result is checked at the
   * call site, and a null result throws NullPointerException with the message shown.
   */
  private final DataLayerComponent dataLayerComponent;

  private final WelcomeModule welcomeModule;

  private final ProductModule productModule;

  private final DLEModule dLEModule;

  /**
   * Private, so Builder.build is the only way to create an instance.
   */
  private DaggerWelcomeComponent(
      WelcomeModule welcomeModuleParam,
      ProductModule productModuleParam,
      DLEModule dLEModuleParam,
      DataLayerComponent dataLayerComponentParam) {
    this.dataLayerComponent = dataLayerComponentParam;
    this.welcomeModule = welcomeModuleParam;
    this.productModule = productModuleParam;
    this.dLEModule = dLEModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Also called from getCustomerUseCase, so every CustomerUseCase gets its own GetUserInfoUseCase
   * rather than a shared one.
   */
  private GetUserInfoUseCase getGetUserInfoUseCase() {
    return WelcomeModule_ProvideGetUserInfoUseCaseFactory.provideGetUserInfoUseCase(
        welcomeModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Returns a newly constructed CustomerUseCase on each call; callers never share one.
   */
  private CustomerUseCase getCustomerUseCase() {
    return new CustomerUseCase(
        Preconditions.checkNotNull(
            dataLayerComponent.injectCustomerDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        getGetUserInfoUseCase());
  }

  /**
   * Pulls five separate stores from the data layer. Any one returning null aborts the whole
   * construction with NullPointerException.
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
   * Each call also builds a new PlanUseCase and a new CustomerUseCase through the getters, so one
   * ProductUseCase carries its own copies of both.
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
   * Depends on getProductUseCase, so each call rebuilds the full product, plan and customer chain
   * beneath it.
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
   * Receives a CustomerUseCase directly and another one nested inside the StarterSetUseCase. Both
   * come from separate getCustomerUseCase calls, so they are distinct objects.
   */
  private DLEStatusUseCase getDLEStatusUseCase() {
    return DLEModule_ProvideDLEStatusUseCaseFactory.provideDLEStatusUseCase(
        dLEModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            dataLayerComponent.injectOCRepo(),
            "Cannot return null from a non-@Nullable component method"),
        getCustomerUseCase(),
        getPlanUseCase(),
        getOrderUseCase(),
        getStarterSetUseCase());
  }

  private WelcomeAnimationUseCase getWelcomeAnimationUseCase() {
    return WelcomeModule_ProvideWelcomeUseCaseFactory.provideWelcomeUseCase(
        welcomeModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * One call constructs several overlapping graphs. Counting CustomerUseCase: two via
   * getDLEStatusUseCase (direct and through StarterSet→Product), one passed directly, and one
   * through getStarterSetUseCase, giving four in total.
   */
  private WelcomePresenter getWelcomePresenter() {
    return WelcomeModule_ProvideWelcomePresenterFactory.provideWelcomePresenter(
        welcomeModule,
        getDLEStatusUseCase(),
        getGetUserInfoUseCase(),
        getWelcomeAnimationUseCase(),
        getCustomerUseCase(),
        getOrderUseCase(),
        getPlanUseCase(),
        getStarterSetUseCase());
  }

  /**
   * Entry point for the view; all wiring happens in injectWelcomeModuleView.
   */
  @Override
  public void inject(WelcomeModuleView welcomeModuleView) {
    injectWelcomeModuleView(welcomeModuleView);
  }

  /**
   * Sets the presenter first, then the customer and starter-set use cases. Because each getter
   * builds anew, the view's CustomerUseCase differs from the presenter's. One injection creates
   * six CustomerUseCase objects: four in the presenter, one here and one inside the starter set.
   */
  private WelcomeModuleView injectWelcomeModuleView(WelcomeModuleView instance) {
    WelcomeModuleView_MembersInjector.injectPresenter(instance, getWelcomePresenter());
    WelcomeModuleView_MembersInjector.injectCustomerUseCase(instance, getCustomerUseCase());
    WelcomeModuleView_MembersInjector.injectStarterSetUseCase(instance, getStarterSetUseCase());
    return instance;
  }

  /**
   * Collects the DataLayerComponent. The three module fields have no setters, so they stay null
   * until build.
   */
  public static final class Builder {
    private DLEModule dLEModule;

    private WelcomeModule welcomeModule;

    private ProductModule productModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {}

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      // Rejects null right away, so a missing data layer fails here rather than later inside a
      // getter.
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * Since no module setter exists, every build creates new WelcomeModule, ProductModule and
     * DLEModule instances with their no-argument constructors.
     */
    public WelcomeComponent build() {
      if (welcomeModule == null) {
        this.welcomeModule = new WelcomeModule();
      }
      if (productModule == null) {
        this.productModule = new ProductModule();
      }
      if (dLEModule == null) {
        this.dLEModule = new DLEModule();
      }
      // Throws IllegalStateException if dataLayerComponent was never called, before any component
      // is created.
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerWelcomeComponent(welcomeModule, productModule, dLEModule, dataLayerComponent);
    }
  }
}
