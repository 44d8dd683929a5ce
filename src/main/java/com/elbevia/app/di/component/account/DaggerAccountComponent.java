/*
 * Implements AccountComponent by building use cases and presenters on demand and handing them to
 * each fragment's members injector. Dependencies flow one way: data stores and APIs come from
 * dataLayerComponent, private getters combine them into use cases, and some use cases feed others
 * (ProductUseCase into GetSelectedBladeUseCase into ManageSubscriptionUseCase). Nothing is cached
 * in this class, so every getter call invokes its providers again, and two fields filled in one
 * inject call get separately obtained objects. The only state is six final references copied from
 * the Builder, which must be given a DataLayerComponent before build().
 */
package com.elbevia.app.di.component.account;

import com.elbevia.app.account.CancelPlanPresenter;
import com.elbevia.app.account.CancelReasonsFragment;
import com.elbevia.app.account.CancelReasonsFragment_MembersInjector;
import com.elbevia.app.account.PlanAccountFragment;
import com.elbevia.app.account.PlanMembershipFragment;
import com.elbevia.app.account.PlanMembershipFragment_MembersInjector;
import com.elbevia.app.account.PlanMembershipPresenter;
import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.AccountModule;
import com.elbevia.app.di.module.AccountModule_ProvideCancelPlanPresenterFactory;
import com.elbevia.app.di.module.AccountModule_ProvideManageSubscriptionUseCaseFactory;
import com.elbevia.app.di.module.AccountModule_ProvideSkipMonthUseCaseFactory;
import com.elbevia.app.di.module.RefreshDataModule;
import com.elbevia.app.di.module.RefreshDataModule_ProvideRefreshDataUseCaseFactory;
import com.elbevia.app.di.module.store.BoxModule;
import com.elbevia.app.di.module.store.BoxModule_ProvideGetSelectedBladeUsecaseFactory;
import com.elbevia.app.di.module.store.BoxModule_ProvideSubscriptionBoxUseCaseFactory;
import com.elbevia.app.di.module.store.ProductModule;
import com.elbevia.app.di.module.store.ProductModule_ProvideProductUsecaseFactory;
import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideGetUserInfoUseCaseFactory;
import com.elbevia.app.domain.interactors.IdentityValidationUseCase;
import com.elbevia.app.domain.interactors.RefreshDataUseCase;
import com.elbevia.app.domain.interactors.SkipMonthUseCase;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.boxes.SubscriptionBoxUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.subscription.ManageSubscriptionUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.ui.fragments.account.AccountFragment;
import com.elbevia.app.ui.fragments.account.AccountFragment_MembersInjector;
import com.elbevia.app.ui.fragments.account.BaseAccountFragment_MembersInjector;
import com.elbevia.app.ui.fragments.account.MembershipFragment;
import com.elbevia.app.ui.fragments.account.MembershipFragment_MembersInjector;
import com.elbevia.app.ui.fragments.account.YourInfoFragment;
import com.elbevia.app.ui.fragments.account.YourInfoFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerAccountComponent implements AccountComponent {
  /**
   * Source of every data store and API used here; build() refuses to run without it, so it is
   * non-null after construction.
   */
  private final DataLayerComponent dataLayerComponent;

  /**
   * This and the other module fields are only used as receivers for their provider factory
   * methods; build() puts in a default instance for any module left unset.
   */
  private final AccountModule accountModule;

  private final UserInfoModule userInfoModule;

  private final ProductModule productModule;

  private final RefreshDataModule refreshDataModule;

  private final BoxModule boxModule;

  /**
   * Relies on build() having already filled default modules and checked dataLayerComponent, which
   * is why the constructor is private and reached only through the Builder.
   */
  private DaggerAccountComponent(Builder builder) {
    this.dataLayerComponent = builder.dataLayerComponent;
    this.accountModule = builder.accountModule;
    this.userInfoModule = builder.userInfoModule;
    this.productModule = builder.productModule;
    this.refreshDataModule = builder.refreshDataModule;
    this.boxModule = builder.boxModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call asks dataLayerComponent for the users data store again; a null from that accessor
   * fails at once with a NullPointerException carrying the given message, not later inside the use
   * case.
   */
  private GetUserInfoUseCase getGetUserInfoUseCase() {
    return UserInfoModule_ProvideGetUserInfoUseCaseFactory.provideGetUserInfoUseCase(
        userInfoModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built with new, so every call yields a distinct CustomerUseCase, which also pulls a separately
   * obtained GetUserInfoUseCase from getGetUserInfoUseCase().
   */
  private CustomerUseCase getCustomerUseCase() {
    return new CustomerUseCase(
        Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method")
        , getGetUserInfoUseCase());
  }

  /**
   * Uses only data-layer stores, no other use case; it underlies getProductUseCase,
   * getPlanMembershipPresenter and getCancelPlanPresenter, and each of those calls builds its own
   * PlanUseCase.
   */
  private PlanUseCase getPlanUseCase() {
    return new PlanUseCase(
        Preconditions.checkNotNull(dataLayerComponent.injectPlanDataStore(), "Cannot return null from a non-@Nullable component method")
        , Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method")
        , Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method")
        , Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method")
        , Preconditions.checkNotNull(dataLayerComponent.injectOrderDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Pairs the fingerprint API with the value of dataLayerComponent.inject(); the same accessor
   * also supplies YourInfoFragment's prefs.
   */
  private IdentityValidationUseCase getIdentityValidationUseCase() {
    return new IdentityValidationUseCase(
        Preconditions.checkNotNull(dataLayerComponent.injectFingerprintAPI(), "Cannot return null from a non-@Nullable component method")
        , Preconditions.checkNotNull(dataLayerComponent.inject(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The deepest chain in this class: one call builds a PlanUseCase and a CustomerUseCase (which
   * itself builds a GetUserInfoUseCase), on top of the products, starter-set and users stores.
   */
  private ProductUseCase getProductUseCase() {
    return ProductModule_ProvideProductUsecaseFactory.provideProductUsecase(
        productModule, Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getPlanUseCase(), getCustomerUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStarterSetDataStore(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Pulls in a full getProductUseCase() chain, so every call here, direct or through
   * getManageSubscriptionUseCase, repeats all of that construction.
   */
  private GetSelectedBladeUseCase getGetSelectedBladeUseCase() {
    return BoxModule_ProvideGetSelectedBladeUsecaseFactory.provideGetSelectedBladeUsecase(
        boxModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getProductUseCase());
  }

  /**
   * Needs only the products and users stores and no other use case, so it is the cheapest of the
   * box-related getters.
   */
  private SubscriptionBoxUseCase getSubscriptionBoxUseCase() {
    return BoxModule_ProvideSubscriptionBoxUseCaseFactory.provideSubscriptionBoxUseCase(
        boxModule, Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built on getGetSelectedBladeUseCase(), so injecting AccountFragment runs the selected-blade
   * chain twice: once for its own field and once inside this use case.
   */
  private ManageSubscriptionUseCase getManageSubscriptionUseCase() {
    return AccountModule_ProvideManageSubscriptionUseCaseFactory.provideManageSubscriptionUseCase(
        accountModule,
        Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method")
        , Preconditions.checkNotNull(dataLayerComponent.injectSubscriptionAPI(), "Cannot return null from a non-@Nullable component method")
        , getGetSelectedBladeUseCase());
  }

  /**
   * Gathers seven data-layer dependencies; if any accessor returns null, injectAccountFragment
   * stops partway, leaving the fields set before this step filled and the later ones unset.
   */
  private RefreshDataUseCase getRefreshDataUseCase() {
    return RefreshDataModule_ProvideRefreshDataUseCaseFactory.provideRefreshDataUseCase(
        refreshDataModule, Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method")
        , Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method")
        , Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method")
        , Preconditions.checkNotNull(dataLayerComponent.injectBootstrapAPI(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dataLayerComponent.injectStorefrontDataStoreContract(), "Cannot return null from a non-@Nullable component method")
        , Preconditions.checkNotNull(dataLayerComponent.injectLocalStorageDataStore(), "Cannot return null from a non-@Nullable component method")
        , Preconditions.checkNotNull(dataLayerComponent.injectSurveyDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Uses the same users store and subscription API accessors as getManageSubscriptionUseCase, but
   * calls them separately.
   */
  private SkipMonthUseCase getSkipMonthUseCase() {
    return AccountModule_ProvideSkipMonthUseCaseFactory.provideSkipMonthUseCase(
        accountModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectSubscriptionAPI(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built with new, so each PlanMembershipFragment injection gets a fresh presenter with its own
   * PlanUseCase and GetUserInfoUseCase.
   */
  private PlanMembershipPresenter getPlanMembershipPresenter() {
    return new PlanMembershipPresenter(
        getPlanUseCase(),
        getGetUserInfoUseCase());
  }

  /**
   * Unlike the plan membership presenter, this one is obtained from AccountModule, which receives
   * the PlanUseCase to build it from.
   */
  private CancelPlanPresenter getCancelPlanPresenter() {
    return AccountModule_ProvideCancelPlanPresenterFactory.provideCancelPlanPresenter(
        accountModule, getPlanUseCase());
  }

  /**
   * Each public overload hands off to a private injectX method that returns the same instance; the
   * return value is not used here.
   */
  @Override
  public void inject(YourInfoFragment AccountFragment) {
    injectYourInfoFragment(AccountFragment);
  }

  @Override
  public void inject(MembershipFragment membershipFragment) {
    injectMembershipFragment(membershipFragment);
  }

  @Override
  public void inject(AccountFragment accountFragment) {
    injectAccountFragment(accountFragment);
  }

  @Override
  public void inject(PlanMembershipFragment accountFragment) {
    injectPlanMembershipFragment(accountFragment);
  }

  @Override
  public void inject(PlanAccountFragment accountFragment) {}

  @Override
  public void inject(CancelReasonsFragment cancelFragment) {
    injectCancelReasonsFragment(cancelFragment);
  }

  /**
   * GetUserInfoUseCase is set through both the BaseAccountFragment injector and YourInfoFragment's
   * own injector, each time from a separate getter call; prefs comes from the same
   * dataLayerComponent.inject() accessor that feeds getIdentityValidationUseCase().
   */
  private YourInfoFragment injectYourInfoFragment(YourInfoFragment instance) {
    BaseAccountFragment_MembersInjector.injectGetUserInfoUseCase(instance, getGetUserInfoUseCase());
    YourInfoFragment_MembersInjector.injectGetUserInfoUseCase(instance, getGetUserInfoUseCase());
    YourInfoFragment_MembersInjector.injectCustomerUseCase(instance, getCustomerUseCase());
    YourInfoFragment_MembersInjector.injectPlanUseCase(instance, getPlanUseCase());
    YourInfoFragment_MembersInjector.injectIdentityValidationUseCase(instance, getIdentityValidationUseCase());
    YourInfoFragment_MembersInjector.injectPrefs(instance, Preconditions.checkNotNull(dataLayerComponent.inject(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Besides the base-class user-info use case, MembershipFragment receives only the selected-blade
   * use case, which still builds a whole product chain.
   */
  private MembershipFragment injectMembershipFragment(MembershipFragment instance) {
    BaseAccountFragment_MembersInjector.injectGetUserInfoUseCase(instance, getGetUserInfoUseCase());
    MembershipFragment_MembersInjector.injectGetSelectedBladeUseCase(instance, getGetSelectedBladeUseCase());
    return instance;
  }

  /**
   * Does not call BaseAccountFragment_MembersInjector, unlike the YourInfo, Membership and
   * PlanMembership fragments; all seven dependencies go through AccountFragment's own injector,
   * and a failure in any getter leaves later fields unset.
   */
  private AccountFragment injectAccountFragment(AccountFragment instance) {
    AccountFragment_MembersInjector.injectSubscriptionBoxUseCase(instance, getSubscriptionBoxUseCase());
    AccountFragment_MembersInjector.injectSelectedBladeUseCase(instance, getGetSelectedBladeUseCase());
    AccountFragment_MembersInjector.injectGetUserInfoUseCase(instance, getGetUserInfoUseCase());
    AccountFragment_MembersInjector.injectManageSubscriptionUseCase(instance, getManageSubscriptionUseCase());
    AccountFragment_MembersInjector.injectRefreshDataUseCase(instance, getRefreshDataUseCase());
    AccountFragment_MembersInjector.injectSkipMonthUseCase(instance, getSkipMonthUseCase());
    AccountFragment_MembersInjector.injectIdentityValidationUseCase(instance, getIdentityValidationUseCase());
    return instance;
  }

  /**
   * The fragment gets one user-info use case through the base injector, while its presenter holds
   * another, separately obtained one.
   */
  private PlanMembershipFragment injectPlanMembershipFragment(PlanMembershipFragment instance) {
    BaseAccountFragment_MembersInjector.injectGetUserInfoUseCase(instance, getGetUserInfoUseCase());
    PlanMembershipFragment_MembersInjector.injectPresenter(instance, getPlanMembershipPresenter());
    return instance;
  }

  /**
   * Only the presenter is injected; no base-class user-info use case is set on this fragment.
   */
  private CancelReasonsFragment injectCancelReasonsFragment(CancelReasonsFragment instance) {
    CancelReasonsFragment_MembersInjector.injectPresenter(instance, getCancelPlanPresenter());
    return instance;
  }

  /**
   * Collects the data-layer component and module instances; each setter rejects null at once with
   * checkNotNull and returns the builder for chaining.
   */
  public static final class Builder {
    private DataLayerComponent dataLayerComponent;

    private AccountModule accountModule;

    private UserInfoModule userInfoModule;

    private ProductModule productModule;

    private RefreshDataModule refreshDataModule;

    private BoxModule boxModule;

    private Builder() {}

    public Builder accountModule(AccountModule accountModule) {
      this.accountModule = Preconditions.checkNotNull(accountModule);
      return this;
    }

    public Builder boxModule(BoxModule boxModule) {
      this.boxModule = Preconditions.checkNotNull(boxModule);
      return this;
    }

    public Builder userInfoModule(UserInfoModule userInfoModule) {
      this.userInfoModule = Preconditions.checkNotNull(userInfoModule);
      return this;
    }

    public Builder refreshDataModule(RefreshDataModule refreshDataModule) {
      this.refreshDataModule = Preconditions.checkNotNull(refreshDataModule);
      return this;
    }

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * Example: builder().dataLayerComponent(d).build() yields a component with five default
     * modules, while skipping dataLayerComponent makes checkBuilderRequirement throw and no
     * component is created.
     */
    public AccountComponent build() {
      if (accountModule == null) {
        this.accountModule = new AccountModule();
      }
      if (boxModule == null) {
        this.boxModule = new BoxModule();
      }
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      if (refreshDataModule == null) {
        this.refreshDataModule = new RefreshDataModule();
      }
      // No setter assigns productModule, so it is always a default ProductModule at this point.
      if (productModule == null) {
        this.productModule = new ProductModule();
      }
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerAccountComponent(this);
    }
  }
}
