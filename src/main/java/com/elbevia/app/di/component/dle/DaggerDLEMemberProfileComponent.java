/*
 * Supplies MemberProfileModuleView with its presenter: inject() builds a MemberProfilePresenter
 * from a recommendations use case, a review service and a user info use case, fetching every store
 * from the supplied DataLayerComponent. No getter keeps its result, so each injection builds a new
 * chain of use cases, and a null from the data layer stops it with a NullPointerException. Builder
 * requires the DataLayerComponent and creates the three modules itself.
 */
package com.elbevia.app.di.component.dle;

import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.dle.MemberProfileModule;
import com.elbevia.app.di.module.dle.MemberProfileModule_ProvideMemberProfilePresenterFactory;
import com.elbevia.app.di.module.store.ProductModule;
import com.elbevia.app.di.module.store.ProductModule_ProvideProductUsecaseFactory;
import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideGetUserInfoUseCaseFactory;
import com.elbevia.app.dle.profile.MemberProfileModuleView;
import com.elbevia.app.dle.profile.MemberProfileModuleView_MembersInjector;
import com.elbevia.app.dle.profile.MemberProfilePresenter;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.profile.domain.recommendations.RecommendationsUseCase;

import dagger.internal.Preconditions;

public final class DaggerDLEMemberProfileComponent implements DLEMemberProfileComponent {
  /**
   * Asked again on every getter call, so what the presenter receives depends on what the data
   * layer returns at injection time.
   */
  private final DataLayerComponent dataLayerComponent;

  private final UserInfoModule userInfoModule;

  private final ProductModule productModule;

  private final MemberProfileModule memberProfileModule;

  private DaggerDLEMemberProfileComponent(
      MemberProfileModule memberProfileModule,
      ProductModule productModule,
      UserInfoModule userInfoModule,
      DataLayerComponent dataLayerComponent) {
    this.dataLayerComponent = dataLayerComponent;
    this.userInfoModule = userInfoModule;
    this.productModule = productModule;
    this.memberProfileModule = memberProfileModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called once by each CustomerUseCase and once more directly by the presenter getter.
   */
  private GetUserInfoUseCase getGetUserInfoUseCase() {
    return UserInfoModule_ProvideGetUserInfoUseCaseFactory.provideGetUserInfoUseCase(userInfoModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  private CustomerUseCase getCustomerUseCase() {
    return new CustomerUseCase(Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getGetUserInfoUseCase());
  }

  /**
   * A leaf of the graph that uses five data-layer stores and no use case built here.
   */
  private PlanUseCase getPlanUseCase() {
    return new PlanUseCase(Preconditions.checkNotNull(dataLayerComponent.injectPlanDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectOrderDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * One call builds product, plan, customer and the customer's GetUserInfoUseCase.
   */
  private ProductUseCase getProductUseCase() {
    return ProductModule_ProvideProductUsecaseFactory.provideProductUsecase(productModule, Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getPlanUseCase(), getCustomerUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStarterSetDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The customer passed here and the one inside the product are separate objects, each with its
   * own user info use case.
   */
  private RecommendationsUseCase getRecommendationsUseCase() {
    return new RecommendationsUseCase(Preconditions.checkNotNull(dataLayerComponent.injectProfileDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getCustomerUseCase(), getProductUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectSurveyDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Worked count for one presenter: recommendations build two customers, each with a
   * GetUserInfoUseCase, and this call adds a third GetUserInfoUseCase, so three distinct user info
   * use cases exist under one presenter.
   */
  private MemberProfilePresenter getMemberProfilePresenter() {
    return MemberProfileModule_ProvideMemberProfilePresenterFactory.provideMemberProfilePresenter(memberProfileModule, getRecommendationsUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectReviewService(), "Cannot return null from a non-@Nullable component method"), getGetUserInfoUseCase());
  }

  @Override
  public void inject(MemberProfileModuleView memberProfileModuleView) {
    injectMemberProfileModuleView(memberProfileModuleView);
  }

  /**
   * Mutates the view in place; if building the presenter throws, the view is left without one.
   */
  private MemberProfileModuleView injectMemberProfileModuleView(MemberProfileModuleView instance) {
    MemberProfileModuleView_MembersInjector.injectPresenter(instance, getMemberProfilePresenter());
    return instance;
  }

  public static final class Builder {
    private MemberProfileModule memberProfileModule;

    private ProductModule productModule;

    private UserInfoModule userInfoModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {
    }

    /**
     * Defaults are stored in the builder, so repeated build() calls share module objects but not
     * the use cases built from them.
     */
    public DLEMemberProfileComponent build() {
      if (memberProfileModule == null) {
        this.memberProfileModule = new MemberProfileModule();
      }
      if (productModule == null) {
        this.productModule = new ProductModule();
      }
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      // Throws IllegalStateException when no DataLayerComponent was set, before the component is
      // created.
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerDLEMemberProfileComponent(memberProfileModule, productModule, userInfoModule, dataLayerComponent);
    }

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      // Null is rejected here with NullPointerException rather than at build().
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }
  }
}
