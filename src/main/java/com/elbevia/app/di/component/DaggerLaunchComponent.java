/*
 * Supplies two injection targets, LaunchActivity and OnBoardingFragment, from one
 * DataLayerComponent plus RefreshDataModule and UserInfoModule. Private getters compose use cases
 * bottom-up: GetUserInfoUseCase feeds CustomerUseCase; that and PlanUseCase feed ProductUseCase,
 * which feeds StarterSetUseCase. The refresh-data, app-flow, welcome-animation and auth-token use
 * cases are built straight from data-layer values. No getter caches, so each request yields new
 * objects. Every data-layer value passes a null check that throws NullPointerException with a
 * fixed message.
 */
package com.elbevia.app.di.component;

import com.elbevia.app.di.module.RefreshDataModule;
import com.elbevia.app.di.module.RefreshDataModule_ProvideRefreshDataUseCaseFactory;
import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideGetUserInfoUseCaseFactory;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideWelcomeUseCaseFactory;
import com.elbevia.app.domain.interactors.RefreshAuthTokenUseCase;
import com.elbevia.app.domain.interactors.RefreshDataUseCase;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.dle.WelcomeAnimationUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.AppFlowUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.ui.activities.LaunchActivity;
import com.elbevia.app.ui.activities.LaunchActivity_MembersInjector;
import com.elbevia.app.ui.activities.auth.BaseLoginActivity_MembersInjector;
import com.elbevia.app.ui.fragments.onboard.OnBoardingFragment;
import com.elbevia.app.ui.fragments.onboard.OnBoardingFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerLaunchComponent implements LaunchComponent {
  private final DataLayerComponent dataLayerComponent;

  /**
   * Read by getGetUserInfoUseCase and getWelcomeAnimationUseCase, which call different provider
   * methods on it.
   */
  private final UserInfoModule userInfoModule;

  /**
   * Read only by getRefreshDataUseCase.
   */
  private final RefreshDataModule refreshDataModule;

  private DaggerLaunchComponent(RefreshDataModule refreshDataModuleParam,
      UserInfoModule userInfoModuleParam, DataLayerComponent dataLayerComponentParam) {
    this.dataLayerComponent = dataLayerComponentParam;
    this.userInfoModule = userInfoModuleParam;
    this.refreshDataModule = refreshDataModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Needs five data-layer stores, checked in argument order, so a null plan store is reported
   * before the others are requested.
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
   * ProductUseCase is constructed directly here, not through a module. Each call builds its own
   * PlanUseCase and CustomerUseCase. One call requests the users store three times: for
   * PlanUseCase, for the GetUserInfoUseCase inside CustomerUseCase, and directly.
   */
  private ProductUseCase getProductUseCase() {
    return new ProductUseCase(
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
   * Deepest chain in this component: StarterSetUseCase over ProductUseCase over PlanUseCase and
   * CustomerUseCase over GetUserInfoUseCase, all rebuilt per call. The starter-set store is
   * requested twice, once for ProductUseCase and once here.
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
   * Seven null-checked data-layer values are passed with refreshDataModule to the module's
   * provider method, which builds the use case from them.
   */
  private RefreshDataUseCase getRefreshDataUseCase() {
    return RefreshDataModule_ProvideRefreshDataUseCaseFactory
        .provideRefreshDataUseCase(
            refreshDataModule,
            Preconditions.checkNotNull(
                dataLayerComponent.injectProductsDataStoreContract(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dataLayerComponent.injectUsersDataStoreContract(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dataLayerComponent.injectCustomerDataStoreContract(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dataLayerComponent.injectBootstrapAPI(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dataLayerComponent.injectStorefrontDataStoreContract(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dataLayerComponent.injectLocalStorageDataStore(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dataLayerComponent.injectSurveyDataStoreContract(),
                "Cannot return null from a non-@Nullable component method"));
  }

  private AppFlowUseCase getAppFlowUseCase() {
    return new AppFlowUseCase(
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Uses the same module and users store as getGetUserInfoUseCase, but a different provider
   * method.
   */
  private WelcomeAnimationUseCase getWelcomeAnimationUseCase() {
    return UserInfoModule_ProvideWelcomeUseCaseFactory
        .provideWelcomeUseCase(
            userInfoModule,
            Preconditions.checkNotNull(
                dataLayerComponent.injectUsersDataStoreContract(),
                "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Combines the users store with the fingerprint API, checking the users store first.
   */
  private RefreshAuthTokenUseCase getRefreshAuthTokenUseCase() {
    return new RefreshAuthTokenUseCase(
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            dataLayerComponent.injectFingerprintAPI(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(LaunchActivity launchActivity) {
    injectLaunchActivity(launchActivity);
  }

  @Override
  public void inject(OnBoardingFragment onBoardingFragment) {
    injectOnBoardingFragment(onBoardingFragment);
  }

  /**
   * Fields belonging to BaseLoginActivity are filled first, then those of LaunchActivity. A null
   * from the data layer throws midway and leaves the fields set before it in place. The two
   * CustomerUseCase injections get separate objects. One call creates four GetUserInfoUseCase
   * objects: one inside StarterSetUseCase's CustomerUseCase, one in each injected CustomerUseCase,
   * and the directly injected one.
   */
  private LaunchActivity injectLaunchActivity(LaunchActivity instance) {
    BaseLoginActivity_MembersInjector.injectLoginUseCase(
        instance,
        Preconditions.checkNotNull(
            dataLayerComponent.injectLoginUseCase(),
            "Cannot return null from a non-@Nullable component method"));
    BaseLoginActivity_MembersInjector.injectStarterSetUseCase(instance, getStarterSetUseCase());
    BaseLoginActivity_MembersInjector.injectCustomerUseCase(instance, getCustomerUseCase());
    LaunchActivity_MembersInjector.injectRefreshDataUseCase(instance, getRefreshDataUseCase());
    LaunchActivity_MembersInjector.injectCookieStore(
        instance,
        Preconditions.checkNotNull(
            dataLayerComponent.injectCookieStore(),
            "Cannot return null from a non-@Nullable component method"));
    LaunchActivity_MembersInjector.injectGetUserInfoUseCase(instance, getGetUserInfoUseCase());
    LaunchActivity_MembersInjector.injectAppFlowUseCase(instance, getAppFlowUseCase());
    LaunchActivity_MembersInjector.injectWelcomeAnimationUseCase(instance, getWelcomeAnimationUseCase());
    LaunchActivity_MembersInjector.injectCustomerUseCase(instance, getCustomerUseCase());
    LaunchActivity_MembersInjector.injectUsersDataStore(
        instance,
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"));
    LaunchActivity_MembersInjector.injectStatsDataStore(
        instance,
        Preconditions.checkNotNull(
            dataLayerComponent.injectStatsDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"));
    LaunchActivity_MembersInjector.injectRefreshAuthTokenUseCase(instance, getRefreshAuthTokenUseCase());
    LaunchActivity_MembersInjector.injectLogoutUseCase(
        instance,
        Preconditions.checkNotNull(
            dataLayerComponent.injectLogoutUseCase(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only AppFlowUseCase is needed, so none of the login or product graph is built for the
   * fragment.
   */
  private OnBoardingFragment injectOnBoardingFragment(OnBoardingFragment instance) {
    OnBoardingFragment_MembersInjector.injectAppFlowUseCase(instance, getAppFlowUseCase());
    return instance;
  }

  public static final class Builder {
    private RefreshDataModule refreshDataModule;

    private UserInfoModule userInfoModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {
    }

    /**
     * Optional: a module given here replaces the default that build would create. Null is rejected
     * immediately.
     */
    public Builder refreshDataModule(RefreshDataModule refreshDataModule) {
      this.refreshDataModule = Preconditions.checkNotNull(refreshDataModule);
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

    /**
     * Modules left unset are created here and kept in the builder, so repeated builds share them.
     * The DataLayerComponent check comes after the defaults are made. Arguments follow the
     * constructor order: refresh module, user-info module, data layer.
     */
    public LaunchComponent build() {
      if (refreshDataModule == null) {
        this.refreshDataModule = new RefreshDataModule();
      }
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      if (dataLayerComponent == null) {
        throw new IllegalStateException(DataLayerComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLaunchComponent(refreshDataModule, userInfoModule, dataLayerComponent);
    }
  }
}
