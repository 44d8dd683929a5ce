/*
 * Fills a StarterSetSelectionActivity with a StarterSetPresenter whose use cases come from
 * ProductModule and a DataLayerComponent. The getters compose: the presenter needs a starter set
 * use case and a product use case, and each product use case pulls in plan, customer and user-info
 * use cases. Nothing is cached, so every call builds new objects and one injection holds duplicate
 * copies of the shared use cases. Callers use builder(), set dataLayerComponent, call build, then
 * call inject.
 */
package com.elbevia.app.di.component;

import com.elbevia.app.di.module.store.ProductModule;
import com.elbevia.app.di.module.store.ProductModule_ProvideProductUsecaseFactory;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.full_service_checkout.StarterSetPresenter;
import com.elbevia.app.full_service_checkout.StarterSetSelectionActivity;
import com.elbevia.app.full_service_checkout.StarterSetSelectionActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerFullServiceCheckoutComponent implements FullServiceCheckoutComponent {
  /**
   * Supplies every store; its methods are called again on each getter call, and a null return from
   * any of them throws a NullPointerException.
   */
  private final DataLayerComponent dataLayerComponent;

  private final ProductModule productModule;

  private DaggerFullServiceCheckoutComponent(ProductModule productModuleParam, DataLayerComponent dataLayerComponentParam) {
    this.dataLayerComponent = dataLayerComponentParam;
    this.productModule = productModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  private PlanUseCase getPlanUseCase() {
    return new PlanUseCase(Preconditions.checkNotNull(dataLayerComponent.injectPlanDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectOrderDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  private GetUserInfoUseCase getGetUserInfoUseCase() {
    // Unlike the module-factory path used in the other components, this calls the
    // GetUserInfoUseCase constructor directly with the users store.
    return new GetUserInfoUseCase(Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  private CustomerUseCase getCustomerUseCase() {
    return new CustomerUseCase(Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getGetUserInfoUseCase());
  }

  private ProductUseCase getProductUseCase() {
    // Each call builds a new PlanUseCase, CustomerUseCase and GetUserInfoUseCase for this
    // ProductUseCase.
    return ProductModule_ProvideProductUsecaseFactory.provideProductUsecase(productModule, Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getPlanUseCase(), getCustomerUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStarterSetDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  private StarterSetUseCase getStarterSetUseCase() {
    // ProductUseCase comes first, followed by the starter set store, the standalone cart use case
    // and the plan preview store, in StarterSetUseCase's constructor order.
    return new StarterSetUseCase(getProductUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStarterSetDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectPlanPreviewDateStore(), "Cannot return null from a non-@Nullable component method"));
  }

  private StarterSetPresenter getStarterSetPresenter() {
    // getProductUseCase runs twice for one presenter, once inside getStarterSetUseCase and once
    // for the second argument, so the presenter and its starter set use case hold different
    // ProductUseCase objects.
    return new StarterSetPresenter(getStarterSetUseCase(), getProductUseCase());
  }

  @Override
  public void inject(StarterSetSelectionActivity starterSetSelectionActivity) {
    injectStarterSetSelectionActivity(starterSetSelectionActivity);
  }

  private StarterSetSelectionActivity injectStarterSetSelectionActivity(StarterSetSelectionActivity instance) {
    // The presenter is the only member set, and it is built anew for this activity instance.
    StarterSetSelectionActivity_MembersInjector.injectStarterSetPresenter(instance, getStarterSetPresenter());
    return instance;
  }

  public static final class Builder {
    private ProductModule productModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {
    }

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * This Builder has no ProductModule setter, so the default is always created here; a missing
     * dataLayerComponent makes checkBuilderRequirement throw an IllegalStateException.
     */
    public FullServiceCheckoutComponent build() {
      if (productModule == null) {
        this.productModule = new ProductModule();
      }
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerFullServiceCheckoutComponent(productModule, dataLayerComponent);
    }
  }
}
