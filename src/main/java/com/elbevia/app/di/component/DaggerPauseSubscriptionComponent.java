/*
 * Assembles the presenter for PauseSubscriptionModal from a DataLayerComponent and four modules.
 * GetUserInfoUseCase flows into CustomerUseCase; that and PlanUseCase flow into ProductUseCase,
 * built through ProductModule. ProductUseCase flows into GetSelectedBladeUseCase through
 * BoxModule, and that into ManageSubscriptionUseCase through AccountModule. Finally,
 * ManageSubscriptionUseCase and a separate GetUserInfoUseCase go into PauseSubscriptionPresenter.
 * Nothing is cached, so every inject call rebuilds the whole chain. The Builder accepts only the
 * DataLayerComponent, so all four modules are default instances created in build.
 */
package com.elbevia.app.di.component;

import com.elbevia.app.di.module.AccountModule;
import com.elbevia.app.di.module.AccountModule_ProvideManageSubscriptionUseCaseFactory;
import com.elbevia.app.di.module.store.BoxModule;
import com.elbevia.app.di.module.store.BoxModule_ProvideGetSelectedBladeUsecaseFactory;
import com.elbevia.app.di.module.store.ProductModule;
import com.elbevia.app.di.module.store.ProductModule_ProvideProductUsecaseFactory;
import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideGetUserInfoUseCaseFactory;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.subscription.ManageSubscriptionUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.ui.presenters.PauseSubscriptionPresenter;
import com.elbevia.app.ui.views.modal.manage_subscription.PauseSubscriptionModal;
import com.elbevia.app.ui.views.modal.manage_subscription.PauseSubscriptionModal_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerPauseSubscriptionComponent implements PauseSubscriptionComponent {
  private final DataLayerComponent dataLayerComponent;

  private final UserInfoModule userInfoModule;

  private final ProductModule productModule;

  private final BoxModule boxModule;

  private final AccountModule accountModule;

  /**
   * The parameter order differs from the order of the assignments below. Callers must pass
   * user-info, account, box and product modules, then the data layer.
   */
  private DaggerPauseSubscriptionComponent(UserInfoModule userInfoModuleParam,
      AccountModule accountModuleParam, BoxModule boxModuleParam,
      ProductModule productModuleParam, DataLayerComponent dataLayerComponentParam) {
    this.dataLayerComponent = dataLayerComponentParam;
    this.userInfoModule = userInfoModuleParam;
    this.productModule = productModuleParam;
    this.boxModule = boxModuleParam;
    this.accountModule = accountModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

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

  private GetUserInfoUseCase getGetUserInfoUseCase() {
    return UserInfoModule_ProvideGetUserInfoUseCaseFactory
        .provideGetUserInfoUseCase(
            userInfoModule,
            Preconditions.checkNotNull(
                dataLayerComponent.injectUsersDataStoreContract(),
                "Cannot return null from a non-@Nullable component method"));
  }

  private CustomerUseCase getCustomerUseCase() {
    return new CustomerUseCase(
        Preconditions.checkNotNull(
            dataLayerComponent.injectCustomerDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        getGetUserInfoUseCase());
  }

  /**
   * Each call builds new PlanUseCase and CustomerUseCase arguments before the provider method
   * runs. Null checks fire in argument order, starting with the products store.
   */
  private ProductUseCase getProductUseCase() {
    return ProductModule_ProvideProductUsecaseFactory
        .provideProductUsecase(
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
   * Pulls in the whole product graph, so building this use case also builds the plan, customer and
   * user-info use cases.
   */
  private GetSelectedBladeUseCase getGetSelectedBladeUseCase() {
    return BoxModule_ProvideGetSelectedBladeUsecaseFactory
        .provideGetSelectedBladeUsecase(
            boxModule, 
            Preconditions.checkNotNull(
                dataLayerComponent.injectUsersDataStoreContract(),
                "Cannot return null from a non-@Nullable component method"),
            getProductUseCase());
  }

  /**
   * One call requests the users store five times: here, in GetSelectedBladeUseCase, and three
   * times inside ProductUseCase (for the plan, for user info, and directly).
   */
  private ManageSubscriptionUseCase getManageSubscriptionUseCase() {
    return AccountModule_ProvideManageSubscriptionUseCaseFactory
        .provideManageSubscriptionUseCase(
            accountModule,
            Preconditions.checkNotNull(
                dataLayerComponent.injectUsersDataStoreContract(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dataLayerComponent.injectSubscriptionAPI(),
                "Cannot return null from a non-@Nullable component method"),
            getGetSelectedBladeUseCase());
  }

  /**
   * ManageSubscriptionUseCase is built first, then an independent GetUserInfoUseCase. The graph
   * under one presenter therefore holds two GetUserInfoUseCase objects: this one and the one
   * inside the product chain's CustomerUseCase.
   */
  private PauseSubscriptionPresenter getPauseSubscriptionPresenter() {
    return new PauseSubscriptionPresenter(
        getManageSubscriptionUseCase(),
        getGetUserInfoUseCase());
  }

  @Override
  public void inject(PauseSubscriptionModal pauseSubscriptionModal) {
    injectPauseSubscriptionModal(pauseSubscriptionModal);
  }

  /**
   * The presenter is built before it is set, so any null data-layer value throws and leaves the
   * modal without a presenter.
   */
  private PauseSubscriptionModal injectPauseSubscriptionModal(PauseSubscriptionModal instance) {
    PauseSubscriptionModal_MembersInjector.injectPresenter(instance, getPauseSubscriptionPresenter());
    return instance;
  }

  public static final class Builder {
    private UserInfoModule userInfoModule;

    private AccountModule accountModule;

    private BoxModule boxModule;

    private ProductModule productModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {
    }

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * Defaults are created before the required check and stay in the builder, so a second build
     * shares them with the first component. A missing DataLayerComponent raises
     * IllegalStateException naming the type.
     */
    public PauseSubscriptionComponent build() {
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      if (accountModule == null) {
        this.accountModule = new AccountModule();
      }
      if (boxModule == null) {
        this.boxModule = new BoxModule();
      }
      if (productModule == null) {
        this.productModule = new ProductModule();
      }
      if (dataLayerComponent == null) {
        throw new IllegalStateException(DataLayerComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPauseSubscriptionComponent(userInfoModule, accountModule, boxModule, productModule, dataLayerComponent);
    }
  }
}
