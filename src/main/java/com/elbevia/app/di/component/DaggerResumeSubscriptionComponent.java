/*
 * Builds the object graph behind the resume-subscription modal each time inject is called: a
 * presenter made from a subscription-management use case and a user-info use case. Every
 * dependency comes from the supplied DataLayerComponent. Each one is passed through one of four
 * module provider methods or a plain constructor, and every value the data layer returns is
 * null-checked first. Nothing is cached, so each inject call walks the whole chain again:
 * presenter, subscription management, selected blade, product, then the plan and customer use
 * cases. The builder must receive a DataLayerComponent before build is called.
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
import com.elbevia.app.ui.presenters.ResumeSubscriptionPresenter;
import com.elbevia.app.ui.views.modal.manage_subscription.ResumeSubscriptionModal;
import com.elbevia.app.ui.views.modal.manage_subscription.ResumeSubscriptionModal_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerResumeSubscriptionComponent implements ResumeSubscriptionComponent {
  /**
   * Source of every data store and API read below; the builder guarantees it is non-null.
   */
  private final DataLayerComponent dataLayerComponent;

  private final UserInfoModule userInfoModule;

  private final ProductModule productModule;

  private final BoxModule boxModule;

  private final AccountModule accountModule;

  private DaggerResumeSubscriptionComponent(
      UserInfoModule userInfoModuleParam,
      AccountModule accountModuleParam,
      BoxModule boxModuleParam,
      ProductModule productModuleParam,
      DataLayerComponent dataLayerComponentParam) {

    this.dataLayerComponent = dataLayerComponentParam;
    this.userInfoModule = userInfoModuleParam;
    this.productModule = productModuleParam;
    this.boxModule = boxModuleParam;
    this.accountModule = accountModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new PlanUseCase on every call from five data-layer stores. Java evaluates the
   * arguments left to right, so a null plan data store throws a NullPointerException before any
   * later store is requested.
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

  private GetUserInfoUseCase getGetUserInfoUseCase() {
    return UserInfoModule_ProvideGetUserInfoUseCaseFactory.provideGetUserInfoUseCase(
        userInfoModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each CustomerUseCase gets its own call of getGetUserInfoUseCase, separate from the call the
   * presenter makes.
   */
  private CustomerUseCase getCustomerUseCase() {
    return new CustomerUseCase(
        Preconditions.checkNotNull(
            dataLayerComponent.injectCustomerDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        getGetUserInfoUseCase());
  }

  /**
   * Each request for a product use case also builds a fresh PlanUseCase and CustomerUseCase, in
   * that order, and passes them to the module provider with three data-layer stores.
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

  private GetSelectedBladeUseCase getGetSelectedBladeUseCase() {
    return BoxModule_ProvideGetSelectedBladeUsecaseFactory.provideGetSelectedBladeUsecase(
        boxModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        getProductUseCase());
  }

  /**
   * Needs the users store, the subscription API and a selected-blade use case, so one call here
   * sets off the whole product, plan and customer chain beneath it.
   */
  private ManageSubscriptionUseCase getManageSubscriptionUseCase() {
    return AccountModule_ProvideManageSubscriptionUseCaseFactory.provideManageSubscriptionUseCase(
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
   * The manage-subscription graph is built before the user-info use case because constructor
   * arguments are evaluated left to right. A null in the first chain therefore stops construction
   * before the second is requested.
   */
  private ResumeSubscriptionPresenter getResumeSubscriptionPresenter() {
    return new ResumeSubscriptionPresenter(getManageSubscriptionUseCase(), getGetUserInfoUseCase());
  }

  @Override
  public void inject(ResumeSubscriptionModal modal) {
    injectResumeSubscriptionModal(modal);
  }

  /**
   * Sets the modal's presenter and returns the same instance. Calling inject again on the same
   * modal replaces the presenter with a newly built one.
   */
  private ResumeSubscriptionModal injectResumeSubscriptionModal(ResumeSubscriptionModal instance) {
    ResumeSubscriptionModal_MembersInjector.injectPresenter(
        instance, getResumeSubscriptionPresenter());
    return instance;
  }

  /**
   * The module fields have no setters here, so they start null and build fills them with default
   * instances.
   */
  public static final class Builder {

    private UserInfoModule userInfoModule;

    private AccountModule accountModule;

    private BoxModule boxModule;

    private ProductModule productModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {}

    /**
     * Rejects null at once with a NullPointerException, so the error points at this call rather
     * than at build.
     */
    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * Throws an IllegalStateException if dataLayerComponent was never set. The modules created
     * here are stored in the builder, so a second build from the same builder reuses them.
     */
    public ResumeSubscriptionComponent build() {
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
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerResumeSubscriptionComponent(
          userInfoModule, accountModule, boxModule, productModule, dataLayerComponent);
    }
  }
}
