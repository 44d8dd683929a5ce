/*
 * Supplies the box preview module view with its presenter, over a DataLayerComponent that provides
 * every data store. Injection builds a tree of use cases. The presenter takes a PlanUseCase and a
 * DLEStatusUseCase. DLEStatusUseCase in turn needs customer, plan, order and starter-set use
 * cases, and the starter-set one wraps a ProductUseCase. Nothing is shared or cached, so each
 * inject call walks the whole tree and queries the data layer for every store it reaches.
 */
package com.elbevia.app.di.component.dle;

import static dagger.internal.Preconditions.checkNotNull;

import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.dle.DLEModule;
import com.elbevia.app.di.module.dle.DLEModule_ProvideDLEStatusUseCaseFactory;
import com.elbevia.app.di.module.store.ProductModule;
import com.elbevia.app.di.module.store.ProductModule_ProvideProductUsecaseFactory;
import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideGetUserInfoUseCaseFactory;
import com.elbevia.app.dle.box_preview.BoxPreviewModuleView;
import com.elbevia.app.dle.box_preview.BoxPreviewModuleView_MembersInjector;
import com.elbevia.app.dle.box_preview.BoxPreviewPresenter;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.dle.DLEStatusUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.OrderUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;

import dagger.internal.Preconditions;

public final class DaggerBoxPreviewComponent implements BoxPreviewComponent {
  /**
   * This is the only dependency supplied from outside. Every store is fetched from it at call
   * time, and a null return raises NullPointerException.
   */
  private final DataLayerComponent dataLayerComponent;

  /**
   * The three modules are always the builder's defaults, since Builder has a setter only for the
   * data layer.
   */
  private final UserInfoModule userInfoModule;

  private final ProductModule productModule;

  private final DLEModule dLEModule;

  private DaggerBoxPreviewComponent(UserInfoModule userInfoModuleParam,
      ProductModule productModuleParam, DLEModule dLEModuleParam,
      DataLayerComponent dataLayerComponentParam) {
    this.dataLayerComponent = dataLayerComponentParam;
    this.userInfoModule = userInfoModuleParam;
    this.productModule = productModuleParam;
    this.dLEModule = dLEModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Takes five stores in the order plan, customer, users, products, order. One inject creates
   * three separate PlanUseCase objects: one for the presenter, one for DLEStatusUseCase and one
   * inside ProductUseCase.
   */
  private PlanUseCase getPlanUseCase() {
    return new PlanUseCase(checkNotNull(dataLayerComponent.injectPlanDataStore(), "Cannot return null from a non-@Nullable component method"), checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), checkNotNull(dataLayerComponent.injectOrderDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  private GetUserInfoUseCase getGetUserInfoUseCase() {
    return UserInfoModule_ProvideGetUserInfoUseCaseFactory.provideGetUserInfoUseCase(userInfoModule, checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call also resolves its own GetUserInfoUseCase. Per injection this runs twice, once via
   * DLEStatusUseCase and once via ProductUseCase.
   */
  private CustomerUseCase getCustomerUseCase() {
    return new CustomerUseCase(checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getGetUserInfoUseCase());
  }

  private OrderUseCase getOrderUseCase() {
    return new OrderUseCase(checkNotNull(dataLayerComponent.injectOrderDataStoreContract(), "Cannot return null from a non-@Nullable component method"), checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Pulls in its own PlanUseCase and CustomerUseCase plus the products, starter set and users
   * stores. This makes it the deepest branch of the tree.
   */
  private ProductUseCase getProductUseCase() {
    return ProductModule_ProvideProductUsecaseFactory.provideProductUsecase(productModule, checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getPlanUseCase(), getCustomerUseCase(), checkNotNull(dataLayerComponent.injectStarterSetDataStore(), "Cannot return null from a non-@Nullable component method"), checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes the standalone cart use case straight from the data layer instead of building it here.
   */
  private StarterSetUseCase getStarterSetUseCase() {
    return new StarterSetUseCase(getProductUseCase(), checkNotNull(dataLayerComponent.injectStarterSetDataStore(), "Cannot return null from a non-@Nullable component method"), checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"), checkNotNull(dataLayerComponent.injectPlanPreviewDateStore(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Java evaluates these arguments left to right. The users store and OC repo are fetched first,
   * then the customer, plan, order and starter-set use cases are built. A failure in a later
   * argument discards the work already done.
   */
  private DLEStatusUseCase getDLEStatusUseCase() {
    return DLEModule_ProvideDLEStatusUseCaseFactory.provideDLEStatusUseCase(dLEModule, checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), checkNotNull(dataLayerComponent.injectOCRepo(), "Cannot return null from a non-@Nullable component method"), getCustomerUseCase(), getPlanUseCase(), getOrderUseCase(), getStarterSetUseCase());
  }

  /**
   * The presenter's PlanUseCase is a different object from the one inside its DLEStatusUseCase.
   */
  private BoxPreviewPresenter getBoxPreviewPresenter() {
    return new BoxPreviewPresenter(getPlanUseCase(), getDLEStatusUseCase());
  }

  @Override
  public void inject(BoxPreviewModuleView boxPreviewModuleView) {
    injectBoxPreviewModuleView(boxPreviewModuleView);
  }

  /**
   * The whole tree is built before injectPresenter runs. A null store anywhere aborts injection
   * before the view gets a presenter.
   */
  private BoxPreviewModuleView injectBoxPreviewModuleView(BoxPreviewModuleView instance) {
    BoxPreviewModuleView_MembersInjector.injectPresenter(instance, getBoxPreviewPresenter());
    return instance;
  }

  public static final class Builder {
    private UserInfoModule userInfoModule;

    private ProductModule productModule;

    private DLEModule dLEModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {
    }

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * The modules have no setters and are always created here. Only the data layer must be
     * provided; otherwise checkBuilderRequirement throws IllegalStateException.
     */
    public BoxPreviewComponent build() {
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      if (productModule == null) {
        this.productModule = new ProductModule();
      }
      if (dLEModule == null) {
        this.dLEModule = new DLEModule();
      }
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerBoxPreviewComponent(userInfoModule, productModule, dLEModule, dataLayerComponent);
    }
  }
}
