/*
 * Builds a TrialKitPresenter for a TrialKitModuleView. A TrialKitUseCase combines the dynamic
 * products API with a ProductUseCase, and that ProductUseCase is built on plan, customer and
 * user-info use cases fed by data layer stores. The review service is then added. Every inject
 * call rebuilds the full chain and calls each data layer accessor again, with no caching. A null
 * from any accessor stops injection with a NullPointerException.
 */
package com.elbevia.app.di.component.dle;

import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.dle.TrialKitModule;
import com.elbevia.app.di.module.dle.TrialKitModule_ProvideTrialKitPresenterFactory;
import com.elbevia.app.di.module.dle.TrialKitModule_ProvideTrialKitUseCaseFactory;
import com.elbevia.app.di.module.store.ProductModule;
import com.elbevia.app.di.module.store.ProductModule_ProvideProductUsecaseFactory;
import com.elbevia.app.dle.trial_kit.TrialKitModuleView;
import com.elbevia.app.dle.trial_kit.TrialKitModuleView_MembersInjector;
import com.elbevia.app.dle.trial_kit.TrialKitPresenter;
import com.elbevia.app.domain.interactors.dle.TrialKitUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;

import dagger.internal.Preconditions;

public final class DaggerTrialKitComponent implements TrialKitComponent {
  private final DataLayerComponent dataLayerComponent;

  private final ProductModule productModule;

  private final TrialKitModule trialKitModule;

  private DaggerTrialKitComponent(
      TrialKitModule trialKitModuleParam,
      ProductModule productModuleParam,
      DataLayerComponent dataLayerComponentParam) {
    this.dataLayerComponent = dataLayerComponentParam;
    this.productModule = productModuleParam;
    this.trialKitModule = trialKitModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(TrialKitModuleView trialKitModuleView) {
    injectTrialKitModuleView(trialKitModuleView);
  }

  /**
   * Requests five data stores, each checked for null, and returns a new PlanUseCase on every call.
   */
  private PlanUseCase getPlanUseCase() {
    return new PlanUseCase(
        Preconditions.checkNotNull(dataLayerComponent.injectPlanDataStore(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            dataLayerComponent.injectCustomerDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dataLayerComponent.injectOrderDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  private GetUserInfoUseCase getGetUserInfoUseCase() {
    return new GetUserInfoUseCase(
        Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a fresh GetUserInfoUseCase inside, so the customer store and the users store are both
   * requested during this call.
   */
  private CustomerUseCase getCustomerUseCase() {
    return new CustomerUseCase(
        Preconditions.checkNotNull(
            dataLayerComponent.injectCustomerDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        getGetUserInfoUseCase());
  }

  /**
   * This is the only caller of getPlanUseCase and getCustomerUseCase, so one injection builds
   * exactly one of each. Across all three it calls injectUsersDataStoreContract three times: once
   * for the plan, once for user info and once directly here.
   */
  private ProductUseCase getProductUseCase() {
    return ProductModule_ProvideProductUsecaseFactory.provideProductUsecase(
        productModule,
        Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"),
        getPlanUseCase(),
        getCustomerUseCase(),
        Preconditions.checkNotNull(dataLayerComponent.injectStarterSetDataStore(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Arguments are evaluated left to right, so the dynamic products API is fetched and null-checked
   * before any use case in the product chain is built.
   */
  private TrialKitUseCase getTrialKitUseCase() {
    return TrialKitModule_ProvideTrialKitUseCaseFactory.provideTrialKitUseCase(
        trialKitModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectDynamicProductsAPI(),
            "Cannot return null from a non-@Nullable component method"),
        getProductUseCase());
  }

  /**
   * The review service is requested last, after the whole use case chain. A null there surfaces
   * only after every other store has been fetched.
   */
  private TrialKitPresenter getTrialKitPresenter() {
    return TrialKitModule_ProvideTrialKitPresenterFactory.provideTrialKitPresenter(
        trialKitModule,
        getTrialKitUseCase(),
        Preconditions.checkNotNull(dataLayerComponent.injectReviewService(), "Cannot return null from a non-@Nullable component method"));
  }

  private TrialKitModuleView injectTrialKitModuleView(TrialKitModuleView instance) {
    // Each call builds its own presenter, so views injected from the same component never share
    // one.
    TrialKitModuleView_MembersInjector.injectPresenter(instance, getTrialKitPresenter());
    return instance;
  }

  public static final class Builder {
    private TrialKitModule trialKitModule;

    private ProductModule productModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {}

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * The builder has no setters for the modules, so both are always created here. A missing data
     * layer component makes checkBuilderRequirement throw IllegalStateException.
     */
    public TrialKitComponent build() {
      if (trialKitModule == null) {
        this.trialKitModule = new TrialKitModule();
      }
      if (productModule == null) {
        this.productModule = new ProductModule();
      }
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerTrialKitComponent(trialKitModule, productModule, dataLayerComponent);
    }
  }
}
