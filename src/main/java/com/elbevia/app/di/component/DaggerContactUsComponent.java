/*
 * Wires a ContactUsFragment with a user-info use case and a box-count presenter. Every data store
 * and shared use case comes from a DataLayerComponent handed to the Builder. Each private getter
 * builds a fresh object graph on every call, with no caching, so nested getters such as
 * getCustomerUseCase run again wherever they are reached. Callers obtain the component through
 * builder(), set dataLayerComponent, call build, and then call inject for each fragment.
 */
package com.elbevia.app.di.component;

import com.elbevia.app.di.module.store.ProductModule;
import com.elbevia.app.di.module.store.ProductModule_ProvideProductUsecaseFactory;
import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideGetUserInfoUseCaseFactory;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.presentation.boxes.presenters.CurrentBoxCountChangedPresenter;
import com.elbevia.app.presentation.boxes.views.CurrentBoxCountChangedView;
import com.elbevia.app.ui.fragments.ContactUsFragment;
import com.elbevia.app.ui.fragments.ContactUsFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerContactUsComponent implements ContactUsComponent {
  /**
   * Source of every data store and shared use case; each call made on it below is wrapped in
   * checkNotNull, so a null return fails with a NullPointerException during injection rather than
   * later inside a use case.
   */
  private final DataLayerComponent dataLayerComponent;

  private final UserInfoModule userInfoModule;

  private final ProductModule productModule;

  /**
   * Reached only from Builder.build, after defaults are filled in and the data layer has been
   * checked as set.
   */
  private DaggerContactUsComponent(UserInfoModule userInfoModuleParam, ProductModule productModuleParam, DataLayerComponent dataLayerComponentParam) {
    this.dataLayerComponent = dataLayerComponentParam;
    this.userInfoModule = userInfoModuleParam;
    this.productModule = productModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Goes through the module's factory so any provider logic in UserInfoModule applies; the users
   * store is fetched from the data layer again on each call.
   */
  private GetUserInfoUseCase getGetUserInfoUseCase() {
    return UserInfoModule_ProvideGetUserInfoUseCaseFactory.provideGetUserInfoUseCase(userInfoModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  private CustomerUseCase getCustomerUseCase() {
    // The CustomerUseCase gets its own new GetUserInfoUseCase, not the instance injected into the
    // fragment.
    return new CustomerUseCase(Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getGetUserInfoUseCase());
  }

  private PlanUseCase getPlanUseCase() {
    // The five stores are passed in PlanUseCase's constructor order: plan, customer, users,
    // products, order; reordering that constructor means reordering these arguments.
    return new PlanUseCase(Preconditions.checkNotNull(dataLayerComponent.injectPlanDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectOrderDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProductUseCase getProductUseCase() {
    // One call here also builds a new PlanUseCase, CustomerUseCase and GetUserInfoUseCase, because
    // ProductUseCase needs the full plan and customer graph.
    return ProductModule_ProvideProductUsecaseFactory.provideProductUsecase(productModule, Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getPlanUseCase(), getCustomerUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStarterSetDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  private StarterSetUseCase getStarterSetUseCase() {
    return new StarterSetUseCase(getProductUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStarterSetDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectPlanPreviewDateStore(), "Cannot return null from a non-@Nullable component method"));
  }

  private CurrentBoxCountChangedPresenter<CurrentBoxCountChangedView> getCurrentBoxCountChangedPresenterOfCurrentBoxCountChangedView() {
    // The CustomerUseCase passed here and the one reached through getStarterSetUseCase, then
    // getProductUseCase, are separate objects, so any state they keep is not shared.
    return new CurrentBoxCountChangedPresenter<CurrentBoxCountChangedView>(Preconditions.checkNotNull(dataLayerComponent.injectCurrentBoxUseCase(), "Cannot return null from a non-@Nullable component method"), getCustomerUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"), getStarterSetUseCase());
  }

  @Override
  public void inject(ContactUsFragment contactUsFragment) {
    injectContactUsFragment(contactUsFragment);
  }

  /**
   * Sets the use case first and then the presenter; each gets objects built for this call alone,
   * and the same instance is returned.
   */
  private ContactUsFragment injectContactUsFragment(ContactUsFragment instance) {
    ContactUsFragment_MembersInjector.injectGetUserInfoUseCase(instance, getGetUserInfoUseCase());
    ContactUsFragment_MembersInjector.injectBoxCountChangedPresenter(instance, getCurrentBoxCountChangedPresenterOfCurrentBoxCountChangedView());
    return instance;
  }

  public static final class Builder {
    private UserInfoModule userInfoModule;

    private ProductModule productModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {
    }

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      // Rejects null at once with a NullPointerException; a second call replaces the earlier
      // value.
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * This Builder has no setter for either module, so both are always default-constructed here;
     * if dataLayerComponent was never set, checkBuilderRequirement throws an
     * IllegalStateException.
     */
    public ContactUsComponent build() {
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      if (productModule == null) {
        this.productModule = new ProductModule();
      }
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerContactUsComponent(userInfoModule, productModule, dataLayerComponent);
    }
  }
}
